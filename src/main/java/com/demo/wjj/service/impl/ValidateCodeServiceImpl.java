/*
 * Sends six-digit SMS verification codes and checks them against an in-memory static map keyed by
 * mobile. send builds a code, puts it into template at {0}, hands the text to SmsSendService and
 * caches it with a five-minute expiry. validate compares a code and removes it on success.
 * afterPropertiesSet starts a background thread that evicts expired entries, and destroy
 * interrupts it; template and smsSendService come only through setters, so they must be set before
 * send is called.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.SmsSendBo;
import com.demo.wjj.service.SmsSendService;
import com.demo.wjj.service.ValidateCodeService;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * 验证码服务实现类
 */
public class ValidateCodeServiceImpl implements ValidateCodeService, InitializingBean, DisposableBean {

    private final Logger LOG = LoggerFactory.getLogger(this.getClass());

    private String template;

    private String sign;

    private SmsSendService smsSendService;

    /**
     * Static, so every instance shares one map; a newer send for the same mobile replaces the
     * older code.
     */
    private static final Map<String, CodeCache> cache = new ConcurrentHashMap<>(); // key:mobile, 数字验证类

    /** 手机号验证 */
    private final Pattern mobilePattern = Pattern.compile("1\\d{10}");

    /** 验证码缓存清理线程, 销毁时停止 */
    private Thread cleanupThread;

    @Override
    public boolean send(String mobile){
        LOG.info("进入发送验证码, mobile:{}", mobile);

        // Accepts exactly 11 digits starting with 1, matched against the whole string.
        if(!mobilePattern.matcher(mobile).matches()){
            LOG.warn("手机号格式错误, mobile:{}", mobile);
            return false;
        }

        // 生成数字验证码
        int codeLength = 6;
        String number = "";
        Random random = new SecureRandom();
        // Each digit is drawn independently, so a code may repeat digits or start with 0, as in
        // "042117"; keeping it a String preserves the leading zero.
        for (int i = 1; i <= codeLength; i++) {
            number = number + random.nextInt(10);
        }
        LOG.debug("生成验证码");

        String content = template.replace("{0}", number); // 短信内容

        SmsSendBo smsSendBo = new SmsSendBo();
        smsSendBo.setMobile(mobile);
        smsSendBo.setContent(content);

        LOG.debug("开始发送短信验证码");
        boolean sendResult = smsSendService.send(smsSendBo);
        LOG.debug("结束发送短信验证码, sendResult:{}", sendResult);

        int expireMinute = 5;

        // 验证码过期时间
        Calendar expireTime = Calendar.getInstance();
        expireTime.add(Calendar.MINUTE, expireMinute);

        // The code is cached whether or not sendResult is true, and its expiry is an absolute time
        // five minutes after this call.
        cache.put(mobile, new CodeCache(number, expireTime.getTime()));
        return sendResult;
    }

    @Override
    public boolean validate(String mobile, String code){
        LOG.info("进入验证短信验证码, mobile:{}", mobile);
        CodeCache existsCode = mobile == null ? null : cache.get(mobile); // ConcurrentHashMap 不接受 null 键
        if(existsCode == null){
            LOG.info("未找到手机号对应的验证码, mobile:{}", mobile);
            return false;
        }

        String codeStr = existsCode.getCode();

        // A code counts as expired once the current time is strictly after its expiry;
        // Objects.equals makes a null code simply fail the match.
        boolean expired = Calendar.getInstance().getTime().after(existsCode.getExpireTime());
        boolean result = !expired && Objects.equals(codeStr, code);
        if (result) {
            // The two-argument remove deletes the entry only if it is still this object, so a code
            // sent again in between is kept.
            cache.remove(mobile, existsCode); // 验证码仅可使用一次
        }
        LOG.info("退出验证短信验证码, result => {}", result);
        return result;
    }

    @Override
    public void afterPropertiesSet(){
        LOG.info("启动验证码缓存线程");
        // The thread rescans the map about every 10 ms and drops expired entries through the
        // key-set iterator, which ConcurrentHashMap supports during concurrent updates.
        cleanupThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(!Thread.currentThread().isInterrupted()){
                    if(MapUtils.isNotEmpty(cache)){
                        Date now = Calendar.getInstance().getTime();
                        Set<String> keySet = cache.keySet();
                        Iterator<String> iterator = keySet.iterator();
                        while(iterator.hasNext()){
                            String mobile = iterator.next();
                            CodeCache codeCache = cache.get(mobile);
                            if((codeCache == null) || now.after(codeCache.getExpireTime())){
                                LOG.debug("验证码缓存清除, mobile:{}", mobile);
                                iterator.remove(); // cache中删除掉已过期的验证码信息
                            }
                        }
                    }

                    // sleep clears the interrupt flag when it throws, so setting it again in the
                    // catch is what lets the outer while condition end the loop.
                    try {
                        Thread.sleep(10); // 及时删除掉过期验证码信息
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt(); // 销毁时退出
                    }
                }
            }
        });
        cleanupThread.start();

        LOG.info("启动验证码缓存线程完成");
    }

    @Override
    public void destroy() {
        LOG.info("停止验证码缓存线程");
        // Only signals the thread; it stops at its next check of the flag and is not joined.
        cleanupThread.interrupt();
    }

    /**
     * Pairs a code with the absolute time after which validate rejects it.
     */
    private class CodeCache{

        private String code;

        private Date expireTime;

        public CodeCache(String code, Date expireTime) {
            this.code = code;
            this.expireTime = expireTime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Date getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Date expireTime) {
            this.expireTime = expireTime;
        }
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setSmsSendService(SmsSendService smsSendService) {
        this.smsSendService = smsSendService;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
