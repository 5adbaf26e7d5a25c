package com.demo.wjj;

import stubs.SmsGateway;

/**
 * Starts the stand-ins of stubs/ once per test run, on the ports the test settings name.
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            SmsGateway.start(19101);
            stubs.QiNiuStorage.start(19104);
            stubs.WeChatPay.start(19103);
            stubs.WeChatApi.start(19102);
            stubs.IdVerification.start(19105);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }
}
