/*
 * Stores buyer offers on a machine and reads back the latest one. The bo-based save stamps a fresh
 * UUID and the current time, then delegates to the entity save, which inserts through the mapper.
 * getLastOfferUser looks up one row per displace id and buyer id.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.SaveOfferUserBo;
import com.demo.wjj.mapper.DisplaceOfferUserMapper;
import com.demo.wjj.po.DisplaceOfferUser;
import com.demo.wjj.service.DisplaceOfferUserService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.UuidUtils;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A row per offer a buyer makes on a machine; the latest row is the buyer's current offer.
 */
@Service
public class DisplaceOfferUserServiceImpl implements DisplaceOfferUserService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DisplaceOfferUserMapper displaceOfferUserMapper;

    @Override
    @CommitTransactional
    public boolean save(DisplaceOfferUser displaceOfferUser) {
        LOG.info("进入保存报价任务用户, displaceOfferUser:{}", displaceOfferUser);
        // An affected-row count above zero is success.
        boolean result = displaceOfferUserMapper.insert(displaceOfferUser) > 0;
        LOG.info("退出保存报价任务用户, result => {}", result);
        return result;
    }

    /**
     * A blank displaceId or diggerAgentId returns null without a query. OfferServiceImpl reads
     * null as not joined and sets isJoin to 0.
     */
    @Override
    @ReadOnlyTransactional
    public DisplaceOfferUser getLastOfferUser(String displaceId, String diggerAgentId) {
        LOG.info("进入查询最新报价任务用户, displaceId:{}, diggerAgentId:{}", displaceId, diggerAgentId);
        if (StringUtils.isBlank(displaceId) || StringUtils.isBlank(diggerAgentId)) {
            return null;
        }
        DisplaceOfferUser displaceOfferUser = displaceOfferUserMapper.selectLastOfferUser(displaceId, diggerAgentId);
        LOG.info("退出查询最新报价任务用户, result => {}", displaceOfferUser);
        return displaceOfferUser;
    }

    /**
     * Every call inserts a new row with a new id and never updates an earlier one, so repeated
     * offers by one buyer accumulate.
     */
    @Override
    @CommitTransactional
    public boolean save(SaveOfferUserBo saveOfferUserBo) {
        LOG.info("进入保存报价任务, saveOfferUserBo:{}", saveOfferUserBo);
        DisplaceOfferUser displaceOfferUser = new DisplaceOfferUser();
        displaceOfferUser.setId(UuidUtils.generate());
        displaceOfferUser.setDisplaceId(saveOfferUserBo.getDisplaceId());
        displaceOfferUser.setDiggerAgentId(saveOfferUserBo.getDiggerAgentId());
        displaceOfferUser.setPrice(saveOfferUserBo.getPrice());
        displaceOfferUser.setOfferTime(new Date());
        // Delegates to the entity overload on this instance, so the insert and its positive-count
        // check are shared.
        boolean result = save(displaceOfferUser);
        LOG.info("退出保存报价任务, result => {}", result);
        return result;
    }
}
