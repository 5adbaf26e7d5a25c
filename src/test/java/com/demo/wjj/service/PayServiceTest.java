package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.CreateOrderBo;
import com.demo.wjj.bo.CreateOrderResult;
import com.demo.wjj.po.Deposit;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.SignFactory;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;
import stubs.WeChatPay;

/**
 * The script runs before each test, so each flow starts from the same rows.
 */
@Sql("PayServiceTest.sql")
class PayServiceTest extends BaseTest {

    @Autowired
    private PayService payService;
    @Autowired
    private PayforService payforService;
    @Autowired
    private PayforPrensentService payforPrensentService;
    @Autowired
    private DepositService depositService;
    @Autowired
    private WeiXinPayService weiXinPayService;

    /**
     * A pay amount of 100.5 matches the notice's total_fee of "10050", since 100.5 × 100 = 10050
     * in cents.
     */
    private static CreateOrderBo bo(String agentId) {
        CreateOrderBo bo = new CreateOrderBo();
        bo.setAgentId(agentId);
        bo.setDaId("buyer-8");
        bo.setOpenId("open-8");
        bo.setProductName("displace-8");
        bo.setBody("Deposit");
        bo.setPayAmount(100.5);
        bo.setIp("127.0.0.1");
        return bo;
    }

    /** A notice as WeChat Pay sends it, signed with the given key. */
    private static String notice(String orderNo, String key, String... pairs) {
        // The defaults describe a successful payment. transaction_id takes the first eight
        // characters of orderNo, so a shorter order number makes substring throw.
        Map<String, String> fields = new HashMap<>(Map.of("return_code", "SUCCESS", "result_code", "SUCCESS",
                "out_trade_no", orderNo, "transaction_id", "42" + orderNo.substring(0, 8), "total_fee", "10050"));
        // Pairs are read as key then value and override the defaults; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put(pairs[i], pairs[i + 1]);
        }
        // The sign is computed after the overrides, so it covers them, and it is added only once
        // computed.
        fields.put("sign", SignFactory.generate(fields, key));
        StringBuilder xml = new StringBuilder("<xml>");
        // HashMap order is arbitrary, so the XML element order varies, and the services must not
        // depend on it.
        fields.forEach((k, v) -> xml.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
        return xml.append("</xml>").toString();
    }

