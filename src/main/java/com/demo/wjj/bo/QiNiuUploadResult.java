/*
 * Holds the key, hash and persistent id strings of an upload result; all three stay null until
 * set.
 */
package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;
public class QiNiuUploadResult extends BasePo {

    private String key;

    private String hash;

    /**
     * May remain null when no value is supplied, so readers must check it before use.
     */
    private String persistentId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }
}
