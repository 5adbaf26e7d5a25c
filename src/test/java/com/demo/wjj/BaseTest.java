package com.demo.wjj;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

/**
 * The whole program's context on wjj_test with the stand-ins running; each test's rows roll back.
 */
@SpringBootTest
@Transactional
public abstract class BaseTest {

    static {
        StandIns.start();
    }
}
