/*
 * Stand-in for the WeChat API (an outside service): a plain stand-in, seen from a third-party platform.
 * Tokens and ids are derived from what each call is given; nothing is a fixed token:
 * - component token "ct.APPID.H" from api_component_token (H a hash of the pushed ticket); pre-auth codes from it.
 * - an authorization code names what the admin authorized: "o.APPID" an official account, "m.APPID" a mini
 *   program; api_query_auth answers the authorizer token "at.APPID.N" and refresh token "rt.APPID";
 *   api_authorizer_token takes that refresh token back for a new "at.APPID.N".
 * - every access_token call acts for the APPID its token names: menus and code uploads are kept per APPID;
 *   templates are a fixed library of titles with ids hashed from APPID and title; a template message needs one of
 *   them and is kept (last(openId) reads it); media bytes are "media:" + media_id; openIds hash appid and code.
 * ticketPush builds the component ticket push WeChat sends to the platform (its AES message format), for tests.
 * Run alone: java stubs/WeChatApi.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the WeChat endpoints that a third-party platform calls, from one HTTP context on
 * 127.0.0.1. answer() routes each request by path and checks a component token for component calls
 * and an authorizer token for every other call. Menus, commits, audits and sent messages live in
 * static maps, so every server started in the same process shares them.
 */
public class WeChatApi {

