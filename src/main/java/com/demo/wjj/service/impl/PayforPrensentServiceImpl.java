/*
 * Payment service for the home-delivery fee on gifts. All of its behaviour is inherited from
 * WeiXinPaySupport.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.service.PayforPrensentService;

import org.springframework.stereotype.Service;

/**
 * 送货上门服务: 用户为礼品送货上门付费, 只记微信支付订单 (userId)
 */
@Service
public class PayforPrensentServiceImpl extends WeiXinPaySupport implements PayforPrensentService {

    /**
     * Passes "payforPrensent" and a null second argument, unlike the two deposit services, which
     * pass "0" or "1".
     */
    public PayforPrensentServiceImpl() {
        super("payforPrensent", null);
    }
}
