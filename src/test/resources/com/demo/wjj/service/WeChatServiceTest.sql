DELETE FROM tb_agent WHERE agent_id IN ('W1', 'W2');
DELETE FROM tb_user WHERE agent_id = 'W1';
DELETE FROM tb_wei_xin_ticket;
DELETE FROM tb_wei_xin_platform_authorization;
DELETE FROM tb_token_manage;
INSERT INTO tb_agent (id, agent_id, agent_name, mch_app_id, mch_app_secret) VALUES
    ('w1', 'W1', 'Dealer W', 'wxmch1', 's'), ('w2', 'W2', 'Dealer X', NULL, NULL);
INSERT INTO tb_user (id, agent_id, name, user_wx) VALUES ('u1', 'W1', 'Reviewer', 'oRev1');
INSERT INTO tb_wei_xin_ticket VALUES ('wxcomponent', 'ticket@@@0');
INSERT INTO tb_wei_xin_platform_authorization VALUES ('wxold', 'at.wxold.0', 'rt.wxold');
INSERT INTO tb_token_manage VALUES ('wxold', 'at.wxold.0', '2000-01-01');
