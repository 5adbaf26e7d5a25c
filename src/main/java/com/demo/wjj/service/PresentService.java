package com.demo.wjj.service;

import com.demo.wjj.po.Present;

import java.util.List;

/**
 * The list is keyed by a String label, while single items use an Integer id.
 */
public interface PresentService {
    /**
     * 礼品清单
     *
     * @param label 礼品标签
     */
    List<Present> selectPresentList(String label);


    /**
     * 礼品详情
     *
     * @param id 礼品ID
     */
    Present selectPresent(Integer id);

    /**
     * 扣减库存
     *
     * @return 是否扣减成功
     */
    boolean updateStore(Integer id,Integer storeNum);

}
