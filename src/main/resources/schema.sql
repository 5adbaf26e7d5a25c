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

-- 礼品 (PresentMapper): price 为所需积分, store 为库存, label 为礼品清单的分组
CREATE TABLE IF NOT EXISTS tb_present (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    picture VARCHAR(500),
    price INT,
    store INT,
    label VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- 积分记录 (IntegralRecordMapper): 用户为某礼品增减的积分
CREATE TABLE IF NOT EXISTS tb_integral_record (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL,
    present_id INT,
    integral INT,
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 用户成长值 (CreditsExchangeMapper)
CREATE TABLE IF NOT EXISTS tb_credits_exchange (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL,
    grow_value INT,
    UNIQUE KEY uk_user_id (user_id)
) DEFAULT CHARSET = utf8mb4;

-- 收货地址 (DiggerAgentAddressMapper)
CREATE TABLE IF NOT EXISTS tb_digger_agent_address (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32),
    name VARCHAR(50),
    phone VARCHAR(20),
    address VARCHAR(500)
) DEFAULT CHARSET = utf8mb4;

-- 协议, 横幅, 图片, 字典, 报价协议, 示例
-- 电子协议书 (AgreementMapper)
CREATE TABLE IF NOT EXISTS tb_agree (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agree_html TEXT,
    createtime DATETIME,
    updatetime DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 横幅 (PlayBillMapper): sort 越小越靠前
CREATE TABLE IF NOT EXISTS tb_playbill (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    playbill_pic VARCHAR(500),
    link_url VARCHAR(500),
    sort INT
) DEFAULT CHARSET = utf8mb4;

-- 图片 (TbImgItemMapper): type 为字典编码 (1 设备, 2 求职简历, 3 配置说明), bq_id 为所属标签
CREATE TABLE IF NOT EXISTS tb_img_item (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    type INT NOT NULL,
    bq_id INT,
    img_name VARCHAR(100),
    img_url VARCHAR(500)
) DEFAULT CHARSET = utf8mb4;

-- 编码表 (DictionaryMapper): type 为分组编码, code/name 为编码与名称
CREATE TABLE IF NOT EXISTS tb_dictionary (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(20) NOT NULL,
    code VARCHAR(20) NOT NULL,
    name VARCHAR(100)
) DEFAULT CHARSET = utf8mb4;

-- 报价协议 (QuoteProtocolMapper)
CREATE TABLE IF NOT EXISTS tb_quote_protocol (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    type INT NOT NULL,
    content TEXT
) DEFAULT CHARSET = utf8mb4;

-- 示例 (DemoMapper)
CREATE TABLE IF NOT EXISTS tb_demo (
    id INT NOT NULL PRIMARY KEY,
    name VARCHAR(100)
) DEFAULT CHARSET = utf8mb4;

-- 保证金与微信支付
-- 保证金与线下支付 (DepositMapper): id 即微信支付商户订单号 (wx_pay_no, refund_no 同值); da_id 买家, product_name 车源 id;
-- is_common 1 为线下支付 (普通充值), 0 为车源保证金; pay_status 0 未支付, 1 已支付, 2 已申请退款, 3 已退款
CREATE TABLE IF NOT EXISTS tb_deposit (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    da_id VARCHAR(64),
    agent_name VARCHAR(100),
    product_name VARCHAR(64),
    wx_pay_no VARCHAR(32),
    pay_amout DOUBLE,
    pay_status VARCHAR(1),
    pay_createtime DATETIME,
    refund_no VARCHAR(32),
    refund_create_time DATETIME,
    is_common VARCHAR(1),
    agent_id VARCHAR(32),
    agent_pay_no VARCHAR(32),
    transaction_id VARCHAR(32),
    apply_refund_xml TEXT,
    refund_xml TEXT,
    KEY idx_deposit_da (da_id, product_name),
    KEY idx_deposit_pay_no (wx_pay_no)
) DEFAULT CHARSET = utf8mb4;

-- 微信支付订单 (WeiXinPayMapper): agent_id 下单的经销商商户; user_id 付款人; status 0 未支付, 1 已支付, 2 支付失败;
-- callback 支付通知原文
CREATE TABLE IF NOT EXISTS tb_weixin_pay (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    out_trade_no VARCHAR(32) NOT NULL,
    agent_id VARCHAR(32),
    user_id VARCHAR(64),
    product_name VARCHAR(64),
    total_fee INT,
    prepay_id VARCHAR(64),
    status INT,
    callback TEXT,
    create_time DATETIME,
    UNIQUE KEY uk_weixin_pay_no (out_trade_no)
) DEFAULT CHARSET = utf8mb4;

-- 微信开放平台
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

-- 置换设备 (DisplaceAuditMapper, DisplaceManageMapper, DiggerAgentDisplaceManageMapper).
-- audit_status: 0 待审核, 1 审核通过, 4 驳回待确认; state: 1 显示, 0 隐藏; sale_id = tb_sale.sale_id;
-- look_times: 车商查看次数
CREATE TABLE IF NOT EXISTS tb_displace_audit (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    agent_id VARCHAR(32) NOT NULL,
    agent_name VARCHAR(100),
    displace_id VARCHAR(32) NOT NULL,
    idea_price VARCHAR(20),
    pub_time DATETIME,
    audit_time DATETIME,
    joumalist_tel VARCHAR(20),
    joumalist_name VARCHAR(50),
    audit_status VARCHAR(1),
    state VARCHAR(1),
    sale_id VARCHAR(64),
    others_desc VARCHAR(1000),
    start_time DATETIME,
    end_time DATETIME,
    time_delay INT,
    min_money INT,
    first_pic_url VARCHAR(500),
    is_good VARCHAR(1),
    storage VARCHAR(1),
    persist_price INT,
    look_times INT NOT NULL DEFAULT 0,
    UNIQUE KEY uk_displace_id (displace_id)
) DEFAULT CHARSET = utf8mb4;

-- 置换设备属性 (AttrContentMapper): refer_id = tb_displace_audit.displace_id;
-- attr_type 0 文字 (attr_code 为属性编码), 1 图片 (attr_code 为 tb_img_list.list_code, attr_content 为图片key)
CREATE TABLE IF NOT EXISTS tb_attr_content (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    refer_id VARCHAR(32) NOT NULL,
    attr_code VARCHAR(20),
    attr_content VARCHAR(2000),
    attr_type VARCHAR(1),
    KEY idx_attr_refer (refer_id)
) DEFAULT CHARSET = utf8mb4;

-- 报价 (one row per machine) and 报价明细 (one row per bid; da_id = tb_digger_agent.da_id of the buyer)
CREATE TABLE IF NOT EXISTS tb_offer (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    displace_id VARCHAR(32) NOT NULL,
    offer_users INT,
    offer_times INT,
    max_offer INT,
    show_status VARCHAR(1),
    offer_bj_status VARCHAR(1),
    offer_gj_status VARCHAR(1),
    agent_show VARCHAR(1),
    plat_show VARCHAR(1),
    gj_price INT,
    is_kxc VARCHAR(1),
    gj_desc VARCHAR(500),
    gj_push_id VARCHAR(32),
    is_push VARCHAR(1),
    push_content VARCHAR(500),
    KEY idx_offer_displace (displace_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tb_offer_detail (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    offer_id VARCHAR(32) NOT NULL,
    price DOUBLE,
    is_kxc VARCHAR(1),
    offer_time DATETIME,
    offer_name VARCHAR(50),
    offer_phone VARCHAR(20),
    offer_nc VARCHAR(100),
    offer_wxnc VARCHAR(100),
    deposit DOUBLE,
    da_id VARCHAR(64),
    is_push VARCHAR(1),
    push_content VARCHAR(500),
    is_sl_push VARCHAR(1),
    push_sl_content VARCHAR(500),
    order_no VARCHAR(64),
    offer_time_str VARCHAR(19),
    source INT,
    KEY idx_offer_detail_offer (offer_id),
    KEY idx_offer_detail_da (da_id)
) DEFAULT CHARSET = utf8mb4;

-- 实名认证 (UserInfoMapper): status 1 待审核, 2 通过, 3 不通过
CREATE TABLE IF NOT EXISTS tb_user_info (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    idcard VARCHAR(18) NOT NULL,
    username VARCHAR(50),
    status VARCHAR(1),
    open_id VARCHAR(64),
    agent_id VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

-- 使用说明 (ExplainMapper)
CREATE TABLE IF NOT EXISTS tb_explain (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    content VARCHAR(2000)
) DEFAULT CHARSET = utf8mb4;

-- 认证记录 (AuthenticationMapper)
CREATE TABLE IF NOT EXISTS tb_authentication (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    user_id VARCHAR(64),
    name VARCHAR(50),
    id_card VARCHAR(18),
    bank_card VARCHAR(19)
) DEFAULT CHARSET = utf8mb4;

-- 车商报价记录, 每次报价一行, 最新一行即车商当前报价 (DisplaceOfferUserMapper)
CREATE TABLE IF NOT EXISTS tb_displace_offer_user (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    displace_id VARCHAR(32) NOT NULL,
    digger_agent_id VARCHAR(64) NOT NULL,
    price DOUBLE,
    offer_time DATETIME(3),
    KEY idx_displace_digger (displace_id, digger_agent_id)
) DEFAULT CHARSET = utf8mb4;
