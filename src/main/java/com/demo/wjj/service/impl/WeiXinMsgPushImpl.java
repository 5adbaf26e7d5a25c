/*
 * Sends three kinds of WeChat template messages for an agent's official account: a download
 * notice, a real-name review request to the agent's admin users, and the review result to the
 * applicant. Each public method reads the authorizer access token from
 * WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE by the agent's appId. It then resolves a template
 * id through weChatService.getTemplate using a fixed template title, and hands both to a private
 * builder that posts the JSON body to the template send endpoint under apiBase. A missing cache
 * entry, a missing template id, a non-200 status, an empty body or a non-zero errcode makes the
 * method return false. The review flow also writes user records through certificationService:
 * before sending for requests, and after a successful send for results.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.mapper.WeChatMapper;
import com.demo.wjj.mapper.WeiXinMessageMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.UserInfo;
import com.demo.wjj.service.CertificationService;
import com.demo.wjj.service.WeChatService;
import com.demo.wjj.service.WeiXinMsgPushService;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WeiXinMsgPushImpl implements WeiXinMsgPushService {
    private final Logger LOG = LoggerFactory.getLogger(getClass());
    @Autowired
    private WeChatService weChatService;
    /**
     * Base URL put in front of the /cgi-bin/message/template/send path in each builder; it comes
     * from the wechat.apiBase property.
     */
    @Value("${wechat.apiBase}")
    private String apiBase;
    @Autowired
    private WeiXinMessageMapper weiXinMessageMapper;

    @Value("下载成功提示")
    private String displaceAuditTemplateName;
    @Value("认证审核提醒")
    private String certificationVerifyTemplateName;
    @Value("实名认证审核结果通知")
    private String certificationResTemplateName;
    @Value("${displaceAuditHost}")
    private String displaceAuditUrl;
    @Autowired
    private CertificationService certificationService;
    @Autowired
    private WeChatMapper weChatMapper;
    /**
     * Sends the download notice to openId, with a link that opens url in the agent's mini program;
     * returns the builder's result.
     */
    @Override
    public boolean send(Agent agent, String url, SaveDisplaceBo saveDisplaceBo, String goodsName, String openId) {
        LOG.info("进入微信推送置换审核消息, agent:{}, url:{}, goodsName:{}, openId:{}", agent, url, goodsName, openId);
        // The cache is keyed by the agent's appId; a missing entry means there is no access token,
        // so nothing is sent and false is returned.
        WeChatServiceImpl.PlatformAuthorization platformAuthorization = WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(agent.getAppId());
        // 从缓存中取authorizer_access_token
        if(platformAuthorization == null) {
            LOG.info("从缓存中未找到授权方信息, appId:{}", agent.getAppId());
            return false;
        }
        String accessToken = platformAuthorization.getAccessToken();
        // Passed down as the builder's tryTimes; with 5, an errcode 42001 reply goes into the
        // expired-token branch there and returns false.
        int tryTimes = 5;

        // 查询消息模板id
        Map<String, String> template = weChatService.getTemplate(agent.getAgentId(), displaceAuditTemplateName);
        // A null map and a blank templateId are treated alike: the message is not sent.
        if(template == null) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        String templateId = template.get("templateId");
        if(StringUtils.isBlank(templateId)) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        boolean result = sendMessage(accessToken, templateId, agent, tryTimes, url, saveDisplaceBo, goodsName,openId);
        LOG.info("退出微信推送置换审核消息, result=> {}", result);
        return result;
    }


    /**
     * 推送微信模板消息
     */
    private boolean sendMessage(String accessToken, String templateId, Agent agent, int tryTimes, String url, SaveDisplaceBo saveDisplaceBo, String goodsName, String openId) {
        LOG.info("进入微信消息推送, templateId:{}, agent:{}, saveDisplaceBo:{}, user:{}, tryTimes:{}", templateId, agent, saveDisplaceBo, tryTimes);
        // The access token goes into the query string through %s; the POST body carries only the
        // message fields.
        String apiUrlStr = apiBase + "/cgi-bin/message/template/send?access_token=%s";
        String apiUrl = String.format(apiUrlStr, accessToken);

        // 参数转换json串
        Map<String, Object> parameters = new HashMap<>();
        // 授权用户openId
        parameters.put("touser", openId);
        parameters.put("template_id", templateId);

        // 格式化时间
        Date date = new Date();
        String pattern = "yyyy年MM月dd日 HH:mm";
        // A new SimpleDateFormat is made on each call because instances are not thread-safe and
        // this service bean is shared; the formatted send time fills keyword2.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The miniprogram block names the agent's mini program (xcxAppId) and the page at url as
        // the message's target.
        Map<String, String> miniprogram = new HashMap<>();
        miniprogram.put("appid", agent.getXcxAppId());
        miniprogram.put("pagepath", url);

        // Each data entry (first, keyword1 to keyword3, remark) is a map of color and value, the
        // shape each template field is serialized to; keyword1 holds the goods name and keyword2
        // the send time.
        Map<String, Map<String, String>> data = new HashMap<>();
        Map<String, String> first = new HashMap<>();
        first.put("color", "#173177");
        first.put("value", "您好！请点击“详情”领取资料！");
        data.put("first", first);
        Map<String, String> keyword1 = new HashMap<>();
        keyword1.put("color", "#173177");
        keyword1.put("value", goodsName);
        data.put("keyword1",keyword1);
        Map<String, String> keyword2 = new HashMap<>();
        keyword2.put("color", "#173177");
        keyword2.put("value", sdf.format(date));
        data.put("keyword2", keyword2);
        Map<String, String> keyword3 = new HashMap<>();
        keyword3.put("color", "#173177");
        keyword3.put("value", "详图/视频保存手机");
        data.put("keyword3", keyword3);
        Map<String, String> remark = new HashMap<>();
        remark.put("color", "#173177");
        remark.put("value", "感谢您使用。");
        data.put("remark", remark);

        parameters.put("miniprogram",miniprogram);
        parameters.put("data", data);

        // 请求
        HttpResult httpResult = HttpUtils.post(apiUrl, JSON.toJSONString(parameters).getBytes(StandardCharsets.UTF_8));
        // Failure checks run in this order: an HTTP status other than 200, then a blank body, then
        // the errcode field of the parsed JSON; only errcode 0 gives true.
        if(httpResult.getStatusCode() != 200) {
            LOG.info("请求微信发送置换审核消息失败, statusCode:{}", httpResult.getStatusCode());
            return false;
        }
        String content = httpResult.getContent();
        if(StringUtils.isBlank(content)) {
            LOG.info("请求微信发送置换审核消息, 响应内容为空");
            return false;
        }
        JSONObject jsonObject = JSON.parseObject(content);
        Integer errcode = jsonObject.getInteger("errcode");
        // 42001 marks an expired access token; while tryTimes is above zero this branch logs and
        // returns false, and any other non-zero errcode falls through to the check below.
        if(errcode != null && errcode.intValue() == 42001) {
            // accessToken已过期
            if(tryTimes > 0) {
                LOG.info("推送微信模板消息失败, accessToken已过期. 重新获取accessToken. tryTimes:{}", tryTimes);
                return false;
            }
        }
        if(errcode != 0) {
            LOG.info("请求微信发送模板消息, 推送失败. errcode:{}", errcode);
            return false;
        }
        LOG.info("退出微信消息推送");
        return true;
    }

    /**
     * Stores the submitted userInfo with status "1" and asks each admin of the agent to review it;
     * returns true when at least one admin's send succeeded.
     */
    @Override
    public boolean sendVerifyUserInfo(UserInfo userInfo, Agent agent, String url, String verifyOpenId, String appId) {
        LOG.info("进入微信推送实名认证审核消息, userInfo:{}, agent:{}, url:{}", userInfo, agent, url);
        WeChatServiceImpl.PlatformAuthorization platformAuthorization = WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(agent.getAppId());
        // 从缓存中取authorizer_access_token
        if(platformAuthorization == null) {
            LOG.info("从缓存中未找到授权方信息, appId:{}", agent.getAppId());
            return false;
        }
        String accessToken = platformAuthorization.getAccessToken();
        int tryTimes = 5;

        // 查询消息模板id
        Map<String, String> template = weChatService.getTemplate(agent.getAgentId(), certificationVerifyTemplateName);
        if(template == null) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        String templateId = template.get("templateId");
        if(StringUtils.isBlank(templateId)) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }

        // Each row is one of the agent's admin users to notify, and its certification_wxh value is
        // used as the recipient openid. A null or empty list returns false before any user record
        // is written.
        List<Map<String, Object>> userList = weChatMapper.selectPushMessageUsersC(agent.getAgentId());

        if(userList == null || userList.isEmpty()) {
            LOG.info("未查询到该商家的管理员信息. agentId:{}", agent.getAgentId());
            return false;
        }

        // Any stored record with the same ID card number is deleted first, so the save replaces
        // it. The new record is saved with status "1" before any message goes out, so it stays
        // saved even when every send fails.
        UserInfo existingUserInfo = certificationService.getUserInfo(userInfo.getIdcard(), null);
        if (existingUserInfo != null){
            certificationService.deleteUserInfo(userInfo.getIdcard());
        }
        userInfo.setStatus("1");
        LOG.info("退出微信消息推送");
        certificationService.saveUserInfo(userInfo);
        boolean result = false;
        // Each admin row gets its own send; a blank certification_wxh is only logged, and the send
        // is still attempted.
        for (Map<String,Object> user : userList) {
            String wxh = (String) user.get("certification_wxh");
            if(StringUtils.isBlank(wxh)) {
                LOG.info("用户微信号为空, id:{}", user.get("id"));
            }

            boolean resultFlag = sendVerifyUserInfoMessage(accessToken, templateId, agent, tryTimes, wxh, url, userInfo, appId);
            // result becomes true as soon as any single send succeeds and then stays true; for
            // example, three admins whose sends return false, true, false give true.
            if(resultFlag && !result) {
                result = true;
            }
        }
        LOG.info("退出微信推送置换审核消息, result=> {}", result);
        return result;


    }

    /**
     * 推送微信模板消息
     */
    private boolean sendVerifyUserInfoMessage(String accessToken, String templateId, Agent agent, int tryTimes, String verifyOpenId,
                                     String url, UserInfo userInfo, String appId) {
        LOG.info("进入微信消息推送, templateId:{}, agent:{}, user:{}, tryTimes:{}", templateId, agent, tryTimes);
        // Uses the same endpoint and response checks as sendMessage. This body differs by using a
        // top-level url link instead of a miniprogram block, and by putting the applicant's
        // username in keyword1.
        String apiUrlStr = apiBase + "/cgi-bin/message/template/send?access_token=%s";
        String apiUrl = String.format(apiUrlStr, accessToken);

        // 参数转换json串
        Map<String, Object> parameters = new HashMap<>();
        // 授权用户openId
        parameters.put("touser", verifyOpenId);
        parameters.put("template_id", templateId);

        parameters.put("url", url);
        // 格式化时间
        Date date = new Date();
        String pattern = "yyyy年MM月dd日 HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Map<String, Map<String, String>> data = new HashMap<>();
        Map<String, String> first = new HashMap<>();
        first.put("color", "#173177");
        first.put("value", "实名认证审核");
        data.put("first", first);
        Map<String, String> keyword1 = new HashMap<>();
        keyword1.put("color", "#173177");
        keyword1.put("value", userInfo.getUsername());
        data.put("keyword1",keyword1);
        Map<String, String> keyword2 = new HashMap<>();
        keyword2.put("color", "#173177");
        keyword2.put("value", sdf.format(date));
        data.put("keyword2", keyword2);
        Map<String, String> remark = new HashMap<>();
        remark.put("color", "#173177");
        remark.put("value", "请尽快处理！");
        data.put("remark", remark);

        parameters.put("data", data);

        // 请求
        HttpResult httpResult = HttpUtils.post(apiUrl, JSON.toJSONString(parameters).getBytes(StandardCharsets.UTF_8));
        if(httpResult.getStatusCode() != 200) {
            LOG.info("请求微信发送实名认证审核消息失败, statusCode:{}", httpResult.getStatusCode());
            return false;
        }
        String content = httpResult.getContent();
        if(StringUtils.isBlank(content)) {
            LOG.info("请求微信发送实名认证审核消息, 响应内容为空");
            return false;
        }
        JSONObject jsonObject = JSON.parseObject(content);
        Integer errcode = jsonObject.getInteger("errcode");
        if(errcode != null && errcode.intValue() == 42001) {
            // accessToken已过期
            if(tryTimes > 0) {
                LOG.info("推送微信模板消息失败, accessToken已过期. 重新获取accessToken. tryTimes:{}", tryTimes);
                return false;
            }
        }
        if(errcode != 0) {
            LOG.info("请求微信发送模板消息, 推送失败. errcode:{}", errcode);
            return false;
        }
        return true;
    }

    /**
     * Notifies the applicant at openId of the review outcome; the token lookup, template lookup
     * and false returns work the same way as in send.
     */
    @Override
    public boolean verificationSend(String openId, String reviewComments, String status, Agent agent, String idCard, String appId) {
        LOG.info("进入微信推送实名认证审核结果, openId:{}, status:{}, agent:{}, idCard:{}", openId, status, agent, idCard);
        WeChatServiceImpl.PlatformAuthorization platformAuthorization = WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(agent.getAppId());
        // 从缓存中取authorizer_access_token
        if(platformAuthorization == null) {
            LOG.info("从缓存中未找到授权方信息, appId:{}", agent.getAppId());
            return false;
        }
        String accessToken = platformAuthorization.getAccessToken();
        int tryTimes = 5;

        // 查询消息模板id
        Map<String, String> template = weChatService.getTemplate(agent.getAgentId(), certificationResTemplateName);
        if(template == null) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        String templateId = template.get("templateId");
        if(StringUtils.isBlank(templateId)) {
            LOG.info("未查询到置换审核模板id");
            return false;
        }
        boolean result = verificationSendMessage(accessToken, templateId, agent, tryTimes, openId, reviewComments, status, idCard, appId);
        LOG.info("退出微信推送置换审核消息, result=> {}", result);
        return result;
    }
    /**
     * 推送微信模板消息
     */
    private boolean verificationSendMessage(String accessToken, String templateId, Agent agent, int tryTimes, String openId, String reviewComments, String status, String idCard, String appId) {
        LOG.info("进入微信消息推送, templateId:{}, agent:{}, user:{}, tryTimes:{}", templateId, agent, tryTimes);
        String apiUrlStr = apiBase + "/cgi-bin/message/template/send?access_token=%s";
        String apiUrl = String.format(apiUrlStr, accessToken);

        // 参数转换json串
        Map<String, Object> parameters = new HashMap<>();
        // 授权用户openId
        parameters.put("touser", openId);
        parameters.put("template_id", templateId);

        // 格式化时间
        Date date = new Date();
        String pattern = "yyyy年MM月dd日 HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Only appid is set here, with no pagepath, so the block names the mini program given by
        // the appId argument without a page.
        Map<String, String> miniprogram = new HashMap<>();
        miniprogram.put("appid", appId);

        Map<String, Map<String, String>> data = new HashMap<>();
        Map<String, String> first = new HashMap<>();
        first.put("color", "#173177");
        first.put("value", "感谢您进行实名认证！");
        data.put("first", first);
        // Status "2" puts the not-approved label in keyword1; any other value, "1" included, puts
        // the approved label. reviewComments fills remark.
        String statusName = "审核通过";
        if("2".equals(status)) {
            statusName = "审核不通过";
        }
        Map<String, String> keyword1 = new HashMap<>();
        keyword1.put("color", "#173177");
        keyword1.put("value", statusName);
        data.put("keyword1",keyword1);
        Map<String, String> keyword2 = new HashMap<>();
        keyword2.put("color", "#173177");
        keyword2.put("value", sdf.format(date));
        data.put("keyword2", keyword2);

        Map<String, String> remark = new HashMap<>();
        remark.put("color", "#173177");
        remark.put("value", reviewComments);
        data.put("remark", remark);

        parameters.put("data", data);
        parameters.put("miniprogram", miniprogram);

        // 请求
        HttpResult httpResult = HttpUtils.post(apiUrl, JSON.toJSONString(parameters).getBytes(StandardCharsets.UTF_8));
        if(httpResult.getStatusCode() != 200) {
            LOG.info("请求微信发送实名认证审核消息失败, statusCode:{}", httpResult.getStatusCode());
            return false;
        }
        String content = httpResult.getContent();
        if(StringUtils.isBlank(content)) {
            LOG.info("请求微信发送实名认证审核消息, 响应内容为空");
            return false;
        }
        JSONObject jsonObject = JSON.parseObject(content);
        Integer errcode = jsonObject.getInteger("errcode");
        if(errcode != null && errcode.intValue() == 42001) {
            // accessToken已过期
            if(tryTimes > 0) {
                LOG.info("推送微信模板消息失败, accessToken已过期. 重新获取accessToken. tryTimes:{}", tryTimes);
                return false;
            }
        }
        if(errcode != 0) {
            LOG.info("请求微信发送模板消息, 推送失败. errcode:{}", errcode);
            return false;
        }
        // The stored record's status is updated by ID card only after a successful push: request
        // status "1" stores "2", and any other status stores "3". For example, status "2" shows
        // the not-approved label and stores "3".
        if("1".equals(status)) {
            certificationService.updateUserInfoByIdCard("2", idCard);
        } else{
            certificationService.updateUserInfoByIdCard("3", idCard);
        }
        return true;
    }
}
