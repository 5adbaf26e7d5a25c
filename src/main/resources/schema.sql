-- 经销商 (AgentMapper)
CREATE TABLE IF NOT EXISTS tb_agent (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agent_id VARCHAR(32) NOT NULL,
    agent_name VARCHAR(100),
    group_id VARCHAR(32),
    group_name VARCHAR(100),
    outlet_id VARCHAR(32),
    outlet_name VARCHAR(100),
    sale_num VARCHAR(10),
    pub_name VARCHAR(100),
    share_title VARCHAR(200),
    share_content VARCHAR(500),
    agent_logo VARCHAR(500),
    card_link VARCHAR(500),
    device_link VARCHAR(500),
    price_link VARCHAR(500),
    is_attent VARCHAR(1),
    app_id VARCHAR(64),
    app_secret VARCHAR(64),
    mch_id VARCHAR(64),
    integ INT,
    deposit INT,
    mch_app_id VARCHAR(64),
    mch_app_secret VARCHAR(64),
    xcx_app_id VARCHAR(64),
    agent_type VARCHAR(1),
    agent_rule VARCHAR(1),
    UNIQUE KEY uk_agent_id (agent_id)
) DEFAULT CHARSET = utf8mb4;

-- 销售员 (SaleMapper)
CREATE TABLE IF NOT EXISTS tb_sale (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agent_id VARCHAR(32) NOT NULL,
    agent_name VARCHAR(100),
    sale_id VARCHAR(64),
    sale_name VARCHAR(50),
    sale_phone VARCHAR(20),
    sale_wxnc VARCHAR(100),
    sale_wxh VARCHAR(100),
    sale_channel VARCHAR(100),
    tb_count INT,
    register_status VARCHAR(1),
    agent_opt VARCHAR(1),
    wx_open_id VARCHAR(64),
    agent_brandids VARCHAR(500),
    agent_brand_names VARCHAR(1000),
    agent_area_ids VARCHAR(100),
    agent_area_names VARCHAR(200),
    registe_date DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 车商/掘客 (DiggerAgentMapper)
CREATE TABLE IF NOT EXISTS tb_digger_agent (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    da_id VARCHAR(64),
    da_name VARCHAR(50),
    da_phone VARCHAR(20),
    da_wxnc VARCHAR(100),
    da_wxh VARCHAR(100),
    da_gzh_channel VARCHAR(100),
    da_wx_province VARCHAR(50),
    focus_brand_names VARCHAR(1000),
    focus_brand_ids VARCHAR(500),
    deposit DOUBLE,
    muti_offer_status VARCHAR(1),
    agent_tp_set VARCHAR(10),
    plat_tp_set VARCHAR(10),
    wx_open_id VARCHAR(64),
    agent_id VARCHAR(32) NOT NULL,
    register_status VARCHAR(1),
    integral INT,
    member_level INT,
    state INT,
    registe_date DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 品牌 (BrandMapper)
CREATE TABLE IF NOT EXISTS tb_brand (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- 区域: region_type 1 省, 2 市, 3 区县 (RegionMapper)
CREATE TABLE IF NOT EXISTS tb_region (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    parent_id INT,
    region_type INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- 置换图片分组 (ImgListMapper, TbImgListMapper): is_mobile 1 为手机端分组
CREATE TABLE IF NOT EXISTS tb_img_list (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    list_code VARCHAR(20) NOT NULL,
    list_name VARCHAR(50),
    list_order INT,
    can_enable INT,
    img_item VARCHAR(500),
    is_mobile INT
) DEFAULT CHARSET = utf8mb4;

-- issue 3: 微信开放平台
-- 微信推送给第三方平台的 component_verify_ticket, 每个平台 appId 一行 (WeiXinTicketMapper)
CREATE TABLE IF NOT EXISTS tb_wei_xin_ticket (
    app_id VARCHAR(64) NOT NULL PRIMARY KEY,
    ticket VARCHAR(255) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- 授权给第三方平台的公众号/小程序及其令牌 (WeiXinPlatformAuthorizationMapper)
CREATE TABLE IF NOT EXISTS tb_wei_xin_platform_authorization (
    authorization_app_id VARCHAR(64) NOT NULL PRIMARY KEY,
    access_token VARCHAR(512),
    refresh_token VARCHAR(512)
) DEFAULT CHARSET = utf8mb4;

-- 接口调用令牌, 自 create_time 起 7000 秒内有效 (TokenManageMapper)
CREATE TABLE IF NOT EXISTS tb_token_manage (
    app_id VARCHAR(64) NOT NULL PRIMARY KEY,
    access_token VARCHAR(512) NOT NULL,
    create_time DATETIME NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- 经销商后台人员: user_wx 收置换审核消息, certification_wxh 收实名认证审核消息 (WeiXinMessageMapper, WeChatMapper)
CREATE TABLE IF NOT EXISTS tb_user (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agent_id VARCHAR(32) NOT NULL,
    name VARCHAR(50),
    phone VARCHAR(20),
    user_wx VARCHAR(64),
    user_wxnc VARCHAR(100),
    certification_wxh VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- 微信消息推送记录 (WeiXinMessageMapper)
CREATE TABLE IF NOT EXISTS tb_push_record (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agent_id VARCHAR(32),
    agent_name VARCHAR(100),
    displace_id VARCHAR(32),
    refer_id VARCHAR(32),
    menu_name VARCHAR(20),
    msg_type VARCHAR(20),
    push_type VARCHAR(1),
    push_status VARCHAR(1),
    push_time DATETIME,
    receive_wxh VARCHAR(64),
    receive_wxnc VARCHAR(100),
    receive_name VARCHAR(50),
    receive_phone VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;
