/*
 * Holds one salesperson record tied to a dealer: the dealer's id and name, the salesperson's own
 * id, contact and WeChat details, channel, a count, binding status, an operate-button flag, dealer
 * brand and area strings, and registration time. Each field is a plain private value reached only
 * through its getter and setter, with no checks or derived values, so whatever a caller stores
 * comes back unchanged. SaleService saves and loads these records, and WeiXinMessageService.send
 * takes one as input. The string constants give the values used for binding status and for the
 * operate-button flag.
 */
package com.demo.wjj.po;

import java.util.Date;

/**
 * 销售
 *
 */
public class Sale extends BasePo {

    /**
     * 解除绑定状态
     */
    public static final String REGISTER_STAUTS_UNBINDING = "0";

    /**
     * 绑定状态
     */
    public static final String REGISTER_STATUS_BINDED = "1";


    /**
     * 经销商操作业务员显示操作按钮
     */
    public static final String AGENT_OPERATE_SHOW = "1";

    /**
     * 经销商操作业务员关闭操作按钮
     */
    public static final String AGENT_OPERATE_CLOSE = "0";

    /**
     * ID
     */
    private String id;

    /**
     * 经销商ID
     */
    private String agentId;

    /**
     * 经销商关联姓名
     */
    private String agentName;

    /**
     * 销售关联ID
     */
    private String saleId;

    /**
     * 销售真实姓名
     */
    private String saleName;

    /**
     * 销售真实电话号码
     */
    private String salePhone;

    /**
     * 销售真实微信昵称
     */
    private String saleWxnc;

    /**
     * 销售真实微信号
     */
    private String saleWxh;

    /**
     * 销售渠道
     */
    private String saleChannel;

    /**
     * 掘客挖坑次数
     */
    private Integer tbCount;

    /**
     * 绑定状态
     */
    private String registerStatus;

    /**
     * 是否显示经销商业务员操作按钮
     */
    private String agentOpt;

    /**
     * OPENID
     */
    private String wxOpenId;


    /**
     * 品牌IDS
     */
    private String agentBrandids;

    /**
     * 品牌名称
     */
    private String agentBrandNames;

    /**
     * 区域IDS
     */
    private String agentAreaIds;

    /**
     * 区域名称
     */
    private String agentAreaNames;


    /**
     * 注册时间
     */
    private Date registeDate;

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record;
     * setRegisteDate likewise keeps the caller's own object rather than a copy of its value.
     */
    public Date getRegisteDate() {
        return registeDate;
    }

    public void setRegisteDate(Date registeDate) {
        this.registeDate = registeDate;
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

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getSalePhone() {
        return salePhone;
    }

    public void setSalePhone(String salePhone) {
        this.salePhone = salePhone;
    }

    public String getSaleWxnc() {
        return saleWxnc;
    }

    public void setSaleWxnc(String saleWxnc) {
        this.saleWxnc = saleWxnc;
    }

    public String getSaleWxh() {
        return saleWxh;
    }

    public void setSaleWxh(String saleWxh) {
        this.saleWxh = saleWxh;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public Integer getTbCount() {
        return tbCount;
    }

    /**
     * tbCount is a boxed Integer, so it stays null until set, and a caller that unboxes it to int
     * before then gets a NullPointerException.
     */
    public void setTbCount(Integer tbCount) {
        this.tbCount = tbCount;
    }

    /**
     * Binding state kept as a string; the constants above name "1" as bound and "0" as unbound,
     * but the setter stores any value, including null, without checking it.
     */
    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    /**
     * Flag for showing the dealer's operate button, where "1" shows it and "0" hides it per the
     * constants; the same two strings as binding status carry a different meaning here.
     */
    public String getAgentOpt() {
        return agentOpt;
    }

    public void setAgentOpt(String agentOpt) {
        this.agentOpt = agentOpt;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getAgentBrandids() {
        return agentBrandids;
    }

    /**
     * Brand ids and brand names sit in two separate strings that are set independently, as do area
     * ids and area names, so nothing here keeps either pair in step.
     */
    public void setAgentBrandids(String agentBrandids) {
        this.agentBrandids = agentBrandids;
    }

    public String getAgentBrandNames() {
        return agentBrandNames;
    }

    public void setAgentBrandNames(String agentBrandNames) {
        this.agentBrandNames = agentBrandNames;
    }

    public String getAgentAreaIds() {
        return agentAreaIds;
    }

    public void setAgentAreaIds(String agentAreaIds) {
        this.agentAreaIds = agentAreaIds;
    }

    public String getAgentAreaNames() {
        return agentAreaNames;
    }

    public void setAgentAreaNames(String agentAreaNames) {
        this.agentAreaNames = agentAreaNames;
    }
}