    /** A refund notice as WeChat Pay sends it: no sign, its details in req_info, encrypted with the key's MD5. */
    private static String refundNotice(String orderNo, String key, String status) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // md5Hex gives 32 hex characters, so the key is 32 bytes long and AES runs with a 256-bit
        // key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtils.md5Hex(key).getBytes(), "AES"));
        String info = "<root><out_trade_no>" + orderNo + "</out_trade_no><refund_status>" + status + "</refund_status></root>";
        return "<xml><return_code>SUCCESS</return_code><appid>wx-mch-8</appid><mch_id>mch-8</mch_id><req_info>"
                + Base64.getEncoder().encodeToString(cipher.doFinal(info.getBytes())) + "</req_info></xml>";
    }

    /**
     * Checks the prepay package, then recomputes the JSAPI pay sign over the five fields with
     * "key-8". The order must read 0 before the notice and 1 after it.
     */
    private String orderAndPay(Function<CreateOrderBo, ExecuteResult<CreateOrderResult>> create, Function<String, String> pay) {
        CreateOrderResult r = create.apply(bo("P8")).getData();
        assertEquals("prepay_id=wx" + r.getOrderNo(), r.getPackageValue());
        Map<String, String> js = Map.of("appId", "wx-mch-8", "timeStamp", r.getTimeStamp(), "nonceStr", r.getNonceStr(),
                "package", r.getPackageValue(), "signType", "MD5");
        assertEquals(SignFactory.generate(js, "key-8"), r.getPaySign());
        assertEquals(0, weiXinPayService.get(r.getOrderNo()).getStatus());
        assertTrue(pay.apply(notice(r.getOrderNo(), "key-8")).contains("SUCCESS"));
        assertEquals(1, weiXinPayService.get(r.getOrderNo()).getStatus());
        return r.getOrderNo();
    }

    private String depositFlow(Function<CreateOrderBo, ExecuteResult<CreateOrderResult>> create, Function<String, String> pay,
            Function<String, ExecuteResult<String>> refund, BiFunction<String, String, String> refundCallback, String isCommon)
            throws Exception {
        String orderNo = orderAndPay(create, pay);
        assertEquals("1", depositService.getDeposit(orderNo).getPayStatus());
        assertEquals(isCommon, depositService.getDeposit(orderNo).getIsCommon());
        assertEquals("order is not paid", refund.apply(orderNo).getData());
        assertTrue(WeChatPay.markPaid(orderNo));
        // The refund id comes back as "50" followed by the order number, and the deposit keeps the
        // order number as its refund number.
        assertEquals("50" + orderNo, refund.apply(orderNo).getData());
        assertEquals(orderNo, depositService.getDeposit(orderNo).getRefundNo());
        assertEquals("2", depositService.getDeposit(orderNo).getPayStatus());
        assertTrue(refundCallback.apply(refundNotice(orderNo, "key-8", "SUCCESS"), orderNo).contains("SUCCESS"));
        assertEquals("3", depositService.getDeposit(orderNo).getPayStatus());
        // A late repeat of the pay notice is still acknowledged but leaves payStatus at "3".
        assertTrue(pay.apply(notice(orderNo, "key-8")).contains("SUCCESS"));
        assertEquals("3", depositService.getDeposit(orderNo).getPayStatus());
        return orderNo;
    }

    @Test
    void buyerDepositIsOrderedPaidAndRefunded() throws Exception {
        // Buyer deposits are stored with isCommon "0", and offline payments with "1".
        Deposit deposit = depositService.getDeposit(depositFlow(payService::createOrder, payService::payCallback,
                payService::refund, payService::refundCallback, "0"));
        assertEquals("buyer-8 displace-8 100.5 P8", deposit.getDaId() + " " + deposit.getProductName() + " "
                + deposit.getPayAmout() + " " + deposit.getAgentId());
    }

    @Test
    void offlinePaymentIsOrderedPaidAndRefunded() throws Exception {
        depositFlow(payforService::createOrder, payforService::payCallback, payforService::refund,
                payforService::refundCallback, "1");
    }

    @Test
    void giftDeliveryIsOrderedAndPaidForTheUser() {
        // The gift order keeps the given user id and creates no deposit row.
        String orderNo = orderAndPay(bo -> payforPrensentService.createOrder(bo, "user-8"), payforPrensentService::payCallback);
        assertEquals("user-8", weiXinPayService.get(orderNo).getUserId());
        assertNull(depositService.getDeposit(orderNo));
    }

    @Test
    void refusesBadNoticesAndDealersWithoutMerchant() throws Exception {
        assertFalse(payService.createOrder(bo("P9")).isExecuteResult());
        String orderNo = payService.createOrder(bo("P8")).getData().getOrderNo();
        // A wrong key, a missing sign and non-XML input are all answered FAIL and leave the
        // deposit at "0".
        assertTrue(payService.payCallback(notice(orderNo, "key-x")).contains("FAIL"));
        assertTrue(payService.payCallback("<xml><out_trade_no>" + orderNo + "</out_trade_no></xml>").contains("FAIL"));
        assertTrue(payService.payCallback("not xml").contains("FAIL"));
        assertEquals("0", depositService.getDeposit(orderNo).getPayStatus());

        // A valid notice reporting result_code FAIL is acknowledged with SUCCESS, marks the order
        // 2 and leaves the deposit at "0".
        assertTrue(payService.payCallback(notice(orderNo, "key-8", "result_code", "FAIL")).contains("SUCCESS"));
        assertEquals(2, weiXinPayService.get(orderNo).getStatus());
        assertEquals("0", depositService.getDeposit(orderNo).getPayStatus());

        assertFalse(payService.refund("no-such-order").isExecuteResult());
        payService.payCallback(notice(orderNo, "key-8"));
        WeChatPay.markPaid(orderNo);
        assertTrue(payService.refund(orderNo).isExecuteResult());
        // A refund notice encrypted with the wrong key, or one for another order, is answered
        // FAIL, and payStatus stays "2".
        assertTrue(payService.refundCallback(refundNotice(orderNo, "key-x", "SUCCESS"), orderNo).contains("FAIL"));
        String other = refundNotice(payService.createOrder(bo("P8")).getData().getOrderNo(), "key-8", "SUCCESS");
        assertTrue(payService.refundCallback(other, orderNo).contains("FAIL"));
        assertEquals("2", depositService.getDeposit(orderNo).getPayStatus());
        // Refund status CHANGE is acknowledged and sets the deposit back to "1".
        assertTrue(payService.refundCallback(refundNotice(orderNo, "key-8", "CHANGE"), orderNo).contains("SUCCESS"));
        assertEquals("1", depositService.getDeposit(orderNo).getPayStatus());
    }
}
