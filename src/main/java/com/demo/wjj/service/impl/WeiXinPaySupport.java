/*
 * Creates WeChat Pay JSAPI orders, handles their pay notices, requests full refunds and handles
 * refund notices, all on the merchant account of the order's Agent. createOrder builds a request
 * with parameter, signs and posts it through send, and reads the XML reply with parse. It then
 * stores a WeiXinPay row and, when isCommon is set, a Deposit row under the same order number.
 * payCallback and refundCallback look that row up by order number, check the notice with signed or
 * decrypt, update the stored status and reply with the XML from answer. Subclasses choose the
 * service name used in callback URLs and the isCommon value.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.CreateOrderBo;
import com.demo.wjj.bo.CreateOrderResult;
import com.demo.wjj.bo.WeiXinPayParameter;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Deposit;
import com.demo.wjj.po.WeiXinPay;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.service.DepositService;
import com.demo.wjj.service.WeiXinPayService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.HttpUtils;
import com.demo.wjj.utils.Result;
import com.demo.wjj.utils.SignFactory;
import com.demo.wjj.utils.UuidUtils;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 微信支付的共用流程: 在经销商的商户号 (Agent 的 mchId, mchAppId, mchAppSecret) 上统一下单, 订单记在
 * tb_weixin_pay (status 0 未支付, 1 已支付, 2 支付失败); isCommon 不为 null 时另记一条保证金 (tb_deposit,
 * 其 id 即商户订单号). 支付回调的签名用商户密钥校验; 退款回调的 req_info 用商户密钥解密.
 */
public abstract class WeiXinPaySupport {

    /**
     * Value of return_code, result_code and refund_status that marks success in gateway replies
     * and notices.
     */
    private static final String SUCCESS = "SUCCESS";

    /**
     * Created with getClass(), so log lines carry the concrete subclass name.
     */
    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AgentService agentService;

    @Autowired
    private WeiXinPayService weiXinPayService;

    @Autowired
    private DepositService depositService;

    @Value("${weixinPay.url}")
    private String payUrl;

    /**
     * Public host for callbacks; each notify URL is this value, then name, then the callback path.
     */
    @Value("${weixinPay.notifyHost}")
    private String notifyHost;

    /** 回调地址中的服务名 */
    private final String name;

    /** 保证金的 isCommon, null 表示不记保证金 */
    private final String isCommon;

    /**
     * Package-private, so only subclasses in this package can set the callback service name and
     * the deposit isCommon value.
     */
    WeiXinPaySupport(String name, String isCommon) {
        this.name = name;
        this.isCommon = isCommon;
    }

    @CommitTransactional
    public ExecuteResult<CreateOrderResult> createOrder(CreateOrderBo createOrderBo) {
        // The caller's daId is recorded as the order's user id.
        return createOrder(createOrderBo, createOrderBo.getDaId());
    }

