/*
 * Bean for a payment order record. It holds its own numeric id next to the outTradeNo string, the
 * agent and user it belongs to, the product name, totalFee, prepayId, a numeric status and a
 * callback string. The id field is declared here in addition to whatever BasePo holds. The
 * accessors only store and return values.
 */
package com.demo.wjj.po;

public class WeiXinPay extends BasePo {

    private Integer id;

    private String outTradeNo;

    private String agentId;

    private String userId;

    private String productName;

    /**
     * Integer rather than int, so an unset fee reads as null, and unboxing it into an int would
     * throw NullPointerException.
     */
    private Integer totalFee;

    private String prepayId;

    /**
     * Also boxed, so a record built without a status carries null rather than 0.
     */
    private Integer status;

    private String callback;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
