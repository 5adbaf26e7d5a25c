package com.demo.wjj.service;

import com.demo.wjj.bo.AuthorizationUrlBo;
import com.demo.wjj.bo.CallbackTicketBo;
import com.demo.wjj.utils.wechat.AesException;

import java.util.Map;

import org.dom4j.DocumentException;

/**
 * 微信服务
 *
 */
public interface WeChatService {
    /***
     * 解析微信公众平台推送过来的ticket
     *
     * @param callbackTicketBo 公众平台推送过来的Ticket
     * @return 是否公众平台主动推送
     */
    boolean parseCallbackTicket(CallbackTicketBo callbackTicketBo) throws AesException, DocumentException;

    /**
     * 组装授权地址
     *
     * @return 授权地址
     * @param authorizationUrlBo 授权地址参数
     */
    String generateAuthorizationUrl(AuthorizationUrlBo authorizationUrlBo);

    /**
     * 处理经销商小程序授权
     *
     * @param callbackCode callbackCode
     * @param interiorId   interiorId
     * @return 授权是否成功
     */
    boolean resolveCallbackAuthorization(String callbackCode, String interiorId, String state);

    /**
     * 查询小程序菜单
     *
     * @param miniAppId 小程序APP ID
     * @return 小程序菜单
     */
    String getMenus(String miniAppId);

    /**
     * 删除小程序菜单
     *
     * @param miniAppId 小程序APP ID
     * @return 删除小程序菜单HTTP回调
     */
    String deleteMenus(String miniAppId);

    /**
     * 新建小程序菜单
     *
     * @param agentMenuJson  小程序菜单JSON
     * @param xcxAppId appId
     * @return 新建小程序菜单HTTP回调
     */
    String createMenus(String xcxAppId, String agentMenuJson);

    /**
     * 按标题查找经销商公众号的消息模板
     *
     * @param agentId 经销商ID
     * @param title   模板标题
     * @return 找到时含 templateId, 否则 null
     */
    Map<String, String> getTemplate(String agentId, String title);

    /**
     * 上传小程序代码
     *
     * @param miniAppId miniAppId
     * @return String
     */
    String uploadCode(String miniAppId);

    /**
     * 获取小程序目录
     *
     * @param miniAppId 小程序AppId
     * @return 获取小程序目录HTTP回调
     */
    String getCategory(String miniAppId);

    /**
     * 获取小程序模板的第三方代码存档
     *
     * @param miniAppId 小程序AppId
     * @return HTTP回调
     */
    String getPages(String miniAppId);

    /**
     * 将小程序代码提交审核
     *
     * @param miniAppId 小程序AppId
     * @param auditJson Json
     * @return HTTP回调
     */
    String submitAudit(String miniAppId, String auditJson);

    /**
     * 小程序发布接口
     *
     * @param miniAppId 小程序AppId
     * @return HTTP回调
     */
    String publishCode(String miniAppId);

    /**
     * 小程序待上架推送消息
     *
     * @param miniAppId miniAppId
     * @param openId    openId
     * @return boolean
     */
    boolean pushWaitShelvesMessage(String miniAppId, String openId);

    /**
     * 获取access_token
     *
     * @param miniAppId miniAppId
     * @return get
     */
    String getToken(String miniAppId);

}
