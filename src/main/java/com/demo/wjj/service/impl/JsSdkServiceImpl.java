/*
 * Builds the signed settings a page needs for the WeChat JS-SDK. It fetches the jsapi ticket for
 * the appId from TicketManage, creates a nonce and a timestamp, and signs them with the url
 * through SignFactory.generateJsApi.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.JsSdkResult;
import com.demo.wjj.service.JsSdkService;
import com.demo.wjj.service.TicketManage;
import com.demo.wjj.utils.SignFactory;
import com.demo.wjj.utils.UuidUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JsSdkServiceImpl implements JsSdkService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private TicketManage ticketManage;

    @Override
    public JsSdkResult getJsSdkResult(String url, String appId) {
        LOG.info("进入获取JS-SDK签名, url:{}, appId:{}", url, appId);
        // The ticket is fetched before the url is checked, so a blank url still causes a ticket
        // lookup.
        String ticket = ticketManage.getTicket(appId, "jsapi");
        // A blank url or a missing ticket returns null instead of an unsigned result.
        if (StringUtils.isAnyBlank(url, ticket)) {
            return null;
        }
        JsSdkResult result = new JsSdkResult();
        result.setAppId(appId);
        result.setNonceStr(UuidUtils.generate());
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        result.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        // The nonce and timestamp that are signed are the same values returned in the result, so
        // the page can send back exactly what was signed.
        Map<String, String> params = new HashMap<>();
        params.put("jsapi_ticket", ticket);
        params.put("noncestr", result.getNonceStr());
        params.put("timestamp", result.getTimestamp());
        params.put("url", url);
        result.setSignature(SignFactory.generateJsApi(params));
        LOG.info("退出获取JS-SDK签名, result => {}", result);
        return result;
    }
}
