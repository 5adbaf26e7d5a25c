package com.demo.wjj.service;

import com.demo.wjj.po.Deposit;

/**
 * Every method here returns a boolean for success. updatePayStatus takes the amount as a String,
 * so callers decide its format.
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
     * @param id ID
     * @param userId 用户ID
     * @param depositPrice 保证金额度
     * @return 是否更新成功
     */
    boolean updatePayStatus(String id, String userId, String depositPrice);

    /**
     * 获取保证金
     * @param id ID
     * @return 保证金
     */
    Deposit getDeposit(String id);

    /**
     * 更新申请退款
     * @param id ID
     * @param applyRefundStatus 申请退款状态
     * @param applyRefundReason 申请退款原因
     * @return 更新申请退款
     */
    boolean updateApplyRefund(String id, String applyRefundStatus, String applyRefundReason);

    /**
     * 更新退款
     * @param id ID
     * @param refund 退款状态
     * @param refundNo 退款单号
     * @return 是否更新成功
     */
    boolean updateRefund(String id, String refund, String refundNo);
}
