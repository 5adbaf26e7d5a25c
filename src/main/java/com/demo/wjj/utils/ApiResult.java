/*
 * Holds an API response of code, message and data and renders it as JSON; of copies code and
 * message from a Result, and each setter returns this for chaining.
 */
package com.demo.wjj.utils;

import com.alibaba.fastjson.JSON;

/**
 * 接口返回: code 与 message 取自 Result, data 为返回数据. Setters return this, as in ExecuteResult.
 */
public class ApiResult {

    private Integer code;

    private String message;

    private Object data;

    public static ApiResult of(Result result, Object data) {
        return new ApiResult().setCode(result.getCode()).setMessage(result.getMessage()).setData(data);
    }

    @Override
    public String toString() {
        // Serialized through fastjson, so the string is the JSON of the three getters.
        return JSON.toJSONString(this);
    }

    public Integer getCode() {
        return code;
    }

    public ApiResult setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ApiResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public Object getData() {
        return data;
    }

    public ApiResult setData(Object data) {
        this.data = data;
        return this;
    }
}
