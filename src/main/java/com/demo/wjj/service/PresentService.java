package com.demo.wjj.service;

import com.demo.wjj.po.Present;

import java.util.List;

/**
 * The list is keyed by a String displaceId, while single items use an Integer id.
 */
public interface PresentService {
    /**
     * 礼品清单
     *
     * @param displaceId diagerId
     */
    List<Present> selectPresentList(String displaceId);


    /**
     * 礼品详情
     *
     * @param id displaceId
     */
    Present selectPresent(Integer id);

    /**
     * 扣减库存
     *
     * @return 是否扣减成功
     */
    boolean updateStore(Integer id,Integer storeNum);

}
