/*
 * Persists and reads the records of apps that have authorized the WeChat third-party platform,
 * passing every query to the injected mapper. save replaces the stored record for an authorizing
 * app id by deleting by that id before inserting, so a repeated save replaces rather than
 * duplicates as far as the mapper's delete matches the id. updateAccessTokenAndRefreshToken
 * changes only the two tokens of one id. The write methods run under the project's commit
 * transaction annotation and the read under its read-only one, so the delete and insert of save
 * share one transaction.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.WeiXinPlatformAuthorizationMapper;
import com.demo.wjj.po.WeiXinPlatformAuthorization;
import com.demo.wjj.service.WeiXinPlatformAuthorizationService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeiXinPlatformAuthorizationServiceImpl implements WeiXinPlatformAuthorizationService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private WeiXinPlatformAuthorizationMapper weiXinPlatformAuthorizationMapper;

    @Override
    @CommitTransactional
    public boolean save(WeiXinPlatformAuthorization weiXinPlatformAuthorization) {
        LOG.info("进入保存微信第三方平台授权方信息, platformAuthorization:{}", weiXinPlatformAuthorization);
        if (weiXinPlatformAuthorization == null) {
            LOG.info("微信第三方平台授权方对象为空");
            return false;
        }
        // Delete first so the insert below acts as a replacement; the count returned by delete is
        // ignored, so deleting nothing is not an error.
        weiXinPlatformAuthorizationMapper.delete(weiXinPlatformAuthorization.getAuthorizationAppId());
        // Success means the mapper reported at least one inserted row; a count of 0 gives false.
        boolean saveResult = weiXinPlatformAuthorizationMapper.insert(weiXinPlatformAuthorization) > 0;
        LOG.info("退出保存微信第三方平台授权方信息, result:{}", saveResult);
        return saveResult;
    }

    @Override
    @ReadOnlyTransactional
    public List<WeiXinPlatformAuthorization> getPlatformAuthorization() {
        LOG.info("进入获取微信第三方平台授权方信息");
        List<WeiXinPlatformAuthorization> weiXinPlatformAuthorizations = weiXinPlatformAuthorizationMapper.selectPlatformAuthorization();
        LOG.info("退出获取微信第三方平台授权方信息");
        LOG.debug("微信第三方平台授权方信息:{}", weiXinPlatformAuthorizations);
        return weiXinPlatformAuthorizations;
    }

    @Override
    @CommitTransactional
    public boolean updateAccessTokenAndRefreshToken(String authorizationAppId, String accessToken, String refreshToken) {
        LOG.info("进入更新授权方accessToken和refreshToken, authorizationAppId:{}", authorizationAppId);
        // False when the mapper reports 0 rows for authorizationAppId; this method does not insert
        // a record in that case.
        boolean updateResult = weiXinPlatformAuthorizationMapper.updateAccessTokenAndRefreshToken(authorizationAppId, accessToken, refreshToken) > 0;
        LOG.info("退出更新授权方accessToken和refreshToken, result:{}", updateResult);
        return updateResult;
    }
}
