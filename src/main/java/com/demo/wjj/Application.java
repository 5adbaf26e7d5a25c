/*
 * Starts the Spring Boot application, registers every MyBatis mapper interface found in the mapper
 * package, and builds the validate-code service bean by hand from two configuration properties and
 * the SMS sending service.
 */
package com.demo.wjj;

import com.demo.wjj.service.SmsSendService;
import com.demo.wjj.service.impl.ValidateCodeServiceImpl;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 程序入口
 */
@SpringBootApplication
@MapperScan("com.demo.wjj.mapper")
public class Application {

    /**
     * Hands control to SpringApplication, which builds the context from this class's annotations,
     * including the bean method below.
     */
    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    /**
     * 验证码服务: 短信模板({0}为验证码)与签名取自配置
     */
    @Bean
    public ValidateCodeServiceImpl validateCodeService(@Value("${validateCode.template}") String template,
                                                       @Value("${validateCode.sign}") String sign,
                                                       SmsSendService smsSendService) {
        // All three setters run before the bean is returned, so the service already holds its
        // template, sign and sender when it is injected anywhere.
        ValidateCodeServiceImpl validateCodeService = new ValidateCodeServiceImpl();
        validateCodeService.setTemplate(template);
        validateCodeService.setSign(sign);
        validateCodeService.setSmsSendService(smsSendService);
        return validateCodeService;
    }
}
