package com.demo.wjj.service;

/**
 * 验证码
 *
 */
public interface ValidateCodeService {
    /**
     * 发送验证码
     * @param phone 电话号码
     * @return 是否发送成功
     */
    boolean send(String phone);

    /**
     * 校验验证码
     * @param phone 电话号码
     * @param code 发送验证码
     * @return 验证码是否正确
     */
    boolean validate(String phone, String code);
}
