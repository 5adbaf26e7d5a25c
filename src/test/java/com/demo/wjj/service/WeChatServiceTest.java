/*
 * Drives the WeChat third-party platform services against the stub WeChatApi and rows that @Sql
 * loads from WeChatServiceTest.sql before each test method. Tests start by feeding an encrypted
 * ticket push or by authorizing dealer W1's official account and mini program. Each test then
 * calls token, menu, code release, template, message, media, sign-in and JS-SDK methods that rely
 * on that authorization. PLATFORM_AUTHORIZATION_CACHE is static and shared, and one test rebuilds
 * it through afterPropertiesSet.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.*;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.AuthorizationUrlBo;
import com.demo.wjj.bo.CallbackTicketBo;
import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Sale;
import com.demo.wjj.service.impl.WeChatServiceImpl;
import com.demo.wjj.utils.wechat.AesException;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import stubs.WeChatApi;

@Sql("WeChatServiceTest.sql")
class WeChatServiceTest extends BaseTest {

    @Autowired WeChatService weChat;
    @Autowired AgentService agents;
    @Autowired WeiXinTicketService tickets;
    @Autowired WeiXinMessageService messages;
    @Autowired WeiXinMsgPushService pushes;
    @Autowired WeiXinResourceService resources;
    @Autowired OpenIdService openIds;
    @Autowired JsSdkService jsSdk;
    @Autowired TicketManage ticketManage;
    @Autowired WeiGongChengService weiGongCheng;
    @Autowired JdbcTemplate jdbc;
    @Value("${wechat.component.token}") String token;
    @Value("${wechat.component.aesKey}") String aesKey;

    /**
     * Has the stub encrypt and sign a ticket push with the configured token and AES key, returned
     * in the order timestamp, nonce, signature, post data.
     */
    CallbackTicketBo push(String appId, String ticket) throws Exception {
        String[] push = WeChatApi.ticketPush(token, aesKey, appId, ticket);
        var bo = new CallbackTicketBo();
        bo.setTimestamp(push[0]);
        bo.setNonce(push[1]);
        bo.setMsgSignature(push[2]);
        bo.setPostData(push[3]);
        return bo;
    }

    /**
     * Authorizes two apps for dealer W1 through the callback, after which the agent row carries
     * app id wxoa1 and mini program id wxmini1.
     */
    Agent authorize() {
        assertTrue(weChat.resolveCallbackAuthorization("o.wxoa1", "W1", null));
        assertTrue(weChat.resolveCallbackAuthorization("m.wxmini1", "W1", null));
        return agents.getAgent("W1");
    }

    @Test
    void receivesTicketThenAuthorizesDealer() throws Exception {
        assertTrue(weChat.parseCallbackTicket(push("wxcomponent", "ticket@@@42")));
        assertEquals("ticket@@@42", tickets.getTicketList().get(0).getTicket());
        CallbackTicketBo tampered = push("wxcomponent", "ticket@@@43");
        // Changing the nonce breaks the message signature, and a push built for another app id is
        // refused as well; both surface as AesException.
        tampered.setNonce("x");
        assertThrows(AesException.class, () -> weChat.parseCallbackTicket(tampered));
        CallbackTicketBo other = push("wxother", "ticket@@@44");
        assertThrows(AesException.class, () -> weChat.parseCallbackTicket(other));

        var bo = new AuthorizationUrlBo();
        bo.setInteriorId("W1");
        // The URL must carry a pre-auth code and a redirect URI holding interiorId=W1 in encoded
        // form, with %3D standing for the equals sign.
        assertTrue(weChat.generateAuthorizationUrl(bo).matches(".*pre_auth_code=preauthcode@@@\\w+&redirect_uri=.*interiorId%3DW1.*"));
        Agent agent = authorize();
        assertEquals("wxoa1 Nick wxoa1 wxmini1", agent.getAppId() + " " + agent.getPubName() + " " + agent.getXcxAppId());
        // getToken returns the cached access token for an authorized app, and null for an app that
        // was never authorized.
        assertEquals(WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get("wxmini1").getAccessToken(), weChat.getToken("wxmini1"));
        assertFalse(weChat.resolveCallbackAuthorization("x.bad", "W1", null));
        assertNull(weChat.getToken("wxnone"));
    }

    @Test
    void refreshesExpiredTokenAndLoadsCacheAtStart() {
        // The fixture's token for wxold needs refreshing. The first call fetches a new one, and
        // the second returns the same token from the cache.
        String fresh = weChat.getToken("wxold");
        assertTrue(fresh.startsWith("at.wxold.") && !fresh.endsWith(".0"));
        assertEquals(fresh, weChat.getToken("wxold"));
        // After the entry is removed from the static cache, afterPropertiesSet must reload the
        // refreshed token from storage, so the refresh has to be persisted.
        assertEquals(fresh, WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.remove("wxold").getAccessToken());
        ((WeChatServiceImpl) weChat).afterPropertiesSet();
        assertEquals(fresh, WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get("wxold").getAccessToken());
    }

    @Test
    void managesMenusTemplatesAndCode() {
        authorize();
        assertTrue(weChat.createMenus("wxoa1", "{\"button\":[{\"type\":\"view\",\"name\":\"Shop\"}]}").contains("\"errcode\":0"));
        assertTrue(weChat.getMenus("wxoa1").contains("Shop"));
        assertTrue(weChat.deleteMenus("wxoa1").contains("\"errcode\":0"));
        // Reading menus after the delete returns an error code instead of the menu.
        assertTrue(weChat.getMenus("wxoa1").contains("46003"));

        // A known template title yields a non-blank templateId; an unknown title yields null.
        assertFalse(weChat.getTemplate("W1", "下载成功提示").get("templateId").isBlank());
        assertNull(weChat.getTemplate("W1", "no such title"));

        // The order matters: pages are listed only after uploadCode, and publishing is refused
        // until submitAudit has run.
        assertTrue(weChat.getPages("wxmini1").contains("85009"));
        assertTrue(weChat.uploadCode("wxmini1").contains("\"errcode\":0"));
        assertTrue(weChat.getCategory("wxmini1").contains("category_list"));
        assertTrue(weChat.getPages("wxmini1").contains("pages/index/index"));
        assertTrue(weChat.publishCode("wxmini1").contains("85019"));
        assertTrue(weChat.submitAudit("wxmini1", "{\"item_list\":[{\"address\":\"pages/index/index\"}]}").contains("auditid"));
        assertTrue(weChat.publishCode("wxmini1").contains("\"errcode\":0"));
        assertTrue(weChat.pushWaitShelvesMessage("wxmini1", "oAdmin"));
        assertTrue(WeChatApi.last("oAdmin").contains("Dealer W"));
        assertFalse(weChat.pushWaitShelvesMessage("wxnone", "oAdmin"));
    }

    @Test
    void pushesMessagesAndDownloadsMedia() {
        Agent agent = authorize();
        var bo = new SaveDisplaceBo();
        bo.setDisplaceId("d1");
        bo.setBrand("B");
        bo.setModel("M");
        bo.setDeviceType("T");
        // The reviewer's message carries brand, model and device type, and one push record for d1
        // addressed to Reviewer is stored.
        assertTrue(messages.send(agent, new Sale(), bo));
        assertTrue(WeChatApi.last("oRev1").contains("B M T"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM tb_push_record WHERE refer_id = 'd1' AND receive_name = 'Reviewer'", Integer.class));
        assertTrue(pushes.send(agent, "pages/doc/doc", bo, "Manual", "oBuyer"));
        String sent = WeChatApi.last("oBuyer");
        // The mini-program push must name the app id wxmini1 and the given page path. Dealer W2
        // has no authorization, so both senders return false.
        assertTrue(sent.contains("\"appid\":\"wxmini1\"") && sent.contains("\"pagepath\":\"pages/doc/doc\"") && sent.contains("Manual"));
        Agent none = agents.getAgent("W2");
        assertFalse(messages.send(none, new Sale(), bo));
        assertFalse(pushes.send(none, "p", bo, "g", "oBuyer"));

        // Media m1 is fetched through the official account's token; an unauthorized app gives
        // null.
        assertArrayEquals("media:m1".getBytes(), resources.getResource("m1", "wxoa1", null));
        assertNull(resources.getResource("m1", "wxnone", null));
    }

    @Test
    void signsInSignsPagesAndChecksAuthority() {
        authorize();
        String openId = openIds.getOpenId("c1", "wxmini1").getData().getOpenId();
        // Different login codes give different openIds, and the pay openId for a code differs from
        // the normal one.
        assertNotEquals(openId, openIds.getOpenId("c2", "wxmini1").getData().getOpenId());
        assertNotEquals(openId, openIds.getPayOpenId("c1", "wxmini1").getData().getOpenId());
        assertFalse(openIds.getPayOpenId("c1", "wxnone").isExecuteResult());

        var js = jsSdk.getJsSdkResult("http://h/p?a=1", "wxoa1");
        // Recomputes the JS-SDK signature as SHA-1 of jsapi_ticket, noncestr, timestamp and url
        // joined in that order, using the same ticket the service read.
        assertEquals(DigestUtils.sha1Hex("jsapi_ticket=" + ticketManage.getTicket("wxoa1", "jsapi") + "&noncestr=" + js.getNonceStr()
                + "&timestamp=" + js.getTimestamp() + "&url=http://h/p?a=1"), js.getSignature());

        assertTrue(weiGongCheng.hasPlatformAuthority("wgc000"));
        assertFalse(weiGongCheng.hasPlatformAuthority("W1"));
    }
}
