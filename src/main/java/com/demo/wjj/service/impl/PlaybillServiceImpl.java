/*
 * Read-only service that returns every banner row from PlayBillMapper, wrapped as a successful
 * ApiResult.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.PlayBillMapper;
import com.demo.wjj.po.Playbill;
import com.demo.wjj.service.PlaybillService;
import com.demo.wjj.utils.ApiResult;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.Result;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlaybillServiceImpl implements PlaybillService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private PlayBillMapper playBillMapper;

    /**
     * Has no failure branch: whatever list the mapper returns, empty or not, is wrapped with
     * Result.SUCCESS, and a database error propagates as an exception.
     */
    @Override
    @ReadOnlyTransactional
    public ApiResult selectPlaybill() {
        LOG.info("进入获取横幅");
        List<Playbill> playbills = playBillMapper.selectPlaybillList();
        ApiResult result = ApiResult.of(Result.SUCCESS, playbills);
        LOG.info("退出获取横幅, result => {}", result);
        return result;
    }
}
