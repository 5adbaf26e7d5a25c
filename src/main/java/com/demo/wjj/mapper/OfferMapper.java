package com.demo.wjj.mapper;

import com.demo.wjj.po.Offer;

import org.apache.ibatis.annotations.Param;

public interface OfferMapper {
    /**
     * The agentId argument is bound as daId, so the statement must use that name.
     */
    Integer selectBeforePay(@Param("daId") String daId,@Param("displaceId") String displaceId);
    Integer selectDisplaceDeposit(String displaceId);
    String selectDisplaceOffer(String displaceId);
    /**
     * Bound as displaceId and isKxc, not under the Java names id and type.
     */
    int insert(@Param("offerId") String offerId,@Param("displaceId") String displaceId,@Param("isKxc") String isKxc,@Param("price") Double price);
    int update(String displaceId);
    int selectSamePriceCount(@Param("displaceId") String displaceId, @Param("price") Double price);
    String selectOldOrderNo(@Param("diggerAgentId") String diggerAgentId, @Param("displaceId") String displaceId);

    Offer selectOne(String displaceId);
}
