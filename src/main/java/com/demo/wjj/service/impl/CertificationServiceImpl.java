/*
 * Identity-verification service. It stores, queries, updates and deletes verification records
 * through UserInfoMapper and reads usage explanations through ExplainMapper. It also checks id
 * cards and bank cards against an external HTTP service and sends review results through
 * WeiXinMsgPushService. Record operations run under read-only or commit transactions, while the
 * HTTP checks and the push carry no transaction annotation. Both HTTP checks share verify, which
 * adds the configured key, posts to the configured base URL plus a path and reduces the response
 * to one boolean.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.demo.wjj.mapper.ExplainMapper;
import com.demo.wjj.mapper.UserInfoMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Explain;
import com.demo.wjj.po.UserInfo;
import com.demo.wjj.service.CertificationService;
import com.demo.wjj.service.WeiXinMsgPushService;
import com.demo.wjj.utils.ApiResult;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 实名认证: 认证记录的状态 1 待审核, 2 通过, 3 不通过.
 */
@Service
public class CertificationServiceImpl implements CertificationService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private UserInfoMapper userInfoMapper;
    @Autowired
    private ExplainMapper explainMapper;
    /** Lazy: WeiXinMsgPushImpl autowires this service in turn. */
    @Lazy
    @Autowired
    private WeiXinMsgPushService weiXinMsgPushService;

    /**
     * Base URL of the verification service. verify appends "/idcard/verify" or "/bankcard/verify"
     * to it directly, so the configured value must not end with a slash.
     */
    @Value("${idVerification.url}")
    private String verificationUrl;
    /**
     * Added to every verification request as the "key" parameter.
     */
    @Value("${idVerification.key}")
    private String verificationKey;

    @Override
    @ReadOnlyTransactional
    public UserInfo getUserInfo(String idCard, String status) {
        LOG.info("进入查询认证信息, idCard:{}, status:{}", idCard, status);
        // Only idCard is required. A null or blank status still reaches the mapper.
        if (StringUtils.isBlank(idCard)) {
            return null;
        }
        UserInfo userInfo = userInfoMapper.selectUserInfo(idCard, status);
        LOG.info("退出查询认证信息, result => {}", userInfo);
        return userInfo;
    }

    @Override
    @ReadOnlyTransactional
    public List<UserInfo> getUserInfoByAgent(String status, String agentId) {
        LOG.info("进入查询经销商的认证信息, status:{}, agentId:{}", status, agentId);
        // There is no blank check here, so a null status or agentId goes straight to the mapper.
        List<UserInfo> list = userInfoMapper.getUserInfoByAgent(status, agentId);
        LOG.info("退出查询经销商的认证信息, result => {}", list);
        return list;
    }

    @Override
    @ReadOnlyTransactional
    public UserInfo getUserInfoByAgentAndOpenId(String status, String agentId, String openId) {
        LOG.info("进入查询用户的认证信息, status:{}, agentId:{}, openId:{}", status, agentId, openId);
        UserInfo userInfo = userInfoMapper.getUserInfoByAgentAndOpenId(status, agentId, openId);
        LOG.info("退出查询用户的认证信息, result => {}", userInfo);
        return userInfo;
    }

    @Override
    @CommitTransactional
    public int deleteUserInfo(String idCard) {
        LOG.info("进入删除认证信息, idCard:{}", idCard);
        if (StringUtils.isBlank(idCard)) {
            return 0;
        }
        int result = userInfoMapper.deleteUserInfo(idCard);
        LOG.info("退出删除认证信息, result => {}", result);
        return result;
    }

    /**
     * 设备维保只对在该经销商处实名认证通过的用户开放: 返回其认证信息, 未通过时 NO_AUTHORITY.
     */
    @Override
    @ReadOnlyTransactional
    public ApiResult getUserVerifycation(UserInfo userInfo, Agent agent, String serialNumber, String userId, String openId) {
        LOG.info("进入查询设备维保, userInfo:{}, agent:{}, serialNumber:{}, userId:{}, openId:{}", userInfo, agent, serialNumber, userId, openId);
        // userInfo, serialNumber and userId are only logged, and the decision rests on agent and
        // openId alone. A null agent throws NullPointerException here.
        UserInfo verified = userInfoMapper.getUserInfoByAgentAndOpenId("2", agent.getAgentId(), openId);
        // The found record is the payload either way, so a NO_AUTHORITY result carries null data.
        ApiResult result = ApiResult.of(verified == null ? Result.NO_AUTHORITY : Result.SUCCESS, verified);
        LOG.info("退出查询设备维保, result => {}", result);
        return result;
    }

    @Override
    public ApiResult checkIdCardVerification(String idCard, String name) {
        LOG.info("进入身份证实名认证, idCard:{}", idCard);
        // A mutable HashMap is needed because verify puts the key into this same map.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("idCard", idCard);
        parameters.put("name", name);
        return verify("/idcard/verify", parameters);
    }

    @Override
    public ApiResult bankCardVerification(String bankCard) {
        LOG.info("进入银行卡认证, bankCard:{}", bankCard);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("bankCard", bankCard);
        return verify("/bankcard/verify", parameters);
    }

    /**
     * 核验服务答 {"code":0,"valid":true|false}; data 为是否通过.
     */
    private ApiResult verify(String path, Map<String, Object> parameters) {
        parameters.put("key", verificationKey);
        HttpResult httpResult = HttpUtils.post(verificationUrl + path, parameters);
        // A non-200 status or a blank body yields false without parsing, and the short-circuit
        // keeps JSON.parseObject away from empty content. getBooleanValue gives false when "valid"
        // is absent, so a body of {"code":0} alone counts as a failure.
        boolean valid = httpResult.getStatusCode() == 200 && StringUtils.isNotBlank(httpResult.getContent())
                && JSON.parseObject(httpResult.getContent()).getBooleanValue("valid");
        // The outcome is also returned as data, so a failure carries data false and no message.
        ApiResult result = ApiResult.of(valid ? Result.SUCCESS : Result.Failure, valid);
        LOG.info("退出核验, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public ApiResult getExplainInfo() {
        LOG.info("进入查询使用说明");
        List<Explain> list = explainMapper.selectExplain();
        LOG.info("退出查询使用说明, result => {}", list);
        return ApiResult.of(Result.SUCCESS, list);
    }

    @Override
    @CommitTransactional
    public ApiResult saveUserInfo(UserInfo userInfo) {
        LOG.info("进入保存认证信息, userInfo:{}", userInfo);
        // instertUser's row count decides the result: 1 or more maps to SUCCESS and 0 to Failure,
        // and the same boolean is the payload.
        boolean saved = userInfoMapper.instertUser(userInfo) > 0;
        LOG.info("退出保存认证信息, result => {}", saved);
        return ApiResult.of(saved ? Result.SUCCESS : Result.Failure, saved);
    }

    @Override
    public ApiResult sendUserVerification(String reviewComments, String status, String appId, Agent agent, String idCard, String openId) {
        LOG.info("进入发送审核结果, reviewComments:{}, status:{}, appId:{}, agent:{}, idCard:{}, openId:{}", reviewComments, status, appId, agent, idCard, openId);
        // The push service takes its arguments in a different order from this method: openId
        // first, then reviewComments, status, agent, idCard and appId.
        boolean sent = weiXinMsgPushService.verificationSend(openId, reviewComments, status, agent, idCard, appId);
        LOG.info("退出发送审核结果, result => {}", sent);
        return ApiResult.of(sent ? Result.SUCCESS : Result.Failure, sent);
    }

    @Override
    @ReadOnlyTransactional
    public ApiResult getUserVerificationList(String idCard) {
        LOG.info("进入查询用户认证列表, idCard:{}", idCard);
        // Always returns SUCCESS, even when the id card has no records. A blank idCard is not
        // rejected here.
        List<UserInfo> list = userInfoMapper.getUserVerification(idCard);
        LOG.info("退出查询用户认证列表, result => {}", list);
        return ApiResult.of(Result.SUCCESS, list);
    }

    @Override
    @CommitTransactional
    public int updateUserInfoByIdCard(String status, String idCard) {
        LOG.info("进入更新认证状态, status:{}, idCard:{}", status, idCard);
        if (StringUtils.isBlank(idCard)) {
            return 0;
        }
        // The status change goes through the mapper's updateCallback. The result is the number of
        // rows changed, or 0 without a query when idCard is blank.
        int result = userInfoMapper.updateCallback(status, idCard);
        LOG.info("退出更新认证状态, result => {}", result);
        return result;
    }
}
