/*
 * Checked exception with a message, optionally wrapping the failure that caused it.
 */
package com.demo.wjj.utils.wechat;

/**
 * 微信消息加解密异常: 签名校验失败或密文无法解开
 */
public class AesException extends Exception {

    public AesException(String message) {
        super(message);
    }

    public AesException(String message, Throwable cause) {
        super(message, cause);
    }
}
