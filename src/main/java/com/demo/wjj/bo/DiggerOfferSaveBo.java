/*
 * Input for saving an offer on a displace record: the displace id, a mini app id, a wxOpenId, an
 * offered price and an isKxc flag.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class DiggerOfferSaveBo extends BasePo {

    private String displaceId;

    private String miniAppId;

    private String wxOpenId;

    /**
     * Boxed Double that stays null when unset, with no range or sign check here.
     */
    private Double price;

    /**
     * isKxc is a String rather than a boolean, so its accepted values are set by the code that
     * reads it, not here.
     */
    private String isKxc;

    public String getDisplaceId() {
        return displaceId;
    }

    public void setDisplaceId(String displaceId) {
        this.displaceId = displaceId;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getIsKxc() {
        return isKxc;
    }

    public void setIsKxc(String isKxc) {
        this.isKxc = isKxc;
    }
}
