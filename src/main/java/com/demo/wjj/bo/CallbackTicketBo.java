/*
 * Carries the four string parts of a signed callback: the message signature, timestamp, nonce and
 * posted data.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class CallbackTicketBo extends BasePo {

    /**
     * Unset fields stay null, and nothing here validates or parses them, the timestamp included.
     */
    private String msgSignature;

    private String timestamp;

    private String nonce;

    /**
     * Holds the posted body as one unparsed string.
     */
    private String postData;

    public String getMsgSignature() {
        return msgSignature;
    }

    public void setMsgSignature(String msgSignature) {
        this.msgSignature = msgSignature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }
}
