/*
 * MyBatis mapper that reads a stored access token for an app id against a caller-supplied time,
 * and inserts new tokens.
 */
package com.demo.wjj.mapper;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

public interface TokenManageMapper {
    String selectAccessToken(@Param("appId") String appId,@Param("now") Date now);
    int insertAccessToken(@Param("appId") String appId,@Param("accessToken") String accessToken,@Param("now") Date now);
}
