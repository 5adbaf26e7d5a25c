/*
 * MyBatis mapper loading one demo row by its integer id.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Demo;

public interface DemoMapper {
    Demo select(int id);
}
