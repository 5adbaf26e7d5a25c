/*
 * MyBatis mapper listing the dictionary entries filtered by the type bound as type.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Dictionary;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DictionaryMapper {
    List<Dictionary> selectDictionaryList(@Param("type") String type);
}
