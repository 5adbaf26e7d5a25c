/*
 * MyBatis mapper that records offer users and fetches the last offer user for a given displace and
 * digger agent.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.DisplaceOfferUser;

import org.apache.ibatis.annotations.Param;

public interface DisplaceOfferUserMapper {
    int insert(DisplaceOfferUser displaceOfferUser);
    DisplaceOfferUser selectLastOfferUser(@Param("displaceId") String displaceId,@Param("diggerAgentId") String diggerAgentId);
}
