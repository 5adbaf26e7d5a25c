/*
 * Mutable bean that carries a user's name, phone, userWx and userWxnc on top of whatever BasePo
 * holds. Its accessors store and return values unchanged, with no validation or defaults, so every
 * field starts out null.
 */
package com.demo.wjj.po;

public class User extends BasePo {

    private String name;

    private String phone;

    private String userWx;

    private String userWxnc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserWx() {
        return userWx;
    }

    public void setUserWx(String userWx) {
        this.userWx = userWx;
    }

    public String getUserWxnc() {
        return userWxnc;
    }

    public void setUserWxnc(String userWxnc) {
        this.userWxnc = userWxnc;
    }
}
