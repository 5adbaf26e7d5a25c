package com.demo.wjj.service;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.po.DisplaceAudit;
import com.demo.wjj.utils.PageBean;
import com.github.pagehelper.PageInfo;

import java.util.Date;

/**
 * 问题单
 *
 */
public interface DisplaceAuditService {

    /**
     * 保存问题单
     * @param displaceAudit 置换审核
     * @param updateOperate 是否更新已有记录
     * @return 是否保存成功
     */
    boolean save(DisplaceAudit displaceAudit,boolean updateOperate);

    /**
     * 查询待处理问题单列表
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryUndoDisplaceList(String agentId, String openId, PageBean pageBean);

    /**
     * 根据问题单状态结果查询列表
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param type 列表类型
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryTypeDisplaceList(String agentId, String openId, String type, PageBean pageBean);

    /**
     * 获取好评单列表
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceGoodSaleList(String agentId, String openId, PageBean pageBean);

    /**
     * 查询寄存列表
     *
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param storageStatus 寄存状态
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceStorageList(String agentId, String openId, String storageStatus, PageBean pageBean);

    /**
     * 查询待确认列表
     *
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param pageBean 分页
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceConfirmList(String agentId, String openId, PageBean pageBean);

    /**
     * 查询所有已处理列表
     *
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @param pageBean 分页
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryDoneDisplaceList(String agentId, String openId, PageBean pageBean);

    /**
     * 获取问题单详情
     * @param id 置换审核ID
     * @return 问题单数据
     */
    DisplaceDetailBo getDisplaceDetail(String id);


    /**
     * 获取问题单sql数据
     * @param displaceId 问题单id
     * @return 问题单数据
     */
    DisplaceAudit  getDisplaceAudit(String displaceId);

    /**
     * 查询被驳回问题单数量
     * @param agentId 经销商ID
     * @param openId 微信用户OPENID
     * @return
     */
    int getRejectedDisplaceCount(String agentId, String openId);


    /**
     * 更新好评评论时间
     * @param id 置换审核ID
     * @param endTime 报价结束时间
     * @return
     */
    boolean updateEndTime(String id, Date endTime);
}
