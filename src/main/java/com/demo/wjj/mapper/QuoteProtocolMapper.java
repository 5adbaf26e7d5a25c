package com.demo.wjj.mapper;

import com.demo.wjj.bo.TbQuoteProtocolBo;

public interface QuoteProtocolMapper {
    /**
     * Returns null when no row matches this type.
     */
    TbQuoteProtocolBo findQuoteProtocolByType(int type);
}
