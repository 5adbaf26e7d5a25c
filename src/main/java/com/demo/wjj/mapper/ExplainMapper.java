/*
 * MyBatis mapper returning the explain rows its mapped query selects.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Explain;

import java.util.List;

public interface ExplainMapper {
    List<Explain> selectExplain();
}
