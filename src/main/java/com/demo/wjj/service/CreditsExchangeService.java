/*
 * Declares a single lookup of a user's CreditsExchange record by user id.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.CreditsExchange;

/**
 * 用户成长值
 *
 */
public interface CreditsExchangeService {

    CreditsExchange selectByUserId(String userId);
}
