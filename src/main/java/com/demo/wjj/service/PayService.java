package com.demo.wjj.service;

import com.demo.wjj.bo.CreateOrderBo;
import com.demo.wjj.bo.CreateOrderResult;
import com.demo.wjj.utils.ExecuteResult;

/**
 * 支付
 *
 */
public interface PayService {
    /**
     * 创建订单
     * @param createOrderBo 订单信息
     * @return 支付信息
     */
    ExecuteResult<CreateOrderResult> createOrder(CreateOrderBo createOrderBo);

    /**
     * 支付回调
     * @param payNotifyInfo 支付回调信息
     * @return 微信平台返回值
     */
    String payCallback(String payNotifyInfo);

    /**
     * 退款
     * @param orderNo 订单号
     * @return 是否调取接口成功
     */
    ExecuteResult<String> refund(String orderNo);

    /**
     * 退款回调
     * @param callbackInfo 回调信息
     * @param orderNo 订单号
     * @return 微信平台返回值
     */
    String refundCallback(String callbackInfo, String orderNo);
}
