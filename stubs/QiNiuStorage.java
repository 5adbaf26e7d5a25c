/*
 * Stand-in for QiNiu object storage (an outside service): a small working replacement, one port
 * for the upload, api and download hosts.
 * POST / (multipart form: token, file, optional key) keeps the file's bytes under the key, or under
 * the file's QiNiu hash when no key is given, and answers {"hash","key"} plus a "persistentId" when
 * the upload token's policy holds persistentOps; a token without a scope answers 401.
 * GET /status/get/prefop?id=ID answers the processing status of that upload (612 when unknown).
 * GET /KEY serves the kept bytes (404 when unknown).
 * Run alone: java stubs/QiNiuStorage.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QiNiuStorage {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, String> STATUS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            System.out.println("QiNiu " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            if ("POST".equals(exchange.getRequestMethod())) {
                upload(exchange);
            } else if (path.equals("/status/get/prefop")) {
                String id = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()).replaceFirst("^id=", ""), StandardCharsets.UTF_8);
                String status = STATUS.get(id);
                answer(exchange, status == null ? 612 : 200, status == null ? "{\"error\":\"no such entry\"}" : status);
            } else {
                byte[] file = FILES.get(URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
                answer(exchange, file == null ? 404 : 200, file == null ? "{\"error\":\"Document not found\"}".getBytes(StandardCharsets.UTF_8) : file);
            }
        });
        server.start();
        return server;
    }

    private static void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the file part's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> form = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split > 0 && name.find() && name.start() < split) {
                form.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        }
        String[] token = form.getOrDefault("token", "").split(":");
        String policy = token.length == 3 ? new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8) : "";
        String bucket = field(policy, "scope");
        if (bucket == null || form.get("file") == null) {
            answer(exchange, 401, "{\"error\":\"bad token\"}");
            return;
        }
        byte[] file = form.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String hash = etag(file);
        String key = form.get("key") != null ? new String(form.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : hash;
        FILES.put(key, file);
        String answer = "{\"hash\":\"" + hash + "\",\"key\":\"" + key + "\"";
        String ops = field(policy, "persistentOps");
        if (ops != null) {
            String id = "z0." + IDS.incrementAndGet();
            StringBuilder items = new StringBuilder();
            for (String cmd : ops.split(";")) {
                items.append(items.length() == 0 ? "" : ",").append("{\"cmd\":\"").append(cmd).append("\",\"code\":0,\"desc\":\"The fop was completed successfully\"}");
            }
            STATUS.put(id, "{\"id\":\"" + id + "\",\"code\":0,\"desc\":\"The fop was completed successfully\",\"inputKey\":\"" + key
                    + "\",\"inputBucket\":\"" + bucket.split(":")[0] + "\",\"items\":[" + items + "]}");
            answer += ",\"persistentId\":\"" + id + "\"";
        }
        answer(exchange, 200, answer + "}");
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** QiNiu's hash of a file: SHA-1 of the data (up to 4 MB) or of its 4 MB blocks' SHA-1s, prefixed, URL-safe Base64. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            byte prefix = 0x16;
            if (data.length > block) {
                ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                for (int from = 0; from < data.length; from += block) {
                    blocks.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, from, Math.min(from + block, data.length))));
                }
                digest = MessageDigest.getInstance("SHA-1").digest(blocks.toByteArray());
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[21];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        answer(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        // The SDK counts an answer as good only when it carries a request id.
        exchange.getResponseHeaders().set("X-Reqid", "stub" + IDS.incrementAndGet());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
