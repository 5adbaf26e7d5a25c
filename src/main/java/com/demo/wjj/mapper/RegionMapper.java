/*
 * MyBatis mapper listing regions by type and parent id, or by a list of ids; the boxed parentId
 * can be bound as null.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Region;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RegionMapper {
    List<Region> selectRegion(@Param("regionType") int regionType,@Param("parentId") Integer parentId);
    List<Region> selectRegionList(@Param("ids") List<Integer> ids);
}
