/*
 * MyBatis mapper that finds the agent for a displace and returns push-message user rows and sale
 * data as maps keyed by column name.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Agent;

import java.util.List;
import java.util.Map;

/**
 * 描述：微信
 */
public interface WeChatMapper {
    Agent selectAgentByDisplaceId(String displaceId);
    List<Map<String,Object>> selectPushMessageUsers(String displaceId);
    List<Map<String,Object>> selectPushMessageUsersC(String agentId);
    Map<String,Object> selectSale(String agentId);
}
