/*
 * Records a grow value for a user, with an Integer id of its own and the user's String id.
 */
package com.demo.wjj.po;

public class CreditsExchange extends BasePo {

    private Integer id;

    private String userId;

    /**
     * Boxed Integer, so null and 0 are distinct states.
     */
    private Integer growValue;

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

    public Integer getGrowValue() {
        return growValue;
    }

    public void setGrowValue(Integer growValue) {
        this.growValue = growValue;
    }
}
