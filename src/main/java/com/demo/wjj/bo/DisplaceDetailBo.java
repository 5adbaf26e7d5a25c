/*
 * Carries the full detail of one trade for display: machine description, contact data, picture
 * items, view and offer counts, timing, price figures and a list of OfferDetail records. Each
 * field is set and read on its own through plain accessors, and nothing here is derived, checked
 * or kept consistent with another field. toString renders the object as JSON with fastjson, so the
 * getters decide what that output holds. The nested PictureItem type holds one picture's code,
 * name and url.
 */
package com.demo.wjj.bo;

import com.alibaba.fastjson.JSON;
import com.demo.wjj.po.OfferDetail;

import java.util.Date;
import java.util.List;

public class DisplaceDetailBo {
  /**
   * 报价id
   */
  private String id;

  /**
   * 交易编号
   */
  private String displaceId;

  /**
   * 品牌
   */
  private String brand;

  /**
   * 型号
   */
  private String model;

  /**
   * 工作小时
   */
  private String hours;

  /**
   * 出厂年月
   */
  private String yearMonth;

  /**
   * 所在地
   */
  private String location;

  /**
   * 机械类型
   */
  private String deviceType;

  /**
   * 配置信息
   */
  private String config;

  /**
   * 工作经历
   */
  private String jobResume;

  /**
   * 票据信息
   */
  private String ticket;

  /**
   * 用户姓名
   */
  private String username;

  private String mobile;

  /**
   * The setter stores the caller's list itself, not a copy, so later changes to that list show
   * through the getter.
   */
  private List<PictureItem> pictureItems;

  /**
   * 浏览量
   */
  private Integer lookTimes;

  /**
   * 报价量
   */
  private Integer offerTimes;

  /**
   * Prices here use three types: String for ideaPrice, moneyRange and minMoney, double for
   * maxPrice and maxMyPrice, and int for min_price, max_price and persist_price. No conversion
   * happens in this class, so the caller fixes each format.
   */
  private String ideaPrice;

  /**
   * Stored apart from startTime and endTime and never computed from them, so it can disagree with
   * them if only one side is updated.
   */
  private Long endTimeLength;

  private String warrantyDesc;

  /**
   * Date objects are mutable and kept by reference, so changing the passed Date later also changes
   * this field.
   */
  private Date startTime;

  private Date endTime;

  private Integer offerStatus;

  private String agentId;

  /**
   * 最高价格
   */
  private double maxPrice;

  /**
   * 我的最高报价
   */
  private double maxMyPrice;

  /**
   * 交易对应的最高出价信息
   */
  private List<OfferDetail> priceList;
  /**
   * 价格区间
   */

  private String moneyRange;

  private String minMoney;

  private String joumalistName;

  private String joumalistTel;

  private String othersDesc;

  private String upType;

  /**
   * Integer, unlike the int price fields, so an unset value stays null rather than 0.
   */
  private Integer isKxc;

  private String agentName;

  private String groupName;

  private String is_good;

  public Date getStartTime() {
    return startTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public String getIs_good() {
    return is_good;
  }

  public void setIs_good(String is_good) {
    this.is_good = is_good;
  }

  public String getStorage() {
    return storage;
  }

  public void setStorage(String storage) {
    this.storage = storage;
  }


  /**
   * Declared after its accessors, which Java allows; placement has no effect on behaviour or on
   * the JSON output.
   */
  private String storage;

  /**
   * Primitive int fields default to 0, so an unset min, max or persist price reads the same as an
   * explicit 0. It also always shows up in the toString JSON, while fastjson by default leaves out
   * null object fields.
   */
  private int min_price;

  private int max_price;

  private int persist_price;


  /**
   * Serializes through the getters, so any getter added here also changes this output. The nested
   * pictureItems and priceList are written as JSON arrays.
   */
  @Override
  public String toString() {
    return JSON.toJSONString(this);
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

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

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

  public String getHours() {
    return hours;
  }

  public void setHours(String hours) {
    this.hours = hours;
  }

  public String getYearMonth() {
    return yearMonth;
  }

  public void setYearMonth(String yearMonth) {
    this.yearMonth = yearMonth;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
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

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public List<PictureItem> getPictureItems() {
    return pictureItems;
  }

  public void setPictureItems(List<PictureItem> pictureItems) {
    this.pictureItems = pictureItems;
  }

  public Integer getLookTimes() {
    return lookTimes;
  }

  public void setLookTimes(Integer lookTimes) {
    this.lookTimes = lookTimes;
  }

  public Integer getOfferTimes() {
    return offerTimes;
  }

  public void setOfferTimes(Integer offerTimes) {
    this.offerTimes = offerTimes;
  }

  public String getIdeaPrice() {
    return ideaPrice;
  }

  public void setIdeaPrice(String ideaPrice) {
    this.ideaPrice = ideaPrice;
  }

  public Long getEndTimeLength() {
    return endTimeLength;
  }

  public void setEndTimeLength(Long endTimeLength) {
    this.endTimeLength = endTimeLength;
  }

  public String getWarrantyDesc() {
    return warrantyDesc;
  }

  public void setWarrantyDesc(String warrantyDesc) {
    this.warrantyDesc = warrantyDesc;
  }

  public Date getEndTime() {
    return endTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public Integer getOfferStatus() {
    return offerStatus;
  }

  public void setOfferStatus(Integer offerStatus) {
    this.offerStatus = offerStatus;
  }

  public String getAgentId() {
    return agentId;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  /**
   * maxPrice and maxMyPrice are primitive doubles that default to 0.0. Nothing in this class
   * derives them from priceList; each holds only the value the caller last set.
   */
  public void setMaxPrice(double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public double getMaxPrice() {
    return maxPrice;
  }

  public void setMaxMyPrice(double maxMyPrice) {
    this.maxMyPrice = maxMyPrice;
  }

  public double getMaxMyPrice() {
    return maxMyPrice;
  }

  /**
   * Kept by reference like pictureItems, so the caller's list and this field are the same object.
   */
  public void setPriceList(List<OfferDetail> priceList) {
    this.priceList = priceList;
  }

  public List<OfferDetail> getPriceList() {
    return priceList;
  }

  public String getMoneyRange() {
    return moneyRange;
  }

  public void setMoneyRange(String moneyRange) {
    this.moneyRange = moneyRange;
  }

  public String getMinMoney() {
    return minMoney;
  }

  public void setMinMoney(String minMoney) {
    this.minMoney = minMoney;
  }

  public void setJoumalistName(String joumalistName) {
    this.joumalistName = joumalistName;
  }

  public String getJoumalistName() {
    return joumalistName;
  }

  public void setJoumalistTel(String joumalistTel) {
    this.joumalistTel = joumalistTel;
  }

  public String getJoumalistTel() {
    return joumalistTel;
  }

  public void setOthersDesc(String othersDesc) {
    this.othersDesc = othersDesc;
  }

  public String getOthersDesc() {
    return othersDesc;
  }

  public String getAgentName() {
    return agentName;
  }

  public void setAgentName(String agentName) {
    this.agentName = agentName;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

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

  /**
   * Static, so a PictureItem can be built without a DisplaceDetailBo, then gathered into a list
   * and passed to setPictureItems.
   */
  public static class PictureItem {
    private String listCode;

    private String listName;

    private String url;

    public String getListCode() {
      return listCode;
    }

    public void setListCode(String listCode) {
      this.listCode = listCode;
    }

    public String getListName() {
      return listName;
    }

    public void setListName(String listName) {
      this.listName = listName;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

}
