/*
 * MyBatis mapper for sale rows scoped to an agent: insert, existence counts by open id or mobile,
 * lookups, and updates of register status and open id.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Sale;

import org.apache.ibatis.annotations.Param;

public interface SaleMapper {
    int insert(Sale sale);
    int selectExistsOpenId(@Param("agentId") String agentId,@Param("openId") String openId);
    int selectExistsMobile(@Param("agentId") String agentId,@Param("mobile") String mobile);
    Sale selectSale(@Param("agentId") String agentId,@Param("openId") String openId);
    int updateRegisterStatus(@Param("agentId") String agentId,@Param("openId") String openId,@Param("registerStatus") String registerStatus);
    Sale selectSaleOfId(String saleId);
    /**
     * Matches by agent id and mobile and sets the open id on the matched row.
     */
    int updateOpenId(@Param("agentId") String agentId,@Param("mobile") String mobile,@Param("openId") String openId);
}
