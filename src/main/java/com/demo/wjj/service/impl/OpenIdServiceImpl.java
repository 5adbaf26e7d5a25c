/*
 * Turns a mini-program login code into an openId by calling the WeChat jscode2session endpoints.
 * There are two routes. getOpenId calls the third-party-platform endpoint and authenticates with
 * the platform's component token from TokenManage. getPayOpenId calls the plain endpoint with the
 * merchant appId and secret of the dealer bound to the mini program. Both build a URL and hand it
 * to exchange, which does the GET and reads the openid field. Every rejected input and every
 * failed response ends in the same failure result.
 */
package com.demo.wjj.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.demo.wjj.bo.WeiXinUserBo;
import com.demo.wjj.po.Agent;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.service.OpenIdService;
import com.demo.wjj.service.TokenManage;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.HttpResult;
import com.demo.wjj.utils.HttpUtils;
import com.demo.wjj.utils.Result;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 小程序登录 code 换 openId: 经第三方平台换取小程序的 openId, 或用经销商商户号绑定的 appId 换取支付用的 openId
 */
@Service
public class OpenIdServiceImpl implements OpenIdService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${wechat.apiBase}")
    private String apiBase;
    @Value("${wechat.component.appId}")
    private String componentAppId;
    @Autowired
    private TokenManage tokenManage;
    @Autowired
    private AgentService agentService;

    /**
     * Rejects a blank code or mini-program appId before any token lookup, so no remote call is
     * made for bad input. The component token comes from TokenManage and is reused from its table
     * while still valid.
     */
    @Override
    public ExecuteResult<WeiXinUserBo> getOpenId(String code, String miniAppId) {
        LOG.info("进入获取openId, code:{}, miniAppId:{}", code, miniAppId);
        if (StringUtils.isAnyBlank(code, miniAppId)) {
            return failure();
        }
        String componentAccessToken = tokenManage.getAccessToken(componentAppId, null);
        return exchange(String.format("%s/sns/component/jscode2session?appid=%s&js_code=%s&grant_type=authorization_code&component_appid=%s&component_access_token=%s",
                apiBase, miniAppId, code, componentAppId, componentAccessToken));
    }

    /**
     * Finds the dealer by its mini-program appId. Unlike getOpenId, it fails when there is no such
     * dealer or when the dealer has no merchant appId or secret, as well as on a blank code.
     */
    @Override
    public ExecuteResult<WeiXinUserBo> getPayOpenId(String code, String miniAppId) {
        LOG.info("进入获取支付openId, code:{}, miniAppId:{}", code, miniAppId);
        Agent agent = agentService.getAgentOfAppId(miniAppId);
        if (agent == null || StringUtils.isAnyBlank(code, agent.getMchAppId(), agent.getMchAppSecret())) {
            return failure();
        }
        return exchange(String.format("%s/sns/jscode2session?appid=%s&secret=%s&js_code=%s&grant_type=authorization_code",
                apiBase, agent.getMchAppId(), agent.getMchAppSecret(), code));
    }

    /**
     * Parses the body only on HTTP 200. Any other status, a null parse or a blank openid gives the
     * failure result, and the raw content is logged so the remote error can be seen.
     */
    private ExecuteResult<WeiXinUserBo> exchange(String url) {
        HttpResult httpResult = HttpUtils.get(url);
        JSONObject json = httpResult.getStatusCode() == 200 ? JSON.parseObject(httpResult.getContent()) : null;
        String openId = json == null ? null : json.getString("openid");
        if (StringUtils.isBlank(openId)) {
            LOG.info("code换取openId失败, content:{}", httpResult.getContent());
            return failure();
        }
        // Only openId is filled in on the returned business object; the rest of the jscode2session
        // reply is dropped.
        WeiXinUserBo weiXinUserBo = new WeiXinUserBo();
        weiXinUserBo.setOpenId(openId);
        LOG.info("退出获取openId, result => {}", weiXinUserBo);
        return new ExecuteResult<WeiXinUserBo>().setExecuteResult(true).setResult(Result.SUCCESS).setData(weiXinUserBo);
    }

    /**
     * Shared failure value: executeResult false and Result.Failure, with no data attached.
     */
    private ExecuteResult<WeiXinUserBo> failure() {
        return new ExecuteResult<WeiXinUserBo>().setExecuteResult(false).setResult(Result.Failure);
    }
}
