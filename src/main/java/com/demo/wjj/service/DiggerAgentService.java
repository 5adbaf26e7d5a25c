package com.demo.wjj.service;

import com.demo.wjj.po.DiggerAgent;

/**
 * 掘客
 *
 */
public interface DiggerAgentService {
    /**
     * 保存掘客用户
     * @param diggerAgent 掘客用户
     * @return 是否保存成功
     */
    boolean save(DiggerAgent diggerAgent);

    /***
     * 是否存在OPENID
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 是否存在
     */
    boolean existsOpenId(String agentId, String openId);

    /***
     * 是否存在电话号码
     * @param agentId 经销商ID
     * @param mobile 微信用户电话号码
     * @return 是否存在
     */
    boolean existsMobile(String agentId, String mobile);


    /**
     * 获取掘客用户
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 掘客用户
     */
    DiggerAgent getDiggerAgent(String agentId, String openId);

    /**
     * 获取掘客用户
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 掘客用户
     */
    DiggerAgent getDiggerAgentTop(String agentId, String openId);

    /**
     * 解绑掘客用户
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 是否解绑成功
     */
    boolean unbindDiggerAgent(String agentId, String openId);

    boolean updateTp(String id, String tp);


    DiggerAgent getOne(String id);

    /**
     * integral is a boxed Integer, so a null argument compiles.
     */
    boolean updateIntegral(String id, Integer integral);

    /**
     * 更新会员等级
     */
    boolean updateMemberLevel(String id, Integer level);

    /**
     * updateState and updateStatus differ by one word and both take only an ID; check which one a
     * caller means.
     */
    boolean updateState(String id);

    boolean updateStatus(String id);

    /**
     * 手机号已绑定时更新其微信OPENID, 并置为绑定状态
     * @param agentId 经销商ID
     * @param mobile 电话号码
     * @param openId 微信用户OPENID
     * @return 是否更新成功
     */
    boolean updateOpenId(String agentId, String mobile, String openId);
}
