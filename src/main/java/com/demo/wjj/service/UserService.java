package com.demo.wjj.service;

import com.demo.wjj.bo.UserRegisterBo;
import com.demo.wjj.utils.ExecuteResult;

/**
 * 用户
 *
 */
public interface UserService {
    /**
     * 用户注册
     *
     * @param userRegisterBo 用户信息
     * @return 是否注册
     */
    ExecuteResult<Boolean> register(UserRegisterBo userRegisterBo);

    /**
     * 查询用户是否登录完成
     *
     * @param agentId 经销商ID
     * @param openId 用户ID
     * @return 用户是否登录
     */
    boolean querySale (String agentId, String openId);

    /**
     * 校验掘客是否有id或错误
     * @param agentId 经销商ID
     * @param openId 用户ID
     * @return 用户是否有效
     */
    boolean queryDiggerAgent(String agentId, String openId);


    /**
     * 解绑用户
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 是否解绑成功
     */
    boolean unbindUser(String agentId, String openId,String roleType);
}
