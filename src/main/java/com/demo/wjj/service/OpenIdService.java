package com.demo.wjj.service;

import com.demo.wjj.bo.WeiXinUserBo;
import com.demo.wjj.utils.ExecuteResult;

/**
 * OPENID
 *
 */
public interface OpenIdService {
    /**
     * 微信用户OPENID
     *
     * @param code 小程序CODE
     * @param miniAppId 小程序APPID
     *
     * @return 微信用户OPENID
     */
    ExecuteResult<WeiXinUserBo> getOpenId(String code, String miniAppId);

    /**
     * 权限OPENID
     *
     * @param code 小程序CODE
     * @param miniAppId 小程序APPID
     *
     * @return 权限OPENID
     */
    ExecuteResult<WeiXinUserBo> getPayOpenId(String code, String miniAppId);
}
