/*
 * Buyer-facing list and detail queries over machines posted for sale. Each list query checks
 * through WeiGongChengService whether the dealer has platform authority, starts a PageHelper page
 * and runs one mapper select with the current time. It then fills each row's attributes through
 * DisplaceAssemblyService and wraps the list in a PageInfo. Detail queries load one machine and
 * assemble it; for offers they also compute the highest price overall and the highest price for
 * the signed-in buyer. One write method bumps the look counter.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.bo.DisplaceListNumBo;
import com.demo.wjj.mapper.DiggerAgentDisplaceManageMapper;
import com.demo.wjj.po.DiggerAgent;
import com.demo.wjj.po.OfferDetail;
import com.demo.wjj.service.DiggerAgentDisplaceManageService;
import com.demo.wjj.service.DiggerAgentService;
import com.demo.wjj.service.DisplaceAssemblyService;
import com.demo.wjj.service.WeiGongChengService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.PageBean;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The buyers' board. As the interface names them, the first parameter is the buyer's da_id
 * (diggerId, the key of tb_offer_detail.da_id) and the second the dealer (agentId); the end list
 * takes the buyer's own dealer. The platform dealer sees every dealer's machines. Waiting: not
 * started; doing: started, not ended; ended: past its end time.
 */
@Service
public class DiggerAgentDisplaceManageServiceImpl implements DiggerAgentDisplaceManageService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DiggerAgentDisplaceManageMapper diggerAgentDisplaceManageMapper;
    @Autowired
    private DisplaceAssemblyService displaceAssemblyService;
    @Autowired
    private WeiGongChengService weiGongChengService;
    @Autowired
    private DiggerAgentService diggerAgentService;

    @Override
    @ReadOnlyTransactional
    public PageInfo<DisplaceListBo> queryWaitingList(String diggerAgentId, String agentId, PageBean pageBean) {
        LOG.info("进入查询等待列表, agentId:{}, diggerAgentId:{}, pageBean:{}", agentId, diggerAgentId, pageBean);
        // A blank agentId returns null rather than an empty page. diggerAgentId is only logged.
        if (StringUtils.isBlank(agentId)) {
            return null;
        }
        // The authority check runs before startPage, so any query it makes cannot consume the
        // pagination meant for the list.
        boolean hasAuthority = weiGongChengService.hasPlatformAuthority(agentId);
        // PageHelper pages only the next query on this thread, so the list select must follow
        // directly. The third argument asks PageHelper for a total count.
        PageHelper.startPage(pageBean.getPageNum(), pageBean.getPageSize(), true);
        List<DisplaceListBo> list = diggerAgentDisplaceManageMapper.selectWaitingList(agentId, new Date(), hasAuthority);
        // The same list object is wrapped afterwards, so PageInfo still reads the page data and
        // total that PageHelper attached to it.
        displaceAssemblyService.assembleListAttrContent(list);
        LOG.info("退出查询等待列表");
        return new PageInfo<>(list);
    }

    @Override
    @ReadOnlyTransactional
    public PageInfo<DisplaceListBo> queryDoingList(String diggerAgentId, String agentId, PageBean pageBean) {
        LOG.info("进入查询进行中列表, agentId:{}, diggerAgentId:{}, pageBean:{}", agentId, diggerAgentId, pageBean);
        // As in the waiting list, diggerAgentId is only logged and a blank agentId returns null.
        if (StringUtils.isBlank(agentId)) {
            return null;
        }
        boolean hasAuthority = weiGongChengService.hasPlatformAuthority(agentId);
        PageHelper.startPage(pageBean.getPageNum(), pageBean.getPageSize(), true);
        List<DisplaceListBo> list = diggerAgentDisplaceManageMapper.selectDoingList(agentId, new Date(), hasAuthority);
        displaceAssemblyService.assembleListAttrContent(list);
        LOG.info("退出查询进行中列表");
        return new PageInfo<>(list);
    }

    /**
     * The dealer is the buyer's own; serialNumber is not read. The third parameter, date
     * ("yyyy-MM-dd", may be blank), keeps the machines that ended that day. The map holds the
     * page under "pageInfo" and, under "displaceListNumBo", endTotalNum (ended machines found) and
     * endOfferNum (ended machines the buyer offered on).
     */
    @Override
    @ReadOnlyTransactional
    public Map queryEndList(String diggerAgentId, String serialNumber, String date, PageBean pageBean) {
        LOG.info("进入查询已结束列表, diggerAgentId:{}, date:{}, pageBean:{}", diggerAgentId, date, pageBean);
        // An unknown diggerAgentId, or a buyer with no dealer, returns null before any paging
        // starts.
        DiggerAgent buyer = diggerAgentService.getOne(diggerAgentId);
        if (buyer == null || StringUtils.isBlank(buyer.getAgentId())) {
            return null;
        }
        String agentId = buyer.getAgentId();
        // One timestamp serves both the ended-list query and the count below, so a machine that
        // ends during the call is judged the same way by both.
        Date now = new Date();
        boolean hasAuthority = weiGongChengService.hasPlatformAuthority(agentId);
        PageHelper.startPage(pageBean.getPageNum(), pageBean.getPageSize(), true);
        List<DisplaceListBo> list = diggerAgentDisplaceManageMapper.selectEndList(date, agentId, now, hasAuthority);
        displaceAssemblyService.assembleListAttrContent(list);
        PageInfo<DisplaceListBo> pageInfo = new PageInfo<>(list);
        DisplaceListNumBo num = new DisplaceListNumBo();
        // This is PageHelper's total for the whole query, not the size of this page. For example,
        // 45 ended machines with pageSize 10 give 45. The long total is cast to int.
        num.setEndTotalNum((int) pageInfo.getTotal());
        int endOfferNum = 0;
        // This second select runs after the paged one has consumed the page, so it is not limited:
        // every machine the buyer offered on is scanned, not just one page.
        for (DisplaceListBo bo : diggerAgentDisplaceManageMapper.selectMyList(agentId, diggerAgentId)) {
            // A machine counts as ended when its end time is at or before now; with now at 10:00,
            // an end at 10:00 counts and one at 10:01 does not. A null end time never counts, and
            // the date filter is not applied to this count.
            if (bo.getEndTime() != null && !bo.getEndTime().after(now)) {
                endOfferNum++;
            }
        }
        num.setEndOfferNum(endOfferNum);
        Map<String, Object> result = new HashMap<>();
        result.put("pageInfo", pageInfo);
        result.put("displaceListNumBo", num);
        LOG.info("退出查询已结束列表, endTotalNum:{}, endOfferNum:{}", num.getEndTotalNum(), num.getEndOfferNum());
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public PageInfo<DisplaceListBo> queryMyList(String diggerAgentId, String agentId, PageBean pageBean) {
        LOG.info("进入查询我的报价列表, agentId:{}, diggerAgentId:{}, pageBean:{}", agentId, diggerAgentId, pageBean);
        // Both keys are required here, unlike the waiting and doing lists. No platform-authority
        // flag is passed to the mapper.
        if (StringUtils.isBlank(agentId) || StringUtils.isBlank(diggerAgentId)) {
            return null;
        }
        PageHelper.startPage(pageBean.getPageNum(), pageBean.getPageSize(), true);
        List<DisplaceListBo> list = diggerAgentDisplaceManageMapper.selectMyList(agentId, diggerAgentId);
        displaceAssemblyService.assembleListAttrContent(list);
        LOG.info("退出查询我的报价列表");
        return new PageInfo<>(list);
    }

    @Override
    @ReadOnlyTransactional
    public DisplaceDetailBo queryDetails(String displaceId) {
        LOG.info("进入查询挖坑详情, displaceId:{}", displaceId);
        if (StringUtils.isBlank(displaceId)) {
            return null;
        }
        DisplaceDetailBo detail = diggerAgentDisplaceManageMapper.selectDetails(displaceId, new Date());
        // A missing machine returns null without assembly. Assembly uses the loaded row's id, not
        // the displaceId argument.
        if (detail != null) {
            displaceAssemblyService.assembleDetails(detail.getId(), detail);
        }
        LOG.info("退出查询挖坑详情, result => {}", detail);
        return detail;
    }

    /**
     * The machine's detail with its offers (highest first), the highest price and the highest price
     * of the buyer signed in by openId under the machine's dealer. tb_offer holds one row per
     * machine, so displaceId finds it and offerId is not needed.
     */
    @Override
    @ReadOnlyTransactional
    public DisplaceDetailBo queryOfferDetails(String displaceId, String offerId, String openId) {
        LOG.info("进入查询接单详情, displaceId:{}, offerId:{}, openId:{}", displaceId, offerId, openId);
        // Reuses queryDetails through a plain self-call, so a blank or unknown displaceId ends
        // here with null and the offer list is never read.
        DisplaceDetailBo detail = queryDetails(displaceId);
        if (detail == null) {
            return null;
        }
        List<OfferDetail> priceList = diggerAgentDisplaceManageMapper.selectOfferList(displaceId);
        // The buyer is looked up under the machine's dealer. If there is no match, maxMyPrice
        // keeps whatever value the detail already held.
        DiggerAgent buyer = diggerAgentService.getDiggerAgent(detail.getAgentId(), openId);
        for (OfferDetail offer : priceList) {
            // The maximum starts from the maxPrice already on the detail. For example, starting at
            // 0 with offers of 80, 120 and 95 leaves 120.
            detail.setMaxPrice(Math.max(detail.getMaxPrice(), offer.getPrice()));
            // Only offers whose daId equals the buyer's count toward maxMyPrice. A buyer who
            // offered 90 and 110 ends with 110, whatever the others offered.
            if (buyer != null && buyer.getDaId().equals(offer.getDaId())) {
                detail.setMaxMyPrice(Math.max(detail.getMaxMyPrice(), offer.getPrice()));
            }
        }
        detail.setPriceList(priceList);
        LOG.info("退出查询接单详情, result => {}", detail);
        return detail;
    }

    @Override
    @CommitTransactional
    public boolean incrementLookTimes(String displaceId) {
        LOG.info("进入增加查看次数, displaceId:{}", displaceId);
        if (StringUtils.isBlank(displaceId)) {
            return false;
        }
        // The increment is done by a single mapper update, with no read beforehand. The result is
        // false when no row matched the displaceId.
        boolean result = diggerAgentDisplaceManageMapper.updateLookTimes(displaceId) > 0;
        LOG.info("退出增加查看次数, result => {}", result);
        return result;
    }
}
