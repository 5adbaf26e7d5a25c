package com.demo.wjj.po;

public class WeiXinPlatformAuthorization extends BasePo {

    private String authorizationAppId;

    public String getAuthorizationAppId() {
        return authorizationAppId;
    }

    public void setAuthorizationAppId(String authorizationAppId) {
        this.authorizationAppId = authorizationAppId;
    }
}
