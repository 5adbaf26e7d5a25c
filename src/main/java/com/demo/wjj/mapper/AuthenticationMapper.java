/*
 * MyBatis mapper that inserts, fetches by id or user id, and deletes authentication records;
 * insert reports success as a boolean.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.Authentication;

public interface AuthenticationMapper {
    boolean insert(Authentication authentication);
    Authentication selectById(String id);
    Authentication selectByUserId(String userId);
    int delete(String id);
}
