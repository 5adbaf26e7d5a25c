/*
 * Pairs a list code with a list name, both strings, describing one image list by its code.
 */
package com.demo.wjj.po;

public class ImgList extends BasePo {

    private String listCode;

    private String listName;

    public String getListCode() {
        return listCode;
    }

    public void setListCode(String listCode) {
        this.listCode = listCode;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
