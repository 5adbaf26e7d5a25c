/*
 * MyBatis mapper fetching the brands whose ids appear in the list bound as ids.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Brand;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BrandMapper {
    List<Brand> selectBrandList(@Param("ids") List<Integer> ids);
}
