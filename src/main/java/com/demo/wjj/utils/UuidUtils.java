/*
 * Returns a random UUID as 32 hex characters with its hyphens removed.
 */
package com.demo.wjj.utils;

import java.util.UUID;

public class UuidUtils {

    public static String generate() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
