/*
 * Boots the whole application twice through SpringApplication.run: the first run stores a WeChat
 * authorization row, and the second must load it into the platform authorization cache, resolve a
 * bean for every service interface and let the validate-code cleanup drop an expired entry. The
 * row is deleted at the end.
 */
package com.demo.wjj;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.service.ValidateCodeService;
import com.demo.wjj.service.impl.ValidateCodeServiceImpl;
import com.demo.wjj.service.impl.WeChatServiceImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the program as its main class does: every bean created eagerly, the schema applied, the
 * WeChat authorization cache loaded from the stored authorizations, the validate-code cleanup running.
 */
class ProgramStartTest {

    static {
        StandIns.start();
    }

    @Test
    void startsWithEveryServiceAndLoadsTheAuthorizations() throws Exception {
        // nanoTime keeps the app id unique, so a row left from an earlier run cannot satisfy the
        // check.
        String appId = "wxstart" + System.nanoTime();
        try (ConfigurableApplicationContext first = SpringApplication.run(Application.class)) {
            first.getBean(JdbcTemplate.class).update("INSERT INTO tb_wei_xin_platform_authorization "
                    + "(authorization_app_id, access_token, refresh_token) VALUES (?, 'start-token', 'r')", appId);
        }
        // The row was written only after the first startup finished, so finding it in the cache
        // shows this second startup loaded it.
        try (ConfigurableApplicationContext context = SpringApplication.run(Application.class)) {
            assertNotNull(WeChatServiceImpl.PLATFORM_AUTHORIZATION_CACHE.get(appId));

            // Default filters are off and the candidate check is overridden to accept interfaces,
            // which the provider otherwise rejects; with the accept-all include filter, every
            // interface under the service package is found.
            ClassPathScanningCandidateComponentProvider interfaces = new ClassPathScanningCandidateComponentProvider(false) {
                @Override
                protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                    return definition.getMetadata().isInterface();
                }
            };
            interfaces.addIncludeFilter((reader, factory) -> true);
            for (BeanDefinition definition : interfaces.findCandidateComponents("com.demo.wjj.service")) {
                assertNotNull(context.getBean(Class.forName(definition.getBeanClassName())));
            }

            String mobile = "13900000099";
            assertTrue(context.getBean(ValidateCodeService.class).send(mobile));
            Field field = ValidateCodeServiceImpl.class.getDeclaredField("cache");
            field.setAccessible(true);
            // The cache is a static field, so it is read with a null target.
            Map<?, ?> cache = (Map<?, ?>) field.get(null);
            Method setExpireTime = cache.get(mobile).getClass().getMethod("setExpireTime", Date.class);
            setExpireTime.setAccessible(true);
            // An expiry at the epoch makes the entry due at once; the loop then waits up to 100 ×
            // 20 ms, about two seconds, for the cleanup to remove it.
            setExpireTime.invoke(cache.get(mobile), new Date(0));
            for (int i = 0; i < 100 && cache.get(mobile) != null; i++) {
                Thread.sleep(20);
            }
            assertNull(cache.get(mobile));
            context.getBean(JdbcTemplate.class).update("DELETE FROM tb_wei_xin_platform_authorization WHERE authorization_app_id = ?", appId);
        }
    }
}
