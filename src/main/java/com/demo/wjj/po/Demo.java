/*
 * Minimal record of an Integer id and a name, each null until set.
 */
package com.demo.wjj.po;

public class Demo extends BasePo {

    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
