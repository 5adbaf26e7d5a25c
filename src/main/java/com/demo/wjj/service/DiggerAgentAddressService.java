/*
 * Saves, lists, fetches by id and deletes address records; save and delete report success as
 * booleans, and select takes no argument.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.DiggerAgentAddress;

import java.util.List;

/** 
 * 地址
 *
 */
public interface DiggerAgentAddressService {

    /**
     * 保存地址
     * @param diggerAgentAddress 地址
     * @return 是否保存成功
     */
    boolean save(DiggerAgentAddress diggerAgentAddress);

    List<DiggerAgentAddress> select();

    DiggerAgentAddress selectOne(String id);

    boolean delete(String id);
}
