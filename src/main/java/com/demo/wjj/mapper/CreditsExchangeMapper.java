/*
 * MyBatis mapper loading one credits-exchange record by user id, or null when none matches.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.CreditsExchange;

public interface CreditsExchangeMapper {
    CreditsExchange selectByUserId(String userId);
}
