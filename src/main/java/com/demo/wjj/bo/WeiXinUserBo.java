/*
 * Carries a single WeChat open id string, which stays unset until the setter is called.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class WeiXinUserBo extends BasePo {

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
