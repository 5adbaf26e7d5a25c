/*
 * Read-only lookup of one quote-protocol record by its integer type, passed straight through to
 * QuoteProtocolMapper.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.TbQuoteProtocolBo;
import com.demo.wjj.mapper.QuoteProtocolMapper;
import com.demo.wjj.service.QuoteProtocolService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuoteProtocolServiceImpl implements QuoteProtocolService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private QuoteProtocolMapper quoteProtocolMapper;

    /**
     * Returns whatever the mapper yields for the type, which is null when no row matches; no
     * validation is done here.
     */
    @Override
    @ReadOnlyTransactional
    public TbQuoteProtocolBo findQuoteProtocolByType(int type) {
        LOG.info("进入查询报价协议, type:{}", type);
        TbQuoteProtocolBo protocol = quoteProtocolMapper.findQuoteProtocolByType(type);
        LOG.info("退出查询报价协议, result => {}", protocol);
        return protocol;
    }
}
