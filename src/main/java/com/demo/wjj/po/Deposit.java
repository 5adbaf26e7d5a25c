/*
 * Carries one deposit payment and its refund data as plain fields with accessors, with no logic
 * linking them. The pay fields (wxPayNo, payAmout, payStatus, payCreatetime) and the refund fields
 * (refundNo, refundCreateTime) each have their own setters and are stored independently. Through
 * BasePo its toString is JSON, in which fastjson by default writes the Date fields as epoch
 * milliseconds and leaves out null fields.
 */
package com.demo.wjj.po;

import java.util.Date;

/**
 * 押金实体
 */
public class Deposit extends BasePo {
	/**
	 * 表id
	 */
	private String id;

	/**
	 * 用户id
	 */
	private String daId;

	/**
	 * 渠道
	 */
	private String agentName;

	/**
	 * 商品id
	 */
	private String productName;

	/**
	 * 支付订单
	 */
	private String wxPayNo;

	/**
	 * 支付金额
	 */
	private Double payAmout;

	/**
	 * 微信支付回调状态
	 */
	private String payStatus;

	/**
	 * 支付订单生成时间
	 */
	private Date payCreatetime;

	/**
	 * 退款订单
	 */
	private String refundNo;

	/**
	 * 退款时间
	 */
	private Date refundCreateTime;

	/**
	 * 是否是普通订单(1:表示是普通充值金额)
	 */
	private String isCommon;
	
	/**
	 * 记录当前押金属于那个分店
	 */
	private String agentId;
	
	/**
	 * 微信分店充值订单号
	 */
	private String agentPayNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDaId() {
		return daId;
	}

	public void setDaId(String daId) {
		this.daId = daId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getWxPayNo() {
		return wxPayNo;
	}

	public void setWxPayNo(String wxPayNo) {
		this.wxPayNo = wxPayNo;
	}

	/**
	 * payAmout is a Double, so summed amounts can drift: 0.1 + 0.2 gives 0.30000000000000004, so
	 * exact equality against another total can fail.
	 */
	public Double getPayAmout() {
		return payAmout;
	}

	public void setPayAmout(Double payAmout) {
		this.payAmout = payAmout;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public Date getPayCreatetime() {
		return payCreatetime;
	}

	public void setPayCreatetime(Date payCreatetime) {
		this.payCreatetime = payCreatetime;
	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	public Date getRefundCreateTime() {
		return refundCreateTime;
	}

	public void setRefundCreateTime(Date refundCreateTime) {
		this.refundCreateTime = refundCreateTime;
	}

	/**
	 * Only "1" marks a plain top-up per the field note; null and any other string fall outside
	 * that case, so "1".equals(getIsCommon()) tests it without risk of a NullPointerException.
	 */
	public String getIsCommon() {
		return isCommon;
	}

	public void setIsCommon(String isCommon) {
		this.isCommon = isCommon;
	}

	/**
	 * agentId and agentPayNo are stored separately from daId and wxPayNo; setting one field of
	 * either pair never fills the other.
	 */
	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentPayNo() {
		return agentPayNo;
	}

	public void setAgentPayNo(String agentPayNo) {
		this.agentPayNo = agentPayNo;
	}

}
