/*
 * Gift catalogue service. It offers two read-only queries (a list by label and a single gift by
 * id) and one committing stock update, each delegating straight to PresentMapper.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.PresentMapper;
import com.demo.wjj.po.Present;
import com.demo.wjj.service.PresentService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PresentServiceImpl implements PresentService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private PresentMapper presentMapper;

    /**
     * A blank label returns null, not an empty list, so callers must check for null before
     * iterating.
     */
    @Override
    @ReadOnlyTransactional
    public List<Present> selectPresentList(String label) {
        LOG.info("进入礼品清单, label:{}", label);
        if (StringUtils.isBlank(label)) {
            return null;
        }
        List<Present> presents = presentMapper.selectPresentList(label);
        LOG.info("退出礼品清单, result => {}", presents);
        return presents;
    }

    /**
     * No guard on id: a null id goes straight to the mapper, and a missing row comes back as null.
     */
    @Override
    @ReadOnlyTransactional
    public Present selectPresent(Integer id) {
        LOG.info("进入礼品详情, id:{}", id);
        Present present = presentMapper.selectPresent(id);
        LOG.info("退出礼品详情, result => {}", present);
        return present;
    }

    /**
     * Returns true when at least one row changed. How storeNum is applied to the stock is decided
     * by the mapper's SQL, not here.
     */
    @Override
    @CommitTransactional
    public boolean updateStore(Integer id, Integer storeNum) {
        LOG.info("进入扣减库存, id:{}, storeNum:{}", id, storeNum);
        boolean result = presentMapper.updateStore(id, storeNum) > 0;
        LOG.info("退出扣减库存, result => {}", result);
        return result;
    }
}
