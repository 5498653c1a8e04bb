package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TrackEServer;

/**
 * Shared harness of the job tests: starts the in-process backend replacement, points the app at
 * it through the trackE.server setting, grants the permissions a user would, and drives screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    public static final String ADMIN_EMAIL = "admin@tracke.example";
    public static final String ADMIN_PASSWORD = "Admin@123";
    public static final String EMPLOYEE_EMAIL = "employee@tracke.example";
    public static final String EMPLOYEE_PASSWORD = "Employee@123";

    protected TrackEServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = TrackEServer.start();
        System.setProperty("trackE.server", server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() {
        System.clearProperty("trackE.server");
        server.stop();
    }

    /** Runs the paused main looper until cond holds, while Volley's threads post to it. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until from starts another activity, checks its class, and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Logs in on LoginActivity, as a user does, and returns the home screen that opens. */
    protected <T extends Activity> T login(String email, String password, Class<T> home) {
        Activity login = launch(com.zalrotec.trackE.View.Login.LoginActivity.class);
        type(login, R.id.EdtEmailId, email);
        type(login, R.id.EdtPassword, password);
        click(login, R.id.btnLogin);
        return next(login, home);
    }
}
