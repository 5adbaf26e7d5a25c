/*
 * MyBatis mapper to insert, update and list tickets, and to fetch one by app id.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.po.WeiXinTicket;

import java.util.List;

public interface WeiXinTicketMapper {
    int insert(WeiXinTicket weiXinTicket);
    WeiXinTicket selectTicket(String appId);
    int update(WeiXinTicket weiXinTicket);
    List<WeiXinTicket> selectTicketList();
}
