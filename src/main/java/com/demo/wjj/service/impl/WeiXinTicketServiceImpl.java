/*
 * Stores one callback ticket per app id and lists all stored tickets through the injected mapper.
 * save is an upsert: it looks up a ticket by the app id, updates it when one exists and inserts
 * otherwise.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.WeiXinTicketMapper;
import com.demo.wjj.po.WeiXinTicket;
import com.demo.wjj.service.WeiXinTicketService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeiXinTicketServiceImpl implements WeiXinTicketService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private WeiXinTicketMapper weiXinTicketMapper;

    @Override
    @CommitTransactional
    public synchronized boolean save(WeiXinTicket weiXinTicket) {
        LOG.info("进入保存微信回调票据, ticket:{}", weiXinTicket);
        WeiXinTicket ticket = weiXinTicketMapper.selectTicket(weiXinTicket.getAppId());
        boolean result;
        // When no ticket exists for the app id, insert, otherwise update; in either case the
        // result is true only if the mapper reports at least one affected row.
        if (ticket == null) {
            result = weiXinTicketMapper.insert(weiXinTicket) > 0;
        } else {
            result = weiXinTicketMapper.update(weiXinTicket) > 0;
        }
        LOG.info("退出保存微信回调票据, result:{}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<WeiXinTicket> getTicketList() {
        LOG.info("进入查询微信ticket");
        List<WeiXinTicket> weiXinTickets = weiXinTicketMapper.selectTicketList();
        LOG.info("退出查询微信ticket");
        LOG.debug("微信ticket:{}", weiXinTickets);
        return weiXinTickets;
    }
}
