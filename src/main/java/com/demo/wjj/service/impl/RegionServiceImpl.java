/*
 * Region lookups over one mapper. selectRegion takes a region level and a parent id, and the
 * province, city and county queries differ only in those two arguments. queryRegionList fetches
 * regions by id. assemblyArea uses it to turn up to three codes into a comma-joined id string and
 * a comma-joined name string.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.RegionMapper;
import com.demo.wjj.po.Region;
import com.demo.wjj.service.RegionService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegionServiceImpl implements RegionService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    /** 区域类型: 省, 市, 区县 */
    private static final int PROVINCE = 1;
    private static final int CITY = 2;
    private static final int COUNTY = 3;

    @Autowired
    private RegionMapper regionMapper;

    /**
     * Top level: passes the province level with a null parent.
     */
    @Override
    @ReadOnlyTransactional
    public List<Region> queryProvinceList() {
        return regionMapper.selectRegion(PROVINCE, null);
    }

    /**
     * Lists cities whose parent is the given province id.
     */
    @Override
    @ReadOnlyTransactional
    public List<Region> queryCityList(int provinceId) {
        return regionMapper.selectRegion(CITY, provinceId);
    }

    /**
     * Lists counties whose parent is the given city id.
     */
    @Override
    @ReadOnlyTransactional
    public List<Region> queryCountyList(int cityId) {
        return regionMapper.selectRegion(COUNTY, cityId);
    }

    @Override
    @ReadOnlyTransactional
    public List<Region> queryRegionList(List<Integer> regionIds) {
        LOG.info("进入查询区域列表, regionIds:{}", regionIds);
        // Null or empty ids return a new empty list without calling the mapper, so assemblyArea
        // always gets a list it can loop over.
        if (regionIds == null || regionIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<Region> regions = regionMapper.selectRegionList(regionIds);
        LOG.info("退出查询区域列表, result => {}", regions);
        return regions;
    }

    @Override
    @ReadOnlyTransactional
    public String[] assemblyArea(Integer provinceCode, Integer cityCode, Integer areaCode) {
        LOG.info("进入组装省市区, provinceCode:{}, cityCode:{}, areaCode:{}", provinceCode, cityCode, areaCode);
        List<Integer> regionIds = new ArrayList<>();
        // Skips null codes. For example, (11, null, 1101) queries only [11, 1101], and all nulls
        // give two empty strings.
        for (Integer code : new Integer[]{provinceCode, cityCode, areaCode}) {
            if (code != null) {
                regionIds.add(code);
            }
        }
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Ids and names are appended together from the same Region, so position n in both strings
        // refers to the same region. The order is whatever the mapper returns, not the order of
        // the arguments.
        for (Region region : queryRegionList(regionIds)) {
            ids.add(String.valueOf(region.getId()));
            names.add(region.getName());
        }
        // Index 0 holds the joined ids and index 1 the joined names, for example {"11,1101",
        // "<province>,<county>"}.
        String[] area = new String[]{String.join(",", ids), String.join(",", names)};
        LOG.info("退出组装省市区, ids:{}, names:{}", area[0], area[1]);
        return area;
    }
}
