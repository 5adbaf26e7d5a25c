/*
 * Supplies and stores WeChat access tokens. For the platform appId, it requests a
 * component_access_token using the latest pushed verify ticket. For other appIds, it refreshes an
 * authorizer token with the component token and the stored refresh token. getAccessToken first
 * tries the table and only calls requestAccessToken when nothing usable is stored.
 * requestAccessToken writes every new token back to the table, and authorizer refreshes also
 * update the saved authorization and the static cache in WeChatServiceImpl.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.mapper.TokenManageMapper;
import com.demo.wjj.po.WeiXinTicket;
import com.demo.wjj.service.TokenManage;
import com.demo.wjj.service.WeiXinPlatformAuthorizationService;
import com.demo.wjj.service.WeiXinTicketService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 接口调用令牌: 第三方平台自己的 component_access_token 与授权方的 authorizer_access_token, 缓存在 tb_token_manage
 */
@Service
public class TokenManageImpl implements TokenManage {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${wechat.apiBase}")
    private String apiBase;
    @Value("${wechat.component.appId}")
    private String componentAppId;
    @Value("${wechat.component.appSecret}")
    private String componentAppSecret;
    @Autowired
    private TokenManageMapper tokenManageMapper;
    @Autowired
    private WeiXinTicketService weiXinTicketService;
    @Autowired
    private WeiXinPlatformAuthorizationService weiXinPlatformAuthorizationService;

    /**
     * refreshToken is used only when a new token has to be requested for an authorizer; for the
     * platform appId callers pass null.
     */
    @Override
    @CommitTransactional
    public String getAccessToken(String miniAppId, String refreshToken) {
        LOG.info("进入获取accessToken, miniAppId:{}", miniAppId);
        if (StringUtils.isBlank(miniAppId)) {
            return null;
        }
        // The current time is passed with the appId, so whether a stored token is returned depends
        // on that time.
        String accessToken = tokenManageMapper.selectAccessToken(miniAppId, new Date());
        if (StringUtils.isBlank(accessToken)) {
            accessToken = requestAccessToken(miniAppId, refreshToken);
        }
        LOG.info("退出获取accessToken, miniAppId:{}", miniAppId);
        return accessToken;
    }

    /**
     * 向微信请求令牌: appId 为第三方平台自己时用微信推送的 ticket, 否则用授权方的 refreshToken 刷新(刷新后更新保存的授权和缓存)
     */
    @Override
    @CommitTransactional
    public String requestAccessToken(String appId, String refreshToken) {
        LOG.info("进入请求accessToken, appId:{}", appId);
        if (StringUtils.isBlank(appId)) {
            return null;
        }
        Map<String, String> body = new HashMap<>();
        body.put("component_appid", componentAppId);
        String accessToken;
        // Chooses the branch by comparing with the configured platform appId. Every other appId is
        // treated as an authorizer.
        if (appId.equals(componentAppId)) {
            WeiXinTicket ticket = null;
            // Takes the first stored ticket whose appId matches the platform. Without one (before
            // WeChat has pushed a verify ticket), no token can be requested.
            for (WeiXinTicket each : weiXinTicketService.getTicketList()) {
                if (appId.equals(each.getAppId())) {
                    ticket = each;
                    break;
                }
            }
            if (ticket == null) {
                LOG.info("尚未收到微信推送的ticket");
                return null;
            }
            body.put("component_appsecret", componentAppSecret);
            body.put("component_verify_ticket", ticket.getTicket());
            JSONObject json = post("/cgi-bin/component/api_component_token", body);
            accessToken = json == null ? null : json.getString("component_access_token");
        } else {
            // The component token must be obtained first because the authorizer refresh API takes
            // it as a query parameter. This may itself trigger the platform branch above.
            String componentAccessToken = getAccessToken(componentAppId, null);
            if (StringUtils.isAnyBlank(componentAccessToken, refreshToken)) {
                return null;
            }
            body.put("authorizer_appid", appId);
            body.put("authorizer_refresh_token", refreshToken);
            JSONObject json = post("/cgi-bin/component/api_authorizer_token?component_access_token=" + componentAccessToken, body);
            accessToken = json == null ? null : json.getString("authorizer_access_token");
            // WeChat can return a new refresh token with each refresh, so it is saved together
            // with the access token. Otherwise the next refresh would use the old one.
            if (StringUtils.isNotBlank(accessToken)) {
                weiXinPlatformAuthorizationService.updateAccessTokenAndRefreshToken(appId, accessToken, json.getString("authorizer_refresh_token"));
                WeChatServiceImpl.cache(appId, accessToken);
            }
        }
        // Both branches end here. A blank token from either one is logged and returns null without
        // writing to the table.
        if (StringUtils.isBlank(accessToken)) {
            LOG.info("请求accessToken失败, appId:{}", appId);
            return null;
        }
        // Records the new token with the current time, which lets later getAccessToken calls find
        // it instead of calling WeChat again.
        tokenManageMapper.insertAccessToken(appId, accessToken, new Date());
        LOG.info("退出请求accessToken, appId:{}", appId);
        return accessToken;
    }

    /**
     * Sends the map as a UTF-8 JSON body. Only a 200 response is parsed; anything else gives null,
     * which the callers treat as a missing token.
     */
    private JSONObject post(String path, Map<String, String> body) {
        HttpResult httpResult = HttpUtils.post(apiBase + path, JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        return httpResult.getStatusCode() == 200 ? JSON.parseObject(httpResult.getContent()) : null;
    }
}
