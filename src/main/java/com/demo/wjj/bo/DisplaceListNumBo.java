/*
 * Holds two Integer counts, endOfferNum and endTotalNum, set by callers and carried inside
 * DisplaceListBo; either may be null when unset.
 */
package com.demo.wjj.bo;

public class DisplaceListNumBo {

  private Integer endOfferNum;

  private Integer endTotalNum;

  public Integer getEndOfferNum() {
    return endOfferNum;
  }

  public void setEndOfferNum(Integer endOfferNum) {
    this.endOfferNum = endOfferNum;
  }

  public Integer getEndTotalNum() {
    return endTotalNum;
  }

  public void setEndTotalNum(Integer endTotalNum) {
    this.endTotalNum = endTotalNum;
  }
}
