/*
 * MyBatis mapper resolving a displace id from another id, returned as a single string.
 */
package com.demo.wjj.mapper;

public interface DisplaceManageMapper {
    String selectDisplaceId(String id);
}
