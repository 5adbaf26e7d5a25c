/*
 * Talks to WeChat as a third-party platform. It verifies and decrypts pushed verify tickets,
 * builds the admin authorization URL and stores the authorizer's tokens when it calls back. It
 * also calls menu, template, code-upload, audit and release APIs with an authorizer's token, and
 * sends a "waiting to be listed" template message. Component-level calls go through
 * componentRequest and authorizer-level calls through requestWithToken, and both end in request.
 * Tokens come from TokenManage. The static cache is filled at startup, on authorization and on
 * each refresh in TokenManageImpl.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.bo.AuthorizationUrlBo;
import com.demo.wjj.bo.CallbackTicketBo;
import com.demo.wjj.mapper.TokenManageMapper;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.WeiXinPlatformAuthorization;
import com.demo.wjj.po.WeiXinTicket;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.service.TokenManage;
import com.demo.wjj.service.WeChatService;
import com.demo.wjj.service.WeiXinPlatformAuthorizationService;
import com.demo.wjj.service.WeiXinTicketService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;
import com.demo.wjj.utils.wechat.AesException;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 微信第三方平台服务
 */
@Service
public class WeChatServiceImpl implements WeChatService, InitializingBean {

    /**
     * 授权方缓存, key: 授权方appId. 未授权的经销商 appId 为 null, 查询时返回 null
     */
    public static final Map<String, PlatformAuthorization> PLATFORM_AUTHORIZATION_CACHE = Collections.synchronizedMap(new HashMap<>());

    /**
     * 授权方的接口调用令牌
     */
    public static class PlatformAuthorization {

        /**
         * The only state held per authorizer in the cache.
         */
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }

    /** 管理员扫码授权的页面 */
    private static final String LOGIN_PAGE = "https://mp.weixin.qq.com/cgi-bin/componentloginpage?component_appid=%s&pre_auth_code=%s&redirect_uri=%s&auth_type=3";

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${wechat.apiBase}")
    private String apiBase;
    @Value("${wechat.component.appId}")
    private String componentAppId;
    /**
     * Token configured on the platform; it is one of the four parts signed in parseCallbackTicket.
     */
    @Value("${wechat.component.token}")
    private String componentToken;
    /**
     * EncodingAESKey in Base64 without its trailing padding; decrypt appends one '=' before
     * decoding.
     */
    @Value("${wechat.component.aesKey}")
    private String componentAesKey;
    @Value("${wechat.component.redirectUrl}")
    private String redirectUrl;
    @Value("${wechat.code.templateId}")
    private String codeTemplateId;
    @Value("${wechat.code.version}")
    private String codeVersion;
    @Value("${wechat.code.desc}")
    private String codeDesc;
    /**
     * Template title that pushWaitShelvesMessage looks up through getTemplate.
     */
    @Value("${wechat.waitShelvesTemplateName}")
    private String waitShelvesTemplateName;
    @Autowired
    private WeiXinTicketService weiXinTicketService;
    @Autowired
    private WeiXinPlatformAuthorizationService weiXinPlatformAuthorizationService;
    @Autowired
    private AgentService agentService;
    @Autowired
    private TokenManage tokenManage;
    @Autowired
    private TokenManageMapper tokenManageMapper;

    /**
     * 启动时把已保存的授权方令牌放入缓存
     */
    @Override
    public void afterPropertiesSet() {
        // Loads every saved authorization once at bean initialisation. An entry with a null token
        // is still cached.
        List<WeiXinPlatformAuthorization> authorizations = weiXinPlatformAuthorizationService.getPlatformAuthorization();
        for (WeiXinPlatformAuthorization authorization : authorizations) {
            cache(authorization.getAuthorizationAppId(), authorization.getAccessToken());
        }
        LOG.info("退出加载授权方缓存, size:{}", authorizations.size());
    }

    /**
     * Always replaces the entry with a new holder, so the latest token wins. Package-private and
     * static so TokenManageImpl can call it after a refresh.
     */
    static void cache(String appId, String accessToken) {
        PlatformAuthorization platformAuthorization = new PlatformAuthorization();
        platformAuthorization.setAccessToken(accessToken);
        PLATFORM_AUTHORIZATION_CACHE.put(appId, platformAuthorization);
    }

