/*
 * Stores one offer: its String id, the displace id and digger agent id it links, the offered price
 * and the time it was made.
 */
package com.demo.wjj.po;

import java.util.Date;

public class DisplaceOfferUser extends BasePo {

    private String id;

    private String displaceId;

    private String diggerAgentId;

    /**
     * Double, so amounts such as 0.1 are held only as binary approximations.
     */
    private Double price;

    /**
     * Date is mutable and stored by reference, so altering the passed Date later changes offerTime
     * too.
     */
    private Date offerTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplaceId() {
        return displaceId;
    }

    public void setDisplaceId(String displaceId) {
        this.displaceId = displaceId;
    }

    public String getDiggerAgentId() {
        return diggerAgentId;
    }

    public void setDiggerAgentId(String diggerAgentId) {
        this.diggerAgentId = diggerAgentId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Date getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(Date offerTime) {
        this.offerTime = offerTime;
    }
}
