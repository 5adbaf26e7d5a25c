/*
 * Spring service that wraps AgentMapper for agent lookups and updates. Every method logs its
 * entry, rejects a blank key up front without touching the mapper, calls exactly one mapper method
 * and logs the result. Reads run under @ReadOnlyTransactional and writes under
 * @CommitTransactional. The two update methods turn the mapper's affected-row count into a
 * boolean.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.AgentMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgentServiceImpl implements AgentService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AgentMapper agentMapper;

    @Override
    @ReadOnlyTransactional
    public Agent getAgent(String id) {
        LOG.info("进入获取经销商, id:{}", id);
        // A blank id (null, empty or whitespace) returns null, so callers must null-check the
        // result. The mapper is never asked with a blank key.
        if (StringUtils.isBlank(id)) {
            return null;
        }
        Agent agent = agentMapper.selectAgent(id);
        LOG.info("退出获取经销商, result => {}", agent);
        return agent;
    }

    @Override
    @ReadOnlyTransactional
    public Agent getAgentOfId(String id) {
        LOG.info("进入根据ID获取经销商, id:{}", id);
        if (StringUtils.isBlank(id)) {
            return null;
        }
        Agent agent = agentMapper.selectAgentOfId(id);
        LOG.info("退出根据ID获取经销商, result => {}", agent);
        return agent;
    }

    @Override
    @ReadOnlyTransactional
    public Agent getAgentOfAppId(String appId) {
        LOG.info("进入根据小程序APPID获取经销商, appId:{}", appId);
        if (StringUtils.isBlank(appId)) {
            return null;
        }
        Agent agent = agentMapper.selectAgentOfAppId(appId);
        LOG.info("退出根据小程序APPID获取经销商, result => {}", agent);
        return agent;
    }

    @Override
    @CommitTransactional
    public boolean updateAgentInfo(String id, String authorizerAppId, String name) {
        LOG.info("进入修改经销商授权信息, id:{}, authorizerAppId:{}, name:{}", id, authorizerAppId, name);
        // Only id is checked. A blank or null authorizerAppId or name is passed to the mapper as
        // it is.
        if (StringUtils.isBlank(id)) {
            return false;
        }
        // Success means at least one row changed. An id that matches no agent gives false, not an
        // exception.
        boolean result = agentMapper.updateAgentInfo(id, authorizerAppId, name) > 0;
        LOG.info("退出修改经销商授权信息, result => {}", result);
        return result;
    }

    @Override
    @CommitTransactional
    public boolean updateXcxAppId(String id, String xcxAppId) {
        LOG.info("进入同步小程序AppId, id:{}, xcxAppId:{}", id, xcxAppId);
        if (StringUtils.isBlank(id)) {
            return false;
        }
        boolean result = agentMapper.updateXcxAppId(id, xcxAppId) > 0;
        LOG.info("退出同步小程序AppId, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public Integer checkSaleNum(String agentId) {
        LOG.info("进入校验业务员数量, agentId:{}", agentId);
        // A blank agentId yields 0 rather than null, so callers see a count of zero without any
        // query being made.
        if (StringUtils.isBlank(agentId)) {
            return 0;
        }
        // The mapper's Integer is returned unchanged, including null if the mapper produces one.
        Integer saleNum = agentMapper.checkSaleNum(agentId);
        LOG.info("退出校验业务员数量, result => {}", saleNum);
        return saleNum;
    }

    @Override
    @ReadOnlyTransactional
    public Agent selectInteg(String agentId) {
        LOG.info("进入查询经销商积分信息, agentId:{}", agentId);
        if (StringUtils.isBlank(agentId)) {
            return null;
        }
        Agent agent = agentMapper.selectInteg(agentId);
        LOG.info("退出查询经销商积分信息, result => {}", agent);
        return agent;
    }
}
