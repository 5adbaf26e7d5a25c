DELETE FROM tb_agent WHERE agent_id IN ('T7', 'T7Z');
DELETE FROM tb_digger_agent WHERE agent_id = 'T7';
DELETE FROM tb_displace_audit WHERE displace_id LIKE 'M7_';
DELETE FROM tb_deposit WHERE product_name LIKE 'M7_';
DELETE FROM tb_offer_detail WHERE offer_id IN (SELECT id FROM tb_offer WHERE displace_id LIKE 'M7_');
DELETE FROM tb_offer WHERE displace_id LIKE 'M7_';
DELETE FROM tb_displace_offer_user WHERE displace_id LIKE 'M7_';
INSERT INTO tb_agent (id, agent_id, agent_name, deposit) VALUES ('a7', 'T7', 'Dealer Seven', 100), ('a7z', 'T7Z', 'Free Dealer', 0);
INSERT INTO tb_digger_agent (id, da_id, da_name, da_phone, agent_id, wx_open_id, register_status) VALUES
    ('b1', 'T7-CS1', 'Buyer One', '13700000001', 'T7', 'o71', '1'),
    ('b2', 'T7-CS2', 'Buyer Two', '13700000002', 'T7', 'o72', '1'),
    ('b3', 'T7-CS3', 'Buyer Three', '13700000003', 'T7', 'o73', '1'),
    ('b4', 'T7-CS4', 'Unbound', '13700000004', 'T7', 'o74', '0');
INSERT INTO tb_displace_audit (id, agent_id, displace_id, audit_status, state, start_time, end_time, min_money) VALUES
    ('d1', 'T7', 'M71', '1', '1', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, 1000),
    ('d2', 'T7', 'M72', '1', '1', NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY, 1000),
    ('d3', 'T7Z', 'M73', '1', '1', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, 1000);
INSERT INTO tb_deposit (id, da_id, product_name, wx_pay_no, pay_amout, pay_status, pay_createtime, is_common) VALUES
    ('p1', 'T7-CS1', 'M71', 'p1', 100, '1', NOW(), '0'),
    ('p2', 'T7-CS2', 'M71', 'p2', 100, '1', NOW(), '0'),
    ('p3', 'T7-CS3', 'M71', 'p3', 100, '0', NOW(), '0'),
    ('p4', 'T7-CS2', 'M72', 'p4', 100, '1', NOW(), '0');
