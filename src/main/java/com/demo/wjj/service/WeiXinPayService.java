package com.demo.wjj.service;

import com.demo.wjj.po.WeiXinPay;

/**
 * 微信支付
 *
 */
public interface WeiXinPayService {
    /**
     * 保存微信支付
     * @param weiXinPay 微信支付
     * @return 是否保存成功
     */
    boolean save(WeiXinPay weiXinPay);

    /**
     * 获取微信支付
     * @param orderNo 订单号
     * @return 微信支付
     */
    WeiXinPay get(String orderNo);

    /**
     * 更新微信支付订单状态
     * @param id ID
     * @param status 支付状态
     * @return 是否更新成功
     */
    boolean updateOrderStatus(int id, int status);

    /**
     * 微信支付回调
     * @param orderNo 订单号
     * @param callback 回调信息
     * @return 是否保存成功
     */
    boolean updateOrderCallback(String orderNo, String callback);
}
