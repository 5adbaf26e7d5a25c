/*
 * Builds request signatures from a string map: keys are sorted, pairs with non-blank values are
 * joined as key=value with &, and the result is hashed. generate appends &key= and the secret,
 * then takes upper-case MD5 hex. generateJsApi hashes the joined string as it stands with
 * lower-case SHA-1 hex. The class is static-only; the private constructor throws even when invoked
 * by reflection.
 */
package com.demo.wjj.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignFactory {

    private static final Logger LOG = LoggerFactory.getLogger(SignFactory.class);

    private SignFactory() {
        throw new UnsupportedOperationException("unable instance");
    }

    public static String generate(Map<String, String> params, String appSecret) {

        LOG.info("进入生成签名, params:{}", params);
        String[] keys = sortKey(params);

        String parameterStr = assemblyParams(params, keys);
        // Example: params {b=2, a=1, c=""} with secret s become "a=1&b=2&key=s" before hashing; c
        // is dropped because its value is blank.
        parameterStr += ("&key=" + appSecret);
        // the key is masked so the secret does not reach the log
        LOG.info("签名请求参数, parameterStr:{}", parameterStr.replaceFirst("(?s)&key=.*$", "&key=***"));
        // md5Hex returns lower-case hex, so toUpperCase gives the caller 32 upper-case characters.
        String sign = DigestUtils.md5Hex(parameterStr).toUpperCase();
        LOG.info("退出生成签名, sign:{}", sign);
        return sign;
    }

    private static String assemblyParams(Map<String, String> params, String[] keys) {
        StringBuilder parameterStr = new StringBuilder();

        int keyCount = keys.length;
        for (int i = 0; i < keyCount; i++) {
            String key = keys[i];
            String value = params.get(key);

            // With a single value, isNoneBlank is true only for a non-null value that is not all
            // whitespace, so pairs with null or blank values are skipped entirely.
            if (StringUtils.isNoneBlank(value)) {
                parameterStr.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
        }

        // Removes the single trailing & left by the last appended pair; a map whose values are all
        // blank gives "".
        return parameterStr.toString().replaceAll("&$", "");
    }

    private static String[] sortKey(Map<String, String> params) {

        Set<String> keySet = params.keySet();
        String[] keyArray = new String[keySet.size()];
        String[] keys = keySet.toArray(keyArray);

        // Natural String order compares UTF-16 code units, so upper-case keys sort before
        // lower-case ones, with "Z" before "a".
        Arrays.sort(keys);

        return keys;
    }

    public static String generateJsApi(Map<String, String> params) {
        LOG.info("进入生成js-api签名, params:{}", params);
        String[] keys = sortKey(params);
        String parameterStr = assemblyParams(params, keys);
        LOG.info("js-api签名请求参数, parameterStr:{}", parameterStr);
        // Unlike generate, no secret is appended and the hex stays lower-case.
        String sign = DigestUtils.sha1Hex(parameterStr);
        LOG.info("退出生成js-api签名, sign:{}", sign);
        return sign;
    }
}
