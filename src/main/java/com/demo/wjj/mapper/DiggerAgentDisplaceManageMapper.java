/*
 * MyBatis mapper that supplies the displace lists a digger agent sees, split into waiting, doing,
 * end and own lists, plus detail, offer-list and look-counter queries.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.po.OfferDetail;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DiggerAgentDisplaceManageMapper {
    /**
     * The current time and an authority flag are bound as now and hasAuthority, and the mapped
     * statement alone decides how they filter.
     */
    List<DisplaceListBo> selectWaitingList(@Param("agentId") String agentId, @Param("now") Date now, @Param("hasAuthority") boolean hasAuthority);
    List<DisplaceListBo> selectDoingList(@Param("agentId") String agentId, @Param("now") Date now, @Param("hasAuthority") boolean hasAuthority);
    /**
     * Works like the other list queries, with an extra date string parameter.
     */
    List<DisplaceListBo> selectEndList(@Param("date") String date, @Param("agentId") String agentId, @Param("now") Date now, @Param("hasAuthority") boolean hasAuthority);
    List<DisplaceListBo> selectMyList(@Param("agentId") String agentId, @Param("diggerAgentId") String diggerAgentId);
    DisplaceDetailBo selectDetails(@Param("id") String id, @Param("now") Date now);

    List<OfferDetail> selectOfferList(String displaceId);
    int updateLookTimes(String displaceId);
}
