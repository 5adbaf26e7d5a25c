/*
 * Saves one posted machine. save checks the agent and salesperson, then decides between insert and
 * update from whether bo.getId() resolves to a stored displace id. It builds one DisplaceAudit and
 * a list of AttrContent rows and passes them to DisplaceAuditService and AttrContentService, then
 * to WeiXinMessageService, in that order. All of this happens inside save's CommitTransactional
 * method. The constant TEXT_CODES is the only state besides the injected services and mapper.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.mapper.DisplaceManageMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.AttrContent;
import com.demo.wjj.po.DisplaceAudit;
import com.demo.wjj.po.Sale;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.service.AttrContentService;
import com.demo.wjj.service.DisplaceAuditService;
import com.demo.wjj.service.DisplaceManage;
import com.demo.wjj.service.SaleService;
import com.demo.wjj.service.WeiXinMessageService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.Result;
import com.demo.wjj.utils.UuidUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A salesperson posts a machine: the audit row waits for review ("0"), its attribute rows carry
 * refer_id = displaceId, and the dealer's reviewers are told. A post naming the id of an existing
 * audit row updates it and replaces its attribute rows; the new ids are set back on the bo.
 * The notice's result is logged only: a machine is stored even when nobody could be told.
 */
@Service
public class DisplaceManageImpl implements DisplaceManage {

    /**
     * Attribute codes for the text fields, matched by index to the texts array in save:
     * TEXT_CODES[0] goes with bo.getBrand() and TEXT_CODES[8] with bo.getTicket(). Both arrays
     * must keep the same length and order, or attributes are saved under the wrong code.
     */
    private static final String[] TEXT_CODES = {"sbpp", "sbxh", "sblx", "sbccnf", "sbsyxs", "sbszd", "svpzsm", "sbzyll", "sbpzsm"};

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DisplaceManageMapper displaceManageMapper;
    @Autowired
    private DisplaceAuditService displaceAuditService;
    @Autowired
    private AttrContentService attrContentService;
    @Autowired
    private AgentService agentService;
    @Autowired
    private SaleService saleService;
    @Autowired
    private WeiXinMessageService weiXinMessageService;

    @Override
    @CommitTransactional
    public ExecuteResult<Boolean> save(SaveDisplaceBo bo) {
        LOG.info("进入保存置换设备, saveDisplaceBo:{}", bo);
        // Both keys are needed to resolve the Sale. Missing ones fail with data false and no
        // Result code set.
        if (StringUtils.isBlank(bo.getAgentId()) || StringUtils.isBlank(bo.getOpenId())) {
            LOG.info("agentId或openId为空");
            return new ExecuteResult<Boolean>().setExecuteResult(false).setData(false);
        }
        Agent agent = agentService.getAgent(bo.getAgentId());
        Sale sale = saleService.getSale(bo.getAgentId(), bo.getOpenId());
        // Unless the agent exists and the openId resolves to one of its salespeople, the post is
        // refused as NO_AUTHORITY.
        if (agent == null || sale == null) {
            LOG.info("未查找到商家或销售员");
            return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.NO_AUTHORITY).setData(false);
        }
        // The bo's id decides insert or update. If it maps to a stored displace id, that displace
        // id is reused. If the mapper finds none, two fresh UUIDs are made: one for the audit id
        // and one for the displace id.
        String displaceId = displaceManageMapper.selectDisplaceId(bo.getId());
        boolean update = displaceId != null;
        if (!update) {
            bo.setId(UuidUtils.generate());
            displaceId = UuidUtils.generate();
        }
        // Written back on the bo before weiXinMessageService.send receives it.
        bo.setDisplaceId(displaceId);

        DisplaceAudit audit = new DisplaceAudit();
        // The order of this array must match TEXT_CODES.
        String[] texts = {bo.getBrand(), bo.getModel(), bo.getDeviceType(), bo.getYearMonth(), bo.getHours(),
                bo.getLocation(), bo.getConfig(), bo.getJobResume(), bo.getTicket()};
        List<AttrContent> rows = new ArrayList<>();
        for (int i = 0; i < TEXT_CODES.length; i++) {
            // A blank text produces no row. On update, that field has no attribute row after the
            // replacement below.
            if (StringUtils.isNotBlank(texts[i])) {
                rows.add(attrContent(displaceId, TEXT_CODES[i], texts[i], "0"));
            }
        }
        // Each map key becomes the attribute code, and each URL becomes a type "1" row, where
        // texts are type "0". The first URL visited becomes the audit's first picture, so which
        // one it is follows the map's iteration order.
        if (bo.getPictures() != null) {
            for (Map.Entry<String, List<String>> group : bo.getPictures().entrySet()) {
                for (String picture : group.getValue()) {
                    if (audit.getFirstPicUrl() == null) {
                        audit.setFirstPicUrl(picture);
                    }
                    rows.add(attrContent(displaceId, group.getKey(), picture, "1"));
                }
            }
        }
        // This is the existing id on update, or the UUID set above on insert.
        audit.setId(bo.getId());
        audit.setAgentId(agent.getAgentId());
        audit.setAgentName(agent.getAgentName());
        audit.setDisplaceId(displaceId);
        audit.setIdeaPrice(bo.getIdeaPrice());
        audit.setMinMoney(bo.getMinMoney());
        audit.setPersist_price(bo.getPersistPrice());
        audit.setPubTime(new Date());
        audit.setJoumalistName(bo.getJoumalistName());
        audit.setJoumalistTel(bo.getJoumalistTel());
        audit.setOthersDesc(bo.getOthersDesc());
        // Every save, an update included, resets the audit to AUDIT_STATUS_UNDO and STATE_SHOW and
        // stamps a new pubTime.
        audit.setAuditStatus(DisplaceAudit.AUDIT_STATUS_UNDO);
        audit.setState(DisplaceAudit.STATE_SHOW);
        audit.setSaleId(sale.getSaleId());
        // The update flag tells the audit service whether to update the existing row or insert a
        // new one.
        boolean result = displaceAuditService.save(audit, update);
        // Old attribute rows are deleted before the new list is saved, so the delete cannot remove
        // the rows just built.
        if (update) {
            attrContentService.deleteAttrContents(displaceId);
        }
        attrContentService.save(rows);
        // The send result is only logged. The returned result reflects the audit save alone, not
        // the attribute saves.
        boolean sent = weiXinMessageService.send(agent, sale, bo);
        LOG.info("退出保存置换设备, result => {}, sent:{}", result, sent);
        return new ExecuteResult<Boolean>().setExecuteResult(result).setData(result);
    }

    /**
     * Builds one attribute row tied to the displace id. The type argument is "0" for text and "1"
     * for pictures, as save uses it.
     */
    private AttrContent attrContent(String displaceId, String code, String content, String type) {
        AttrContent attrContent = new AttrContent();
        attrContent.setReferId(displaceId);
        attrContent.setAttrCode(code);
        attrContent.setAttrContent(content);
        attrContent.setAttrType(type);
        return attrContent;
    }
}
