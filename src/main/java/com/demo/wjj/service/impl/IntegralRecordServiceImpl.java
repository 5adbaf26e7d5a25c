/*
 * Inserts integral records and reads them back, either as a list by id or as a count per userId
 * and presentId. Both reads are guarded against blank keys.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.IntegralRecordMapper;
import com.demo.wjj.po.IntegralRecord;
import com.demo.wjj.service.IntegralRecordService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IntegralRecordServiceImpl implements IntegralRecordService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private IntegralRecordMapper integralRecordMapper;

    @Override
    @CommitTransactional
    public boolean save(IntegralRecord integralRecord) {
        LOG.info("进入保存积分记录, integralRecord:{}", integralRecord);
        // A positive affected-row count is success.
        boolean result = integralRecordMapper.insert(integralRecord) > 0;
        LOG.info("退出保存积分记录, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<IntegralRecord> select(String id) {
        LOG.info("进入查询积分记录, id:{}", id);
        // A blank id returns null rather than an empty list, so callers must check for null.
        if (StringUtils.isBlank(id)) {
            return null;
        }
        List<IntegralRecord> records = integralRecordMapper.selectById(id);
        LOG.info("退出查询积分记录, result => {}", records);
        return records;
    }

    @Override
    @ReadOnlyTransactional
    public int selectCounts(String userId, String presentId) {
        LOG.info("进入查询积分记录数, userId:{}, presentId:{}", userId, presentId);
        // Blank keys give 0, the same value as a pair with no records, so callers cannot tell the
        // two apart.
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(presentId)) {
            return 0;
        }
        int counts = integralRecordMapper.selectCounts(userId, presentId);
        LOG.info("退出查询积分记录数, result => {}", counts);
        return counts;
    }
}
