/*
 * MyBatis mapper that stores platform authorizations, lists them, replaces their access and
 * refresh tokens by authorization app id, and deletes them by id.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.WeiXinPlatformAuthorization;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WeiXinPlatformAuthorizationMapper {
    int insert(WeiXinPlatformAuthorization weiXinPlatformAuthorization);
    List<WeiXinPlatformAuthorization> selectPlatformAuthorization();
    /**
     * Writes both tokens in a single statement, so the two are updated together.
     */
    int updateAccessTokenAndRefreshToken(@Param("authorizationAppId") String authorizationAppId, @Param("accessToken") String accessToken,@Param("refreshToken") String refreshToken);
    int delete(String id);
}
