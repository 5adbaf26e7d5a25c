/*
 * Drives registration, SMS codes, unbinding and the dealer, buyer, brand and region services
 * against rows that @Sql loads from UserServiceTest.sql before each test method. Codes are
 * captured from the stub SmsGateway, so every registration first sends a real code through
 * ValidateCodeService and then reads it back. One test swaps the SMS service's gateway URL for a
 * local socket and restores it afterwards. Another reaches into the static code cache with
 * reflection to force an expiry.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.UserRegisterBo;
import com.demo.wjj.po.DiggerAgent;
import com.demo.wjj.po.Sale;
import com.demo.wjj.service.impl.ValidateCodeServiceImpl;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.Result;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.util.ReflectionTestUtils;
import stubs.SmsGateway;

@Sql("UserServiceTest.sql")
class UserServiceTest extends BaseTest {

    @Autowired
    private UserService userService;
    @Autowired
    private ValidateCodeService validateCodeService;
    @Autowired
    private SmsSendService smsSendService;
    @Autowired
    private SaleService saleService;
    @Autowired
    private DiggerAgentService diggerAgentService;
    @Autowired
    private AgentService agentService;
    @Autowired
    private RegionService regionService;
    @Autowired
    private BrandService brandService;

    /**
     * Sends a code to the mobile and pulls the first run of six digits from the last message the
     * stub gateway got for it. The send must succeed, or the test stops here.
     */
    private String code(String mobile) {
        assertTrue(validateCodeService.send(mobile));
        Matcher matcher = Pattern.compile("\\d{6}").matcher(SmsGateway.last(mobile));
        assertTrue(matcher.find());
        return matcher.group();
    }

    /**
     * Builds a registration for the given role, agent and openId with brands 1 and 2, province 11
     * and city 1101. Each call sends a fresh code to the mobile, so building several requests for
     * one number replaces earlier codes.
     */
    private UserRegisterBo user(int role, String agentId, String openId, String mobile) {
        UserRegisterBo bo = new UserRegisterBo();
        bo.setRole(role);
        bo.setAgentId(agentId);
        bo.setOpenId(openId);
        bo.setMobile(mobile);
        bo.setName("Tester");
        bo.setBrandId("1,2");
        bo.setProvinceId(11);
        bo.setCityId(1101);
        bo.setCode(code(mobile));
        return bo;
    }

    @Test
    void smsCodeIsCheckedOnceAndExpires() throws Exception {
        // A malformed mobile such as 2345 is refused before any SMS goes out.
        assertFalse(validateCodeService.send("2345"));
        String code = code("13800000001");
        // Picks a wrong code that cannot equal the real one: 111111 when the real code happens to
        // be 000000, otherwise 000000.
        assertFalse(validateCodeService.validate("13800000001", code.equals("000000") ? "111111" : "000000"));
        assertTrue(validateCodeService.validate("13800000001", code));
        // A correct code works once; the second check with the same code fails, so validation
        // consumes it.
        assertFalse(validateCodeService.validate("13800000001", code));

        code = code("13800000002");
        // The cache is a static map keyed by mobile. Setting the entry's expiry to the epoch makes
        // the stored code stale without waiting. If no entry is found, the reflection step is
        // skipped and the code must still be refused.
        Field cache = ValidateCodeServiceImpl.class.getDeclaredField("cache");
        cache.setAccessible(true);
        Object entry = ((Map<?, ?>) cache.get(null)).get("13800000002");
        if (entry != null) {
            Method setExpireTime = entry.getClass().getMethod("setExpireTime", Date.class);
            setExpireTime.setAccessible(true);
            setExpireTime.invoke(entry, new Date(0));
        }
        assertFalse(validateCodeService.validate("13800000002", code));
    }

    @Test
    void smsRequestClosesItsConnection() throws Exception {
        // Port 0 picks a free loopback port, and the backlog of 1 suffices for the single request
        // the program makes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            FutureTask<Integer> gateway = new FutureTask<>(() -> {
                try (Socket socket = server.accept()) {
                    // With a 3-second read timeout, a client that keeps the connection open makes
                    // the final read throw, and gateway.get then fails instead of hanging.
                    socket.setSoTimeout(3000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Reads header lines up to the blank line and remembers Content-Length. The
                    // body is then drained byte by byte, so the reply is written only after the
                    // whole request has arrived.
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    for (int i = 0; i < length; i++) {
                        in.read();
                    }
                    // The declared length of 10 matches the 10 characters of {"code":0} exactly.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\n{\"code\":0}".getBytes(StandardCharsets.UTF_8));
                    return in.read(); // -1 once the program has closed the connection
                }
            });
            new Thread(gateway).start();
            Object url = ReflectionTestUtils.getField(smsSendService, "url");
            // Points the SMS service at the local socket. The finally block puts the old URL back
            // so later tests still reach the stub gateway.
            ReflectionTestUtils.setField(smsSendService, "url", "http://127.0.0.1:" + server.getLocalPort() + "/sms/send");
            try {
                assertTrue(validateCodeService.send("13800000031"));
            } finally {
                ReflectionTestUtils.setField(smsSendService, "url", url);
            }
            assertEquals(-1, gateway.get(5, TimeUnit.SECONDS));
        }
    }

    @Test
    void registersEachRole() {
        // Role 1 creates a sales row whose area ids and names follow province 11 and city 1101.
        // The sale read back by its own id must be the same row.
        assertEquals(true, userService.register(user(1, "T1", "open-1", "13800000011")).getData());
        Sale sale = saleService.getSale("T1", "open-1");
        assertEquals("11,1101", sale.getAgentAreaIds());
        assertEquals("Beijing,Beijing City", sale.getAgentAreaNames());
        assertEquals(sale.getSaleId(), saleService.getSale(sale.getSaleId()).getSaleId());

        // Role 2 creates a buyer row whose brand names come from brand ids 1 and 2 and whose
        // province name comes from province 11.
        assertEquals(true, userService.register(user(2, "T1", "open-2", "13800000012")).getData());
        DiggerAgent buyer = diggerAgentService.getDiggerAgent("T1", "open-2");
        assertEquals("Brand1,Brand2", buyer.getFocusBrandNames());
        assertEquals("Beijing", buyer.getDaWxProvince());

        // Role 3 creates both a sales and a buyer row for one openId; the open-2 buyer has no
        // sales row, and an empty agent id finds nothing.
        assertTrue(userService.register(user(3, "T1", "open-3", "13800000013")).isExecuteResult());
        assertTrue(userService.querySale("T1", "open-3"));
        assertTrue(userService.queryDiggerAgent("T1", "open-3"));
        assertFalse(userService.querySale("T1", "open-2"));
        assertFalse(userService.queryDiggerAgent("", "open-2"));
        // Two sales rows are expected for T1 after the role 1 and role 3 registrations.
        assertEquals(2, agentService.checkSaleNum("T1"));
    }

    @Test
    void refusesRegistrations() {
        UserRegisterBo wrongCode = user(1, "T1", "open-4", "13800000014");
        wrongCode.setCode("x");
        // A bad code is refused with CODE_ERROR, and role 7 is refused as well.
        assertEquals(Result.CODE_ERROR, userService.register(wrongCode).getResult());
        assertFalse(userService.register(user(7, "T1", "open-4", "13800000014")).isExecuteResult());

        userService.register(user(2, "T1", "open-4", "13800000014"));
        // Registering the same openId again reports WEIXIN_REGISTER. A new openId with an already
        // used mobile reports PHONE_BINDED but still leaves a buyer reachable under the new
        // openId.
        assertEquals(Result.WEIXIN_REGISTER, userService.register(user(2, "T1", "open-4", "13800000014")).getResult());
        ExecuteResult<Boolean> bound = userService.register(user(2, "T1", "open-5", "13800000014"));
        assertEquals(Result.PHONE_BINDED, bound.getResult());
        assertTrue(userService.queryDiggerAgent("T1", "open-5"));

        // Registration under agent T2 is expected to throw rather than return a result.
        assertThrows(RuntimeException.class, () -> userService.register(user(1, "T2", "open-6", "13800000016")));
    }

    @Test
    void unbindsByFlag() {
        userService.register(user(3, "T1", "open-7", "13800000017"));
        // Flag 9 is refused. Flag 1 drops only the sales binding, flag 2 the buyer binding, and
        // flag 3 still answers true after both are gone. An unknown agent gives false.
        assertFalse(userService.unbindUser("T1", "open-7", "9"));
        assertTrue(userService.unbindUser("T1", "open-7", "1"));
        assertFalse(userService.querySale("T1", "open-7"));
        assertTrue(userService.queryDiggerAgent("T1", "open-7"));
        assertTrue(userService.unbindUser("T1", "open-7", "2"));
        assertFalse(userService.queryDiggerAgent("T1", "open-7"));
        assertTrue(userService.unbindUser("T1", "open-7", "3"));
        assertFalse(userService.unbindUser("T9", "open-7", "3"));
    }

    @Test
    void dealerBuyerBrandAndRegionRows() {
        assertEquals("a2", agentService.getAgentOfAppId("wx-mini-2").getId());
        assertEquals("T1", agentService.getAgentOfId("a1").getAgentId());
        // updateAgentInfo sets the agent's official-account app id, and updateXcxAppId sets the
        // app id by which getAgentOfAppId then finds the agent.
        assertTrue(agentService.updateAgentInfo("T1", "wx-auth-1", "Authorized"));
        assertTrue(agentService.updateXcxAppId("T1", "wx-mini-9"));
        assertEquals("wx-auth-1", agentService.getAgent("T1").getAppId());
        assertEquals("T1", agentService.getAgentOfAppId("wx-mini-9").getAgentId());
        assertEquals(30, agentService.selectInteg("T1").getInteg());

        userService.register(user(2, "T1", "open-8", "13800000018"));
        // updateTp and getOne take the buyer's daId, while the integral, level and state updates
        // take its id.
        DiggerAgent buyer = diggerAgentService.getDiggerAgentTop("T1", "open-8");
        assertTrue(diggerAgentService.updateIntegral(buyer.getId(), 15));
        assertTrue(diggerAgentService.updateMemberLevel(buyer.getId(), 2));
        assertTrue(diggerAgentService.updateState(buyer.getId()));
        assertTrue(diggerAgentService.updateTp(buyer.getDaId(), "1"));
        DiggerAgent read = diggerAgentService.getOne(buyer.getDaId());
        assertEquals(15, read.getIntegral());
        assertEquals(2, read.getMemberLevel());
        assertEquals(1, read.getState());
        assertEquals("1", read.getAgentTpSet());

        assertEquals(3, brandService.queryBrandList().size());
        assertEquals(2, regionService.queryProvinceList().size());
        assertEquals("Beijing City", regionService.queryCityList(11).get(0).getName());
        assertEquals("Dongcheng", regionService.queryCountyList(1101).get(0).getName());
        // assemblyArea's first element joins the province, city and county ids with commas.
        assertEquals("11,1101,110101", regionService.assemblyArea(11, 1101, 110101)[0]);
    }
}
