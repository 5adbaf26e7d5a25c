/*
 * Salesperson records keyed by dealer id with either openId or mobile. Writes (insert, unbind,
 * openId update) are committing and return true when the mapper reports at least one affected row.
 * Reads return null on blank keys.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.SaleMapper;
import com.demo.wjj.po.Sale;
import com.demo.wjj.service.SaleService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SaleServiceImpl implements SaleService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private SaleMapper saleMapper;

    /**
     * No field checks here: the Sale is handed to the mapper as given, and any constraint failure
     * surfaces as an exception.
     */
    @Override
    @CommitTransactional
    public boolean save(Sale sale) {
        LOG.info("进入保存销售员, sale:{}", sale);
        boolean result = saleMapper.insert(sale) > 0;
        LOG.info("退出保存销售员, result => {}", result);
        return result;
    }

    /**
     * Both agentId and openId must be non-blank, otherwise null is returned without querying.
     */
    @Override
    @ReadOnlyTransactional
    public Sale getSale(String agentId, String openId) {
        LOG.info("进入查询销售员, agentId:{}, openId:{}", agentId, openId);
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(openId)) {
            return null;
        }
        Sale sale = saleMapper.selectSale(agentId, openId);
        LOG.info("退出查询销售员, result => {}", sale);
        return sale;
    }

    /**
     * Lookup by the salesperson's own id; a blank id returns null.
     */
    @Override
    @ReadOnlyTransactional
    public Sale getSale(String saleId) {
        LOG.info("进入获取销售员, saleId:{}", saleId);
        if (StringUtils.isBlank(saleId)) {
            return null;
        }
        Sale sale = saleMapper.selectSaleOfId(saleId);
        LOG.info("退出获取销售员, result => {}", sale);
        return sale;
    }

    /**
     * Unlike getSale, blank or null arguments are not filtered and go to the count query as they
     * are.
     */
    @Override
    @ReadOnlyTransactional
    public boolean existsOpenId(String agentId, String openId) {
        LOG.info("进入查询销售员是否存在OPENID, agentId:{}, openId:{}", agentId, openId);
        boolean exists = saleMapper.selectExistsOpenId(agentId, openId) > 0;
        LOG.info("退出查询销售员是否存在OPENID, result => {}", exists);
        return exists;
    }

    /**
     * Counts salespeople of the dealer with this mobile. Like existsOpenId, it has no blank check.
     */
    @Override
    @ReadOnlyTransactional
    public boolean existsMobile(String agentId, String mobile) {
        LOG.info("进入查询销售员是否存在电话号码, agentId:{}, mobile:{}", agentId, mobile);
        boolean exists = saleMapper.selectExistsMobile(agentId, mobile) > 0;
        LOG.info("退出查询销售员是否存在电话号码, result => {}", exists);
        return exists;
    }

    /**
     * Does not delete the row. It sets the register status to the unbinding constant for the
     * matching dealer and openId, and blank keys return false.
     */
    @Override
    @CommitTransactional
    public boolean unbind(String agentId, String openId) {
        LOG.info("进入解绑销售员, agentId:{}, openId:{}", agentId, openId);
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(openId)) {
            return false;
        }
        boolean result = saleMapper.updateRegisterStatus(agentId, openId, Sale.REGISTER_STAUTS_UNBINDING) > 0;
        LOG.info("退出解绑销售员, result => {}", result);
        return result;
    }

    /**
     * Sets openId on the row found by dealer and mobile, with no blank checks. It returns false
     * when no row matches.
     */
    @Override
    @CommitTransactional
    public boolean updateOpenId(String agentId, String mobile, String openId) {
        LOG.info("进入更新销售员OPENID, agentId:{}, mobile:{}, openId:{}", agentId, mobile, openId);
        boolean result = saleMapper.updateOpenId(agentId, mobile, openId) > 0;
        LOG.info("退出更新销售员OPENID, result => {}", result);
        return result;
    }
}
