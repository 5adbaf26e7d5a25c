/*
 * MyBatis mapper inserting one offer detail and returning the affected row count.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.OfferDetail;

public interface OfferDetailMapper {
    int insert(OfferDetail offerDetail);
}
