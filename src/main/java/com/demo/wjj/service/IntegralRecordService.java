package com.demo.wjj.service;

import com.demo.wjj.po.IntegralRecord;

import java.util.List;

public interface IntegralRecordService {
    boolean save(IntegralRecord integralRecord);

    List<IntegralRecord> select(String id);

    /**
     * Both type and date are Strings; callers choose the date format.
     */
    int selectCounts(String type,String date);
}
