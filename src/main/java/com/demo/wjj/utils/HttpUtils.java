/*
 * Thin wrapper over Apache HttpClient for one-shot GET and POST calls that return status and body
 * as an HttpResult. Each public method creates its own default client and request and hands both
 * to getHttpResult, which executes the request, reads the whole entity into memory and closes the
 * response and the client. Transport and read errors are logged and rethrown as unchecked
 * RuntimeException, so callers get a result or an exception. Non-2xx statuses are not errors; they
 * come back in the result.
 */
package com.demo.wjj.utils;

import com.sun.xml.messaging.saaj.util.ByteOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtils {

    private static final Logger LOG = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * Each call builds a new client, closed once the response is read. Null values are left out, and
     * a null or empty map sends no body at all.
     */
    public static HttpResult post(String url, Map<String, Object> parameters) {
        LOG.info("进入http请求, url:{}, parameters:{}", url, parameters);
        CloseableHttpClient httpclient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(url);
        if (MapUtils.isNotEmpty(parameters)) {
            List<NameValuePair> nvps = new ArrayList<>();
            // Each non-null value is sent as its toString() form, URL-encoded as UTF-8, in the
            // map's key iteration order.
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value == null) {
                    continue;
                }
                nvps.add(new BasicNameValuePair(key, value.toString()));
            }
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LOG.error("http请求异常", e);
                // Java requires every platform to support UTF-8, so this branch is not expected to
                // run; the cause is logged but not chained into the new exception.
                throw new RuntimeException("http请求异常");
            }
        }
        return getHttpResult(httpclient, httpPost);
    }

    /**
     * Shared tail of every request. It takes ownership of the client passed in and closes it on
     * the error paths and in the final block, together with the response once reading has begun.
     */
    private static HttpResult getHttpResult(CloseableHttpClient httpclient, HttpUriRequest httpPost) {
        CloseableHttpResponse response;
        try {
            response = httpclient.execute(httpPost);
        } catch (IOException e) {
            LOG.error("http请求异常", e);
            // The client must be closed here because the finally block below is not reached yet
            // and no response exists.
            HttpClientUtils.closeQuietly(httpclient);
            throw new RuntimeException("http请求异常");
        }
        HttpEntity entity = response.getEntity();

        InputStream inputStream;
        try {
            inputStream = entity.getContent();
        } catch (IOException e) {
            LOG.error("读取http响应流异常", e);
            HttpClientUtils.closeQuietly(httpclient);
            throw new RuntimeException("读取http响应流失败");
        }

        // The status is recorded before the body is read, so a 500 reply with a body still returns
        // an HttpResult with both set.
        HttpResult result = new HttpResult();
        StatusLine statusLine = response.getStatusLine();
        result.setStatusCode(statusLine.getStatusCode());
        ByteOutputStream outputStream = new ByteOutputStream();
        try {
            int b;
            // Reads one byte at a time until end of stream, buffering the whole body in memory.
            while ((b = inputStream.read()) != -1) {
                outputStream.write(b);
            }
            // only the bytes actually read, not the whole internal buffer
            byte[] bytes = outputStream.toByteArray();
            result.setContentBytes(bytes);
            // For an empty body content stays unset while contentBytes is still set; the text form
            // is trimmed, so edge whitespace can differ from the raw bytes.
            if (bytes != null && bytes.length > 0) {
                result.setContent(new String(bytes, StandardCharsets.UTF_8).trim());
            }
            LOG.info("退出http请求, httpResult:{}", result);
            return result;
        } catch (IOException e) {
            LOG.error("读取http响应流异常", e);
            // Rethrown as unchecked; the finally block still closes the response and the client.
            throw new RuntimeException("读取http响应流异常");
        } finally {
            try {
                // Runs after both the return and the throw above, so the connection is released
                // either way.
                response.close();
            } catch (IOException e) {
                LOG.error("关闭http响应流失败", e);
            }
            HttpClientUtils.closeQuietly(httpclient);
        }
    }

    public static HttpResult post(String url, byte[] content) {
        // The body is logged decoded as UTF-8; a null content throws here, before any request is
        // made.
        LOG.info("进入http请求, url:{}, content:{}", url, new String(content, StandardCharsets.UTF_8));
        CloseableHttpClient httpclient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(url);
        // The raw bytes are sent as given, with no content type set here.
        httpPost.setEntity(new ByteArrayEntity(content));
        return getHttpResult(httpclient, httpPost);
    }

    public static HttpResult get(String url) {
        LOG.info("进入http请求, url:{}", url);
        CloseableHttpClient httpclient = HttpClients.createDefault();
        // No body is sent; any query parameters must already be in url.
        HttpGet httpGet = new HttpGet(url);
        return getHttpResult(httpclient, httpGet);
    }
}
