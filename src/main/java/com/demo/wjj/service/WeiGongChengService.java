package com.demo.wjj.service;

/**
 * 未公城
 *
 */
public interface WeiGongChengService {
    /**
     * 查看平台管理权限
     * @return 是否有权限
     * @param agentId 经销商ID
     */
    boolean hasPlatformAuthority(String agentId);
}
