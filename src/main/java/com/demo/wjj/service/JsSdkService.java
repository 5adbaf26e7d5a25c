package com.demo.wjj.service;

import com.demo.wjj.bo.JsSdkResult;

/**
 * The JS-SDK signature depends on the exact page URL passed in.
 */
public interface JsSdkService {
    /**
     * 获取签名
     * @param url 当前页面路径
     * @param appId autherAppId 授权过的appId
     * @return JsSdkResult
     */
    JsSdkResult getJsSdkResult(String url, String appId);
}
