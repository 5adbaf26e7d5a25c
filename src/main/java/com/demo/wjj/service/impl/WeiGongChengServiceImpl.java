/*
 * Decides platform-wide visibility by comparing an agent id with one fixed platform agent id.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.service.WeiGongChengService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WeiGongChengServiceImpl implements WeiGongChengService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    /**
     * The annotation holds a literal rather than a property placeholder, so the field is always
     * WGC000.
     */
    @Value("WGC000")
    private String platformAgentId;  // 平台商家id

    @Override
    public boolean hasPlatformAuthority(String agentId){
        LOG.info("进入查询是否有平台可见权限, agentId:{}", agentId);
        // A blank or null id returns false before any comparison; case is ignored, so "wgc000"
        // also qualifies.
        boolean hasAuthority = StringUtils.isNoneBlank(agentId) && agentId.equalsIgnoreCase(platformAgentId);
        LOG.info("退出查询是否有平台可见权限, result => {}", hasAuthority);
        return hasAuthority;
    }

}
