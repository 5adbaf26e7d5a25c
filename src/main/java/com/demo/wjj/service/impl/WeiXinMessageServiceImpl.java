/*
 * Sends a displace-audit notice through the WeChat template-message API to every reviewer linked
 * to an agent. send reads the agent's cached platform authorization and the configured template
 * id, and returns false before any HTTP call if either is missing. sendMessage then loads the
 * reviewers and calls internalSend once per reviewer. internalSend builds and posts the JSON body
 * and, on errcode 0, stores a push record through savePushRecord. The access token is read from
 * the static PLATFORM_AUTHORIZATION_CACHE in WeChatServiceImpl, so this class only reads state
 * that other code fills.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.mapper.WeiXinMessageMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.PushRecord;
import com.demo.wjj.po.Sale;
import com.demo.wjj.po.User;
import com.demo.wjj.service.TokenManage;
import com.demo.wjj.service.WeChatService;
import com.demo.wjj.service.WeiXinMessageService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;
import com.demo.wjj.utils.UuidUtils;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 微信消息推送
 */
@Service
public class WeiXinMessageServiceImpl implements WeiXinMessageService {
	private final Logger LOG = LoggerFactory.getLogger(getClass());
	
	/**
	 * Host used to build the link opened from the message; internalSend appends the agent id to
	 * it.
	 */
	@Value("${displaceAuditHost}")
	private String displaceAuditUrl;
	
	/**
	 * Template title; send passes it to getTemplate, and getTemplateId compares it exactly against
	 * each template's title.
	 */
	@Value("${displaceAuditTemplateName}")
	private String displaceAuditTemplateName;
    /**
     * Prefix for both WeChat API paths used below.
     */
    @Value("${wechat.apiBase}")
    private String apiBase;
    @Autowired
    private WeiXinMessageMapper weiXinMessageMapper;
    @Autowired
    private WeChatService weChatService;
    @Autowired
    private TokenManage tokenManage;
    
	/**
	 * Runs the lookup chain appId → authorization → access token → template id; each missing or
	 * blank step logs and returns false.
	 */
	@Override
	@CommitTransactional
	public boolean send(Agent agent, Sale sale, SaveDisplaceBo saveDisplaceBo) {
		LOG.info("进入微信推送置换审核消息, agent:{}, sale:{}, saveDisplaceBo:{}", agent, sale, saveDisplaceBo);
		// Keyed by appId; null means no authorization is cached for this agent, so nothing is
		// sent.
		WeChatServiceImpl.PlatformAuthorization platformAuthorization = WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(agent.getAppId());
		if (platformAuthorization == null) {
			LOG.info("从缓存中未找到授权方信息, appId:{}", agent.getAppId());
			return false;
		}
		String accessToken = platformAuthorization.getAccessToken();
		if (StringUtils.isBlank(accessToken)) {
			LOG.info("获取accessToken失败");
			return false;
		}

		// Passed down unchanged; it only gates the 42001 branch in internalSend, and nothing here
		// loops or decrements it.
		final int tryTimes = 5;
		// A null map and a map without a non-blank "templateId" are both treated as "no template".
		Map<String, String> template = weChatService.getTemplate(agent.getAgentId(), displaceAuditTemplateName);
        if (template == null) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        String templateId = template.get("templateId");
        if (StringUtils.isBlank(templateId)) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        boolean result = sendMessage(accessToken, templateId, agent, sale,saveDisplaceBo, tryTimes);
        LOG.info("退出微信推送置换审核消息, result=> {}", result);
        return result;
	}

