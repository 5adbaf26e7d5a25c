/*
 * Mutable holder that carries a single interior id string, with a plain getter and setter.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class AuthorizationUrlBo extends BasePo {

    private String interiorId;

    public String getInteriorId() {
        return interiorId;
    }

    public void setInteriorId(String interiorId) {
        this.interiorId = interiorId;
    }
}
