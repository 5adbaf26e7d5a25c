package com.demo.wjj.service;

import com.demo.wjj.utils.ApiResult;

/**
 * Returns the banner list wrapped in ApiResult rather than as a List.
 */
public interface PlaybillService {
    /**
     * 横幅
     * @return List PlaybillPic
     */
    ApiResult selectPlaybill();
}