    @Override
    public boolean parseCallbackTicket(CallbackTicketBo callbackTicketBo) throws AesException, DocumentException {
        LOG.info("进入解析微信推送ticket, callbackTicketBo:{}", callbackTicketBo);
        // A missing bean or an empty post body returns false without verifying anything.
        if (callbackTicketBo == null || StringUtils.isBlank(callbackTicketBo.getPostData())) {
            return false;
        }
        // The outer XML is parsed only to take the Encrypt element; its other fields are not used.
        String encrypt = DocumentHelper.parseText(callbackTicketBo.getPostData()).getRootElement().elementText("Encrypt");
        String[] parts = {componentToken, callbackTicketBo.getTimestamp(), callbackTicketBo.getNonce(), encrypt};
        // Nulls become empty strings so the sort and join below cannot throw, and the signature is
        // then checked against those empty values.
        for (int i = 0; i < parts.length; i++) {
            parts[i] = Objects.toString(parts[i], "");
        }
        // The signature is the SHA-1 hex of the four values sorted as strings and concatenated
        // with no separator, so the order of the parts array does not matter.
        Arrays.sort(parts);
        if (!DigestUtils.sha1Hex(String.join("", parts)).equals(callbackTicketBo.getMsgSignature())) {
            throw new AesException("微信推送签名校验失败");
        }
        // Decryption runs only after the signature matches. The decrypted XML is parsed again to
        // read InfoType.
        Element message = DocumentHelper.parseText(decrypt(encrypt)).getRootElement();
        // Other push types are logged and return false without storing anything.
        if (!"component_verify_ticket".equals(message.elementText("InfoType"))) {
            LOG.info("非ticket推送, infoType:{}", message.elementText("InfoType"));
            return false;
        }
        WeiXinTicket weiXinTicket = new WeiXinTicket();
        weiXinTicket.setAppId(message.elementText("AppId"));
        weiXinTicket.setTicket(message.elementText("ComponentVerifyTicket"));
        // The stored ticket is what TokenManageImpl later looks up by platform appId to request
        // the component token.
        boolean result = weiXinTicketService.save(weiXinTicket);
        LOG.info("退出解析微信推送ticket, result => {}", result);
        return result;
    }

