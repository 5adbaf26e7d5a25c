/*
 * MyBatis mapper for digger-agent rows: registration checks by open id or mobile within an agent,
 * lookups, and updates of register status, tp, integral, member level and open id.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.DiggerAgent;

import org.apache.ibatis.annotations.Param;

public interface DiggerAgentMapper {
    int insert(DiggerAgent digger);
    /**
     * Returns a count rather than a boolean, so callers test whether the value is above zero.
     */
    int selectExistsOpenId(@Param("agentId") String agentId, @Param("openId") String openId);
    int selectExistsMobile(@Param("agentId") String agentId,@Param("mobile") String mobile);
    DiggerAgent selectDiggerAgent(@Param("agentId") String agentId,@Param("openId") String openId);
    DiggerAgent selectDiggerAgentTop(@Param("agentId") String agentId,@Param("openId") String openId);
    int updateRegisterStatus(@Param("agentId") String agentId,@Param("openId") String openId,@Param("registerStatus") String registerStatus);
    int updateTp(@Param("daId") String daId,@Param("tp") String tp);
    DiggerAgent getOne(@Param("daId") String daId);
    int updateIntegral(@Param("userId") String userId,@Param("integral") Integer integral);
    int updateMemberLevel(@Param("userId") String userId,@Param("level") Integer level);
    int update(String id);
    int updateStatus(String id);
    /**
     * Finds the row by agent id and mobile and writes the open id onto it.
     */
    int updateOpenId(@Param("agentId") String agentId,@Param("mobile") String mobile,@Param("openId") String openId);
}
