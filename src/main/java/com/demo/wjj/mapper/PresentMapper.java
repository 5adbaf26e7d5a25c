/*
 * MyBatis mapper that lists presents by label, loads one by id and sets its store value.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Present;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PresentMapper {
    List<Present> selectPresentList(String label);
    Present selectPresent(Integer presentId);
    int updateStore(@Param("id") Integer id,@Param("store") Integer store);
}
