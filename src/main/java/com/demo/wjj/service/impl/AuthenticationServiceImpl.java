/*
 * Service that stores, reads and deletes authentication records through AuthenticationMapper. save
 * assigns a fresh id before inserting. The lookups and delete refuse blank keys without touching
 * the mapper, returning null or 0.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.AuthenticationMapper;
import com.demo.wjj.po.Authentication;
import com.demo.wjj.service.AuthenticationService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.UuidUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthenticationServiceImpl implements AuthenticationService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AuthenticationMapper authenticationMapper;

    @Override
    @CommitTransactional
    public boolean save(Authentication authentication) {
        LOG.info("进入保存认证, authentication:{}", authentication);
        // Any id the caller set is overwritten with a newly generated value, and after the call
        // the caller's object carries the new id. A null authentication throws
        // NullPointerException here, before the insert.
        authentication.setId(UuidUtils.generate());
        // The mapper's insert already returns a boolean, which is passed through as it is.
        boolean result = authenticationMapper.insert(authentication);
        LOG.info("退出保存认证, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public Authentication selectOne(String id) {
        LOG.info("进入查询认证, id:{}", id);
        if (StringUtils.isBlank(id)) {
            return null;
        }
        Authentication authentication = authenticationMapper.selectById(id);
        LOG.info("退出查询认证, result => {}", authentication);
        return authentication;
    }

    @Override
    @ReadOnlyTransactional
    public Authentication selectByUserId(String userId) {
        LOG.info("进入查询用户认证, userId:{}", userId);
        if (StringUtils.isBlank(userId)) {
            return null;
        }
        Authentication authentication = authenticationMapper.selectByUserId(userId);
        LOG.info("退出查询用户认证, result => {}", authentication);
        return authentication;
    }

    @Override
    @CommitTransactional
    public int delete(String id) {
        LOG.info("进入删除认证, id:{}", id);
        if (StringUtils.isBlank(id)) {
            return 0;
        }
        // Returns the mapper's affected-row count, which is 0 when the id matched nothing.
        int result = authenticationMapper.delete(id);
        LOG.info("退出删除认证, result => {}", result);
        return result;
    }
}
