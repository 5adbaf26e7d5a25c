/*
 * Holds one attribute value keyed by two strings, the refer id and an attribute code, together
 * with the content text and an attribute type.
 */
package com.demo.wjj.po;

public class AttrContent extends BasePo {

    private String referId;

    private String attrCode;

    private String attrContent;

    /**
     * All four fields are strings, so attrType is free text with no enum restriction here.
     */
    private String attrType;

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrContent() {
        return attrContent;
    }

    public void setAttrContent(String attrContent) {
        this.attrContent = attrContent;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }
}
