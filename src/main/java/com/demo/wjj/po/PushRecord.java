/*
 * Records one push: its id, the agent id and name, the displace id and a refer id, a menu name,
 * the message type, push type and status, the push time, and four receiver fields. All fields are
 * independent and nullable, and the type and status fields are free-text strings whose allowed
 * values come from the code that writes them.
 */
package com.demo.wjj.po;

import java.util.Date;

public class PushRecord extends BasePo {

    private String id;

    private String agentId;

    private String agentName;

    private String displaceId;

    private String referId;

    private String menuName;

    /**
     * msgType, pushType and pushStatus are all Strings rather than enums, so any value compiles
     * and none is checked here.
     */
    private String msgType;

    private String pushType;

    private String pushStatus;

    /**
     * pushTime is a mutable Date kept by reference, so changing the Date passed to the setter
     * later also changes this record.
     */
    private Date pushTime;

    /**
     * receiveWxh and receiveWxnc are plain strings stored beside the receiver's name and phone,
     * and are used under these names as they stand.
     */
    private String receiveWxh;

    private String receiveWxnc;

    private String receiveName;

    /**
     * receivePhone is text, so leading zeros and separators survive unchanged.
     */
    private String receivePhone;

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

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public String getReceiveWxh() {
        return receiveWxh;
    }

    public void setReceiveWxh(String receiveWxh) {
        this.receiveWxh = receiveWxh;
    }

    public String getReceiveWxnc() {
        return receiveWxnc;
    }

    public void setReceiveWxnc(String receiveWxnc) {
        this.receiveWxnc = receiveWxnc;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }
}
