/*
 * Holds one address entry for a user: an Integer id, the user id, a contact name, a phone and the
 * address text.
 */
package com.demo.wjj.po;

public class DiggerAgentAddress extends BasePo {

    private Integer id;

    private String userId;

    private String name;

    /**
     * The phone is text, so a leading zero or a plus sign is kept, and no format check is made
     * here.
     */
    private String phone;

    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
