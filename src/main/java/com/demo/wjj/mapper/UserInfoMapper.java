/*
 * MyBatis mapper for user info: lookups by agent, open id or id card, some with a status filter,
 * plus insert, delete, and updates of status and fields.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.UserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserInfoMapper {
    List<UserInfo> getUserInfoByAgent(@Param("status") String status,@Param("agentId") String agentId);
    UserInfo getUserInfoByAgentAndOpenId(@Param("status") String status,@Param("agentId") String agentId,@Param("openId") String openId);
    UserInfo selectUserInfo(@Param("idcard") String idcard,@Param("status") String status);
    UserInfo selectUserInfoByIdCard(@Param("idcard") String idcard);
    int updateUserInfo(String name,String address,String remark,String openId,String mobile);
    int instertUser(UserInfo userInfo);
    int deleteUserInfo(String id);
    int updateCallback(@Param("status") String status,@Param("idcard") String idcard);
    List<UserInfo> getUserVerification(@Param("idcard") String idcard);
}
