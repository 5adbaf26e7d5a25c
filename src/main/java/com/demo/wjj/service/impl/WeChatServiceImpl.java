package com.demo.wjj.service.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 微信第三方平台服务
 */
public class WeChatServiceImpl {

    /**
     * 授权方缓存, key: 授权方appId
     */
    public static final Map<String, PlatformAuthorization> PLATFORM_AUTHORIZATION_CACHE = new ConcurrentHashMap<>();

    /**
     * 授权方的接口调用令牌
     */
    public static class PlatformAuthorization {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
