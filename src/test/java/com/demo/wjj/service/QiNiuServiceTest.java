/*
 * Uploads generated image bytes through QiNiuService and reads them back by key, checking that
 * each upload's key, URL and stored bytes match. A second test follows an upload's persistent id
 * to its processing status. The last test covers the null answers for unknown keys, unknown ids
 * and a blank key. The expected URL's host and port, and the bucket name, come from the test
 * configuration.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.QiNiuUploadResult;
import com.qiniu.processing.OperationStatus;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class QiNiuServiceTest extends BaseTest {

    @Autowired
    private QiNiuService qiNiuService;

    /**
     * Puts the PNG signature, then a 0 byte and a 0xff byte, ahead of the UTF-8 text. Uploads must
     * therefore carry raw binary unchanged, and different text gives different bytes and so
     * different keys.
     */
    private static byte[] image(String text) {
        byte[] head = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff};
        byte[] tail = text.getBytes(StandardCharsets.UTF_8);
        byte[] image = new byte[head.length + tail.length];
        System.arraycopy(head, 0, image, 0, head.length);
        System.arraycopy(tail, 0, image, head.length, tail.length);
        return image;
    }

    @Test
    void uploadedImagesAreServedBackFromTheirUrls() throws Exception {
        // The first image embeds a CRLF and a boundary-like line, so the multipart upload must not
        // be cut apart inside the file data.
        byte[] first = image("first\r\n--boundary");
        byte[] second = image("second");
        QiNiuUploadResult one = qiNiuService.upload(new ByteArrayInputStream(first));
        QiNiuUploadResult two = qiNiuService.upload(new ByteArrayInputStream(second));
        // No key is chosen by the caller, so the stored key is the content hash itself.
        assertEquals(one.getKey(), one.getHash());
        assertNotEquals(one.getKey(), two.getKey());
        assertEquals("http://127.0.0.1:19104/" + one.getKey(), qiNiuService.getUrl(one.getKey()));
        assertArrayEquals(first, qiNiuService.getInputStream(one.getKey()));
        assertArrayEquals(second, qiNiuService.getInputStream(two.getKey()));
    }

    @Test
    void processingStatusOfAnUpload() {
        QiNiuUploadResult result = qiNiuService.upload(new ByteArrayInputStream(image("third")));
        // The status found under the upload's persistentId should name the uploaded key, bucket
        // wjj and an imageslim step as its first item.
        OperationStatus status = qiNiuService.persisted(result.getPersistentId());
        assertEquals(0, status.code);
        assertEquals(result.getKey(), status.inputKey);
        assertEquals("wjj", status.inputBucket);
        assertEquals("imageslim", status.items[0].cmd);
    }

    @Test
    void unknownKeyOrPersistentIdGivesNull() {
        assertNull(qiNiuService.getInputStream("no-such-key"));
        assertNull(qiNiuService.persisted("no-such-id"));
        // A blank key yields no URL at all rather than a bare domain.
        assertNull(qiNiuService.getUrl(" "));
    }
}
