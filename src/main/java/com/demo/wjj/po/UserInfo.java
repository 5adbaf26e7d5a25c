/*
 * Bean for one identity-verification record: the id card, user name, status, openId and the
 * agentId the record belongs to. The certification service reads and writes it through its mapper.
 */
package com.demo.wjj.po;

public class UserInfo extends BasePo {

    private String idcard;

    private String username;

    /**
     * Kept as a string. The certification service looks up passed records with the value "2", and
     * its class note gives 1 for pending and 3 for rejected.
     */
    private String status;

    private String openId;

    private String agentId;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
