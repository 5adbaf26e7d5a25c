/*
 * Read-only service that lists brands through BrandMapper, either unfiltered or limited to given
 * brand ids.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.BrandMapper;
import com.demo.wjj.po.Brand;
import com.demo.wjj.service.BrandService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BrandServiceImpl implements BrandService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private BrandMapper brandMapper;

    @Override
    @ReadOnlyTransactional
    public List<Brand> queryBrandList() {
        // This is a self-call, so it skips Spring's proxy and this method's own annotation is what
        // governs the transaction. Null brandIds are handed on unchanged.
        return queryBrandList(null);
    }

    @Override
    @ReadOnlyTransactional
    public List<Brand> queryBrandList(List<Integer> brandIds) {
        LOG.info("进入获取品牌列表, brandIds:{}", brandIds);
        // Unlike most services here, there is no empty-input check. A null or empty brandIds list
        // reaches selectBrandList as it is.
        List<Brand> brands = brandMapper.selectBrandList(brandIds);
        LOG.info("退出获取品牌列表, result => {}", brands);
        return brands;
    }
}
