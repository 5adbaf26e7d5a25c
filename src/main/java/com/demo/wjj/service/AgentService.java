package com.demo.wjj.service;

import com.demo.wjj.po.Agent;

/**
 * 经销商
 *
 */
public interface AgentService {
    /**
     * 获取经销商信息
     * @param id ID
     * @return 经销商信息
     */
    Agent getAgent(String id);

    /***
     * 根据ID获取经销商
     * @param id
     * @return
     */
    Agent getAgentOfId(String id);

    /**
     * 小程序APPID获取经销商信息
     * @param appId 小程序
     * @return 经销商信息
     */
    Agent getAgentOfAppId(String appId);

    /**
     * 修改经销商授权信息
     * @param id 经销商ID
     * @param authorizerAppId 授权方APPID
     * @param name 授权方名称
     * @return 是否修改成功
     */
    boolean updateAgentInfo(String id, String authorizerAppId, String name);

    /**
     * 同步小程序AppId
     * @param id ID
     * @param xcxAppId 小程序APPID
     * @return 是否同步成功
     */
    boolean updateXcxAppId(String id, String xcxAppId);

    /***
     * 校验业务员数量
     *
     * @param agentId 经销商ID
     * @return 剩余业务员
     */
    Integer checkSaleNum(String agentId);

    /**
     * 查询经销商积分信息
     * @param agentId
     * @return
     */
    Agent selectInteg(String agentId);
}
