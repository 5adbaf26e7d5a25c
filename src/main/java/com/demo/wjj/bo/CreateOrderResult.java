/*
 * Returned from order creation: the order number plus six string values (app id, time stamp,
 * nonce, package, sign type and pay sign), all unset until a caller fills them.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class CreateOrderResult extends BasePo {

    private String orderNo;

    private String appId;

    /**
     * The time stamp is a String, not a number, so whoever sets it decides the format; nothing
     * here converts it.
     */
    private String timeStamp;

    private String nonceStr;

    /**
     * package is a Java keyword and cannot be a field name, so this value is held under
     * packageValue.
     */
    private String packageValue;

    private String signType;

    /**
     * Stored as given; this class neither computes nor checks the signature.
     */
    private String paySign;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
