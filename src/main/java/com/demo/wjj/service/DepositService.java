package com.demo.wjj.service;

import com.demo.wjj.po.Deposit;

/**
 * Every method here returns a boolean for success.
 */
public interface DepositService {
    /**
     * 保存保证金
     * @param deposit 保证金
     * @return 是否保存成功
     */
    boolean save(Deposit deposit);

    /**
     * 更新支付状态
     * @param orderNo 订单号
     * @param transactionId 微信支付订单号
     * @param status 支付状态
     * @return 是否更新成功
     */
    boolean updatePayStatus(String orderNo, String transactionId, String status);

    /**
     * 获取保证金
     * @param id ID
     * @return 保证金
     */
    Deposit getDeposit(String id);

    /**
     * 更新申请退款
     * @param id ID
     * @param status 申请退款状态
     * @param xml 申请退款应答
     * @return 更新申请退款
     */
    boolean updateApplyRefund(String id, String status, String xml);

    /**
     * 更新退款
     * @param id ID
     * @param status 退款状态
     * @param xml 退款回调信息
     * @return 是否更新成功
     */
    boolean updateRefund(String id, String status, String xml);
}
