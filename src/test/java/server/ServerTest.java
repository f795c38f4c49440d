/*
 * Starts one ApiServer per test class and points the coupon.api system property at it, so the app
 * code under test calls that server; after the class the server stops and the property is cleared.
 * data hands out the server's own JSON object, which tests may edit and restore. await polls a
 * condition while idling Robolectric's main looper so that posted callbacks run.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

/** Base of the tests that run the app against the API stand-in server, started in-process on a free port. */
public abstract class ServerTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("coupon.api", "http://127.0.0.1:" + server.port());
    }

    /** The server's data file, as it stands while it runs. */
    protected static com.alibaba.fastjson.JSONObject data() {
        return server.data;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("coupon.api");
    }

    /** Runs the main looper until done holds (10 s at most); idling also lets ButterKnife's debounce take the next click. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep plus an idle, about 10 s in all; a condition still
        // false after that fails the assertTrue.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
