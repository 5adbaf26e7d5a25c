/*
 * Holds one playbill entry: an Integer id, a picture string, a link URL and an Integer sort value.
 */
package com.demo.wjj.po;

public class Playbill extends BasePo {

    private Integer id;

    private String playbillPic;

    private String linkUrl;

    /**
     * sort is a boxed Integer, so entries with no sort value hold null; the ordering rule is
     * applied by whatever code sorts them.
     */
    private Integer sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlaybillPic() {
        return playbillPic;
    }

    public void setPlaybillPic(String playbillPic) {
        this.playbillPic = playbillPic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
