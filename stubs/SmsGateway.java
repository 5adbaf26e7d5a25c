/*
 * Stand-in for the SMS gateway (an outside service): a small working replacement.
 * POST /sms/send with the form fields account, password, mobile, content keeps the message
 * and answers {"code":0}; a missing field answers {"code":1}. The last message kept for a
 * number can be read in-process with last(mobile); each message is also printed.
 * Run alone: java stubs/SmsGateway.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmsGateway {

    private static final Map<String, String> LAST = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sms/send", exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = "{\"code\":1}";
            if (form.get("account") != null && form.get("password") != null && form.get("mobile") != null && form.get("content") != null) {
                LAST.put(form.get("mobile"), form.get("content"));
                System.out.println("SMS to " + form.get("mobile") + ": " + form.get("content"));
                answer = "{\"code\":0}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The last message kept for a number, or null. */
    public static String last(String mobile) {
        return LAST.get(mobile);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
