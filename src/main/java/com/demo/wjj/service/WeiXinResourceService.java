package com.demo.wjj.service;

/**
 * 微信资源
 *
 */
public interface WeiXinResourceService {
    /**
     * 查询小程序资源
     * @param miniAppId 查询小程序资源appId
     * @param accessToken accessToken
     * @param mediaId mediaId
     * @return 小程序资源
     */
    byte[] getResource(String miniAppId, String accessToken, String mediaId);
}
