/*
 * Service for deposit records through DepositMapper. It inserts a deposit, then records payment, a
 * refund application and the refund itself. The update methods take the deposit id, refuse a blank
 * one and report whether any row changed.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.DepositMapper;
import com.demo.wjj.po.Deposit;
import com.demo.wjj.service.DepositService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 保证金: id 即微信支付商户订单号; pay_status 0 未支付, 1 已支付, 2 已申请退款, 3 已退款
 */
@Service
public class DepositServiceImpl implements DepositService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DepositMapper depositMapper;

    @Override
    @CommitTransactional
    public boolean save(Deposit deposit) {
        LOG.info("进入保存保证金, deposit:{}", deposit);
        // No id or status is filled in here. The Deposit is inserted as the caller built it, and
        // the mapper's boolean is returned as is.
        boolean result = depositMapper.insert(deposit);
        LOG.info("退出保存保证金, result => {}", result);
        return result;
    }

    @Override
    @CommitTransactional
    public boolean updatePayStatus(String orderNo, String transactionId, String status) {
        LOG.info("进入更新支付状态, orderNo:{}, transactionId:{}, status:{}", orderNo, transactionId, status);
        if (StringUtils.isBlank(orderNo)) {
            return false;
        }
        // Only orderNo is checked. transactionId and status pass to the mapper unchecked, and the
        // class note lists "1" as paid.
        boolean result = depositMapper.updatePayStatus(orderNo, transactionId, status) > 0;
        LOG.info("退出更新支付状态, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public Deposit getDeposit(String id) {
        LOG.info("进入获取保证金, id:{}", id);
        if (StringUtils.isBlank(id)) {
            return null;
        }
        Deposit deposit = depositMapper.selectDeposit(id);
        LOG.info("退出获取保证金, result => {}", deposit);
        return deposit;
    }

    @Override
    @CommitTransactional
    public boolean updateApplyRefund(String id, String status, String xml) {
        // xml is handed to the mapper but left out of the log line, unlike the other arguments.
        LOG.info("进入更新申请退款, id:{}, status:{}", id, status);
        if (StringUtils.isBlank(id)) {
            return false;
        }
        // Any positive row count reports true. An id with no deposit gives false.
        boolean result = depositMapper.updateApplyRefund(id, status, xml) > 0;
        LOG.info("退出更新申请退款, result => {}", result);
        return result;
    }

    @Override
    @CommitTransactional
    public boolean updateRefund(String id, String status, String xml) {
        LOG.info("进入更新退款, id:{}, status:{}", id, status);
        if (StringUtils.isBlank(id)) {
            return false;
        }
        // Same shape as updateApplyRefund but goes through updateRefund. The class note lists 2
        // for a refund request and 3 for refunded.
        boolean result = depositMapper.updateRefund(id, status, xml) > 0;
        LOG.info("退出更新退款, result => {}", result);
        return result;
    }
}
