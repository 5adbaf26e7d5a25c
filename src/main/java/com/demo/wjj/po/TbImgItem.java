/*
 * Holds one image entry with an Integer id, an Integer type, a bqId, an image name and an image
 * URL string.
 */
package com.demo.wjj.po;

public class TbImgItem extends BasePo {

    private Integer id;

    /**
     * Unlike ImgItem, this record adds type and bqId, both boxed Integers that stay null when
     * unset.
     */
    private Integer type;

    private Integer bqId;

    private String imgName;

    private String imgUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getBqId() {
        return bqId;
    }

    public void setBqId(Integer bqId) {
        this.bqId = bqId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
