/*
 * Holds one trade's row for a listing view: machine brand, model, type, age and hours, the trade
 * and offer ids, counts, audit status, a picture url, the current price, timing and price bounds.
 * Values are set and read through plain accessors with no validation, and toString emits the
 * object as JSON through fastjson. A nested DisplaceListNumBo can carry two extra counts alongside
 * the row.
 */
package com.demo.wjj.bo;

import com.alibaba.fastjson.JSON;

import java.util.Date;

public class DisplaceListBo {
  /**
   * 品牌
   */
  private String brand;

  /**
   * 型号
   */
  private String model;

  /**
   * 机械类型
   */
  private String deviceType;

  /**
   * 出厂年月
   */
  private String yearMonth;

  /**
   * 工作小时
   */
  private String hours;

  /**
   * 交易编号
   */
  private String displaceId;

  /**
   * 报价id
   */
  private String id;

  /**
   * 浏览量
   */
  private String lookTimes;

  /**
   * 报价量
   */
  private String offerTimes;

  /**
   * 审核状态
   */
  private String auditStatus;

  /**
   * 小图片
   */
  private String picUrl;

  /**
   * 当前价格
   */
  private String currentPrice;

  /**
   * Unlike the detail class, lookTimes, offerTimes and currentPrice are Strings here, so copying
   * between the two classes needs an explicit conversion.
   */
  private String upType;

  private Integer isKxc;

  private Date startTime;

  private Date endTime;

  /**
   * Kept by reference and may be null; when it is null, fastjson by default leaves it out of the
   * toString output.
   */
  private DisplaceListNumBo displaceListNumBo;

  private String is_good;

  private String storage;

  /**
   * Primitive ints default to 0, so an unset price bound cannot be told apart from a real 0.
   */
  private int min_price;

  private int max_price;

  private int persist_price;

  public int getMin_price() {
    return min_price;
  }

  public void setMin_price(int min_price) {
    this.min_price = min_price;
  }

  public int getMax_price() {
    return max_price;
  }

  public void setMax_price(int max_price) {
    this.max_price = max_price;
  }

  public int getPersist_price() {
    return persist_price;
  }

  public void setPersist_price(int persist_price) {
    this.persist_price = persist_price;
  }

  public String getIs_good() {
    return is_good;
  }

  public String getStorage() {
    return storage;
  }

  public void setIs_good(String is_good) {
    this.is_good = is_good;
  }

  public void setStorage(String storage) {
    this.storage = storage;
  }

  public DisplaceListNumBo getDisplaceListNumBo() {
    return displaceListNumBo;
  }

  public void setDisplaceListNumBo(DisplaceListNumBo displaceListNumBo) {
    this.displaceListNumBo = displaceListNumBo;
  }

  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public String getUpType() {
    return upType;
  }

  public void setUpType(String upType) {
    this.upType = upType;
  }

  public Integer getIsKxc() {
    return isKxc;
  }

  public void setIsKxc(Integer isKxc) {
    this.isKxc = isKxc;
  }

  /**
   * The output is built from the getters, so a row with only brand set still shows the three int
   * price fields as 0.
   */
  @Override
  public String toString() {
    return JSON.toJSONString(this);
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

  public String getDisplaceId() {
    return displaceId;
  }

  public void setDisplaceId(String displaceId) {
    this.displaceId = displaceId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Kept as a String, so no numeric range is enforced; any text the caller passes is stored as is.
   */
  public String getLookTimes() {
    return lookTimes;
  }

  public void setLookTimes(String lookTimes) {
    this.lookTimes = lookTimes;
  }

  public String getOfferTimes() {
    return offerTimes;
  }

  public void setOfferTimes(String offerTimes) {
    this.offerTimes = offerTimes;
  }

  public String getAuditStatus() {
    return auditStatus;
  }

  public void setAuditStatus(String auditStatus) {
    this.auditStatus = auditStatus;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getCurrentPrice() {
    return currentPrice;
  }

  public void setCurrentPrice(String currentPrice) {
    this.currentPrice = currentPrice;
  }
}
