/*
 * Holds one image category entry: a code, a name, a sort order, an enable flag and an image item
 * string. It is Serializable, and its accessors only store and return values, with no checks.
 */
package com.demo.wjj.bo;

import java.io.Serializable;

public class ImgListBo implements Serializable {

  /**
   * 编码
   */
  private String ListCode;

  /**
   * 名称
   */
  private String ListName;

  /**
   * 排序
   */
  private Integer listOrder;

  /**
   * 是否启用
   */
  private Integer canEnable;

  private String imgItem;

  public String getListCode() {
    return ListCode;
  }

  /**
   * The parameter listCode differs in case from the field ListCode, so the bare assignment writes
   * the field without needing this.
   */
  public void setListCode(String listCode) {
    ListCode = listCode;
  }

  public String getListName() {
    return ListName;
  }

  public void setListName(String listName) {
    ListName = listName;
  }

  public Integer getListOrder() {
    return listOrder;
  }

  public void setListOrder(Integer listOrder) {
    this.listOrder = listOrder;
  }

  public Integer getCanEnable() {
    return canEnable;
  }

  public void setCanEnable(Integer canEnable) {
    this.canEnable = canEnable;
  }

  public String getImgItem() {
    return imgItem;
  }

  public void setImgItem(String imgItem) {
    this.imgItem = imgItem;
  }
}
