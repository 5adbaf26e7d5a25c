package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

@Sql("CertificationServiceTest.sql")
class CertificationServiceTest extends BaseTest {

    private static final String ID_CARD = "440304199001011233";

    @Autowired
    private CertificationService certificationService;
    @Autowired
    private AuthenticationService authenticationService;

    private static Agent agent(String agentId) {
        Agent agent = new Agent();
        agent.setAgentId(agentId);
        return agent;
    }

    private static UserInfo userInfo(String idCard, String openId) {
        UserInfo userInfo = new UserInfo();
        userInfo.setIdcard(idCard);
        userInfo.setUsername("Tester");
        userInfo.setOpenId(openId);
        userInfo.setAgentId("C1");
        return userInfo;
    }

    @SuppressWarnings("unchecked")
    private List<UserInfo> verifications(String idCard) {
        return (List<UserInfo>) certificationService.getUserVerificationList(idCard).getData();
    }

    @Test
    void checksIdAndBankCards() {
        ApiResult valid = certificationService.checkIdCardVerification("11010519491231002X", "Tester");
        assertEquals(Result.SUCCESS.getCode(), valid.getCode());
        assertEquals(true, valid.getData());
        ApiResult wrongDigit = certificationService.checkIdCardVerification("110105194912310021", "Tester");
        assertEquals(Result.Failure.getCode(), wrongDigit.getCode());
        assertEquals(false, wrongDigit.getData());
        assertEquals(false, certificationService.checkIdCardVerification("11010519491231002X", " ").getData());
        assertEquals(true, certificationService.bankCardVerification("4111111111111111").getData());
        assertEquals(false, certificationService.bankCardVerification("4111111111111112").getData());
    }

    @Test
    void readsExplanation() {
        List<?> explain = (List<?>) certificationService.getExplainInfo().getData();
        assertEquals(2, explain.size());
        assertEquals("First", ((Explain) explain.get(0)).getContent());
    }

    @Test
    void savesListsUpdatesAndDeletesVerifications() {
        UserInfo submitted = userInfo(ID_CARD, "open-c2");
        submitted.setStatus("1");
        assertEquals(true, certificationService.saveUserInfo(submitted).getData());
        assertEquals("open-c2", certificationService.getUserInfo(ID_CARD, null).getOpenId());
        assertNull(certificationService.getUserInfo(ID_CARD, "2"));
        assertEquals(2, certificationService.getUserInfoByAgent("1", "C1").size());
        assertEquals("Tester", certificationService.getUserInfoByAgentAndOpenId("1", "C1", "open-c2").getUsername());

        assertEquals(1, certificationService.updateUserInfoByIdCard("2", ID_CARD));
        assertEquals("2", verifications(ID_CARD).get(0).getStatus());
        assertEquals(1, certificationService.deleteUserInfo(ID_CARD));
        assertTrue(verifications(ID_CARD).isEmpty());
    }

    @Test
    void deviceMaintenanceOnlyForApprovedUsers() {
        ApiResult approved = certificationService.getUserVerifycation(new UserInfo(), agent("C1"), "SN-1", null, "open-c1");
        assertEquals(Result.SUCCESS.getCode(), approved.getCode());
        assertEquals("11010519491231002X", ((UserInfo) approved.getData()).getIdcard());
        assertEquals(Result.NO_AUTHORITY.getCode(),
                certificationService.getUserVerifycation(new UserInfo(), agent("C1"), "SN-1", null, "open-c3").getCode());
        assertEquals(Result.NO_AUTHORITY.getCode(),
                certificationService.getUserVerifycation(new UserInfo(), agent("C2"), "SN-1", null, "open-c1").getCode());
    }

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
