/*
 * Inserts one offer detail row through OfferDetailMapper under CommitTransactional and reports
 * success when at least one row is affected.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.OfferDetailMapper;
import com.demo.wjj.po.OfferDetail;
import com.demo.wjj.service.OfferDetailService;
import com.demo.wjj.utils.CommitTransactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OfferDetailServiceImpl implements OfferDetailService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private OfferDetailMapper offerDetailMapper;

    @Override
    @CommitTransactional
    public boolean save(OfferDetail offerDetail) {
        LOG.info("进入保存报价明细, offerDetail:{}", offerDetail);
        // OfferServiceImpl.save joins this result with && to its later writes, so false here makes
        // the whole offer report Failure.
        boolean result = offerDetailMapper.insert(offerDetail) > 0;
        LOG.info("退出保存报价明细, result => {}", result);
        return result;
    }
}
