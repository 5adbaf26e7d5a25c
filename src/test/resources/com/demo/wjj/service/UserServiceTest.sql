DELETE FROM tb_agent WHERE agent_id IN ('T1', 'T2');
DELETE FROM tb_sale WHERE agent_id IN ('T1', 'T2');
DELETE FROM tb_digger_agent WHERE agent_id IN ('T1', 'T2');
DELETE FROM tb_brand;
DELETE FROM tb_region;
INSERT INTO tb_agent (id, agent_id, agent_name, pub_name, sale_num, integ, xcx_app_id) VALUES
    ('a1', 'T1', 'Dealer One', 'Pub One', '5', 30, 'wx-mini-1'),
    ('a2', 'T2', 'Dealer Two', 'Pub Two', '0', 0, 'wx-mini-2');
INSERT INTO tb_brand (id, name) VALUES (1, 'Brand1'), (2, 'Brand2'), (3, 'Brand3');
INSERT INTO tb_region (id, name, parent_id, region_type) VALUES
    (11, 'Beijing', NULL, 1), (12, 'Hebei', NULL, 1), (1101, 'Beijing City', 11, 2), (110101, 'Dongcheng', 1101, 3);
