/*
 * Carries an HTTP response's status code with its body as text and as bytes; WeiXinPaySupport.send
 * reads only the text.
 */
package com.demo.wjj.utils;

public class HttpResult {

    private int statusCode;

    private String content;

    private byte[] contentBytes;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getContentBytes() {
        return contentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
    }

    @Override
    public String toString() {
        // Leaves contentBytes out, so logging a result prints the status and text body only.
        return "HttpResult{statusCode=" + statusCode + ", content=" + content + "}";
    }
}
