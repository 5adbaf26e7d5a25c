/*
 * Read-only service that returns a user's CreditsExchange record from CreditsExchangeMapper by
 * user id.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.CreditsExchangeMapper;
import com.demo.wjj.po.CreditsExchange;
import com.demo.wjj.service.CreditsExchangeService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreditsExchangeServiceImpl implements CreditsExchangeService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private CreditsExchangeMapper creditsExchangeMapper;

    @Override
    @ReadOnlyTransactional
    public CreditsExchange selectByUserId(String userId) {
        LOG.info("进入查询用户成长值, userId:{}", userId);
        // A blank userId short-circuits to null, so callers get the same null for bad input as for
        // a user with no record.
        if (StringUtils.isBlank(userId)) {
            return null;
        }
        CreditsExchange creditsExchange = creditsExchangeMapper.selectByUserId(userId);
        LOG.info("退出查询用户成长值, result => {}", creditsExchange);
        return creditsExchange;
    }
}
