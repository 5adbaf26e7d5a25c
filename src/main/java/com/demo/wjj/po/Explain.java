/*
 * Holds one explanatory text with its Integer id; both are null until set, and the content has no
 * length limit in this class.
 */
package com.demo.wjj.po;

public class Explain extends BasePo {

    private Integer id;

    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
