/*
 * Service for address records through DiggerAgentAddressMapper: insert, list all, fetch one by id
 * and delete by id. Reads run under @ReadOnlyTransactional, and insert and delete run under
 * @CommitTransactional.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.DiggerAgentAddressMapper;
import com.demo.wjj.po.DiggerAgentAddress;
import com.demo.wjj.service.DiggerAgentAddressService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiggerAgentAddressServiceImpl implements DiggerAgentAddressService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DiggerAgentAddressMapper diggerAgentAddressMapper;

    @Override
    @CommitTransactional
    public boolean save(DiggerAgentAddress diggerAgentAddress) {
        LOG.info("进入保存地址, diggerAgentAddress:{}", diggerAgentAddress);
        // The mapper's boolean is returned as is. No id is assigned here, unlike the
        // authentication service, so the object is inserted as the caller built it.
        boolean result = diggerAgentAddressMapper.insert(diggerAgentAddress);
        LOG.info("退出保存地址, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<DiggerAgentAddress> select() {
        LOG.info("进入地址列表");
        // Takes no arguments, so no owner or other filter is applied at this level.
        List<DiggerAgentAddress> addresses = diggerAgentAddressMapper.select();
        LOG.info("退出地址列表, result => {}", addresses);
        return addresses;
    }

    @Override
    @ReadOnlyTransactional
    public DiggerAgentAddress selectOne(String id) {
        LOG.info("进入查询地址, id:{}", id);
        // A blank id returns null before any query is made.
        if (StringUtils.isBlank(id)) {
            return null;
        }
        DiggerAgentAddress address = diggerAgentAddressMapper.selectOne(id);
        LOG.info("退出查询地址, result => {}", address);
        return address;
    }

    @Override
    @CommitTransactional
    public boolean delete(String id) {
        LOG.info("进入删除地址, id:{}", id);
        if (StringUtils.isBlank(id)) {
            return false;
        }
        // The row count becomes a boolean. A blank id and an id that matched nothing both give
        // false, so callers cannot tell the two cases apart.
        boolean result = diggerAgentAddressMapper.delete(id) > 0;
        LOG.info("退出删除地址, result => {}", result);
        return result;
    }
}
