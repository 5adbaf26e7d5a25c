/*
 * MyBatis mapper for displace audit records: it inserts and updates audits, fetches one by id,
 * counts rejected ones for a user, sets an end time, and lists displaces by audit or storage
 * status in several views.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.po.DisplaceAudit;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DisplaceAuditMapper {
    int insert(DisplaceAudit displaceAudit);
    int update(DisplaceAudit displaceAudit);
    /**
     * Each list query binds agentId, and some also bind openId or a caller-supplied now along with
     * a status string; the mapped SQL alone decides how these combine.
     */
    List<DisplaceListBo> selectDisplaceList(@Param("agentId") String agentId, @Param("openId") String openId, @Param("auditStatus") String auditStatus);
    List<DisplaceListBo> selectDisplaceConfirmList(@Param("agentId") String agentId, @Param("openId") String openId, @Param("auditStatus") String auditStatus);
    List<DisplaceListBo> selectDisplaceOnList(@Param("agentId") String agentId, @Param("now") Date now,@Param("auditStatus") String auditStatus);
    List<DisplaceListBo> selectDisplaceSaleList(@Param("agentId") String agentId,@Param("now") Date now,@Param("auditStatus") String auditStatus);
    List<DisplaceListBo> selectDisplaceHaltList(@Param("agentId") String agentId,@Param("now") Date now, @Param("auditStatus") String auditStatus);
    List<DisplaceListBo> selectDisplaceMyList(@Param("agentId") String agentId, @Param("openId") String openId, @Param("now") Date now,@Param("auditStatus") String auditStatus);
    List<DisplaceListBo> getDisplaceGoodSaleList(@Param("agentId") String agentId, @Param("openId") String openId,@Param("now") Date now, @Param("auditStatus") String auditStatus);
    /**
     * Filters on storageStatus instead of auditStatus and takes no time parameter.
     */
    List<DisplaceListBo> getDisplaceStorageList(@Param("agentId") String agentId, @Param("openId") String openId,@Param("storageStatus") String storageStatus);
    DisplaceAudit select(String id);
    DisplaceAudit selectDisplaceAudit(String id);
    /**
     * Counts the rejected displaces for the pair of agent id and open id.
     */
    int selectRejectedDisplaceCount(@Param("agentId") String agentId,@Param("openId") String openId);
    int updateEndTime(@Param("id") String id,@Param("endTime") Date endTime);
}
