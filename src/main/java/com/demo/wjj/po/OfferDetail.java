/*
 * Holds one offer entry: a price, an offer time, the offerName, offerPhone, offerNc, offerWxnc and
 * daId strings, a deposit, two sets of push fields, a payment order number and a source code, as
 * plain fields with accessors. offerTime and offerTimeStr have separate setters, so nothing keeps
 * them in step. As a BasePo its toString is JSON, which by default omits null fields.
 */
package com.demo.wjj.po;

import java.util.Date;

public class OfferDetail extends BasePo {
	/**
	 * SOURCE_AGENT and SOURCE_WGC are Integer constants for source; compare with equals, because
	 * == on Integer compares references and only matches here through the cache of small boxed
	 * values.
	 */
	public static final Integer SOURCE_AGENT = 1;
	public static final Integer SOURCE_WGC = 2;

	private String id;
	private String offerId;
	private Double price;

	// 是否可修改 (0:表示不能修改,1:表示能修改)
	private String isKxc;

	private Date offerTime;

	private String offerName;

	private String offerPhone;

	private String offerNc;

	private String offerWxnc;

	// 保证金
	private Double deposit;
	
	// 挖货人
	private String daId;
	
	/**
	 * 是否顶部出价 0:否,1:是
	 */
	private String isPush;
	/**
	 * 是否顶部提示的内容
	 */
	private String pushContent;
	
	/**
	 * 是否第一次出价
	 */
	private String isSlPush;
	/**
	 * 第一次出价提示内容
	 */
	private String pushSlContent;
	
	/**
	 * 微信支付订单号
	 */
	private String orderNo;
	
	/**
	 * 出价时间 格式yyyy-MM-dd HH:mm:ss
	 */
	private String offerTimeStr;
	
	/**
	 * 出价来源 1:分店挖货,2:华商挖货
	 */
	private Integer source;
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	/**
	 * price and deposit are Double, so exact equality between computed amounts can fail; for
	 * example 0.1 + 0.2 does not equal 0.3.
	 */
	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getIsKxc() {
		return isKxc;
	}

	public void setIsKxc(String isKxc) {
		this.isKxc = isKxc;
	}

	public Date getOfferTime() {
		return offerTime;
	}

	public void setOfferTime(Date offerTime) {
		this.offerTime = offerTime;
	}

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public String getOfferPhone() {
		return offerPhone;
	}

	public void setOfferPhone(String offerPhone) {
		this.offerPhone = offerPhone;
	}

	public String getOfferNc() {
		return offerNc;
	}

	public void setOfferNc(String offerNc) {
		this.offerNc = offerNc;
	}

	public String getOfferWxnc() {
		return offerWxnc;
	}

	public void setOfferWxnc(String offerWxnc) {
		this.offerWxnc = offerWxnc;
	}

	public Double getDeposit() {
		return deposit;
	}

	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}

	public String getDaId() {
		return daId;
	}

	public void setDaId(String daId) {
		this.daId = daId;
	}

	public String getIsPush() {
		return isPush;
	}

	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getIsSlPush() {
		return isSlPush;
	}

	public void setIsSlPush(String isSlPush) {
		this.isSlPush = isSlPush;
	}

	public String getPushSlContent() {
		return pushSlContent;
	}

	public void setPushSlContent(String pushSlContent) {
		this.pushSlContent = pushSlContent;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	
	/**
	 * Nothing here formats offerTime into this string or parses it back, so a caller setting
	 * offerTime must also set this field for the two to agree.
	 */
	public String getOfferTimeStr() {
		return offerTimeStr;
	}
	
	public void setOfferTimeStr(String offerTimeStr) {
		this.offerTimeStr = offerTimeStr;
	}
	
	/**
	 * A null source matches neither SOURCE_AGENT nor SOURCE_WGC.
	 */
	public Integer getSource() {
		return source;
	}
	
	public void setSource(Integer source) {
		this.source = source;
	}
}
