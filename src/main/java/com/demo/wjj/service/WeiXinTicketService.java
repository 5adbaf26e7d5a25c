package com.demo.wjj.service;

import com.demo.wjj.po.WeiXinTicket;

import java.util.List;

/**
 * 微信平台通行证
 *
 */
public interface WeiXinTicketService {
    /**
     * 保存微信平台通行证
     * @param weiXinTicket 微信平台通行证
     * @return 是否保存成功
     */
    boolean save(WeiXinTicket weiXinTicket);

    /**
     * 获取微信平台通行证列表
     * @return 微信平台通行证列表
     */
    List<WeiXinTicket> getTicketList();
}
