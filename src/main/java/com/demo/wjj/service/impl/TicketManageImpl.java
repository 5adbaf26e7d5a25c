/*
 * Fetches a JS-SDK ticket of the given type for an authorizer app. It gets the authorizer token
 * from WeChatService and calls the getticket API. Nothing is cached here: each call makes a fresh
 * HTTP request.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.service.TicketManage;
import com.demo.wjj.service.WeChatService;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 授权方的 JS-SDK 通行证 (type: jsapi, wx_card)
 */
@Service
public class TicketManageImpl implements TicketManage {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${wechat.apiBase}")
    private String apiBase;
    @Autowired
    private WeChatService weChatService;

    @Override
    public String getTicket(String miniAppId, String type) {
        LOG.info("进入获取微信平台通行证, miniAppId:{}, type:{}", miniAppId, type);
        // Goes through WeChatService.getToken, which returns null for an appId without a saved
        // authorization; the blank check below then returns null.
        String accessToken = weChatService.getToken(miniAppId);
        if (StringUtils.isAnyBlank(accessToken, type)) {
            return null;
        }
        HttpResult httpResult = HttpUtils.get(String.format("%s/cgi-bin/ticket/getticket?access_token=%s&type=%s", apiBase, accessToken, type));
        // A non-200 status or a body without a ticket field gives null; the API's error body is
        // not logged.
        JSONObject json = httpResult.getStatusCode() == 200 ? JSON.parseObject(httpResult.getContent()) : null;
        String ticket = json == null ? null : json.getString("ticket");
        LOG.info("退出获取微信平台通行证, result => {}", ticket);
        return ticket;
    }
}
