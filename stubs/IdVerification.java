/*
 * Stand-in for the ID-card and bank-card verification service (an outside service): a plain
 * stand-in for an identity check, answering from its input.
 * POST /idcard/verify with the form fields key, idCard, name: valid when the name is not blank and
 * the ID number has 17 digits and the right check digit (GB 11643).
 * POST /bankcard/verify with the form fields key, bankCard: valid when the number has 12 to 19
 * digits and passes the Luhn check.
 * Both answer {"code":0,"valid":true|false}; a missing key answers {"code":1}.
 * Run alone: java stubs/IdVerification.java PORT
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
import java.util.function.Function;

public class IdVerification {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        context(server, "/idcard/verify", form -> idCardValid(form.get("idCard"), form.get("name")));
        context(server, "/bankcard/verify", form -> luhnValid(form.get("bankCard")));
        server.start();
        return server;
    }

    private static void context(HttpServer server, String path, Function<Map<String, String>, Boolean> check) {
        server.createContext(path, exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String key = form.get("key");
            String answer = key == null || key.isBlank() ? "{\"code\":1}" : "{\"code\":0,\"valid\":" + check.apply(form) + "}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    static boolean idCardValid(String idCard, String name) {
        if (name == null || name.isBlank() || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    static boolean luhnValid(String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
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
