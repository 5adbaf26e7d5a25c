/*
 * Gathers the input for saving a displace record in one object: its identifiers, descriptive text
 * fields, two integer amounts and a map of picture lists. Every field is independent and nullable,
 * and the class checks nothing, so required-field rules belong to the code that consumes it.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

import java.util.List;
import java.util.Map;

public class SaveDisplaceBo extends BasePo {

    /**
     * displaceId and id are separate fields that this class does not relate, so a caller must know
     * which one a consumer reads.
     */
    private String displaceId;

    private String brand;

    private String model;

    private String deviceType;

    private String id;

    private String agentId;

    private String openId;

    /**
     * yearMonth is free text, so no particular date format is enforced here.
     */
    private String yearMonth;

    /**
     * hours is a String, not a number, so values are carried exactly as typed.
     */
    private String hours;

    private String location;

    private String config;

    private String jobResume;

    private String ticket;

    /**
     * ideaPrice is text while minMoney and persistPrice are Integer, so the three price-like
     * values cannot be compared without converting ideaPrice first.
     */
    private String ideaPrice;

    /**
     * Boxed Integer: null means not set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer minMoney;

    private Integer persistPrice;

    /**
     * The joumalist spelling is part of the getter and setter names, so any binder matching by
     * property name must use joumalistName and joumalistTel as written.
     */
    private String joumalistName;

    private String joumalistTel;

    private String othersDesc;

    /**
     * Maps a string key to a list of picture strings; the setter stores the reference as passed,
     * so later changes to the caller's map or lists show through the getter.
     */
    private Map<String, List<String>> pictures;

    public String getDisplaceId() {
        return displaceId;
    }

    public void setDisplaceId(String displaceId) {
        this.displaceId = displaceId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getJobResume() {
        return jobResume;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getIdeaPrice() {
        return ideaPrice;
    }

    public void setIdeaPrice(String ideaPrice) {
        this.ideaPrice = ideaPrice;
    }

    public Integer getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Integer minMoney) {
        this.minMoney = minMoney;
    }

    public Integer getPersistPrice() {
        return persistPrice;
    }

    public void setPersistPrice(Integer persistPrice) {
        this.persistPrice = persistPrice;
    }

    public String getJoumalistName() {
        return joumalistName;
    }

    public void setJoumalistName(String joumalistName) {
        this.joumalistName = joumalistName;
    }

    public String getJoumalistTel() {
        return joumalistTel;
    }

    public void setJoumalistTel(String joumalistTel) {
        this.joumalistTel = joumalistTel;
    }

    public String getOthersDesc() {
        return othersDesc;
    }

    public void setOthersDesc(String othersDesc) {
        this.othersDesc = othersDesc;
    }

    public Map<String, List<String>> getPictures() {
        return pictures;
    }

    public void setPictures(Map<String, List<String>> pictures) {
        this.pictures = pictures;
    }
}
