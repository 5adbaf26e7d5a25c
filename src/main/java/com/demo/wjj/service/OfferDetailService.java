package com.demo.wjj.service;

import com.demo.wjj.po.OfferDetail;

/**
 * 报价明细
 *
 */
public interface OfferDetailService {
    /**
     * 保存报价明细
     * @param offerDetail 报价明细
     * @return 是否保存成功
     */
    boolean save(OfferDetail offerDetail);
}
