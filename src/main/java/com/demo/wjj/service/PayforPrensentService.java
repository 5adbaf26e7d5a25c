package com.demo.wjj.service;

import com.demo.wjj.bo.CreateOrderBo;
import com.demo.wjj.bo.CreateOrderResult;
import com.demo.wjj.utils.ExecuteResult;

/***
 * 送货上门服务
 *
 */
public interface PayforPrensentService {
    /**
     * 创建订单
     *
     * @param createOrderBo 订单信息
     * @param userId        用户ID
     * @return 支付信息
     */
    ExecuteResult<CreateOrderResult> createOrder(CreateOrderBo createOrderBo, String userId);

    /**
     * 支付回调
     *
     * @param payNotifyInfo 支付回调信息
     * @return 微信平台返回值
     */
    String payCallback(String payNotifyInfo);
}
