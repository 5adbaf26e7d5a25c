/*
 * Downloads a media file from the WeChat media API as raw bytes. getResource looks up the platform
 * authorization for the app id in the static cache held by WeChatServiceImpl and passes its access
 * token to internalGetResource. That method builds the request URL from the configured API base,
 * sends a POST with no body and filters the reply. A missing cache entry, a non-200 status, an
 * empty body or a body containing an error code field all end as null, so callers must treat null
 * as no resource. The cache is only read here.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.service.TokenManage;
import com.demo.wjj.service.WeiXinResourceService;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WeiXinResourceServiceImpl implements WeiXinResourceService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${wechat.apiBase}")
    private String apiBase;
    @Autowired
    private TokenManage tokenManage;

    @Override
    public byte[] getResource(String serverId, String appId, String appSecret) {
        LOG.info("进入获取微信资源, appId:{}, serverId:{}", appId, serverId);
        // The cache is keyed by appId; a miss returns null before any HTTP call is made.
        WeChatServiceImpl.PlatformAuthorization platformAuthorization = WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(appId);
        if (platformAuthorization == null) {
            LOG.info("未在缓存中找到第三方授权accessToken");
            return null;
        }
        String accessToken = platformAuthorization.getAccessToken();
        int tryTimes = 5;
        byte[] resource = internalGetResource(accessToken, serverId, appId, appSecret, tryTimes);
        LOG.info("退出获取微信资源, resource size:{}", resource == null ? null : resource.length);
        return resource;
    }

    private byte[] internalGetResource(String accessToken, String serverId, String appId, String appSecret, int tryTimes) {
        LOG.info("进入内部获取微信资源, serverId:{}, appId:{}, tryTimes:{}", serverId, appId, tryTimes);
        // The two %s slots take the access token and then the media id (serverId), in that order.
        String apiUrlStr = apiBase + "/cgi-bin/media/get?access_token=%s&media_id=%s";
        String apiUrl = String.format(apiUrlStr, accessToken, serverId);
        // An empty map makes HttpUtils.post send a POST with no body.
        HttpResult httpResult = HttpUtils.post(apiUrl, new HashMap<String, Object>(1));
        if (httpResult.getStatusCode() != 200) {
            LOG.info("请求微信资源接口失败, statusCode:{}", httpResult.getStatusCode());
            return null;
        }
        byte[] content = httpResult.getContentBytes();
        if (ArrayUtils.isEmpty(content)) {
            LOG.info("请求微信资源接口失败, 响应内容为空");
            return null;
        }
        // An error reply that passed the status check is caught here by scanning the decoded text:
        // any body containing the substring errcode counts as a failure.
        if (httpResult.getContent().indexOf("errcode") > -1) {
            LOG.info("请求微信资源接口失败, 响应内容:{}", httpResult.getContent());
            return null;
        }
        LOG.info("退出内部获取微信资源, content size:{}", httpResult.getContentBytes().length);
        return httpResult.getContentBytes();
    }
}
