package com.demo.wjj.service;

import com.demo.wjj.po.Brand;

import java.util.List;

/**
 * 品牌
 *
 */
public interface BrandService {
    /**
     * 获取品牌列表
     * @return 品牌列表
     */
    List<Brand> queryBrandList();

    /**
     * 获取品牌列表
     * @param brandIds 品牌IDS
     * @return 品牌列表
     */
    List<Brand> queryBrandList(List<Integer> brandIds);
}
