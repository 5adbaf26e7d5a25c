/*
 * MyBatis mapper that records deposits and then moves them through payment and refund status
 * changes, storing raw xml with each refund update.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Deposit;

import org.apache.ibatis.annotations.Param;

public interface DepositMapper {
    boolean insert(Deposit deposit);
    /**
     * Matches the deposit by order number rather than by id, and also stores the transaction id.
     */
    int updatePayStatus(@Param("orderNo") String orderNo, @Param("transactionId") String transactionId,@Param("status") String status);
    Deposit selectDeposit(String id);
    int updateApplyRefund(@Param("id") String id,@Param("status") String status,@Param("xml") String xml);
    int updateRefund(@Param("id") String id,@Param("status") String status,@Param("xml") String xml);
}
