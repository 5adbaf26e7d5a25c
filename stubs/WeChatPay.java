/*
 * Stand-in for WeChat Pay (an outside billing service): a plain stand-in.
 * POST /pay/unifiedorder (XML) keeps the order under its out_trade_no, unpaid, and answers a
 * prepay_id derived from it ("wx" + out_trade_no); an order already paid is not placed again,
 * and JSAPI needs an openid. POST /secapi/pay/refund refuses an unknown or unpaid order and a
 * refund above the order's total_fee, and answers a refund_id derived from out_refund_no.
 * A request missing a field the endpoint needs (sign included) answers return_code FAIL.
 * It holds no merchant keys, so it neither checks nor signs signatures.
 * No order is ever paid here: only test code marks one paid, with markPaid(outTradeNo).
 * Run alone: java stubs/WeChatPay.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeChatPay {

    /** out_trade_no to {total_fee, paid} */
    private static final Map<String, String[]> ORDERS = new ConcurrentHashMap<>();

    private static final Pattern TAG = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handle(server, "/pay/unifiedorder", "appid mch_id nonce_str sign body out_trade_no total_fee spbill_create_ip notify_url trade_type", in -> {
            Map<String, String> out = new HashMap<>();
            if ("JSAPI".equals(in.get("trade_type")) && in.get("openid") == null) {
                out.put("err_code", "PARAM_ERROR");
                out.put("err_code_des", "openid is needed for JSAPI");
                return out;
            }
            String[] kept = ORDERS.putIfAbsent(in.get("out_trade_no"), new String[] {in.get("total_fee"), "0"});
            if (kept != null && "1".equals(kept[1])) {
                out.put("err_code", "ORDERPAID");
                out.put("err_code_des", "order is paid");
                return out;
            }
            out.put("prepay_id", "wx" + in.get("out_trade_no"));
            out.put("trade_type", in.get("trade_type"));
            return out;
        });
        handle(server, "/secapi/pay/refund", "appid mch_id nonce_str sign out_trade_no out_refund_no total_fee refund_fee", in -> {
            Map<String, String> out = new HashMap<>();
            String[] order = ORDERS.get(in.get("out_trade_no"));
            if (order == null || !"1".equals(order[1])) {
                out.put("err_code", order == null ? "ORDERNOTEXIST" : "ORDERNOTPAID");
                out.put("err_code_des", order == null ? "order does not exist" : "order is not paid");
            } else if (Long.parseLong(in.get("refund_fee")) > Long.parseLong(order[0])) {
                out.put("err_code", "INVALID_REQUEST");
                out.put("err_code_des", "refund_fee exceeds the order's total_fee");
            } else {
                out.put("refund_id", "50" + in.get("out_refund_no"));
                out.put("refund_fee", in.get("refund_fee"));
            }
            return out;
        });
        server.start();
        return server;
    }

    /** Marks a kept order paid (test code only); false when no such order was placed. */
    public static boolean markPaid(String outTradeNo) {
        String[] order = ORDERS.get(outTradeNo);
        if (order != null) {
            order[1] = "1";
        }
        return order != null;
    }

    private static void handle(HttpServer server, String path, String required, Function<Map<String, String>, Map<String, String>> work) {
        server.createContext(path, exchange -> {
            Map<String, String> in = new HashMap<>();
            Matcher matcher = TAG.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) {
                in.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
            }
            Map<String, String> out = new HashMap<>();
            out.put("return_code", "FAIL");
            out.put("return_msg", "missing field");
            boolean complete = true;
            for (String field : required.split(" ")) {
                complete &= in.get(field) != null && !in.get(field).isEmpty();
            }
            if (complete) {
                out = work.apply(in);
                out.put("return_code", "SUCCESS");
                out.put("return_msg", "OK");
                out.put("result_code", out.containsKey("err_code") ? "FAIL" : "SUCCESS");
                out.put("appid", in.get("appid"));
                out.put("mch_id", in.get("mch_id"));
                out.put("nonce_str", Long.toHexString(System.nanoTime()));
            }
            StringBuilder xml = new StringBuilder("<xml>");
            out.forEach((k, v) -> xml.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
            byte[] body = xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
    }
}
