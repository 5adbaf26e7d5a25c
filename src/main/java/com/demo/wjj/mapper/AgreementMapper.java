/*
 * MyBatis mapper returning the agreement rows its mapped query selects.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Agree;

import java.util.List;

public interface AgreementMapper {
    List<Agree> getInfo();
}
