/*
 * Handles buyer offers on a machine. queryDiggerPayOffer resolves the buyer from agentId and
 * openId and reports the paid deposit, whether the buyer has offered and their last price. save
 * runs checks in order: known buyer, open window, deposit covered, price not below the minimum,
 * price not already taken. It then ensures one offer row exists for the machine, writes a detail,
 * calls offerMapper.update and records the buyer's offer. Failures come back as an ExecuteResult
 * carrying a Result code.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.DiggerOfferBo;
import com.demo.wjj.bo.DiggerOfferSaveBo;
import com.demo.wjj.bo.SaveOfferUserBo;
import com.demo.wjj.mapper.OfferMapper;
import com.demo.wjj.po.DiggerAgent;
import com.demo.wjj.po.DisplaceAudit;
import com.demo.wjj.po.DisplaceOfferUser;
import com.demo.wjj.po.Offer;
import com.demo.wjj.po.OfferDetail;
import com.demo.wjj.service.DiggerAgentService;
import com.demo.wjj.service.DisplaceAuditService;
import com.demo.wjj.service.DisplaceOfferUserService;
import com.demo.wjj.service.OfferDetailService;
import com.demo.wjj.service.OfferService;
import com.demo.wjj.service.WeiGongChengService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.Result;
import com.demo.wjj.utils.UuidUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A machine's offer row (tb_offer) gathers the offer details of its buyers; the buyer id is the
 * buyer's daId, which the deposits and offer details carry.
 */