    /**
     *  使用accessToken向商家的审核人员推送置换审核消息
     * @param accessToken
     * @param templateId
     * @param agent
     * @param sale
     * @param saveDisplaceBo
     * @param tryTimes
     * @return
     */
    private boolean sendMessage(String accessToken, String templateId, Agent agent, Sale sale, SaveDisplaceBo saveDisplaceBo, final int tryTimes) {
        LOG.info("进入推送置换审核微信消息, templateId:{}, agent:{}, sale:{}, saveDisplaceBo:{}", templateId, agent, sale, saveDisplaceBo);
        // Reviewers come from the mapper by agent id; a null or empty list returns false before
        // any message is built.
        List<User> users = weiXinMessageMapper.selectAgentOpenId(agent.getAgentId());
        if (CollectionUtils.isEmpty(users)) {
            LOG.info("未查询到商家对应审核人员");
            return false;
        }
        // internalSend's result is ignored, so one failed delivery does not stop the rest, and
        // true here only means reviewers were found.
        for (User user : users) {
            internalSend(accessToken, templateId, agent, sale, saveDisplaceBo, user, tryTimes);
        }
        LOG.info("退出推送置换审核微信消息");
        return true;
    }

    /**
     * 推送消息
     * @param accessToken
     * @param templateId
     * @param agent
     * @param sale
     * @param saveDisplaceBo
     * @param user
     * @param tryTimes
     * @return
     */
    private Boolean internalSend(String accessToken, String templateId, Agent agent, Sale sale, SaveDisplaceBo saveDisplaceBo, User user, final int tryTimes) {
        LOG.info("进入微信消息推送, templateId:{}, agent:{}, sale:{}, saveDisplaceBo:{}, user:{}, tryTimes:{}", 
        		templateId, agent, sale, saveDisplaceBo, user, tryTimes);
    	// The token is filled in by String.format; with token "abc" the URL becomes apiBase +
    	// "/cgi-bin/message/template/send?access_token=abc".
    	String apiUrlStr = apiBase + "/cgi-bin/message/template/send?access_token=%s";
        String apiUrl = String.format(apiUrlStr, accessToken);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("touser", user.getUserWx());
        parameters.put("template_id", templateId);
        // With displaceAuditUrl "H" and agent id "7", the link is "H/wx/wxApplogin/7.mp".
        parameters.put("url", String.format("%s/wx/wxApplogin/%s.mp", displaceAuditUrl, agent.getAgentId()));
        // The keys first, keyword1, keyword2 and remark name the template fields; each holds a
        // value and the same color.
        Map<String, Map<String, String>> data = new HashMap<>();
        Map<String,String> first = new HashMap<>();
        first.put("color","#173177");
        first.put("value","您有一条新的置换信息未审核");
        data.put("first",first);
        Map<String,String> keyword1 = new HashMap<>();
        keyword1.put("color","#173177");
        // A blank nickname is sent as an empty string instead of null.
        keyword1.put("value", StringUtils.isBlank(sale.getSaleWxnc()) ? "" : sale.getSaleWxnc());
        data.put("keyword1",keyword1);
        Map<String,String> keyword2 = new HashMap<>();
        keyword2.put("color","#173177");
        // Brand, model and device type are joined with single spaces; String.format renders a null
        // part as the text "null".
        keyword2.put("value", String.format("%s %s %s", saveDisplaceBo.getBrand(), saveDisplaceBo.getModel(), saveDisplaceBo.getDeviceType()));
        data.put("keyword2",keyword2);
        Map<String,String> remark = new HashMap<>();
        remark.put("color","#173177");
        remark.put("value", "请立即审核");
        data.put("remark",remark);
		parameters.put("data", data);
		// The body is serialized with fastjson and sent as UTF-8 bytes.
		HttpResult httpResult = HttpUtils.post(apiUrl, JSON.toJSONString(parameters).getBytes(StandardCharsets.UTF_8));
		// A non-200 status returns false, and no record is saved.
		if (httpResult.getStatusCode() != 200) {
			LOG.info("请求微信发送置换审核消息失败, statusCode:{}", httpResult.getStatusCode());
			return false;
		}
		String content = httpResult.getContent();
		if (StringUtils.isBlank(content)) {
			LOG.info("请求微信发送置换审核消息, 响应内容为空");
			return false;
		}
		JSONObject jsonObject = JSON.parseObject(content);
		Integer errcode = jsonObject.getInteger("errcode");
		// The 42001 code is logged on its own while tryTimes is positive, but the method still
		// returns false, as for any other error.
		if (errcode != null && errcode == 42001 && tryTimes > 0) {
			LOG.info("推送置换审核微信消息失败, accessToken已过期. 重新获取accessToken. tryTimes:{}",tryTimes);
			return false;
		}
		if (errcode != 0) {
			LOG.info("请求微信发送置换审核消息, 推送失败. errcode:{}", errcode);
			return false;
		}

		// A record is written only after errcode 0, so stored records match sends the API
		// accepted.
		savePushRecord(agent, saveDisplaceBo, user);
		LOG.info("退出微信消息推送");
        return true;
    }

