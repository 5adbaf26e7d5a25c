/*
 * MyBatis mapper that reads a number row by id and writes it back from the object.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.TbNum;

public interface NumMapper {
    TbNum findObjectById(int id);
    int update(TbNum tbNum);
}
