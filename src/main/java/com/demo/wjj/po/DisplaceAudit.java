/*
 * Holds one audit record for the item named by displaceId: audit status, show or hide state,
 * display window, timing and pricing fields, all behind accessors with no rules between them.
 * auditStatus and state are Strings, and the AUDIT_STATUS_ and STATE_ constants supply the String
 * codes to compare them with through equals. Through BasePo its toString is JSON of the non-null
 * properties plus timeDelay, which as an int is always present.
 */
package com.demo.wjj.po;

import java.util.Date;

/**
 * The audit constants give three codes, "1", "0" and "4", one more than the two listed in the note
 * on auditStatus.
 */
public class DisplaceAudit extends BasePo {
	/*
	 * 审核通过
	 */
	public static final String AUDIT_STATUS_DONE = "1";

	/*
	 * 待审核
	 */
	public static final String AUDIT_STATUS_UNDO = "0";
	/**
	 * 没有通过审核
	 */
	public static final String AUDIT_STATUS_UNGROUND = "4";

	/**
	 * STATE_SHOW and STATE_HIDDEN are the two codes for state; a null state matches neither.
	 */
	public static final String STATE_SHOW = "1";
	public static final String STATE_HIDDEN = "0";
	private String id;

	private String agentId;

	private String agentName;

	/**
	 * The is_good and storage accessors sit above their fields, which Java allows since methods
	 * may use fields declared later in the class.
	 */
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

	/**
	 * 实物主键
	 */
	private String displaceId;

	/**
	 * 发布价格
	 */
	private String ideaPrice;

	/**
	 * 发布时间
	 */
	private Date pubTime;

	/**
	 * 验证时间
	 */
	private Date auditTime;

	/**
	 * 记者电话
	 */
	private String joumalistTel;

	/*
	 * 记者姓名
	 */
	private String joumalistName;
	/**
	 * 状态 1：审核通过 0：待审核
	 */
	private String auditStatus;

	/*
	 * 1:显示；0隐藏
	 */
	private String state;

	/*
	 * 销售人员
	 */
	private String saleId;

	/*
	 * 其他描述
	 */
	private String othersDesc;

	/*
	 * 显示时间(起)
	 */
	private Date startTime;

	/*
	 * 显示时间（止）
	 */
	private Date endTime;

	/*
	 * 延时时间
	 */
	private int timeDelay;

	/**
	 * minMoney and persist_price are Integer and start null, so unboxing them for arithmetic
	 * without a check throws NullPointerException.
	 */
	private Integer minMoney;

	private String firstPicUrl;

	// 是否测试打样
	private String is_good;

	private String storage;

	private Integer persist_price;

	public void setPersist_price(Integer persist_price) {
		this.persist_price = persist_price;
	}

	public Integer getPersist_price() {
		return persist_price;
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

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getDisplaceId() {
		return displaceId;
	}

	public void setDisplaceId(String displaceId) {
		this.displaceId = displaceId;
	}

	public String getIdeaPrice() {
		return ideaPrice;
	}

	public void setIdeaPrice(String ideaPrice) {
		this.ideaPrice = ideaPrice;
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public String getJoumalistTel() {
		return joumalistTel;
	}

	public void setJoumalistTel(String joumalistTel) {
		this.joumalistTel = joumalistTel;
	}

	public String getJoumalistName() {
		return joumalistName;
	}

	public void setJoumalistName(String joumalistName) {
		this.joumalistName = joumalistName;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public void setOthersDesc(String othersDesc) {
		this.othersDesc = othersDesc;
	}

	public String getOthersDesc() {
		return othersDesc;
	}

	/**
	 * startTime and endTime are stored independently; nothing here checks that startTime comes
	 * before endTime or that either is set.
	 */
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

	/**
	 * timeDelay is a primitive int, so an unset value reads as 0 rather than null and cannot be
	 * told apart from an explicit 0.
	 */
	public int getTimeDelay() {
		return timeDelay;
	}

	public void setTimeDelay(int timeDelay) {
		this.timeDelay = timeDelay;
	}

	public Integer getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(Integer minMoney) {
		this.minMoney = minMoney;
	}

	public String getFirstPicUrl() {
		return firstPicUrl;
	}

	public void setFirstPicUrl(String firstPicUrl) {
		this.firstPicUrl = firstPicUrl;
	}

}