    /**
     * 保存推送记录
     * @param agent
     * @param saveDisplaceBo
     * @param user
     */
    private void savePushRecord(Agent agent, SaveDisplaceBo saveDisplaceBo, User user) {
        // One record is built per reviewer. The displace id is stored as both displaceId and
        // referId, and status and push type are both "1".
        PushRecord pushRecord = new PushRecord();
        // A fresh id is generated on each call, so repeated sends create separate rows.
        pushRecord.setId(UuidUtils.generate());
        pushRecord.setAgentId(agent.getAgentId());
        pushRecord.setAgentName(agent.getAgentName());
        pushRecord.setDisplaceId(saveDisplaceBo.getDisplaceId());
        pushRecord.setMenuName("zhsh");
        pushRecord.setMsgType("sbsc");
        pushRecord.setReceiveWxh(user.getUserWx());
        pushRecord.setReceiveWxnc(user.getUserWxnc());
        pushRecord.setPushTime(new Date());
        pushRecord.setPushStatus("1");
        pushRecord.setReferId(saveDisplaceBo.getDisplaceId());
        pushRecord.setPushType("1");
        pushRecord.setReceiveName(user.getName());
        pushRecord.setReceivePhone(user.getPhone());
        weiXinMessageMapper.insertPushRecord(pushRecord);
    }

    /**
     *  获取置换审核模板ID
     * @param accessToken
     * @param appId
     * @param appSecret
     * @param tryTimes
     * @return
     */
    private String getTemplateId(String accessToken, String appId, String appSecret, final int tryTimes) {
        // Lists the account's private templates and returns the template_id of the first whose
        // title equals displaceAuditTemplateName. It returns null on HTTP failure, an empty body,
        // the 42001 case, an empty list or no match.
        LOG.info("进入获取置换审核模板id, appId: {}, tryTimes:{}",
            appId, tryTimes);
        String apiUrlStr = apiBase + "/cgi-bin/template/get_all_private_template?access_token=%s";
        String apiUrl = String.format(apiUrlStr, accessToken);

        // The request is posted with an empty map as its body.
        HttpResult httpResult = HttpUtils.post(apiUrl, new HashMap());
        if (httpResult.getStatusCode() != 200) {
            LOG.info("请求微信模板列表失败, statusCode:{}", httpResult.getStatusCode());
            return null;
        }
        String content = httpResult.getContent();
        if (StringUtils.isBlank(content)) {
            LOG.info("请求微信模板列表, 响应内容为空");
            return null;
        }
        JSONObject jsonObject = JSON.parseObject(content);
        Integer errcode = jsonObject.getInteger("errcode");
        if (errcode != null && errcode == 42001 && tryTimes > 0) {
            LOG.info("请求微信获取模板接口, accessToken已过期. 重新获取accessToken");
            return null;

        }
        JSONArray templateList = jsonObject.getJSONArray("template_list");
        if (CollectionUtils.isEmpty(templateList)) {
            LOG.info("未查询到微信消息模板, appId:{}", appId);
            return null;
        }
        int templateCount = templateList.size();
        // The match is an exact, case-sensitive equals, and the first hit wins if titles repeat.
        for (int i = 0; i < templateCount; i++) {
        	JSONObject each = templateList.getJSONObject(i);
        	String title = each.getString("title");
            if (displaceAuditTemplateName.equals(title)) {
                LOG.info("退出获取置换审核模板id, templateId:{}", each.getString("template_id"));
                return each.getString("template_id");
            }
        }
        LOG.info("退出获取置换审核模板id, 未查询到模板id");
        return null;
    }
}
