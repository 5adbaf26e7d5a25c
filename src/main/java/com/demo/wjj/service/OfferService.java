package com.demo.wjj.service;

import com.demo.wjj.bo.DiggerOfferBo;
import com.demo.wjj.bo.DiggerOfferSaveBo;
import com.demo.wjj.po.Offer;
import com.demo.wjj.utils.ExecuteResult;

/**
 * 掘客报价
 *
 */
public interface OfferService {
    /**
     * 查询设备报价信息
     *
     * @param displaceId 问题单ID
     * @param agentId 经销商ID
     * @param wxOpenId 微信OPENID
     * @return 数据库报价信息
     */
    ExecuteResult<DiggerOfferBo> queryDiggerPayOffer(String displaceId, String agentId, String wxOpenId);

    /***
     * 保存报价信息
     * @param diggerOfferSaveBo 报价信息
     * @return 是否保存成功
     */
    ExecuteResult<Boolean> save(DiggerOfferSaveBo diggerOfferSaveBo);

    /**
     * 单个报价信息
     *
     * @param offerId 报价ID
     * @return
     */
    Offer selectOne(String offerId);
}
