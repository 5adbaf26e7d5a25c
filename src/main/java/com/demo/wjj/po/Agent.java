/*
 * Holds one agent record as plain fields with getters and setters and no logic between them, so
 * each setter stores its argument as given and no field depends on another. It inherits toString
 * from BasePo, which renders the object as JSON built from these getters. Most values are Strings,
 * including counts and flags such as saleNum, isAttent, agentType and agentRule, so callers
 * compare them as text; integ and deposit are Integer.
 */
package com.demo.wjj.po;

/**
 * Every field is private and reached only through its accessor pair; none has an initializer, so a
 * new instance starts with all fields null.
 */
public class Agent extends BasePo {


	/**
	 * id is a separate field from agentId; setting one never changes the other.
	 */
	private String id;

	/**
	 * 分群名称
	 */
	private String groupName;

	/**
	 * 分店名称
	 */
	private String outletName;

	/**
	 * 分群Id
	 */
	private String groupId;

	/**
	 * 分店id
	 */
	private String outletId;

	/**
	 * 累计销量
	 */
	private String saleNum;

	/**
	 * 公众号名称
	 */
	private String pubName;

	/**
	 * 分享标题
	 */
	private String shareTitle;
	
	/**
	 *	分享内容
	 */
	private String shareContent;

	/**
	 * 账号头像
	 */
	private String agentLogo;

	/**
	 * 分享Id
	 */
	private String agentId;

	/**
	 * 账号名称
	 */
	private String agentName;

	/**
	 * 办卡链接
	 */
	private String cardLink;

	/**
	 * 留联系电话链接 货源链接
	 */
	private String deviceLink;

	/**
	 * 留联系电话链接 个人上架链接
	 */
	private String priceLink;

	/**
	 * 是否关注（1：是， 0：否）
	 */
	private String isAttent;

	/**
	 * 公共号Id
	 */
	private String appId;

	/**
	 * 公共号密钥
	 */
	private String appSecret;

	/**
	 * 商户号
	 */
	private String mchId;
	
	/**
	 * 店铺积分
	 */
	private Integer integ;

	/**
	 * 押金
	 */
	private Integer deposit;

	/**
	 * 商户公众号Id
	 */
	private String mchAppId;

	/**
	 * 商户公众号密钥
	 */
	private String mchAppSecret;

	/**
	 * 小程序的APPID
	 */
	private String xcxAppId;

	/**
	 * 0:未认证 1：办卡版 2：货源版 3：个人版 4:全功能版(默认)
	 */
	private String agentType;
	
	/**
	 * 用户可见规则 （1：允许可见 其他：不允许）
	 */
	private String agentRule;
	
	/**
	 * saleNum is kept as a String, so a caller that sums or sorts sales must parse it first; as
	 * text "12" sorts after "100", because '2' comes after '0' at the second character.
	 */
	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	/**
	 * Per the field note only "1" allows visibility and any other value, null included, does not,
	 * so "1".equals(getAgentRule()) checks it without risk of a NullPointerException.
	 */
	public String getAgentRule() {
		return agentRule;
	}

	public void setAgentRule(String agentRule) {
		this.agentRule = agentRule;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getOutletName() {
		return outletName;
	}

	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOutletId() {
		return outletId;
	}

	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}

	public String getPubName() {
		return pubName;
	}

	public void setPubName(String pubName) {
		this.pubName = pubName;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getAgentLogo() {
		return agentLogo;
	}

	public void setAgentLogo(String agentLogo) {
		this.agentLogo = agentLogo;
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

	public String getCardLink() {
		return cardLink;
	}

	public void setCardLink(String cardLink) {
		this.cardLink = cardLink;
	}

	public String getDeviceLink() {
		return deviceLink;
	}

	public void setDeviceLink(String deviceLink) {
		this.deviceLink = deviceLink;
	}

	public String getPriceLink() {
		return priceLink;
	}

	public void setPriceLink(String priceLink) {
		this.priceLink = priceLink;
	}

	/**
	 * isAttent holds "1" or "0" as text rather than a boolean, so a null result means the flag was
	 * never set, not that it is "0".
	 */
	public String getIsAttent() {
		return isAttent;
	}

	public void setIsAttent(String isAttent) {
		this.isAttent = isAttent;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	/**
	 * deposit is an Integer here, while Deposit.payAmout and DiggerAgent.deposit are Double, so
	 * moving an amount between these classes needs an explicit conversion.
	 */
	public Integer getDeposit() {
		return deposit;
	}

	public void setDeposit(Integer deposit) {
		this.deposit = deposit;
	}

	public String getMchAppId() {
		return mchAppId;
	}

	public void setMchAppId(String mchAppId) {
		this.mchAppId = mchAppId;
	}

	public String getMchAppSecret() {
		return mchAppSecret;
	}

	public void setMchAppSecret(String mchAppSecret) {
		this.mchAppSecret = mchAppSecret;
	}

	public String getXcxAppId() {
		return xcxAppId;
	}

	public void setXcxAppId(String xcxAppId) {
		this.xcxAppId = xcxAppId;
	}

	/**
	 * agentType is a String code from "0" to "4"; nothing here rejects other values or applies the
	 * stated default of "4", so an unset instance returns null.
	 */
	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public Integer getInteg() {
		return integ;
	}

	public void setInteg(Integer integ) {
		this.integ = integ;
	}

}
