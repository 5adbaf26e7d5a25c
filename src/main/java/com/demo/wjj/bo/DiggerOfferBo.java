/*
 * Holds one bidder's offer: the deposit paid, the quoted amount, a join flag, a mobile, a name and
 * an agent id, set and read through plain accessors with no validation or derived values.
 */
package com.demo.wjj.bo;

public class DiggerOfferBo {
  /**
   * 支付的定金
   */
  private Integer payOffer;

  /**
   * 报价
   */
  private Integer money;

  /**
   * 是否报名
   */
  private Integer isJoin;

  private String mobile;

  private String name;

  private String diggerAgentId;

  public Integer getPayOffer() {
    return payOffer;
  }

  public void setPayOffer(Integer payOffer) {
    this.payOffer = payOffer;
  }

  public Integer getMoney() {
    return money;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

  /**
   * The join flag is an Integer, so it stays null until set, and a caller that unboxes it must
   * handle that case.
   */
  public Integer getIsJoin() {
    return isJoin;
  }

  public void setIsJoin(Integer isJoin) {
    this.isJoin = isJoin;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getMobile() {
    return mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getDiggerAgentId() {
    return diggerAgentId;
  }

  public void setDiggerAgentId(String diggerAgentId) {
    this.diggerAgentId = diggerAgentId;
  }
}
