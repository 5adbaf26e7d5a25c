/*
 * Saves, looks up by record id or by user id, and deletes authentication records; delete reports
 * an int, save a boolean.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.Authentication;

public interface AuthenticationService {

    boolean save(Authentication authentication);

    Authentication selectOne(String id);


    Authentication selectByUserId(String userId);
    /**
     * 删除认证
     *
     * @param id 删除认证的ID
     *
     * @return
     */
    int delete(String id);
}
