package com.sellavo.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.api.Api;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test support: starts the stand-in backend once per JVM, points the app's server setting at it,
 * and waits for the app's asynchronous work (network on io threads, results on the main looper).
 */
public final class StandIn {
    public static final String USER = "agent01";
    public static final String PASSWORD = "123456";

    private StandIn() {
    }

    public static StubServer server() {
        StubServer server = StubServer.shared();
        SPUtils.setStringData(Api.SP_BASE_URL, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