    @CommitTransactional
    public ExecuteResult<CreateOrderResult> createOrder(CreateOrderBo createOrderBo, String userId) {
        LOG.info("进入创建订单, createOrderBo:{}, userId:{}", createOrderBo, userId);
        Agent agent = agentService.getAgent(createOrderBo.getAgentId());
        // An agent without a merchant id or secret cannot sign, so the order fails before any
        // request is sent; a missing amount fails the same way.
        if (agent == null || StringUtils.isBlank(agent.getMchId()) || StringUtils.isBlank(agent.getMchAppSecret())
                || createOrderBo.getPayAmount() == null) {
            return new ExecuteResult<CreateOrderResult>().setExecuteResult(false).setResult(Result.Failure);
        }
        // One fresh UUID serves as out_trade_no, the WeiXinPay order number and the Deposit id,
        // which lets the callbacks and refund find all of them by one key.
        String orderNo = UuidUtils.generate();
        // Rounds instead of truncating: 0.29 * 100 is 28.999999999999996 in double arithmetic,
        // which Math.round turns into 29 where a plain cast would give 28.
        int totalFee = (int) Math.round(createOrderBo.getPayAmount() * 100);
        WeiXinPayParameter parameter = parameter(agent, orderNo, totalFee);
        parameter.setBody(createOrderBo.getBody());
        parameter.setSpbillCreateIp(createOrderBo.getIp());
        // For a subclass named shop this is notifyHost + /shop/payCallback, which has to reach
        // payCallback of that same subclass.
        parameter.setNotifyUrl(notifyHost + "/" + name + "/payCallback");
        parameter.setTradeType("JSAPI");
        parameter.setOpenId(createOrderBo.getOpenId());
        Map<String, String> answer = parse(send("/pay/unifiedorder", parameter, agent));
        // return_code covers the call itself and result_code the business outcome; a blank or
        // unparsable reply leaves both null, so it fails here with nothing stored.
        if (!SUCCESS.equals(answer.get("return_code")) || !SUCCESS.equals(answer.get("result_code"))) {
            LOG.info("退出创建订单, 统一下单失败 => {}", answer);
            return new ExecuteResult<CreateOrderResult>().setExecuteResult(false).setResult(Result.Failure);
        }
        WeiXinPay weiXinPay = new WeiXinPay();
        weiXinPay.setOutTradeNo(orderNo);
        weiXinPay.setAgentId(agent.getAgentId());
        weiXinPay.setUserId(userId);
        weiXinPay.setProductName(createOrderBo.getProductName());
        weiXinPay.setTotalFee(totalFee);
        weiXinPay.setPrepayId(answer.get("prepay_id"));
        // Status 0 is unpaid; payCallback later moves it to 1 or 2.
        weiXinPay.setStatus(0);
        weiXinPayService.save(weiXinPay);
        if (isCommon != null) {
            Deposit deposit = new Deposit();
            deposit.setId(orderNo);
            deposit.setDaId(createOrderBo.getDaId());
            deposit.setAgentName(agent.getAgentName());
            deposit.setProductName(createOrderBo.getProductName());
            deposit.setWxPayNo(orderNo);
            deposit.setPayAmout(createOrderBo.getPayAmount());
            deposit.setPayStatus("0");
            deposit.setPayCreatetime(new Date());
            deposit.setIsCommon(isCommon);
            deposit.setAgentId(agent.getAgentId());
            depositService.save(deposit);
        }
        CreateOrderResult result = new CreateOrderResult();
        result.setOrderNo(orderNo);
        result.setAppId(agent.getMchAppId());
        // Seconds since the epoch and a fresh nonce join the prepay id as the values returned for
        // starting payment.
        result.setTimeStamp(String.valueOf(System.currentTimeMillis() / 1000));
        result.setNonceStr(UuidUtils.generate());
        result.setPackageValue("prepay_id=" + answer.get("prepay_id"));
        result.setSignType("MD5");
        Map<String, String> pay = new HashMap<>();
        pay.put("appId", result.getAppId());
        pay.put("timeStamp", result.getTimeStamp());
        pay.put("nonceStr", result.getNonceStr());
        pay.put("package", result.getPackageValue());
        pay.put("signType", result.getSignType());
        // Signed with the same merchant secret as the order request, over exactly these five
        // values, so changing any of them after this line breaks the signature.
        result.setPaySign(SignFactory.generate(pay, agent.getMchAppSecret()));
        LOG.info("退出创建订单, result => {}", result);
        return new ExecuteResult<CreateOrderResult>().setExecuteResult(true).setResult(Result.SUCCESS).setData(result);
    }