    private static final String[] TITLES = {"置换审核提醒", "下载成功提示", "认证审核提醒", "实名认证审核结果通知", "小程序待上架提醒"};
    private static final Map<String, String> KIND = new ConcurrentHashMap<>();
    private static final Map<String, String> MENUS = new ConcurrentHashMap<>();
    private static final Map<String, String> COMMITS = new ConcurrentHashMap<>();
    private static final Map<String, String> AUDITS = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST = new ConcurrentHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> q = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String path = exchange.getRequestURI().getPath();
            String b = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = answer(path, q, b);
            byte[] body = json != null ? json.getBytes(StandardCharsets.UTF_8) : ("media:" + q.get("media_id")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", json != null ? "application/json" : "image/jpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The last template message sent to an openId (its JSON body), or null. */
    public static String last(String openId) {
        return LAST.get(openId);
    }

    /**
     * A component_verify_ticket push as WeChat sends it: {timestamp, nonce, msg_signature, body}. The body's Encrypt is
     * AES-256-CBC (key: EncodingAESKey, iv: its first 16 bytes) of 16 random bytes, the XML's length, the XML and the
     * platform appId, PKCS#7-padded to 32 bytes; the signature is the SHA-1 of token, timestamp, nonce and Encrypt sorted.
     */
    public static String[] ticketPush(String token, String aesKey, String componentAppId, String ticket) throws Exception {
        byte[] key = Base64.getDecoder().decode(aesKey + "=");
        byte[] xml = ("<xml><AppId>" + componentAppId + "</AppId><CreateTime>" + System.currentTimeMillis() / 1000
                + "</CreateTime><InfoType>component_verify_ticket</InfoType><ComponentVerifyTicket>" + ticket
                + "</ComponentVerifyTicket></xml>").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        plain.write(random);
        plain.write(ByteBuffer.allocate(4).putInt(xml.length).array());
        plain.write(xml);
        plain.write(componentAppId.getBytes(StandardCharsets.UTF_8));
        byte[] pad = new byte[32 - plain.size() % 32];
        Arrays.fill(pad, (byte) pad.length);
        plain.write(pad);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
        String encrypt = Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray()));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = hash(encrypt).substring(0, 10);
        String[] parts = {token, timestamp, nonce, encrypt};
        Arrays.sort(parts);
        String signature = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8)));
        return new String[] {timestamp, nonce, signature, "<xml><AppId>" + componentAppId + "</AppId><Encrypt>" + encrypt + "</Encrypt></xml>"};
    }

    /** The JSON answer, or null for media bytes. */
    private static String answer(String path, Map<String, String> q, String b) {
        if (path.equals("/cgi-bin/component/api_component_token")) {
            // Any non-blank component_appsecret is accepted, whereas WeChat rejects a secret that
            // does not match the component appid.
            return blank(str(b, "component_appsecret")) || blank(str(b, "component_verify_ticket")) ? err(61006, "component ticket is invalid")
                    : "{\"component_access_token\":\"ct." + str(b, "component_appid") + "." + hash(str(b, "component_verify_ticket")) + "\",\"expires_in\":7200}";
        }
        if (path.equals("/sns/jscode2session")) {
            // The secret is only checked for being non-blank, and any non-blank code succeeds,
            // with the same code giving the same openid every time; WeChat accepts each js_code
            // only once.
            return blank(q.get("secret")) || blank(q.get("js_code")) ? err(40029, "invalid code") : openId(q.get("appid"), q.get("js_code"));
        }
        if (path.startsWith("/cgi-bin/component/") || path.startsWith("/sns/component/")) {
            String component = owner(q.get("component_access_token"), "ct.");
            String appId = str(b, "authorizer_appid");
            if (component == null || !component.equals(path.startsWith("/sns/") ? q.get("component_appid") : str(b, "component_appid"))) {
                return err(40001, "invalid credential");
            }
            switch (path) {
                case "/cgi-bin/component/api_create_preauthcode":
                    return "{\"pre_auth_code\":\"preauthcode@@@" + hash(q.get("component_access_token") + SEQ.incrementAndGet()) + "\",\"expires_in\":1800}";
                case "/cgi-bin/component/api_query_auth":
                    String code = str(b, "authorization_code");
                    if (code == null || !code.matches("[om]\\.\\w+")) {
                        return err(61010, "invalid authorization code");
                    }
                    KIND.put(code.substring(2), code.substring(0, 1));
                    return "{\"authorization_info\":{\"authorizer_appid\":\"" + code.substring(2) + "\"," + tokens(code.substring(2)) + ",\"func_info\":[]}}";
                case "/cgi-bin/component/api_authorizer_token":
                    return ("rt." + appId).equals(str(b, "authorizer_refresh_token")) ? "{" + tokens(appId) + "}" : err(61023, "refresh_token is invalid");
                case "/cgi-bin/component/api_get_authorizer_info":
                    return !KIND.containsKey(appId) ? err(61003, "component is not authorized by this account")
                            : "{\"authorizer_info\":{\"nick_name\":\"Nick " + appId + "\"" + ("m".equals(KIND.get(appId)) ? ",\"MiniProgramInfo\":{}" : "")
                            + "},\"authorization_info\":{\"authorizer_appid\":\"" + appId + "\"}}";
                case "/sns/component/jscode2session":
                    return blank(q.get("js_code")) ? err(40029, "invalid code") : openId(q.get("appid"), q.get("js_code"));
                default:
                    return err(404, "no such api");
            }
        }
        String appId = owner(q.get("access_token"), "at.");
        if (appId == null) {
            return err(40001, "invalid credential");
        }
        switch (path) {
            case "/cgi-bin/menu/get":
                return MENUS.containsKey(appId) ? "{\"menu\":" + MENUS.get(appId) + "}" : err(46003, "menu no exist");
            case "/cgi-bin/menu/delete":
                MENUS.remove(appId);
                return err(0, "ok");
            case "/cgi-bin/menu/create":
                // Only the presence of a button key is checked, whereas WeChat validates the whole
                // menu structure.
                if (!b.contains("\"button\"")) {
                    return err(40016, "invalid button size");
                }
                MENUS.put(appId, b);
                return err(0, "ok");
            case "/cgi-bin/template/get_all_private_template":
                StringBuilder list = new StringBuilder();
                for (String title : TITLES) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"template_id\":\"").append(hash(appId + title)).append("\",\"title\":\"").append(title).append("\"}");
                }
                return "{\"template_list\":[" + list + "]}";
            case "/cgi-bin/message/template/send":
                // touser is only checked for being non-blank, whereas WeChat rejects an openid
                // that does not belong to the account.
                if (blank(str(b, "touser"))) {
                    return err(40003, "invalid openid");
                }
                for (String title : TITLES) {
                    if (hash(appId + title).equals(str(b, "template_id"))) {
                        LAST.put(str(b, "touser"), b);
                        return "{\"errcode\":0,\"errmsg\":\"ok\",\"msgid\":" + SEQ.incrementAndGet() + "}";
                    }
                }
                return err(40037, "invalid template_id");
            case "/cgi-bin/media/get":
                return blank(q.get("media_id")) ? err(40007, "invalid media_id") : null;
            case "/cgi-bin/ticket/getticket":
                return "{\"errcode\":0,\"errmsg\":\"ok\",\"ticket\":\"" + hash(q.get("access_token") + q.get("type")) + "\",\"expires_in\":7200}";
            case "/wxa/commit":
                if (!appId.equals(str(str(b, "ext_json"), "extAppid"))) {
                    return err(85045, "ext_json is invalid");
                }
                COMMITS.put(appId, str(b, "user_version"));
                return err(0, "ok");
            case "/wxa/get_category":
                // Every account gets one fixed category, with ids derived from the hash of its
                // appid, unlike WeChat, which lists the categories set for that account.
                return "{\"errcode\":0,\"errmsg\":\"ok\",\"category_list\":[{\"first_class\":\"工具\",\"second_class\":\"信息查询\",\"first_id\":"
                        + (Math.abs(appId.hashCode()) % 900 + 100) + ",\"second_id\":" + (Math.abs(appId.hashCode()) % 9000 + 1000) + "}]}";
            case "/wxa/get_page":
                return COMMITS.containsKey(appId) ? "{\"errcode\":0,\"errmsg\":\"ok\",\"page_list\":[\"pages/index/index\"]}" : err(85009, "no code committed");
            case "/wxa/submit_audit":
                if (!COMMITS.containsKey(appId) || !b.contains("\"address\":\"pages/index/index\"")) {
                    return err(85008, "no committed page in item_list");
                }
                AUDITS.put(appId, COMMITS.get(appId));
                return "{\"errcode\":0,\"errmsg\":\"ok\",\"auditid\":" + SEQ.incrementAndGet() + "}";
            case "/wxa/release":
                // A version counts as audited as soon as it is submitted, whereas WeChat releases
                // a version only after its review has passed.
                return AUDITS.remove(appId) != null ? err(0, "ok") : err(85019, "no audited version");
            default:
                return err(404, "no such api");
        }
    }

    private static String tokens(String appId) {
        // Tokens report expires_in 7200 but are never timed out here, unlike WeChat, which stops
        // accepting them once they expire.
        return "\"authorizer_access_token\":\"at." + appId + "." + SEQ.incrementAndGet() + "\",\"expires_in\":7200,\"authorizer_refresh_token\":\"rt." + appId + "\"";
    }

    private static String openId(String appId, String code) {
        return "{\"openid\":\"o" + hash(appId + ":" + code) + "\",\"session_key\":\"" + hash(code + ":" + appId) + "\"}";
    }

    /** The appid a token "PREFIX.APPID.X" names, or null. */
    private static String owner(String token, String prefix) {
        return token != null && token.startsWith(prefix) && token.lastIndexOf('.') > prefix.length()
                ? token.substring(prefix.length(), token.lastIndexOf('.')) : null;
    }

    private static String err(int code, String message) {
        return "{\"errcode\":" + code + ",\"errmsg\":\"" + message + "\"}";
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** A string member of a JSON text, unescaped, or null. */
    private static String str(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json == null ? "" : json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
