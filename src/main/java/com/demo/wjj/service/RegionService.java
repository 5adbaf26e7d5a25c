package com.demo.wjj.service;

import com.demo.wjj.po.Region;

import java.util.List;

/**
 * 区域
 *
 */
public interface RegionService {
    /**
     * 查询省份列表
     * @return 省份列表
     */
    List<Region> queryProvinceList();

    /**
     * 根据省份查询城市列表
     * @param provinceId 省份ID
     * @return 城市列表
     */
    List<Region> queryCityList(int provinceId);

    /**
     * 根据城市查询区县列表
     * @param cityId 城市ID
     * @return 区县列表
     */
    List<Region> queryCountyList(int cityId);

    /**
     * 区域列表
     * @param regionIds 区域ID
     * @return 区域列表
     */
    List<Region> queryRegionList(List<Integer> regionIds);

    /**
     * 组装省市区
     * @param provinceCode 省份代码
     * @param cityCode 城市代码
     * @param areaCode 县区代码
     * @return 省市区代码
     */
    String[] assemblyArea(Integer provinceCode, Integer cityCode, Integer areaCode);
}
