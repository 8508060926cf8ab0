package com.alvovan.adbanao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.backend.StubBackend;

/**
 * Base of the app's Robolectric tests: the stand-in backend (stubs/server) runs on a free loopback port and
 * the app's ApiClient is pointed at it through the setting adbanao.api.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new StubBackend();
        int port = backend.start(0);
        System.setProperty("adbanao.api.base_url", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("adbanao.api.base_url");
    }

    /** Runs the main looper until the condition holds (replies of the backend arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
