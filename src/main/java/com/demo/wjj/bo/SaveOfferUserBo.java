/*
 * Input for recording one offer: a displace id, a digger agent id and a price.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class SaveOfferUserBo extends BasePo {

    private String displaceId;

    private String diggerAgentId;

    /**
     * Boxed Double that stays null when unset; it carries whatever value the caller supplies, with
     * no range or sign check.
     */
    private Double price;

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
}
