/*
 * Describes one WeChat Pay request as thirteen properties and gives the parent WeiXinParameter,
 * through getAttributeMap, an ordered table that maps each property name to its lower-case
 * underscore name. The table is built once in a static block and shared by every instance, while
 * the fields themselves are plain getters and setters.
 */
package com.demo.wjj.bo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 微信支付请求: 统一下单与申请退款共用, 未设置的属性不发送
 */
public class WeiXinPayParameter extends WeiXinParameter {

    /**
     * LinkedHashMap keeps insertion order, so iterating the map yields the pairs in the order of
     * the names array below, starting with appId.
     */
    private static final Map<String, String> ATTRIBUTES = new LinkedHashMap<>();

    static {
        // Entries alternate property name and target name, 26 strings making 13 pairs; e.g.
        // outTradeNo maps to out_trade_no and openId to openid, while sign and body map to
        // themselves.
        String[] names = {"appId", "appid", "mchId", "mch_id", "nonceStr", "nonce_str", "sign", "sign",
                "body", "body", "outTradeNo", "out_trade_no", "totalFee", "total_fee", "spbillCreateIp",
                "spbill_create_ip", "notifyUrl", "notify_url", "tradeType", "trade_type", "openId", "openid",
                "outRefundNo", "out_refund_no", "refundFee", "refund_fee"};
        // Steps by two so that names[i] is the key and names[i + 1] its value; an odd-length array
        // would throw ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < names.length; i += 2) {
            ATTRIBUTES.put(names[i], names[i + 1]);
        }
    }

    /**
     * Returns the one shared static map, not a copy, so a caller that changes it changes the
     * mapping for every instance.
     */
    @Override
    protected Map<String, String> getAttributeMap() {
        return ATTRIBUTES;
    }

    private String appId;

    private String mchId;

    private String nonceStr;

    private String sign;

    private String body;

    private String outTradeNo;

    /**
     * totalFee and refundFee are boxed Integers, so an unset amount stays null rather than 0.
     */
    private Integer totalFee;

    private String spbillCreateIp;

    private String notifyUrl;

    private String tradeType;

    private String openId;

    private String outRefundNo;

    private Integer refundFee;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

    public String getSpbillCreateIp() {
        return spbillCreateIp;
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public Integer getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(Integer refundFee) {
        this.refundFee = refundFee;
    }
}
