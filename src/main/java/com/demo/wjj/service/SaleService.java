package com.demo.wjj.service;

import com.demo.wjj.po.Sale;

/**
 * 销售
 *
 */
public interface SaleService {
    /**
     * 保存用户
     * @param sale 用户
     * @return 是否保存成功
     */
    boolean save(Sale sale);

    /**
     * 查询掘客销售信息
     * @param diggerId 掘客用户ID
     * @param agentId 经销商ID
     * @return 销售信息
     */
    Sale getSale(String diggerId, String agentId);

    /***
     * 获取销售信息
     * @param agentId 经销商ID
     * @return 销售信息
     */
    Sale getSale(String agentId);

    /**
     * 是否存在OPENID
     * @param diggerId 掘客用户ID
     * @param openId 微信用户OPENID
     * @return 是否存在
     */
    boolean existsOpenId(String diggerId, String openId);


    /**
     * 是否存在电话号码
     * @param diggerId 掘客用户ID
     * @param mobile 微信用户电话号码
     * @return 是否存在
     */
    boolean existsMobile(String diggerId, String mobile);

    /**
     * 解绑销售
     * @param diggerId 掘客用户ID
     * @param openId 微信用户OPENID
     * @return 是否解绑成功
     */
    boolean unbind(String diggerId, String openId);

    /**
     * Takes the record ID, unlike the lookups above, which use diggerId with an openId or mobile.
     * Sale defines its binding status values as "1" for bound and "0" for unbound.
     */
    boolean updateOpenId(String id, String wxOpenId, String regster);
}
