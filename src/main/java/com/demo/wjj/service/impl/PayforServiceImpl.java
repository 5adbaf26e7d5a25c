/*
 * Payment service for offline deposits recorded as ordinary top-ups. All of its behaviour is
 * inherited from WeiXinPaySupport.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.service.PayforService;

import org.springframework.stereotype.Service;

/**
 * 线下支付: 记为普通充值的保证金 (isCommon 1)
 */
@Service
public class PayforServiceImpl extends WeiXinPaySupport implements PayforService {

    /**
     * Passes "payfor" with "1", which sets it apart from PayServiceImpl's "0".
     */
    public PayforServiceImpl() {
        super("payfor", "1");
    }
}
