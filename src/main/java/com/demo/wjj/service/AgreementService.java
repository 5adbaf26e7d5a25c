package com.demo.wjj.service;

import com.demo.wjj.utils.ApiResult;

/**
 * 协议
 *
 */
public interface AgreementService {


    /**
     * 协议书
     *
     * @return 电子协议书
     */
    ApiResult getInfo();
}
