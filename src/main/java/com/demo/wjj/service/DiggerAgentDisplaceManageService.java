package com.demo.wjj.service;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.utils.PageBean;
import com.github.pagehelper.PageInfo;

import java.util.Map;

/**
 * The waiting, doing and my-offer lists share one signature, (diggerId, agentId, pageBean), and
 * return PageInfo. The end list is different: it takes serialNumber and date instead of
 * agentId and returns a raw Map, so its callers cannot reuse the others' paging handling.
 * queryOfferDetails also takes an openId.
 */
public interface DiggerAgentDisplaceManageService {

    /***
     * 查询挖坑管理等待审核列表
     * @param diggerId       掘客信息
     * @param agentId        经销商ID
     * @param pageBean       分页
     * @return 挖坑列表
     */
    PageInfo<DisplaceListBo> queryWaitingList(String diggerId, String agentId, PageBean pageBean);

    /***
     * 查询挖坑管理进行中列表
     * @param diggerId       用户ID
     * @param agentId        经销商ID
     * @param pageBean       分页
     * @return 挖坑列表
     */
    PageInfo<DisplaceListBo> queryDoingList(String diggerId, String agentId, PageBean pageBean);

    /***
     * 查询挖坑管理进已结束列表
     * @param diggerId       用户ID
     * @param serialNumber   序列号
     * @param date           结束日期 (yyyy-MM-dd)
     * @param pageBean       分页
     * @return 挖坑列表
     */
    Map queryEndList(String diggerId, String serialNumber, String date, PageBean pageBean);

    /***
     * 查询挖坑管理我的报价列表
     * @param diggerId       用户ID
     * @param agentId        经销商ID
     * @param pageBean       分页
     * @return 挖坑列表
     */
    PageInfo<DisplaceListBo> queryMyList(String diggerId, String agentId, PageBean pageBean);


    /**
     * 查询挖坑、接单详情
     * @param displaceId     挖坑Id
     * @return 查询挖坑、接单详情数据
     */
    DisplaceDetailBo queryDetails(String displaceId);

    /**
     * 查询接单详情报价信息
     *
     * @param displaceId   问题单ID
     * @param offerId      报价单ID
     * @return 查询挖坑、接单详情数据
     */
    DisplaceDetailBo queryOfferDetails(String displaceId, String offerId, String openId);


    /**
     * 增加查看次数
     * @param displaceId 增加查看次数问题单Id
     * @return 是否增加成功
     */
    boolean incrementLookTimes(String displaceId);

}
