package com.demo.wjj.service;

import com.demo.wjj.bo.QiNiuUploadResult;
import com.qiniu.processing.OperationStatus;

import java.io.InputStream;

/**
 * upload returns a result, and persisted then looks up the processing status for that
 * persistentId.
 */
public interface QiNiuService {
    String getToken();

    String getUrl(String key);

    /**
     * 上传图片，并获取返回结果
     * @param inputStream
     * @return
     */
    QiNiuUploadResult upload(InputStream inputStream);

    /**
     * 上传结果持久化
     * @param persistentId 持久化ID
     * @return
     */
    OperationStatus persisted(String persistentId);

    /**
     * 获取图片字节信息
     * @param image 图片
     * @return
     */
    byte[] getInputStream(String image);
}
