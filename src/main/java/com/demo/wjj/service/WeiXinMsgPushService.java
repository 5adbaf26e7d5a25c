package com.demo.wjj.service;

import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.UserInfo;

/**
 * 推送微信
 *
 */
public interface WeiXinMsgPushService {

    /**
     * 发送微信消息
     * @param agent 经销商ID
     * @param url 消息打开的小程序页面路径
     * @param saveDisplaceBo saveDisplaceBo
     * @param goodsName 消息中的资料名称
     * @param openId 接收人openId
     * @return 是否发送成功
     */
    boolean send(Agent agent, String url, SaveDisplaceBo saveDisplaceBo, String goodsName, String openId);

    /**
     *
     * @param userInfo MsgPushUserVerifyBo
     * @param agent    agent
     * @param url 消息打开的页面链接
     * @param verifyOpenId verifyOpenId
     * @param appId appId
     * @return boolean
     */
    boolean sendVerifyUserInfo(UserInfo userInfo, Agent agent, String url, String verifyOpenId, String appId);

    /**
     * 实名认证审核结果通知申请人; 推送成功后按结果更新该身份证的认证状态 ("1" 存为 2 通过, 其他存为 3 不通过).
     * @param openId 申请人的 openId
     * @param reviewComments 审核意见
     * @param status 审核结果: "1" 通过, "2" 不通过
     * @param idCard 申请人的身份证号
     * @param appId 小程序 appId
     */
    boolean verificationSend(String openId, String reviewComments, String status, Agent agent, String idCard, String appId);
}
