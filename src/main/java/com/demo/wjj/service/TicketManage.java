package com.demo.wjj.service;

/**
 * 微信平台通行证
 *
 */
public interface TicketManage {
    /**
     * 获取微信平台通行证
     *
     * @param miniAppId 授权平台APPID
     * @param  type 通行证
     * @return 微信平台通行证
     */
    String getTicket(String miniAppId, String type);
}
