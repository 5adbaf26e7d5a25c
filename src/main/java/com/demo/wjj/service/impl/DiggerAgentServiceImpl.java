/*
 * Thin transactional layer over DiggerAgentMapper for one kind of record. Each public method logs
 * its arguments, makes at most one mapper call and logs the outcome. Writes run under
 * CommitTransactional and reads under ReadOnlyTransactional. Counts and affected-row numbers from
 * the mapper become a boolean that is true when the number is above zero. The only state is the
 * injected mapper and the logger.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.DiggerAgentMapper;
import com.demo.wjj.po.DiggerAgent;
import com.demo.wjj.service.DiggerAgentService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiggerAgentServiceImpl implements DiggerAgentService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DiggerAgentMapper diggerAgentMapper;

    /**
     * Any positive affected-row count from insert is success; 0 gives false.
     */
    @Override
    @CommitTransactional
    public boolean save(DiggerAgent diggerAgent) {
        LOG.info("进入保存车商, diggerAgent:{}", diggerAgent);
        boolean result = diggerAgentMapper.insert(diggerAgent) > 0;
        LOG.info("退出保存车商, result => {}", result);
        return result;
    }

    /**
     * Counts rows for the agentId and openId pair. There is no blank check here, so blank or null
     * arguments go straight to the mapper.
     */
    @Override
    @ReadOnlyTransactional
    public boolean existsOpenId(String agentId, String openId) {
        LOG.info("进入查询车商是否存在OPENID, agentId:{}, openId:{}", agentId, openId);
        boolean exists = diggerAgentMapper.selectExistsOpenId(agentId, openId) > 0;
        LOG.info("退出查询车商是否存在OPENID, result => {}", exists);
        return exists;
    }

    /**
     * Same count-to-boolean pattern as existsOpenId, keyed by agentId and mobile instead of
     * openId.
     */
    @Override
    @ReadOnlyTransactional
    public boolean existsMobile(String agentId, String mobile) {
        LOG.info("进入查询车商是否存在电话号码, agentId:{}, mobile:{}", agentId, mobile);
        boolean exists = diggerAgentMapper.selectExistsMobile(agentId, mobile) > 0;
        LOG.info("退出查询车商是否存在电话号码, result => {}", exists);
        return exists;
    }

    /**
     * A blank agentId or openId returns null before any query and skips the exit log.
     * OfferServiceImpl turns a null agent into NO_AUTHORITY.
     */
    @Override
    @ReadOnlyTransactional
    public DiggerAgent getDiggerAgent(String agentId, String openId) {
        LOG.info("进入获取车商, agentId:{}, openId:{}", agentId, openId);
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(openId)) {
            return null;
        }
        DiggerAgent diggerAgent = diggerAgentMapper.selectDiggerAgent(agentId, openId);
        LOG.info("退出获取车商, result => {}", diggerAgent);
        return diggerAgent;
    }

    /**
     * Guarded like getDiggerAgent. Which of the matching records counts as the top one is left to
     * selectDiggerAgentTop.
     */
    @Override
    @ReadOnlyTransactional
    public DiggerAgent getDiggerAgentTop(String agentId, String openId) {
        LOG.info("进入获取最近注册的车商, agentId:{}, openId:{}", agentId, openId);
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(openId)) {
            return null;
        }
        DiggerAgent diggerAgent = diggerAgentMapper.selectDiggerAgentTop(agentId, openId);
        LOG.info("退出获取最近注册的车商, result => {}", diggerAgent);
        return diggerAgent;
    }

    /**
     * Blank keys return false without touching the store. Otherwise
     * DiggerAgent.REGISTER_STAUTS_UNBINDING is passed to updateRegisterStatus for the agentId and
     * openId key.
     */
    @Override
    @CommitTransactional
    public boolean unbindDiggerAgent(String agentId, String openId) {
        LOG.info("进入解绑车商, agentId:{}, openId:{}", agentId, openId);
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(openId)) {
            return false;
        }
        boolean result = diggerAgentMapper.updateRegisterStatus(agentId, openId, DiggerAgent.REGISTER_STAUTS_UNBINDING) > 0;
        LOG.info("退出解绑车商, result => {}", result);
        return result;
    }

    /**
     * Keyed by the record id, logged as daId, rather than by agentId plus openId. Blank values are
     * not checked.
     */
    @Override
    @CommitTransactional
    public boolean updateTp(String id, String tp) {
        LOG.info("进入更新车商推送设置, daId:{}, tp:{}", id, tp);
        boolean result = diggerAgentMapper.updateTp(id, tp) > 0;
        LOG.info("退出更新车商推送设置, result => {}", result);
        return result;
    }

    /**
     * A blank id returns null without a query.
     */
    @Override
    @ReadOnlyTransactional
    public DiggerAgent getOne(String id) {
        LOG.info("进入获取车商, daId:{}", id);
        if (StringUtils.isBlank(id)) {
            return null;
        }
        DiggerAgent diggerAgent = diggerAgentMapper.getOne(id);
        LOG.info("退出获取车商, result => {}", diggerAgent);
        return diggerAgent;
    }

    /**
     * The integral value goes to the mapper as given, null included. How it is applied to the
     * stored value is decided by the mapper statement.
     */
    @Override
    @CommitTransactional
    public boolean updateIntegral(String id, Integer integral) {
        LOG.info("进入更新车商积分, id:{}, integral:{}", id, integral);
        boolean result = diggerAgentMapper.updateIntegral(id, integral) > 0;
        LOG.info("退出更新车商积分, result => {}", result);
        return result;
    }

    /**
     * The level is passed through unchecked, like integral in updateIntegral.
     */
    @Override
    @CommitTransactional
    public boolean updateMemberLevel(String id, Integer level) {
        LOG.info("进入更新车商会员等级, id:{}, level:{}", id, level);
        boolean result = diggerAgentMapper.updateMemberLevel(id, level) > 0;
        LOG.info("退出更新车商会员等级, result => {}", result);
        return result;
    }

    /**
     * Only the id reaches mapper update(id), so the new state is fixed inside that mapper
     * statement. updateStatus differs only in which mapper method runs.
     */
    @Override
    @CommitTransactional
    public boolean updateState(String id) {
        LOG.info("进入更新车商状态, id:{}", id);
        boolean result = diggerAgentMapper.update(id) > 0;
        LOG.info("退出更新车商状态, result => {}", result);
        return result;
    }

    @Override
    @CommitTransactional
    public boolean updateStatus(String id) {
        LOG.info("进入更新车商绑定状态, id:{}", id);
        boolean result = diggerAgentMapper.updateStatus(id) > 0;
        LOG.info("退出更新车商绑定状态, result => {}", result);
        return result;
    }

    /**
     * Keyed by agentId and mobile, the same key existsMobile checks, and writes the given openId.
     */
    @Override
    @CommitTransactional
    public boolean updateOpenId(String agentId, String mobile, String openId) {
        LOG.info("进入更新车商OPENID, agentId:{}, mobile:{}, openId:{}", agentId, mobile, openId);
        boolean result = diggerAgentMapper.updateOpenId(agentId, mobile, openId) > 0;
        LOG.info("退出更新车商OPENID, result => {}", result);
        return result;
    }
}
