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
     * @param diggerName diggerName
     * @param diggerPhone diggerPhone
     * @param serialNumber serialNumber
     * @return boolean
     */
    boolean sendVerifyUserInfo(UserInfo userInfo, Agent agent, String diggerName, String diggerPhone, String serialNumber);

    /**
     * Takes six arguments, four of them Strings. Here title comes before content, but
     * CertificationService.sendUserVerification takes content first, so check the order when
     * passing values through.
     */
    boolean verificationSend(String shortName, String shopCode, String title, Agent agent, String content, String memberMobile);
}
