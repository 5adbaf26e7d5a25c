/*
 * Records one integral entry for a user tied to a present: an Integer id, the user id, the present
 * id, the integral amount and the creation time.
 */
package com.demo.wjj.po;

import java.util.Date;

public class IntegralRecord extends BasePo {

    private Integer id;

    private String userId;

    private Integer presentId;

    /**
     * integral is a boxed Integer, so it can be null, and nothing here restricts its sign.
     */
    private Integer integral;

    /**
     * createTime is a mutable Date stored by reference, so later edits to the passed object show
     * through.
     */
    private Date createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPresentId() {
        return presentId;
    }

    public void setPresentId(Integer presentId) {
        this.presentId = presentId;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
