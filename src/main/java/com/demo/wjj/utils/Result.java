/*
 * Fixed service response codes, each paired with a Chinese message: SUCCESS is 1, Failure is 0,
 * and codes 1001 to 1009 name specific business failures.
 */
package com.demo.wjj.utils;

/**
 * @description: 服务响应枚举
 */
public enum Result {
    SUCCESS(1, "成功"),
    Failure(0, "失败"),
    CODE_ERROR(1001, "验证码错误"),
    PHONE_BINDED(1002, "手机号已绑定"),
    WEIXIN_REGISTER(1003, "微信号已注册"),
    NO_AUTHORITY(1004, "没有操作权限"),
    OFFER_OVER(1005, "报价已结束"),
    DEPOSIT_PAy_FAILURE(1006, "保证金支付失败"),
    OFFER_PRICE_ERROR(1007, "报价低于起拍价"),
    DIGGER_NO_PAY_DEPOSIT(1008, "该车商不需要支付保证金"),
    OFFER_SAME(1009, "该报价已存在")

    ;
    private Integer code;

    private String message;

    Result(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * The setters change the enum constant itself, so a change is seen by every later use of that
     * constant in the JVM.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
