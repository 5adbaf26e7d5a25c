/*
 * Pairs a mobile number with the message text for one SMS send; neither value is validated here.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;
public class SmsSendBo extends BasePo {

    private String mobile;

    private String content;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
