/*
 * MyBatis mapper that reads agent rows by id or by app id and updates an agent's authorizer app id
 * and name.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Agent;

import org.apache.ibatis.annotations.Param;

public interface AgentMapper {
    Agent selectAgent(String id);
    Agent selectAgentOfId(String id);
    Agent selectAgentOfAppId(String appId);
    int updateAgentInfo(@Param("id") String id,@Param("authorizerAppId") String authorizerAppId,@Param("name") String name);
    int updateXcxAppId(@Param("id") String id,@Param("authorizerAppId") String authorizerAppId);
    /**
     * The boxed Integer lets an empty result come back as null instead of failing the mapping.
     */
    Integer checkSaleNum(String agentId);
    Agent selectInteg(String agentId);
}