@Service
public class OfferServiceImpl implements OfferService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private OfferMapper offerMapper;

    @Autowired
    private DiggerAgentService diggerAgentService;

    @Autowired
    private DisplaceAuditService displaceAuditService;

    @Autowired
    private OfferDetailService offerDetailService;

    @Autowired
    private DisplaceOfferUserService displaceOfferUserService;

    @Autowired
    private WeiGongChengService weiGongChengService;

    @Override
    @ReadOnlyTransactional
    public ExecuteResult<DiggerOfferBo> queryDiggerPayOffer(String displaceId, String agentId, String wxOpenId) {
        LOG.info("进入查询车商报价信息, displaceId:{}, agentId:{}, wxOpenId:{}", displaceId, agentId, wxOpenId);
        ExecuteResult<DiggerOfferBo> executeResult = new ExecuteResult<>();
        DiggerAgent diggerAgent = diggerAgentService.getDiggerAgent(agentId, wxOpenId);
        // The buyer is looked up first. A blank displaceId or an unknown buyer both give
        // NO_AUTHORITY with no data.
        if (StringUtils.isBlank(displaceId) || diggerAgent == null) {
            return executeResult.setExecuteResult(false).setResult(Result.NO_AUTHORITY);
        }
        DiggerOfferBo diggerOfferBo = new DiggerOfferBo();
        // This is the same selectBeforePay value that save treats as the buyer's paid deposit for
        // this machine.
        diggerOfferBo.setPayOffer(offerMapper.selectBeforePay(diggerAgent.getDaId(), displaceId));
        DisplaceOfferUser lastOfferUser = displaceOfferUserService.getLastOfferUser(displaceId, diggerAgent.getDaId());
        // isJoin is 1 once any offer row exists, even one without a price. money is set only when
        // that row has a price, truncated by intValue, so 1500.75 gives 1500.
        diggerOfferBo.setIsJoin(lastOfferUser == null ? 0 : 1);
        if (lastOfferUser != null && lastOfferUser.getPrice() != null) {
            diggerOfferBo.setMoney(lastOfferUser.getPrice().intValue());
        }
        diggerOfferBo.setName(diggerAgent.getDaName());
        diggerOfferBo.setMobile(diggerAgent.getDaPhone());
        diggerOfferBo.setDiggerAgentId(diggerAgent.getDaId());
        executeResult.setExecuteResult(true).setResult(Result.SUCCESS).setData(diggerOfferBo);
        LOG.info("退出查询车商报价信息, result => {}", executeResult);
        return executeResult;
    }

    @Override
    @CommitTransactional
    public ExecuteResult<Boolean> save(DiggerOfferSaveBo diggerOfferSaveBo) {
        LOG.info("进入保存报价信息, diggerOfferSaveBo:{}", diggerOfferSaveBo);
        // Starts as failure with data false. Each check below returns it with its own Result code,
        // and only the final step overwrites it.
        ExecuteResult<Boolean> executeResult = new ExecuteResult<Boolean>().setExecuteResult(false).setData(false);
        String displaceId = diggerOfferSaveBo.getDisplaceId();
        Double price = diggerOfferSaveBo.getPrice();
        // getMiniAppId() is passed as the agentId argument. An unresolved pair fails as
        // NO_AUTHORITY.
        DiggerAgent diggerAgent = diggerAgentService.getDiggerAgent(diggerOfferSaveBo.getMiniAppId(), diggerOfferSaveBo.getWxOpenId());
        if (diggerAgent == null) {
            return executeResult.setResult(Result.NO_AUTHORITY);
        }
        DisplaceAudit displaceAudit = displaceAuditService.getDisplaceAudit(displaceId);
        // Offers are accepted only while the machine has an endTime still in the future. A missing
        // audit or a missing endTime counts as closed.
        if (displaceAudit == null || displaceAudit.getEndTime() == null || displaceAudit.getEndTime().before(new Date())) {
            return executeResult.setResult(Result.OFFER_OVER);
        }
        Integer deposit = offerMapper.selectDisplaceDeposit(displaceId);
        Integer paid = offerMapper.selectBeforePay(diggerAgent.getDaId(), displaceId);
        // The deposit check applies only when the machine has a positive deposit. Then the paid
        // amount must reach it: with a deposit of 500, paid 300 or nothing fails and paid 500
        // passes. A null or 0 deposit skips the check.
        if (deposit != null && deposit > 0 && (paid == null || paid < deposit)) {
            return executeResult.setResult(Result.DEPOSIT_PAy_FAILURE);
        }
        // The price must be present and, when minMoney is set, not below it. With a minMoney of
        // 10000, 9999.5 is rejected and 10000 is accepted.
        if (price == null || (displaceAudit.getMinMoney() != null && price < displaceAudit.getMinMoney())) {
            return executeResult.setResult(Result.OFFER_PRICE_ERROR);
        }
        // A positive count from selectSamePriceCount for this machine and price rejects the offer
        // as OFFER_SAME.
        if (offerMapper.selectSamePriceCount(displaceId, price) > 0) {
            return executeResult.setResult(Result.OFFER_SAME);
        }

        // One offer row per machine: the first offer creates it with a new UUID, its isKxc and its
        // price, and later offers reuse that id.
        String offerId = offerMapper.selectDisplaceOffer(displaceId);
        if (StringUtils.isBlank(offerId)) {
            offerId = UuidUtils.generate();
            offerMapper.insert(offerId, displaceId, diggerOfferSaveBo.getIsKxc(), price);
        }
        OfferDetail offerDetail = new OfferDetail();
        offerDetail.setId(UuidUtils.generate());
        offerDetail.setOfferId(offerId);
        offerDetail.setPrice(price);
        offerDetail.setIsKxc(diggerOfferSaveBo.getIsKxc());
        offerDetail.setOfferTime(new Date());
        offerDetail.setOfferName(diggerAgent.getDaName());
        offerDetail.setOfferPhone(diggerAgent.getDaPhone());
        offerDetail.setOfferNc(diggerAgent.getDaWxnc());
        offerDetail.setOfferWxnc(diggerAgent.getDaWxnc());
        // The paid amount checked above is widened to double, and is null when nothing was paid.
        offerDetail.setDeposit(paid == null ? null : paid.doubleValue());
        offerDetail.setDaId(diggerAgent.getDaId());
        offerDetail.setOrderNo(offerMapper.selectOldOrderNo(diggerAgent.getDaId(), displaceId));
        // SOURCE_WGC when hasPlatformAuthority is true for the buyer's agentId, otherwise
        // SOURCE_AGENT.
        offerDetail.setSource(weiGongChengService.hasPlatformAuthority(diggerAgent.getAgentId()) ? OfferDetail.SOURCE_WGC : OfferDetail.SOURCE_AGENT);
        // && short-circuits: a failed detail insert skips offerMapper.update. A false result here
        // also skips the offer-user save below.
        boolean result = offerDetailService.save(offerDetail) && offerMapper.update(displaceId) > 0;

        SaveOfferUserBo saveOfferUserBo = new SaveOfferUserBo();
        saveOfferUserBo.setDisplaceId(displaceId);
        saveOfferUserBo.setDiggerAgentId(diggerAgent.getDaId());
        saveOfferUserBo.setPrice(price);
        result = result && displaceOfferUserService.save(saveOfferUserBo);
        // The result is SUCCESS only when all three writes report success, otherwise Failure.
        executeResult.setExecuteResult(result).setResult(result ? Result.SUCCESS : Result.Failure).setData(result);
        LOG.info("退出保存报价信息, result => {}", executeResult);
        return executeResult;
    }

    @Override
    @ReadOnlyTransactional
    public Offer selectOne(String offerId) {
        LOG.info("进入查询报价, offerId:{}", offerId);
        // A blank offerId returns null without a query.
        if (StringUtils.isBlank(offerId)) {
            return null;
        }
        Offer offer = offerMapper.selectOne(offerId);
        LOG.info("退出查询报价, result => {}", offer);
        return offer;
    }
}
