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
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 销售信息
     */
    Sale getSale(String agentId, String openId);

    /***
     * 获取销售信息
     * @param saleId 销售员ID
     * @return 销售信息
     */
    Sale getSale(String saleId);

    /**
     * 是否存在OPENID
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 是否存在
     */
    boolean existsOpenId(String agentId, String openId);


    /**
     * 是否存在电话号码
     * @param agentId 经销商ID
     * @param mobile 微信用户电话号码
     * @return 是否存在
     */
    boolean existsMobile(String agentId, String mobile);

    /**
     * 解绑销售
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return 是否解绑成功
     */
    boolean unbind(String agentId, String openId);

    /**
     * 手机号已绑定时更新其微信OPENID, 并置为绑定状态
     * @param agentId 经销商ID
     * @param mobile 电话号码
     * @param openId 微信用户OPENID
     * @return 是否更新成功
     */
    boolean updateOpenId(String agentId, String mobile, String openId);
}
