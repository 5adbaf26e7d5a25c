/*
 * Payment service for the buyer's deposit on a vehicle. All of its behaviour is inherited from
 * WeiXinPaySupport.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.service.PayService;

import org.springframework.stereotype.Service;

/**
 * 支付: 买家为车源交的保证金 (isCommon 0)
 */
@Service
public class PayServiceImpl extends WeiXinPaySupport implements PayService {

    /**
     * Fixes the base-class arguments to "pay" and "0"; nothing else is overridden.
     */
    public PayServiceImpl() {
        super("pay", "0");
    }
}
