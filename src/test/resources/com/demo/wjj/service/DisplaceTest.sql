DELETE FROM tb_agent WHERE agent_id = 'T6';
DELETE FROM tb_sale WHERE agent_id = 'T6';
DELETE FROM tb_digger_agent WHERE agent_id = 'T6';
DELETE FROM tb_img_list WHERE list_code IN ('IMG61', 'IMG62');
INSERT INTO tb_agent (id, agent_id, agent_name, app_id) VALUES ('a6', 'T6', 'Dealer Six', 'wx-app-6');
INSERT INTO tb_sale (id, agent_id, sale_id, sale_name, wx_open_id, register_status) VALUES ('s6', 'T6', 'T6-XS0001', 'Seller', 'open-s6', '1');
INSERT INTO tb_digger_agent (id, da_id, agent_id, wx_open_id, register_status) VALUES ('b6', 'T6-CS0001', 'T6', 'open-b6', '1');
INSERT INTO tb_img_list (list_code, list_name, list_order, can_enable, is_mobile) VALUES ('IMG61', 'Front', 1, 1, 1), ('IMG62', 'Side', 2, 0, 0);
