/*
 * Service over AttrContentMapper that saves, deletes and batch-reads attribute rows. Each method
 * checks its input for emptiness before any mapper call, then logs the mapper's outcome and
 * returns it.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.AttrContentMapper;
import com.demo.wjj.po.AttrContent;
import com.demo.wjj.service.AttrContentService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Attribute rows of a posted machine, keyed by its displaceId (refer_id); read by the audit row ids.
 */
@Service
public class AttrContentServiceImpl implements AttrContentService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AttrContentMapper attrContentMapper;

    @Override
    @CommitTransactional
    public boolean save(List<AttrContent> attrContents) {
        LOG.info("进入保存拓展信息, attrContents:{}", attrContents);
        // A null or empty list returns false without an insert. Otherwise a single insertList call
        // stores all rows, and any positive count reports true.
        if (CollectionUtils.isEmpty(attrContents)) {
            return false;
        }
        boolean result = attrContentMapper.insertList(attrContents) > 0;
        LOG.info("退出保存拓展信息, result => {}", result);
        return result;
    }

    @Override
    @CommitTransactional
    public boolean deleteAttrContents(String gmid) {
        LOG.info("进入删除拓展信息, displaceId:{}", gmid);
        if (StringUtils.isBlank(gmid)) {
            return false;
        }
        // This goes through the mapper's update method rather than a delete statement. It returns
        // false when no row changed, for example for a displaceId that has no attributes.
        boolean result = attrContentMapper.updateAttrContentsDelete(gmid) > 0;
        LOG.info("退出删除拓展信息, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<AttrContent> queryAttrContentList(List<String> gmIds) {
        LOG.info("进入查询拓展信息, ids:{}", gmIds);
        // Empty input returns null rather than an empty list, so callers that iterate the result
        // must check for null first.
        if (CollectionUtils.isEmpty(gmIds)) {
            return null;
        }
        List<AttrContent> result = attrContentMapper.selectAttrContentList(gmIds);
        LOG.info("退出查询拓展信息, result => {}", result);
        return result;
    }
}
