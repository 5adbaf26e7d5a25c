/*
 * Pairs a Present with an Integer money amount, both null until set; it does not extend BasePo, so
 * toString is Object's default.
 */
package com.demo.wjj.po;

public class PresentAndMoney {
    private Present present;
    private Integer money;

    public PresentAndMoney() {
    }

    public Present getPresent() {
        return this.present;
    }

    public void setPresent(Present present) {
        this.present = present;
    }

    public Integer getMoney() {
        return this.money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
}
