/*
 * Sends a text message through an HTTP form-post gateway whose URL, account and password come from
 * configuration. The result is true only when the gateway answers 200 with a JSON body whose code
 * is 0.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.bo.SmsSendBo;
import com.demo.wjj.service.SmsSendService;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 短信网关: 表单提交 account, password, mobile, content, 网关返回 {"code":0} 表示已接收
 */
@Service
public class SmsSendServiceImpl implements SmsSendService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${sms.url}")
    private String url;

    @Value("${sms.account}")
    private String account;

    @Value("${sms.password}")
    private String password;

    /**
     * The mobile and content of sendBo are read without a null check on sendBo itself.
     */
    @Override
    public boolean send(SmsSendBo sendBo) {
        LOG.info("进入发送短信, mobile:{}", sendBo.getMobile());
        // A blank mobile or blank content returns false before any network call.
        if (StringUtils.isBlank(sendBo.getMobile()) || StringUtils.isBlank(sendBo.getContent())) {
            return false;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("account", account);
        parameters.put("password", password);
        parameters.put("mobile", sendBo.getMobile());
        parameters.put("content", sendBo.getContent());
        HttpResult httpResult = HttpUtils.post(url, parameters);
        // A non-200 status or a blank body counts as failure, and only the status is logged.
        if (httpResult.getStatusCode() != 200 || StringUtils.isBlank(httpResult.getContent())) {
            LOG.info("短信网关请求失败, statusCode:{}", httpResult.getStatusCode());
            return false;
        }
        JSONObject jsonObject = JSON.parseObject(httpResult.getContent());
        // Comparing from Integer.valueOf(0) makes a missing code give false instead of a
        // NullPointerException; a non-zero code also gives false.
        boolean result = Integer.valueOf(0).equals(jsonObject.getInteger("code"));
        LOG.info("退出发送短信, result => {}", result);
        return result;
    }
}
