DELETE FROM tb_present WHERE label IN ('L9', 'L8');
DELETE FROM tb_integral_record WHERE user_id = 'U9';
DELETE FROM tb_credits_exchange WHERE user_id = 'U9';
DELETE FROM tb_digger_agent_address WHERE user_id = 'U9';
INSERT INTO tb_present (id, name, picture, price, store, label) VALUES
    (901, 'Cap', 'cap.png', 100, 5, 'L9'), (902, 'Cup', 'cup.png', 50, 1, 'L9'), (903, 'Pen', 'pen.png', 10, 9, 'L8');
INSERT INTO tb_credits_exchange (user_id, grow_value) VALUES ('U9', 120);
