/*
 * Wraps the Qiniu SDK for the bucket set in configuration. It issues upload tokens, builds
 * download URLs, uploads a stream, queries persistent-processing status and reads a stored image
 * back as bytes. afterPropertiesSet must run before any other method, because the Auth,
 * UploadManager, OperationManager and Client fields are only built there. upload calls getToken
 * and getInputStream calls getUrl, so both share their configuration with those methods.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.QiNiuUploadResult;
import com.demo.wjj.service.QiNiuService;
import com.qiniu.http.Client;
import com.qiniu.processing.OperationManager;
import com.qiniu.processing.OperationStatus;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.DownloadUrl;
import com.qiniu.storage.Region;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import com.qiniu.util.StringMap;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 七牛云存储: 上传凭证带持久化处理指令 (persistentOps), 上传不指定 key 时以文件 hash 为 key,
 * 图片由绑定域名读取; 失败时返回 null
 */
@Service
public class QiNiuServiceImpl implements QiNiuService, InitializingBean {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Value("${qiniu.accessKey}")
    private String accessKey;

    @Value("${qiniu.secretKey}")
    private String secretKey;

    @Value("${qiniu.bucket}")
    private String bucket;

    @Value("${qiniu.domain}")
    private String domain;

    @Value("${qiniu.upHost}")
    private String upHost;

    @Value("${qiniu.apiHost}")
    private String apiHost;

    @Value("${qiniu.https}")
    private boolean https;

    /**
     * Attached to every upload token when non-empty, so the processing runs on each upload without
     * the client asking for it.
     */
    @Value("${qiniu.persistentOps}")
    private String persistentOps;

    /**
     * Set once in afterPropertiesSet and shared by every later call; all methods depend on this
     * initialisation.
     */
    private Auth auth;

    private UploadManager uploadManager;

    private OperationManager operationManager;

    private Client client;

    /**
     * The same configured host is used for both source and accelerated uploads. The https flag
     * applies to the SDK's own domains, while getUrl passes it separately when building download
     * links.
     */
    @Override
    public void afterPropertiesSet() {
        auth = Auth.create(accessKey, secretKey);
        Configuration configuration = new Configuration(new Region.Builder().srcUpHost(upHost).accUpHost(upHost).apiHost(apiHost).build());
        configuration.useHttpsDomains = https;
        uploadManager = new UploadManager(configuration);
        operationManager = new OperationManager(auth, configuration);
        client = new Client(configuration);
    }

    @Override
    public String getToken() {
        LOG.info("进入获取七牛上传凭证, bucket:{}", bucket);
        // A null key scopes the token to the whole bucket, and 3600 is its lifetime in seconds.
        // putNotEmpty leaves persistentOps out entirely when the configured value is empty.
        String token = auth.uploadToken(bucket, null, 3600, new StringMap().putNotEmpty("persistentOps", persistentOps));
        LOG.info("退出获取七牛上传凭证");
        return token;
    }

    /**
     * A blank key returns null without building a URL. An IOException from the SDK is logged and
     * also gives null.
     */
    @Override
    public String getUrl(String key) {
        LOG.info("进入获取七牛图片链接, key:{}", key);
        if (StringUtils.isBlank(key)) {
            return null;
        }
        String url = null;
        try {
            url = new DownloadUrl(domain, https, key).buildURL();
        } catch (IOException e) {
            LOG.error("七牛图片链接生成失败", e);
        }
        LOG.info("退出获取七牛图片链接, result => {}", url);
        return url;
    }

    /**
     * Reads the whole stream into memory with readAllBytes before uploading, so a large input is
     * held in full. A null stream, or any IOException while reading or uploading, yields null.
     */
    @Override
    public QiNiuUploadResult upload(InputStream inputStream) {
        LOG.info("进入七牛上传图片");
        if (inputStream == null) {
            return null;
        }
        QiNiuUploadResult result = null;
        try {
            // Passes a null key so that the service names the object, and gets a fresh token per
            // upload.
            result = uploadManager.put(inputStream.readAllBytes(), null, getToken())
                    .jsonToObject(QiNiuUploadResult.class);
        } catch (IOException e) {
            LOG.error("七牛上传图片失败", e);
        }
        LOG.info("退出七牛上传图片, result => {}", result);
        return result;
    }

    /**
     * Asks the processing API for the status of the job started by persistentOps. A blank id
     * returns null without a remote call, and an IOException is logged and returns null.
     */
    @Override
    public OperationStatus persisted(String persistentId) {
        LOG.info("进入查询七牛持久化处理状态, persistentId:{}", persistentId);
        if (StringUtils.isBlank(persistentId)) {
            return null;
        }
        OperationStatus status = null;
        try {
            status = operationManager.prefop(persistentId);
        } catch (IOException e) {
            LOG.error("七牛持久化处理状态查询失败", e);
        }
        LOG.info("退出查询七牛持久化处理状态, code => {}", status == null ? null : status.code);
        return status;
    }

    /**
     * Builds the download URL through getUrl and fetches it with the SDK HTTP client, returning
     * the body bytes. A blank image key or an IOException gives null.
     */
    @Override
    public byte[] getInputStream(String image) {
        LOG.info("进入读取七牛图片, image:{}", image);
        if (StringUtils.isBlank(image)) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = client.get(getUrl(image)).body();
        } catch (IOException e) {
            LOG.error("七牛图片读取失败", e);
        }
        LOG.info("退出读取七牛图片, length => {}", bytes == null ? null : bytes.length);
        return bytes;
    }
}
