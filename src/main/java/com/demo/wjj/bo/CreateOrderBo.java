/*
 * Collects the inputs for creating an order: agent and daId identifiers, an open id, a product
 * name and body text, a pay amount and a client IP.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class CreateOrderBo extends BasePo {

    private String agentId;

    private String daId;

    private String openId;

    private String productName;

    private String body;

    /**
     * Boxed Double, so it stays null until set; as a binary floating-point value it may not hold
     * decimal amounts exactly, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double payAmount;

    /**
     * Kept as plain text with no format check, so IPv4 and IPv6 forms both pass through unchanged.
     */
    private String ip;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
