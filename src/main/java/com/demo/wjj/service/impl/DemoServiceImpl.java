/*
 * Read-only service that loads one Demo by numeric id through DemoMapper and logs the result.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.DemoMapper;
import com.demo.wjj.po.Demo;
import com.demo.wjj.service.DemoService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DemoServiceImpl implements DemoService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DemoMapper demoMapper;

    @Override
    @ReadOnlyTransactional
    public Demo get(int id) {
        LOG.info("进入查询示例, id:{}", id);
        // id is a primitive int, so no null check applies. Any value, including 0 or a negative
        // number, goes to the mapper.
        Demo demo = demoMapper.select(id);
        LOG.info("退出查询示例, result => {}", demo);
        return demo;
    }
}
