/*
 * Bean that pairs an authorizing app id with an access token and a refresh token. The class holds
 * no expiry time and no refresh logic, so any renewal of these tokens happens outside it.
 */
package com.demo.wjj.po;

public class WeiXinPlatformAuthorization extends BasePo {

    private String authorizationAppId;

    private String accessToken;

    private String refreshToken;

    public String getAuthorizationAppId() {
        return authorizationAppId;
    }

    public void setAuthorizationAppId(String authorizationAppId) {
        this.authorizationAppId = authorizationAppId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
