/*
 * MyBatis mapper that batch-inserts attribute contents, and reads or marks deleted the ones tied
 * to displace ids.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.AttrContent;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AttrContentMapper {
    /**
     * The XML statement must iterate the list under the name attrContentList, not under the Java
     * parameter name.
     */
    int insertList(@Param("attrContentList") List<AttrContent> attrContentlist);
    int updateAttrContentsDelete(String displaceId);
    List<AttrContent> selectAttrContentList(@Param("displaceIdList") List<String> displaceIdList);
}