    @CommitTransactional
    public String payCallback(String payNotifyInfo) {
        LOG.info("进入支付回调, payNotifyInfo:{}", payNotifyInfo);
        Map<String, String> notice = parse(payNotifyInfo);
        // out_trade_no is the UUID stored by createOrder; the order found here supplies the agent
        // whose secret checks the sign.
        WeiXinPay weiXinPay = weiXinPayService.get(notice.get("out_trade_no"));
        // signed removes sign from notice before checking, so the map no longer holds it
        // afterwards.
        if (weiXinPay == null || !signed(notice, weiXinPay.getAgentId())) {
            LOG.info("退出支付回调, 订单不存在或签名错误");
            return answer("FAIL", "SIGNERROR");
        }
        // A repeated notice for an order already at status 1 is acknowledged with no further
        // writes; Integer.valueOf(1).equals also copes with a null status.
        if (Integer.valueOf(1).equals(weiXinPay.getStatus())) {
            LOG.info("退出支付回调, 订单已支付");
            return answer(SUCCESS, "OK");
        }
        // A correctly signed notice that reports failure still records the raw notice and sets
        // status 2, then is answered OK.
        boolean paid = SUCCESS.equals(notice.get("return_code")) && SUCCESS.equals(notice.get("result_code"));
        weiXinPayService.updateOrderCallback(weiXinPay.getOutTradeNo(), payNotifyInfo);
        weiXinPayService.updateOrderStatus(weiXinPay.getId(), paid ? 1 : 2);
        if (paid && isCommon != null) {
            // Only a successful payment writes the WeChat transaction_id and status "1" to the
            // deposit.
            depositService.updatePayStatus(weiXinPay.getOutTradeNo(), notice.get("transaction_id"), "1");
        }
        LOG.info("退出支付回调, result => {}", paid);
        return answer(SUCCESS, "OK");
    }

    @CommitTransactional
    public ExecuteResult<String> refund(String orderNo) {
        LOG.info("进入退款, orderNo:{}", orderNo);
        WeiXinPay weiXinPay = weiXinPayService.get(orderNo);
        // A missing order or agent fails the refund without contacting the gateway.
        Agent agent = weiXinPay == null ? null : agentService.getAgent(weiXinPay.getAgentId());
        if (agent == null) {
            return new ExecuteResult<String>().setExecuteResult(false).setResult(Result.Failure);
        }
        WeiXinPayParameter parameter = parameter(agent, orderNo, weiXinPay.getTotalFee());
        // out_refund_no reuses the order number and refund_fee equals total_fee, so an order is
        // refunded in full under one refund number.
        parameter.setOutRefundNo(orderNo);
        parameter.setRefundFee(weiXinPay.getTotalFee());
        // The order number goes into the notify path because the encrypted notice can only be read
        // once its agent is known; refundCallback receives it as orderNo.
        parameter.setNotifyUrl(notifyHost + "/" + name + "/refundCallback/" + orderNo);
        String xml = send("/secapi/pay/refund", parameter, agent);
        Map<String, String> answer = parse(xml);
        boolean result = SUCCESS.equals(answer.get("return_code")) && SUCCESS.equals(answer.get("result_code"));
        if (result && isCommon != null) {
            // The deposit is marked "2" with the raw reply only when the gateway accepted the
            // request; the final outcome arrives through refundCallback.
            depositService.updateApplyRefund(orderNo, "2", xml);
        }
        LOG.info("退出退款, result => {}", result);
        // On success data is refund_id; on failure it is err_code_des, or return_msg when that is
        // null.
        return new ExecuteResult<String>().setExecuteResult(result).setResult(result ? Result.SUCCESS : Result.Failure)
                .setData(result ? answer.get("refund_id") : StringUtils.defaultString(answer.get("err_code_des"), answer.get("return_msg")));
    }

    @CommitTransactional
    public String refundCallback(String callbackInfo, String orderNo) {
        LOG.info("进入退款回调, orderNo:{}, callbackInfo:{}", orderNo, callbackInfo);
        WeiXinPay weiXinPay = weiXinPayService.get(orderNo);
        // req_info is decrypted with the secret of the agent stored on the order and the plaintext
        // XML is parsed in turn; with no order the map stays empty.
        Map<String, String> info = weiXinPay == null ? new HashMap<>()
                : parse(decrypt(parse(callbackInfo).get("req_info"), weiXinPay.getAgentId()));
        // Rejects the notice when decryption yielded nothing or the decrypted order number differs
        // from the one in the URL, so one order's notice cannot update another.
        if (!orderNo.equals(info.get("out_trade_no"))) {
            LOG.info("退出退款回调, 订单不符或解密失败");
            return answer("FAIL", "SIGNERROR");
        }
        // The deposit gets "3" when refund_status is SUCCESS and "1" otherwise, together with the
        // raw notice.
        boolean refunded = SUCCESS.equals(info.get("refund_status"));
        if (isCommon != null) {
            depositService.updateRefund(orderNo, refunded ? "3" : "1", callbackInfo);
        }
        LOG.info("退出退款回调, result => {}", refunded);
        return answer(SUCCESS, "OK");
    }

