/*
 * MyBatis mapper that writes integral records, lists them by id, and counts the ones tied to a
 * user and a present.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.IntegralRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntegralRecordMapper {
    int insert(IntegralRecord integralRecord);
    List<IntegralRecord> selectById(String id);
    int selectCounts(@Param("userId") String userId, @Param("presentId") String presentId);
}
