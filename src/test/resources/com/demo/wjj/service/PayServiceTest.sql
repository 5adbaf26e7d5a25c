DELETE FROM tb_agent WHERE agent_id IN ('P8', 'P9');
INSERT INTO tb_agent (id, agent_id, agent_name, mch_id, mch_app_id, mch_app_secret) VALUES
    ('p8', 'P8', 'Dealer Pay', 'mch-8', 'wx-mch-8', 'key-8'),
    ('p9', 'P9', 'Dealer No Merchant', NULL, NULL, NULL);
