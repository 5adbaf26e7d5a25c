package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Authentication;
import com.demo.wjj.po.Explain;
import com.demo.wjj.po.UserInfo;
import com.demo.wjj.utils.ApiResult;
import com.demo.wjj.utils.Result;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;
import stubs.WeChatApi;

@Sql("CertificationServiceTest.sql")
class CertificationServiceTest extends BaseTest {

    /**
     * Shared id card; the submission test expects two submissions under it to leave exactly one
     * verification row.
     */
    private static final String ID_CARD = "440304199001011233";

    @Autowired
    private CertificationService certificationService;
    @Autowired
    private AuthenticationService authenticationService;
    @Autowired
    private WeiXinMsgPushService weiXinMsgPushService;
    @Autowired
    private WeChatService weChatService;
    @Autowired
    private AgentService agentService;

    /**
     * Accepts the WeChat authorization callback for dealer "C1" and then reloads that dealer, so
     * the returned Agent holds what the callback stored; the test fails here if the callback is
     * refused.
     */
    private Agent authorizedDealer() {
        assertTrue(weChatService.resolveCallbackAuthorization("o.wxoaC", "C1", null));
        return agentService.getAgent("C1");
    }

    /**
     * Builds an unsaved submission bound to dealer "C1" with the name "Tester", so sent messages
     * can be matched by that text.
     */
    private static UserInfo userInfo(String idCard, String openId) {
        UserInfo userInfo = new UserInfo();
        userInfo.setIdcard(idCard);
        userInfo.setUsername("Tester");
        userInfo.setOpenId(openId);
        userInfo.setAgentId("C1");
        return userInfo;
    }

    /**
     * The cast is unchecked because the verification rows come back in the untyped data field of
     * the result wrapper.
     */
    @SuppressWarnings("unchecked")
    private List<UserInfo> verifications(String idCard) {
        return (List<UserInfo>) certificationService.getUserVerificationList(idCard).getData();
    }

    /**
     * Two submissions with the same id card but different open ids leave one row, and the row for
     * the later open id reads status "1"; a submission to dealer "C2" returns false and stores
     * nothing for its id card.
     */
    @Test
    void submitsAndNotifiesDealerAdmins() {
        Agent dealer = authorizedDealer();
        assertTrue(weiXinMsgPushService.sendVerifyUserInfo(userInfo(ID_CARD, "open-c2"), dealer, "http://h/verify", null, null));
        // The admin notice is looked up by the admin's open id, not the submitter's.
        assertTrue(WeChatApi.last("oAdminC").contains("Tester"));
        assertTrue(weiXinMsgPushService.sendVerifyUserInfo(userInfo(ID_CARD, "open-c4"), dealer, "http://h/verify", null, null));
        assertEquals(1, verifications(ID_CARD).size());
        assertEquals("1", certificationService.getUserInfoByAgentAndOpenId("1", "C1", "open-c4").getStatus());
        assertFalse(weiXinMsgPushService.sendVerifyUserInfo(userInfo("x", "open-c5"), agentService.getAgent("C2"), "u", null, null));
        assertTrue(verifications("x").isEmpty());
    }

    /**
     * Approving with "1" sets the row to status "2" and rejecting with "2" sets it to "3", and
     * each sends the user the remark along with the matching verdict wording.
     */
    @Test
    void dealerApprovesOrRejectsAndStatusFollows() {
        Agent dealer = authorizedDealer();
        String idCard = "310101198002024569";
        ApiResult approved = certificationService.sendUserVerification("Looks fine", "1", "wxmini", dealer, idCard, "open-c3");
        assertEquals(Result.SUCCESS.getCode(), approved.getCode());
        String sent = WeChatApi.last("open-c3");
        assertTrue(sent.contains("Looks fine") && sent.contains("审核通过"));
        assertEquals("2", verifications(idCard).get(0).getStatus());

        certificationService.sendUserVerification("Blurred photo", "2", "wxmini", dealer, idCard, "open-c3");
        assertTrue(WeChatApi.last("open-c3").contains("审核不通过"));
        assertEquals("3", verifications(idCard).get(0).getStatus());

        // A send for dealer "C2" returns Failure, and the status stays "3" from the earlier
        // rejection.
        ApiResult unsent = certificationService.sendUserVerification("ok", "1", "wxmini", agentService.getAgent("C2"), idCard, "open-c3");
        assertEquals(Result.Failure.getCode(), unsent.getCode());
        assertEquals("3", verifications(idCard).get(0).getStatus());
    }

