package com.demo.wjj.service;

import com.demo.wjj.po.IntegralRecord;

import java.util.List;

public interface IntegralRecordService {
    boolean save(IntegralRecord integralRecord);

    List<IntegralRecord> select(String id);

    /**
     * Counts a user's records for one present.
     */
    int selectCounts(String userId,String presentId);
}
