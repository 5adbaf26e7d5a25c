/*
 * MyBatis mapper to insert, list, fetch by id and delete digger-agent address rows; insert returns
 * true when rows were written.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.DiggerAgentAddress;

import java.util.List;

public interface DiggerAgentAddressMapper {
    boolean insert(DiggerAgentAddress diggerAgentAddress);
    List<DiggerAgentAddress> select();
    DiggerAgentAddress selectOne(String id);
    int delete(String id);
}
