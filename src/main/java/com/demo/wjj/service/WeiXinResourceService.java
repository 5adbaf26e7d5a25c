package com.demo.wjj.service;

/**
 * 微信资源
 *
 */
public interface WeiXinResourceService {
    /**
     * 查询小程序资源
     * @param serverId 媒体文件ID(media_id)
     * @param appId 授权方appId, 用其缓存的accessToken下载
     * @param appSecret appSecret
     * @return 小程序资源
     */
    byte[] getResource(String serverId, String appId, String appSecret);
}
