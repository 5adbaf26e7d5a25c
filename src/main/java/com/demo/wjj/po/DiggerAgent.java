/*
 * Holds one digger agent's profile, contact, deposit, points and registration data as plain fields
 * behind accessors, with no logic linking them. The four public constants are String codes "1" and
 * "0" in two pairs, one named for registration binding and one for show and close, and
 * registerStatus is a String that can be compared with the first pair through equals. Extending
 * BasePo, its toString yields JSON of the non-null properties, with registeDate written by
 * fastjson as epoch milliseconds by default.
 */
package com.demo.wjj.po;

import java.util.Date;

/**
 * No field has an initializer, so every field starts null and each Integer or Double must be
 * checked before unboxing, or arithmetic on it throws NullPointerException.
 */
public class DiggerAgent extends BasePo {
    /**
     * Both pairs use the same "1" and "0" values, so a bare string cannot tell which pair it came
     * from; compare against the constant of the pair the field belongs to.
     */
    public static final String REGISTER_STATUS_BINDED = "1";
    public static final String REGISTER_STAUTS_UNBINDING = "0";
    public static final String AGENT_OPERATE_SHOW = "1";
    public static final String AGENT_OPERATE_CLOSE = "0";
    private String id;
    private String daId;
    private String daName;
    private String daPhone;
    private String daWxnc;
    private String daWxh;
    private String daGzhChannel;
    private String daWxProvince;
    /**
     * focusBrandNames and focusBrandIds are two independent Strings; setting one does not update
     * the other, so nothing here keeps them in step.
     */
    private String focusBrandNames;
    private String focusBrandIds;
    /**
     * deposit is a Double here, unlike the Integer deposit on Agent, so copying between the two
     * needs a conversion.
     */
    private Double deposit;
    private String mutiOfferStatus;
    private String agentTpSet;
    private String platTpSet;
    private String wxOpenId;
    private String agentId;
    private String registerStatus;
    private Integer integral;
    private Integer memberLevel;
    private Integer state;
    private Date registeDate;

    /**
     * The explicit no-argument constructor is the only one, so instances are built empty and
     * filled through setters.
     */
    public DiggerAgent() {
    }

    public Date getRegisteDate() {
        return this.registeDate;
    }

    public void setRegisteDate(Date registeDate) {
        this.registeDate = registeDate;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDaId() {
        return this.daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getDaName() {
        return this.daName;
    }

    public void setDaName(String daName) {
        this.daName = daName;
    }

    public String getDaPhone() {
        return this.daPhone;
    }

    public void setDaPhone(String daPhone) {
        this.daPhone = daPhone;
    }

    public String getDaWxnc() {
        return this.daWxnc;
    }

    public void setDaWxnc(String daWxnc) {
        this.daWxnc = daWxnc;
    }

    public String getDaWxh() {
        return this.daWxh;
    }

    public void setDaWxh(String daWxh) {
        this.daWxh = daWxh;
    }

    public String getDaGzhChannel() {
        return this.daGzhChannel;
    }

    public void setDaGzhChannel(String daGzhChannel) {
        this.daGzhChannel = daGzhChannel;
    }

    public String getDaWxProvince() {
        return this.daWxProvince;
    }

    public void setDaWxProvince(String daWxProvince) {
        this.daWxProvince = daWxProvince;
    }

    public String getFocusBrandNames() {
        return this.focusBrandNames;
    }

    public void setFocusBrandNames(String focusBrandNames) {
        this.focusBrandNames = focusBrandNames;
    }

    public String getFocusBrandIds() {
        return this.focusBrandIds;
    }

    public void setFocusBrandIds(String focusBrandIds) {
        this.focusBrandIds = focusBrandIds;
    }

    public Double getDeposit() {
        return this.deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public String getMutiOfferStatus() {
        return this.mutiOfferStatus;
    }

    public void setMutiOfferStatus(String mutiOfferStatus) {
        this.mutiOfferStatus = mutiOfferStatus;
    }

    public String getAgentTpSet() {
        return this.agentTpSet;
    }

    public void setAgentTpSet(String agentTpSet) {
        this.agentTpSet = agentTpSet;
    }

    public String getPlatTpSet() {
        return this.platTpSet;
    }

    public void setPlatTpSet(String platTpSet) {
        this.platTpSet = platTpSet;
    }

    public String getWxOpenId() {
        return this.wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getAgentId() {
        return this.agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Returns the raw String; REGISTER_STATUS_BINDED.equals(getRegisterStatus()) handles null,
     * while calling equals on a null returned value throws NullPointerException.
     */
    public String getRegisterStatus() {
        return this.registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public Integer getIntegral() {
        return this.integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Integer getMemberLevel() {
        return this.memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
