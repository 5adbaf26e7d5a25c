package com.demo.wjj.po;

public class WeiXinTicket extends BasePo {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
