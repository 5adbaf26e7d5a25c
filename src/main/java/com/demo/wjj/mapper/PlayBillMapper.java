/*
 * MyBatis mapper returning the playbill rows its mapped query selects.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Playbill;

import java.util.List;

public interface PlayBillMapper {
    List<Playbill> selectPlaybillList();
}
