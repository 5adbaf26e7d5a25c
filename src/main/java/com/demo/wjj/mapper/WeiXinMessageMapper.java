/*
 * MyBatis mapper that reads, deletes and inserts per-app access tokens, lists an agent's users by
 * id, and saves push records.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.PushRecord;
import com.demo.wjj.po.User;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WeiXinMessageMapper {
    /**
     * Returns null when no row matches, as MyBatis does for a single String result.
     */
    String selectAccessToken(@Param("appId") String appId, @Param("now") Date now);
    List<User> selectAgentOpenId(String id);
    int deleteAccessToken(String appId);
    int insertAccessToken(@Param("appId") String appId,@Param("accessToken") String accessToken,@Param("now") Date now);
    int insertPushRecord(PushRecord pushRecord);
}
