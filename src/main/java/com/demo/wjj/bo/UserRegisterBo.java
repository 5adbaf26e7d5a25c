/*
 * Collects registration input: agent and open ids, a mobile number and code, a role number, name
 * and nickname, a brand id, three region ids and a registration date. All fields are nullable and
 * none is validated here.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;
import java.util.Date;

public class UserRegisterBo extends BasePo {

    private String agentId;

    private String openId;

    private String mobile;

    /**
     * The code is held as text, so leading zeros survive, e.g. 0123 stays four characters.
     */
    private String code;

    /**
     * role is an Integer whose allowed values are not defined in this class.
     */
    private Integer role;

    private String name;

    private String nickname;

    /**
     * brandId is a String here while Brand uses an Integer id, so a conversion is needed to match
     * the two.
     */
    private String brandId;

    /**
     * provinceId, cityId and countyId are independent Integers; nothing here checks that they are
     * consistent with each other.
     */
    private Integer provinceId;

    private Integer cityId;

    private Integer countyId;

    /**
     * java.util.Date is mutable and the reference is stored and returned as is, so changing the
     * passed Date later alters this field.
     */
    private Date registeDate;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    public Date getRegisteDate() {
        return registeDate;
    }

    public void setRegisteDate(Date registeDate) {
        this.registeDate = registeDate;
    }
}
