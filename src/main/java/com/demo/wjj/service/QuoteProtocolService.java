package com.demo.wjj.service;

import com.demo.wjj.bo.TbQuoteProtocolBo;

/**
 * Takes a primitive int type, so there is no null case.
 */
public interface QuoteProtocolService {
    /**
     * 根据 类型 查询报价协议
     * @param type
     * @return
     */
    TbQuoteProtocolBo findQuoteProtocolByType(int type);

}
