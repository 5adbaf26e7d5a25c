DELETE FROM tb_user_info WHERE agent_id IN ('C1', 'C2');
DELETE FROM tb_explain;
DELETE FROM tb_authentication WHERE user_id LIKE 'cert-%';
DELETE FROM tb_agent WHERE agent_id IN ('C1', 'C2');
DELETE FROM tb_user WHERE agent_id = 'C1';
DELETE FROM tb_wei_xin_ticket;
DELETE FROM tb_token_manage;
DELETE FROM tb_wei_xin_platform_authorization;
INSERT INTO tb_user_info (idcard, username, status, open_id, agent_id) VALUES
    ('11010519491231002X', 'Approved', '2', 'open-c1', 'C1'),
    ('310101198002024569', 'Pending', '1', 'open-c3', 'C1');
INSERT INTO tb_explain (id, content) VALUES (1, 'First'), (2, 'Second');
INSERT INTO tb_agent (id, agent_id, agent_name) VALUES ('c1', 'C1', 'Dealer C'), ('c2', 'C2', 'Dealer D');
INSERT INTO tb_user (id, agent_id, name, certification_wxh) VALUES ('cu1', 'C1', 'Admin', 'oAdminC');
INSERT INTO tb_wei_xin_ticket VALUES ('wxcomponent', 'ticket@@@0');
