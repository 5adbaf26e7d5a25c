package com.demo.wjj.service;

import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Sale;

/**
 * 微信推送
 *
 */
public interface WeiXinMessageService {
    /**
     * 发送消息
     * @param agent 经销商信息
     * @param sale 销售信息
     * @param saveDisplaceBo 置换信息
     * @return 是否发送成功
     */
    boolean send(Agent agent, Sale sale, SaveDisplaceBo saveDisplaceBo);
}