    /**
     * 微信消息密文: AES-256-CBC(16字节随机串 + 4字节明文长度 + 明文 + 平台appId, PKCS#7 按32字节补齐), 密钥为 EncodingAESKey, 向量为密钥前16字节
     */
    private String decrypt(String encrypt) throws AesException {
        String xml;
        String appId;
        try {
            // A 43-character key plus one '=' decodes to 32 bytes, the AES-256 key. The IV reuses
            // its first 16 bytes.
            byte[] key = Base64.getDecoder().decode(componentAesKey + "=");
            // NoPadding is used because the padding is stripped by hand below, by reading the pad
            // count from the last byte.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encrypt));
            // Bytes 16 to 19 hold the big-endian XML length, after the 16-byte random prefix.
            int length = ByteBuffer.wrap(plain, 16, 4).getInt();
            xml = new String(plain, 20, length, StandardCharsets.UTF_8);
            // The appId is whatever lies between the XML and the padding. For example, 160 plain
            // bytes with length 100 and last byte 8 give 160 - 8 - 20 - 100 = 32 appId bytes.
            appId = new String(plain, 20 + length, plain.length - plain[plain.length - 1] - 20 - length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AesException("微信推送密文无法解开", e);
        }
        // A message whose trailing appId differs from the configured platform appId is rejected
        // even if it decrypted.
        if (!componentAppId.equals(appId)) {
            throw new AesException("微信推送密文的appId不符");
        }
        return xml;
    }

    @Override
    public String generateAuthorizationUrl(AuthorizationUrlBo authorizationUrlBo) {
        LOG.info("进入组装授权地址, authorizationUrlBo:{}", authorizationUrlBo);
        if (authorizationUrlBo == null || StringUtils.isBlank(authorizationUrlBo.getInteriorId())) {
            return null;
        }
        // Gets a fresh pre-auth code for each URL. JSON.parseObject(null) returns null, so a
        // failed token or request falls into the blank check below.
        JSONObject json = JSON.parseObject(componentRequest("api_create_preauthcode", "component_appid", componentAppId));
        String preAuthCode = json == null ? null : json.getString("pre_auth_code");
        if (StringUtils.isBlank(preAuthCode)) {
            LOG.info("获取预授权码失败");
            return null;
        }
        // interiorId identifies the dealer on the callback. It is appended before encoding, so the
        // whole redirect, query included, becomes one encoded parameter.
        String redirect = redirectUrl + "?interiorId=" + authorizationUrlBo.getInteriorId();
        String url = String.format(LOGIN_PAGE, componentAppId, preAuthCode, URLEncoder.encode(redirect, StandardCharsets.UTF_8));
        LOG.info("退出组装授权地址, result => {}", url);
        return url;
    }

    /**
     * 用授权码换取授权方令牌并保存, 公众号记入经销商的 app_id/pub_name, 小程序记入 xcx_app_id
     */
    @Override
    @CommitTransactional
    public boolean resolveCallbackAuthorization(String callbackCode, String interiorId, String state) {
        LOG.info("进入处理经销商授权, callbackCode:{}, interiorId:{}, state:{}", callbackCode, interiorId, state);
        // state is only logged; it plays no part in the outcome.
        if (StringUtils.isAnyBlank(callbackCode, interiorId)) {
            return false;
        }
        // api_query_auth exchanges the one-time callback code for the authorizer's appId, access
        // token and refresh token.
        JSONObject json = JSON.parseObject(componentRequest("api_query_auth", "authorization_code", callbackCode));
        JSONObject info = json == null ? null : json.getJSONObject("authorization_info");
        if (info == null) {
            LOG.info("授权码换取授权信息失败");
            return false;
        }
        WeiXinPlatformAuthorization authorization = new WeiXinPlatformAuthorization();
        authorization.setAuthorizationAppId(info.getString("authorizer_appid"));
        authorization.setAccessToken(info.getString("authorizer_access_token"));
        authorization.setRefreshToken(info.getString("authorizer_refresh_token"));
        // The authorization is saved, the token row inserted and the cache updated before the
        // authorizer info is fetched. If that later call fails the method returns false, but these
        // writes have already been made.
        weiXinPlatformAuthorizationService.save(authorization);
        tokenManageMapper.insertAccessToken(authorization.getAuthorizationAppId(), authorization.getAccessToken(), new Date());
        cache(authorization.getAuthorizationAppId(), authorization.getAccessToken());

        json = JSON.parseObject(componentRequest("api_get_authorizer_info", "authorizer_appid", authorization.getAuthorizationAppId()));
        JSONObject authorizer = json == null ? null : json.getJSONObject("authorizer_info");
        if (authorizer == null) {
            LOG.info("获取授权方信息失败");
            return false;
        }
        // Having a MiniProgramInfo key is what marks the authorizer as a mini program. For an
        // official account the nickname is stored as the dealer's account name.
        boolean result = authorizer.containsKey("MiniProgramInfo")
                ? agentService.updateXcxAppId(interiorId, authorization.getAuthorizationAppId())
                : agentService.updateAgentInfo(interiorId, authorization.getAuthorizationAppId(), authorizer.getString("nick_name"));
        LOG.info("退出处理经销商授权, result => {}", result);
        return result;
    }

    /**
     * 以第三方平台身份调用 /cgi-bin/component/ 下的接口, 请求体为平台 appId 加一个参数
     */
    private String componentRequest(String api, String name, String value) {
        // A blank component token stops the call, and null is returned so that callers'
        // parse-and-check code treats it as a failed request.
        String componentAccessToken = tokenManage.getAccessToken(componentAppId, null);
        if (StringUtils.isBlank(componentAccessToken)) {
            LOG.info("获取component_access_token失败");
            return null;
        }
        // Every component API called here takes the platform appId plus exactly one named field.
        Map<String, String> body = new HashMap<>();
        body.put("component_appid", componentAppId);
        body.put(name, value);
        return request("/cgi-bin/component/" + api + "?component_access_token=" + componentAccessToken, JSON.toJSONString(body));
    }

    /**
     * 用授权方令牌调用接口, path 以 access_token= 结尾; body 为 null 时 GET
     */
    private String requestWithToken(String appId, String path, String body) {
        // The path must end with access_token= because the token is appended as is. A missing
        // authorization or token returns null without a network call.
        String accessToken = getToken(appId);
        if (StringUtils.isBlank(accessToken)) {
            LOG.info("未获取到授权方accessToken, appId:{}", appId);
            return null;
        }
        return request(path + accessToken, body);
    }

    private String request(String path, String body) {
        // A null body selects GET and any other body selects POST, so a POST with no real payload
        // must pass "{}" (see publishCode).
        HttpResult httpResult = body == null ? HttpUtils.get(apiBase + path) : HttpUtils.post(apiBase + path, body.getBytes(StandardCharsets.UTF_8));
        if (httpResult.getStatusCode() != 200) {
            LOG.info("请求微信接口失败, statusCode:{}", httpResult.getStatusCode());
            return null;
        }
        // Only the HTTP status is checked. WeChat error codes inside a 200 body reach callers as
        // raw JSON.
        return httpResult.getContent();
    }

    /**
     * GET with no body; returns the raw menu JSON, or null on token or HTTP failure.
     */
    @Override
    public String getMenus(String miniAppId) {
        LOG.info("进入查询小程序菜单, miniAppId:{}", miniAppId);
        String result = requestWithToken(miniAppId, "/cgi-bin/menu/get?access_token=", null);
        LOG.info("退出查询小程序菜单, result => {}", result);
        return result;
    }

    /**
     * Also a GET; returns the raw JSON reply unchecked.
     */
    @Override
    public String deleteMenus(String miniAppId) {
        LOG.info("进入删除小程序菜单, miniAppId:{}", miniAppId);
        String result = requestWithToken(miniAppId, "/cgi-bin/menu/delete?access_token=", null);
        LOG.info("退出删除小程序菜单, result => {}", result);
        return result;
    }

    /**
     * A blank menu JSON returns null before a token is fetched; otherwise the JSON is posted
     * unchanged.
     */
    @Override
    public String createMenus(String xcxAppId, String agentMenuJson) {
        LOG.info("进入新建小程序菜单, xcxAppId:{}, agentMenuJson:{}", xcxAppId, agentMenuJson);
        if (StringUtils.isBlank(agentMenuJson)) {
            return null;
        }
        String result = requestWithToken(xcxAppId, "/cgi-bin/menu/create?access_token=", agentMenuJson);
        LOG.info("退出新建小程序菜单, result => {}", result);
        return result;
    }

    /**
     * 在经销商公众号的模板列表中按标题查找模板, 找到时返回 templateId
     */
    @Override
    public Map<String, String> getTemplate(String agentId, String title) {
        LOG.info("进入查询消息模板, agentId:{}, title:{}", agentId, title);
        // The template list is read from the dealer's official-account appId, not from its mini
        // program.
        Agent agent = agentService.getAgent(agentId);
        if (agent == null || StringUtils.isBlank(title)) {
            return null;
        }
        JSONObject json = JSON.parseObject(requestWithToken(agent.getAppId(), "/cgi-bin/template/get_all_private_template?access_token=", null));
        JSONArray templates = json == null ? null : json.getJSONArray("template_list");
        if (CollectionUtils.isEmpty(templates)) {
            LOG.info("未查询到微信消息模板, appId:{}", agent.getAppId());
            return null;
        }
        // Returns on the first exact title match, so duplicate titles resolve to the earliest
        // entry in the list.
        for (int i = 0; i < templates.size(); i++) {
            JSONObject each = templates.getJSONObject(i);
            if (title.equals(each.getString("title"))) {
                Map<String, String> template = new HashMap<>();
                template.put("templateId", each.getString("template_id"));
                LOG.info("退出查询消息模板, result => {}", template);
                return template;
            }
        }
        LOG.info("退出查询消息模板, 未找到标题为{}的模板", title);
        return null;
    }

    /**
     * A blank appId returns null before a request is built.
     */
    @Override
    public String uploadCode(String miniAppId) {
        LOG.info("进入上传小程序代码, miniAppId:{}", miniAppId);
        if (StringUtils.isBlank(miniAppId)) {
            return null;
        }
        // extAppid is set to the same mini program the code is committed to, so the template is
        // configured for that app.
        Map<String, Object> extJson = new HashMap<>();
        extJson.put("extEnable", true);
        extJson.put("extAppid", miniAppId);
        Map<String, Object> body = new HashMap<>();
        body.put("template_id", codeTemplateId);
        // ext_json is serialised separately, so it travels as a JSON string field inside the outer
        // JSON body.
        body.put("ext_json", JSON.toJSONString(extJson));
        body.put("user_version", codeVersion);
        body.put("user_desc", codeDesc);
        // Template id, version and description all come from configuration, so every mini program
        // gets the same commit metadata.
        String result = requestWithToken(miniAppId, "/wxa/commit?access_token=", JSON.toJSONString(body));
        LOG.info("退出上传小程序代码, result => {}", result);
        return result;
    }

    /**
     * GET; returns the categories JSON unchecked.
     */
    @Override
    public String getCategory(String miniAppId) {
        LOG.info("进入获取小程序类目, miniAppId:{}", miniAppId);
        String result = requestWithToken(miniAppId, "/wxa/get_category?access_token=", null);
        LOG.info("退出获取小程序类目, result => {}", result);
        return result;
    }

    /**
     * GET; returns the page list JSON unchecked.
     */
    @Override
    public String getPages(String miniAppId) {
        LOG.info("进入获取小程序页面, miniAppId:{}", miniAppId);
        String result = requestWithToken(miniAppId, "/wxa/get_page?access_token=", null);
        LOG.info("退出获取小程序页面, result => {}", result);
        return result;
    }

    /**
     * A blank audit JSON returns null; otherwise the caller's JSON is posted unchanged.
     */
    @Override
    public String submitAudit(String miniAppId, String auditJson) {
        LOG.info("进入提交小程序审核, miniAppId:{}, auditJson:{}", miniAppId, auditJson);
        if (StringUtils.isBlank(auditJson)) {
            return null;
        }
        String result = requestWithToken(miniAppId, "/wxa/submit_audit?access_token=", auditJson);
        LOG.info("退出提交小程序审核, result => {}", result);
        return result;
    }

    @Override
    public String publishCode(String miniAppId) {
        LOG.info("进入发布小程序, miniAppId:{}", miniAppId);
        // "{}" is passed so that request uses POST, because a null body would send a GET.
        String result = requestWithToken(miniAppId, "/wxa/release?access_token=", "{}");
        LOG.info("退出发布小程序, result => {}", result);
        return result;
    }

    /**
     * 经销商公众号向 openId 推送小程序待上架的模板消息
     */
    @Override
    public boolean pushWaitShelvesMessage(String miniAppId, String openId) {
        LOG.info("进入推送小程序待上架消息, miniAppId:{}, openId:{}", miniAppId, openId);
        // The dealer is found by mini-program appId, but the message is sent from the dealer's
        // official account further down.
        Agent agent = agentService.getAgentOfAppId(miniAppId);
        if (agent == null || StringUtils.isBlank(openId)) {
            return false;
        }
        // getTemplate looks the dealer up again by its agentId. No matching template means no
        // message and a false result.
        Map<String, String> template = getTemplate(agent.getAgentId(), waitShelvesTemplateName);
        if (template == null) {
            return false;
        }
        // The keys first, keyword1, keyword2 and remark must match the fields of the chosen
        // template; each value is wrapped by item.
        Map<String, Object> data = new HashMap<>();
        data.put("first", item("小程序审核通过, 待上架"));
        data.put("keyword1", item(agent.getAgentName()));
        data.put("keyword2", item(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date())));
        data.put("remark", item("请尽快发布上线"));
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("touser", openId);
        parameters.put("template_id", template.get("templateId"));
        parameters.put("data", data);
        JSONObject json = JSON.parseObject(requestWithToken(agent.getAppId(), "/cgi-bin/message/template/send?access_token=", JSON.toJSONString(parameters)));
        // Success needs a parsed reply whose errcode reads as 0; getIntValue also gives 0 when
        // errcode is absent.
        boolean result = json != null && json.getIntValue("errcode") == 0;
        LOG.info("退出推送小程序待上架消息, result => {}", result);
        return result;
    }

    /**
     * Every field of the template message is sent with the same fixed colour.
     */
    private static Map<String, String> item(String value) {
        Map<String, String> item = new HashMap<>();
        item.put("color", "#173177");
        item.put("value", value);
        return item;
    }

    /**
     * 授权方令牌: 未过期的取表中缓存, 否则用保存的 refreshToken 刷新; 未授权返回 null
     */
    @Override
    public String getToken(String miniAppId) {
        LOG.info("进入获取授权方accessToken, miniAppId:{}", miniAppId);
        if (StringUtils.isBlank(miniAppId)) {
            return null;
        }
        // Scans the full list of saved authorizations on every call instead of reading the static
        // cache. The matching entry supplies the refresh token in case the stored token must be
        // renewed.
        for (WeiXinPlatformAuthorization authorization : weiXinPlatformAuthorizationService.getPlatformAuthorization()) {
            if (miniAppId.equals(authorization.getAuthorizationAppId())) {
                return tokenManage.getAccessToken(miniAppId, authorization.getRefreshToken());
            }
        }
        // Reached when no saved authorization has this appId, for example a dealer that never
        // completed the authorization flow.
        LOG.info("退出获取授权方accessToken, 未找到授权方, miniAppId:{}", miniAppId);
        return null;
    }
}
