DELETE FROM tb_agree;
DELETE FROM tb_playbill;
DELETE FROM tb_img_list;
DELETE FROM tb_img_item;
DELETE FROM tb_dictionary;
DELETE FROM tb_quote_protocol;
DELETE FROM tb_demo;
INSERT INTO tb_agree (id, agree_html, createtime, updatetime) VALUES
    ('g1', '<p>Terms one</p>', '2024-01-01 08:00:00', NULL), ('g2', '<p>Terms two</p>', NULL, NULL);
INSERT INTO tb_playbill (id, playbill_pic, link_url, sort) VALUES
    (1, 'http://pic/b1.png', 'http://link/1', 2), (2, 'http://pic/b2.png', NULL, 1);
INSERT INTO tb_img_list (list_code, list_name, list_order, can_enable, img_item, is_mobile) VALUES
    ('IMG2', 'Cab', 2, 1, 'cab', 1), ('IMG1', 'Front', 1, 0, 'front', 0);
INSERT INTO tb_img_item (id, type, bq_id, img_name, img_url) VALUES
    (11, 1, 5, 'Digger', 'http://pic/11.png'), (12, 1, 6, 'Loader', 'http://pic/12.png'),
    (13, 2, 5, 'Resume', 'http://pic/13.png');
INSERT INTO tb_dictionary (type, code, name) VALUES
    ('img', '1', 'Device'), ('img', '2', 'Resume'), ('img', '3', 'Config'), ('unit', 't', 'Ton');
INSERT INTO tb_quote_protocol (type, content) VALUES (1, 'Quote rules'), (2, 'Deposit rules');
INSERT INTO tb_demo (id, name) VALUES (1, 'First'), (2, 'Second');
