/*
 * Holds one offer summary keyed by a displaceId string, with Integer fields offerUsers,
 * offerTimes, maxOffer and gjPrice and String status, show and push fields, all as plain fields
 * with accessors and no logic between them. It does not extend BasePo, so toString falls back to
 * Object's class-name-and-hash form rather than JSON.
 */
package com.demo.wjj.po;

/**
 * No field has an initializer, so every field reads null until its setter runs.
 */
public class Offer {
    private String id;
    private String displaceId;
    private Integer offerUsers;
    private Integer offerTimes;
    private Integer maxOffer;
    private String showStatus;
    private String offerBjStatus;
    private String offerGjStatus;
    private String agentShow;
    private String platShow;
    private Integer gjPrice;
    private String isKxc;
    private String gjDesc;
    private String gjPushId;
    private String isPush;
    private String pushContent;

    public Offer() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplaceId() {
        return this.displaceId;
    }

    public void setDisplaceId(String displaceId) {
        this.displaceId = displaceId;
    }

    /**
     * offerUsers, offerTimes and maxOffer are Integer, so a fresh Offer returns null here, and an
     * expression such as getOfferTimes() + 1 throws NullPointerException before the value is set.
     */
    public Integer getOfferUsers() {
        return this.offerUsers;
    }

    public void setOfferUsers(Integer offerUsers) {
        this.offerUsers = offerUsers;
    }

    public Integer getOfferTimes() {
        return this.offerTimes;
    }

    public void setOfferTimes(Integer offerTimes) {
        this.offerTimes = offerTimes;
    }

    public Integer getMaxOffer() {
        return this.maxOffer;
    }

    public void setMaxOffer(Integer maxOffer) {
        this.maxOffer = maxOffer;
    }

    public String getShowStatus() {
        return this.showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * The status and show flags are Strings, not booleans or enums, so any text is accepted;
     * compare them with equals, since == on two equal Strings built at runtime can be false.
     */
    public String getOfferBjStatus() {
        return this.offerBjStatus;
    }

    public void setOfferBjStatus(String offerBjStatus) {
        this.offerBjStatus = offerBjStatus;
    }

    public String getOfferGjStatus() {
        return this.offerGjStatus;
    }

    public void setOfferGjStatus(String offerGjStatus) {
        this.offerGjStatus = offerGjStatus;
    }

    public String getAgentShow() {
        return this.agentShow;
    }

    public void setAgentShow(String agentShow) {
        this.agentShow = agentShow;
    }

    public String getPlatShow() {
        return this.platShow;
    }

    public void setPlatShow(String platShow) {
        this.platShow = platShow;
    }

    /**
     * gjPrice is an Integer while OfferDetail.price is a Double, so a value copied between them
     * needs conversion, and a Double such as 99.5 becomes 99 when cast to int.
     */
    public Integer getGjPrice() {
        return this.gjPrice;
    }

    public void setGjPrice(Integer gjPrice) {
        this.gjPrice = gjPrice;
    }

    public String getIsKxc() {
        return this.isKxc;
    }

    public void setIsKxc(String isKxc) {
        this.isKxc = isKxc;
    }

    public String getGjDesc() {
        return this.gjDesc;
    }

    public void setGjDesc(String gjDesc) {
        this.gjDesc = gjDesc;
    }

    public String getGjPushId() {
        return this.gjPushId;
    }

    public void setGjPushId(String gjPushId) {
        this.gjPushId = gjPushId;
    }

    public String getIsPush() {
        return this.isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getPushContent() {
        return this.pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
