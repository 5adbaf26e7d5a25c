/*
 * MyBatis mapper for offers on a displace: pre-payment and deposit checks, inserting and updating
 * offers, counting equal prices, and looking up an earlier order number.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Offer;

import org.apache.ibatis.annotations.Param;

public interface OfferMapper {
    /**
     * The boxed Integer return lets a missing value come back as null.
     */
    Integer selectBeforePay(@Param("daId") String daId,@Param("displaceId") String displaceId);
    Integer selectDisplaceDeposit(String displaceId);
    String selectDisplaceOffer(String displaceId);
    int insert(@Param("offerId") String offerId,@Param("displaceId") String displaceId,@Param("isKxc") String isKxc,@Param("price") Double price);
    int update(String displaceId);
    int selectSamePriceCount(@Param("displaceId") String displaceId, @Param("price") Double price);
    String selectOldOrderNo(@Param("diggerAgentId") String diggerAgentId, @Param("displaceId") String displaceId);

    Offer selectOne(String displaceId);
}
