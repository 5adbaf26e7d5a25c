/*
 * Generic result holder pairing a success flag, a Result code and an optional payload. Each setter
 * returns this so calls chain, as in setExecuteResult(true).setResult(Result.SUCCESS).setData(x).
 */
package com.demo.wjj.utils;

import com.alibaba.fastjson.JSON;

public class ExecuteResult<T> {

    private boolean executeResult;

    private Result result;

    private T data;

    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }

    public boolean isExecuteResult() {
        return executeResult;
    }

    public ExecuteResult<T> setExecuteResult(boolean executeResult) {
        this.executeResult = executeResult;
        return this;
    }

    public Result getResult() {
        return result;
    }

    public ExecuteResult<T> setResult(Result result) {
        this.result = result;
        return this;
    }

    public T getData() {
        return data;
    }

    public ExecuteResult<T> setData(T data) {
        this.data = data;
        return this;
    }
}
