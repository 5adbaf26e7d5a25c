/*
 * Bean that pairs an app id with a ticket string and stores and returns both unchanged.
 */
package com.demo.wjj.po;

public class WeiXinTicket extends BasePo {

    private String appId;

    private String ticket;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
