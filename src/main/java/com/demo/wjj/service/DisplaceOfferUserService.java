package com.demo.wjj.service;

import com.demo.wjj.bo.SaveOfferUserBo;
import com.demo.wjj.po.DisplaceOfferUser;

/**
 * 报价任务关联掘客
 *
 */
public interface DisplaceOfferUserService {
    /**
     * 保存任务用户信息
     * @param displaceOfferUser 报价任务用户信息
     * @return 是否保存成功
     */
    boolean save(DisplaceOfferUser displaceOfferUser);

    /**
     * 查询最新的品牌及时间
     * @param displaceId 置换ID
     * @param diggerAgentId 车商ID
     * @return 品牌及时间
     */
    DisplaceOfferUser getLastOfferUser(String displaceId, String diggerAgentId);

    /**
     * 保存报价任务
     * @param saveOfferUserBo 报价任务
     * @return 是否保存成功
     */
    boolean save(SaveOfferUserBo saveOfferUserBo);
}
