package com.demo.wjj.service;

import com.demo.wjj.po.Agent;
import com.demo.wjj.po.UserInfo;
import com.demo.wjj.utils.ApiResult;

import java.util.List;

/**
 * 设备认证信息
 *
 */
public interface CertificationService {

    /**
     * 获取用户认证信息
     *
     * @param idCard 身份证号
     * @param status 认证状态
     */
    UserInfo getUserInfo(String idCard, String status);

    /**
     * 获取用户认证信息
     *
     * @param status  认证状态
     * @param agentId 经销商ID
     */
    List<UserInfo> getUserInfoByAgent(String status, String agentId);

    /**
     * 根据用户id 和openId 获取认证信息
     *
     * @param status  认证状态
     * @param agentId 经销商ID
     * @param openId  openId
     */
    UserInfo getUserInfoByAgentAndOpenId(String status, String agentId, String openId);

    /**
     * 删除用户详情
     *
     * @param idCard 身份证号
     */
    int deleteUserInfo(String idCard);

    /**
     * 查询设备是否在维保
     * @param userInfo     userInfo
     * @param serialNumber serialNumber
     * @param userId       userId
     * @param openId       openId
     * @return ApiResult
     */
    ApiResult getUserVerifycation(UserInfo userInfo, Agent agent, String serialNumber, String userId, String openId);

    /***
     * 对身份证实名认证
     * @param idCard 身份证号
     * @param name 姓名
     * @return ApiResult
     */
    ApiResult checkIdCardVerification(String idCard, String name);

    /**
     * 银行卡认证
     * @param bankCard 银行卡号
     * @return ApiResult
     */
    ApiResult bankCardVerification(String bankCard);

    /**
     * 查询使用说明
     *
     * @return 使用说明
     */
    ApiResult getExplainInfo();

    /**
     * 信息录入后认证
     *
     * @param userInfo
     * @return ApiResult
     */
    ApiResult saveUserInfo(UserInfo userInfo);

    /**
     * 审核结果通知申请人 (WeiXinMsgPushService.verificationSend); 推送成功后存储的状态随之更新.
     *
     * @param reviewComments 审核意见
     * @param status         审核结果: "1" 通过, "2" 不通过
     * @param appId          小程序 appId
     * @param agent          经销商
     * @param idCard         申请人的身份证号
     * @param openId         申请人的 openId
     */
    ApiResult sendUserVerification(String reviewComments, String status, String appId, Agent agent, String idCard, String openId);


    /**
     * 查询用户列表信息
     * @return ApiResult
     */
    ApiResult getUserVerificationList(String idCard);
    /**
     * 根据身份认证更新用户信息
     *
     */
    int updateUserInfoByIdCard(String status,String idCard);
}