    /**
     * The id card is accepted with its name, while the card that differs only in its last
     * character makes the call itself fail; a blank name gives data false. Bank cards that differ
     * only in the last digit give true and false.
     */
    @Test
    void checksIdAndBankCards() {
        ApiResult valid = certificationService.checkIdCardVerification("11010519491231002X", "Tester");
        assertEquals(Result.SUCCESS.getCode(), valid.getCode());
        assertEquals(true, valid.getData());
        assertEquals(Result.Failure.getCode(), certificationService.checkIdCardVerification("110105194912310021", "Tester").getCode());
        assertEquals(false, certificationService.checkIdCardVerification("11010519491231002X", " ").getData());
        assertEquals(true, certificationService.bankCardVerification("4111111111111111").getData());
        assertEquals(false, certificationService.bankCardVerification("4111111111111112").getData());
    }

    /**
     * Expects two explanation entries, with "First" as the content of the first.
     */
    @Test
    void readsExplanation() {
        List<?> explain = (List<?>) certificationService.getExplainInfo().getData();
        assertEquals(2, explain.size());
        assertEquals("First", ((Explain) explain.get(0)).getContent());
    }

    @Test
    void listsVerificationsByIdCardAndDealer() {
        assertEquals("Pending", verifications("310101198002024569").get(0).getUsername());
        assertEquals("open-c3", certificationService.getUserInfo("310101198002024569", null).getOpenId());
        // The second argument filters the lookup: with null the pending row for "open-c3" is
        // found, and with "2" nothing is.
        assertNull(certificationService.getUserInfo("310101198002024569", "2"));
        assertEquals(1, certificationService.getUserInfoByAgent("1", "C1").size());
    }

    /**
     * Only an approved user gets access: "open-c1" under "C1" gets SUCCESS along with its stored
     * UserInfo. Pending "open-c3" gets NO_AUTHORITY, and so does "open-c1" under "C2", so the
     * approval counts per dealer.
     */
    @Test
    void deviceMaintenanceOnlyForApprovedUsers() {
        Agent dealer = agentService.getAgent("C1");
        ApiResult approved = certificationService.getUserVerifycation(new UserInfo(), dealer, "SN-1", null, "open-c1");
        assertEquals(Result.SUCCESS.getCode(), approved.getCode());
        assertEquals("11010519491231002X", ((UserInfo) approved.getData()).getIdcard());
        Integer pending = certificationService.getUserVerifycation(new UserInfo(), dealer, "SN-1", null, "open-c3").getCode();
        assertEquals(Result.NO_AUTHORITY.getCode(), pending);
        Agent other = agentService.getAgent("C2");
        assertEquals(Result.NO_AUTHORITY.getCode(), certificationService.getUserVerifycation(new UserInfo(), other, "SN-1", null, "open-c1").getCode());
    }

    /**
     * save fills in the id of the passed entity, which the later lookups use; delete returns the
     * row count 1, after which the lookup by user id gives null.
     */
    @Test
    void savesReadsAndDeletesAuthentication() {
        Authentication authentication = new Authentication();
        authentication.setUserId("cert-1");
        authentication.setName("Tester");
        authentication.setIdCard(ID_CARD);
        authentication.setBankCard("4111111111111111");
        assertTrue(authenticationService.save(authentication));
        assertEquals(ID_CARD, authenticationService.selectOne(authentication.getId()).getIdCard());
        assertEquals(authentication.getId(), authenticationService.selectByUserId("cert-1").getId());
        assertEquals(1, authenticationService.delete(authentication.getId()));
        assertNull(authenticationService.selectByUserId("cert-1"));
    }
}
