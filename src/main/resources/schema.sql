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

-- issue 5: 实名认证 (UserInfoMapper): status 1 待审核, 2 通过, 3 不通过
CREATE TABLE IF NOT EXISTS tb_user_info (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    idcard VARCHAR(18) NOT NULL,
    username VARCHAR(50),
    status VARCHAR(1),
    open_id VARCHAR(64),
    agent_id VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

-- issue 5: 使用说明 (ExplainMapper)
CREATE TABLE IF NOT EXISTS tb_explain (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    content VARCHAR(2000)
) DEFAULT CHARSET = utf8mb4;

-- issue 5: 认证记录 (AuthenticationMapper)
CREATE TABLE IF NOT EXISTS tb_authentication (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    user_id VARCHAR(64),
    name VARCHAR(50),
    id_card VARCHAR(18),
    bank_card VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;
