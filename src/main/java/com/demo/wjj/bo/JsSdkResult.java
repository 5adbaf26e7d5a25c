/*
 * Carries four strings, app id, timestamp, nonce and signature, as one result object; no value is
 * computed here.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class JsSdkResult extends BasePo {

    private String appId;

    private String timestamp;

    private String nonceStr;

    /**
     * Stored as given; nothing here ties it to the other three fields, so a caller must set all
     * four together to keep them consistent.
     */
    private String signature;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
