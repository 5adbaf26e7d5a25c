DELETE FROM tb_user_info WHERE agent_id IN ('C1', 'C2');
DELETE FROM tb_explain;
DELETE FROM tb_authentication WHERE user_id LIKE 'cert-%';
INSERT INTO tb_user_info (idcard, username, status, open_id, agent_id) VALUES
    ('11010519491231002X', 'Approved', '2', 'open-c1', 'C1'),
    ('310101198002024569', 'Pending', '1', 'open-c3', 'C1');
INSERT INTO tb_explain (id, content) VALUES (1, 'First'), (2, 'Second');
