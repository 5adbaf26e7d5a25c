/*
 * Holds one identity record for a user: its own id, the user id, a name, an id card number and a
 * bank card number, all as strings.
 */
package com.demo.wjj.po;

public class Authentication extends BasePo {

    private String id;

    private String userId;

    private String name;

    /**
     * Card numbers are strings, so long digit runs and leading zeros are kept exactly rather than
     * overflowing a numeric type.
     */
    private String idCard;

    private String bankCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