    /**
     * Fills the fields the order and refund requests share: merchant app id and merchant id from
     * the agent, a fresh UUID nonce, the order number and the total fee.
     */
    private WeiXinPayParameter parameter(Agent agent, String orderNo, Integer totalFee) {
        WeiXinPayParameter parameter = new WeiXinPayParameter();
        parameter.setAppId(agent.getMchAppId());
        parameter.setMchId(agent.getMchId());
        parameter.setNonceStr(UuidUtils.generate());
        parameter.setOutTradeNo(orderNo);
        parameter.setTotalFee(totalFee);
        return parameter;
    }

    private String send(String path, WeiXinPayParameter parameter, Agent agent) {
        // The sign is computed from the request fields with the merchant secret and set before
        // parameter.toString() is taken for the body.
        parameter.setSign(SignFactory.generate(parameter.createRequestParameter(), agent.getMchAppSecret()));
        return HttpUtils.post(payUrl + path, parameter.toString().getBytes(StandardCharsets.UTF_8)).getContent();
    }

    /** 通知的签名是否为经销商商户密钥所签 */
    private boolean signed(Map<String, String> notice, String agentId) {
        // The expected sign is generated over every remaining notice field with the agent's
        // merchant secret and compared exactly; a missing agent or sign counts as unsigned.
        Agent agent = agentService.getAgent(agentId);
        String sign = notice.remove("sign");
        return agent != null && sign != null && sign.equals(SignFactory.generate(notice, agent.getMchAppSecret()));
    }

    /** 退款通知的 req_info: Base64 的 AES-256-ECB 密文, 密钥为商户密钥的小写 MD5 */
    private String decrypt(String reqInfo, String agentId) {
        Agent agent = agentService.getAgent(agentId);
        if (agent == null || StringUtils.isBlank(agent.getMchAppSecret()) || StringUtils.isBlank(reqInfo)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The lowercase MD5 hex of the secret is 32 ASCII characters, giving a 32-byte AES
            // key.
            byte[] key = DigestUtils.md5Hex(agent.getMchAppSecret()).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // Whitespace is trimmed before Base64 decoding; bad Base64 throws
            // IllegalArgumentException, caught below like a wrong key or bad padding.
            return new String(cipher.doFinal(Base64.getDecoder().decode(reqInfo.trim())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LOG.error("解密退款通知失败", e);
            // Null makes parse return an empty map, which refundCallback rejects.
            return null;
        }
    }

    private Map<String, String> parse(String xml) {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isBlank(xml)) {
            return map;
        }
        try {
            // Reads only direct children of the root, mapping each name to its text; a repeated
            // element keeps its last value.
            for (Element element : SAXReader.createDefault().read(new StringReader(xml)).getRootElement().elements()) {
                map.put(element.getName(), element.getText());
            }
        } catch (DocumentException e) {
            // On a parse error the map stays empty, so keys such as return_code and out_trade_no
            // are absent for the caller.
            LOG.error("解析微信支付xml失败", e);
        }
        return map;
    }

    private static String answer(String code, String message) {
        // Reply to a gateway notice, with code and message wrapped in CDATA; only constants from
        // this class are passed in.
        return "<xml><return_code><![CDATA[" + code + "]]></return_code><return_msg><![CDATA[" + message
                + "]]></return_msg></xml>";
    }
}
