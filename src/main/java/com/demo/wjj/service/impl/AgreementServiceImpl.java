/*
 * Service that returns the agreement list from AgreementMapper wrapped in a SUCCESS ApiResult.
 * getInfo takes no input and reports SUCCESS whatever the list holds, an empty list included.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.AgreementMapper;
import com.demo.wjj.po.Agree;
import com.demo.wjj.service.AgreementService;
import com.demo.wjj.utils.ApiResult;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.Result;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgreementServiceImpl implements AgreementService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AgreementMapper agreementMapper;

    @Override
    @ReadOnlyTransactional
    public ApiResult getInfo() {
        LOG.info("进入获取协议书");
        List<Agree> agrees = agreementMapper.getInfo();
        // There is no failure branch here. A mapper exception propagates out of the read-only
        // transaction instead of becoming a failure result.
        ApiResult result = ApiResult.of(Result.SUCCESS, agrees);
        LOG.info("退出获取协议书, result => {}", result);
        return result;
    }
}
