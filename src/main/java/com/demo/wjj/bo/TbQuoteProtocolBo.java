/*
 * Holds an Integer id, an Integer type and text content; all three are reference types and stay
 * null until set.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;

public class TbQuoteProtocolBo extends BasePo {

    private Integer id;

    private Integer type;

    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
