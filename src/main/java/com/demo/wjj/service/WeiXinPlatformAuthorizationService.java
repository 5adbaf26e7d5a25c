package com.demo.wjj.service;

import com.demo.wjj.po.WeiXinPlatformAuthorization;

import java.util.List;

/**
 * 微信授权平台
 *
 */
public interface WeiXinPlatformAuthorizationService {
    /**
     * 保存微信授权平台
     * @param weiXinPlatformAuthorization 微信授权平台
     * @return 是否保存成功
     */
    boolean save(WeiXinPlatformAuthorization weiXinPlatformAuthorization);

    /**
     * 获取微信授权平台
     * @return 微信授权平台列表
     */
    List<WeiXinPlatformAuthorization> getPlatformAuthorization();

    /**
     * 更新accessToken及refreshToken
     * @param authorizationAppId 授权方APPID
     * @param accessToken 授权平台令牌
     * @param refreshToken 刷新令牌
     * @return 是否修改成功
     */
    boolean updateAccessTokenAndRefreshToken(String authorizationAppId, String accessToken, String refreshToken);
}
