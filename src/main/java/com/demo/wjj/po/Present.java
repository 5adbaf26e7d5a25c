/*
 * Holds one present: an Integer id, a name, a picture string, Integer price and store values, and
 * a label.
 */
package com.demo.wjj.po;

public class Present extends BasePo {

    private Integer id;

    private String name;

    private String picture;

    /**
     * price is an Integer, unlike the Double prices elsewhere, so it cannot hold fractional
     * values; e.g. 9.5 must be rounded or scaled before it fits.
     */
    private Integer price;

    /**
     * store is a boxed Integer, and nothing here stops it from going below zero.
     */
    private Integer store;

    private String label;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getStore() {
        return store;
    }

    public void setStore(Integer store) {
        this.store = store;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
