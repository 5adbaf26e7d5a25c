package com.demo.wjj.service;

/**
 * 微信平台授权
 *
 */
public interface TokenManage {
    /**
     * 获取微信平台授权
     *
     * @param miniAppId 授权平台APPID
     * @param refreshToken 授权平台Secret
     * @return 微信平台授权
     */
    String getAccessToken(String miniAppId, String refreshToken);
    /**
     * Takes appId, while getAccessToken takes miniAppId; both also take refreshToken.
     */
    String requestAccessToken(String appId, String refreshToken);
}
