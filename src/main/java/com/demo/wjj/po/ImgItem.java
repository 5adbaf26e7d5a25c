/*
 * Holds one image entry: an Integer id, an image name and an image URL string; the URL is stored
 * as text and is neither parsed nor checked.
 */
package com.demo.wjj.po;

public class ImgItem extends BasePo {

    private Integer id;

    private String imgName;

    private String imgUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
