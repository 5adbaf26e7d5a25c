package com.demo.wjj.service;

import com.demo.wjj.bo.SmsSendBo;

/**
 * 发送短信
 *
 */
public interface SmsSendService {
    /**
     * 发送短信
     * @param sendBo 发送内容
     * @return 是否发送成功
     */
    boolean send(SmsSendBo sendBo);
}
