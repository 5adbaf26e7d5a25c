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
     * @param saveDisplaceBo 问题单
     * @return 是否保存成功
     */
    boolean save(DisplaceAudit saveDisplaceBo,boolean deleteShow);

    /**
     * 查询待处理问题单列表
     * @param diggerId diggerId
     * @param serialNum serialNum
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryUndoDisplaceList(String diggerId, String serialNum, PageBean pageBean);

    /**
     * 根据问题单状态结果查询列表
     * @param diggerId diggerId
     * @param displaceStatus displaceStatus
     * @param serialNum serialNum
     * @param pageBean pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryTypeDisplaceList(String diggerId, String displaceStatus, String serialNum, PageBean pageBean);

    /**
     * 获取好评单列表
     * @param diggerId     掘客信息
     * @param serialNumber 序列号
     * @param pageBean     pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceGoodSaleList(String diggerId, String serialNumber, PageBean pageBean);

    /**
     * 查询寄存列表
     *
     * @param diggerid     掘客信息
     * @param serialNumber 序列号
     * @param pageBean     pageBean
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceStorageList(String diggerid, String serialNumber, String flagStatus, PageBean pageBean);

    /**
     * 查询待确认列表
     *
     * @param diggerId 掘客信息
     * @param serialNumber 序列号
     * @param pageBean 分页
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> getDisplaceConfirmList(String diggerId, String serialNumber, PageBean pageBean);

    /**
     * 查询所有已处理列表
     *
     * @param diggerId 掘客信息
     * @param serialNumber 序列号
     * @param pageBean 分页
     * @return PageInfo<DisplaceListBo>
     */
    PageInfo<DisplaceListBo> queryDoneDisplaceList(String diggerId, String serialNumber, PageBean pageBean);

    /**
     * 获取问题单详情
     * @param displaceId 问题单id
     * @return 问题单数据
     */
    DisplaceDetailBo getDisplaceDetail(String displaceId);


    /**
     * 获取问题单sql数据
     * @param displaceId 问题单id
     * @return 问题单数据
     */
    DisplaceAudit  getDisplaceAudit(String displaceId);

    /**
     * 查询被驳回问题单数量
     * @param diggerId     掘客信息
     * @param serialNumber 序列号
     * @return
     */
    int getRejectedDisplaceCount(String diggerId, String serialNumber);


    /**
     * 更新好评评论时间
     * @param displaceId 问题单IDS
     * @param date 当前时间
     * @return
     */
    boolean updateEndTime(String displaceId, Date date);
}
