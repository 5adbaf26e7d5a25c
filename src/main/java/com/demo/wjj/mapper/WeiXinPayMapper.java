/*
 * MyBatis mapper that records payments, fetches one by out trade number, sets status by numeric id
 * and stores callback xml by order number.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.WeiXinPay;

import org.apache.ibatis.annotations.Param;

public interface WeiXinPayMapper {
    int insert(WeiXinPay weiXinPay);
    WeiXinPay select(String outTradeNo);
    int updateOrderStatus(@Param("id") int id,@Param("status") int status);
    int updateCallback(@Param("orderNo") String orderNo, @Param("xml") String xmlStr);
}
