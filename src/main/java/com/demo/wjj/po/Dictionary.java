/*
 * Holds one dictionary entry as an Integer id plus type, code and name strings; nothing here
 * enforces that a code is unique within its type.
 */
package com.demo.wjj.po;

public class Dictionary extends BasePo {

    private Integer id;

    private String type;

    private String code;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
