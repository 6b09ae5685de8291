package com.garlafen.riderapp.transport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;

import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test support: the backend stand-in on a free loopback port, the app's base-URL setting pointed at
 * it as the developer settings screen does, and the main looper run while the app waits on it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the stand-in and points the app (RiderService, hub ops, payment) at it. */
    public static BackendServer start() throws IOException {
        return start(false);
    }

    /**
     * As {@link #start()}; with repliesOnMainThread the app's Retrofit services hand replies to
     * the main thread as on a device (Retrofit picks its platform by java.vm.name "Dalvik"; on the
     * JVM it calls the app's callbacks on OkHttp's threads). {@link #stop} puts the JVM one back.
     */
    public static BackendServer start(boolean repliesOnMainThread) throws IOException {
        return start(java.nio.file.Paths.get("stubs/backend/seed.json"), repliesOnMainThread);
    }

    /** As start(seedFile, true). */
    public static BackendServer start(java.nio.file.Path seedFile) throws IOException {
        return start(seedFile, true);
    }

    /** As {@link #start(boolean)}, with the state read from another seed file (e.g. an edited copy). */
    public static BackendServer start(java.nio.file.Path seedFile, boolean repliesOnMainThread) throws IOException {
        BackendServer server = BackendServer.start(0, seedFile, java.nio.file.Files.createTempDirectory("backend-uploads"));
        // Each test is a fresh process: no upload service left running by an earlier test.
        com.garlafen.riderapp.transport.service.UploadDataService.isAlive = false;
        Context context = RuntimeEnvironment.getApplication();
        RetrofitNetworkCalls.setBaseUrl(context, server.getBaseUrl());
        if (repliesOnMainThread) {
            try {
                java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
                android.setAccessible(true);
                jvmPlatform = setRetrofitPlatform(android.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        RiderApplication.setupNewBaseUrl(context);
        return server;
    }

    /** The platform Retrofit picked on the JVM, while start(true) has replaced it. */
    private static Object jvmPlatform;

    /** Sets retrofit2.Platform.PLATFORM (a static final field) and returns the one it held. */
    private static Object setRetrofitPlatform(Object platform) throws ReflectiveOperationException {
        java.lang.reflect.Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        Object old = unsafe.getObjectVolatile(base, offset);
        unsafe.putObjectVolatile(base, offset, platform);
        return old;
    }

    /**
     * Stops the stand-in and Koin, which the next test's RiderApplication starts again, and drops
     * the default EventBus, so that screens of earlier tests in the same sandbox get no events.
     */
    public static void stop(BackendServer server) {
        if (server != null) server.stop();
        GlobalContext.INSTANCE.stopKoin();
        try {
            if (jvmPlatform != null) {
                setRetrofitPlatform(jvmPlatform);
                jvmPlatform = null;
            }
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // FileProvider caches its roots, which hold this test's temporary directories.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's own login screen, after the organisation prefs that the organisation
     * screen writes for org "demo"; returns the landing screen's Intent that the login starts.
     */
    public static android.content.Intent logIn(String username, String password) {
        Context context = RuntimeEnvironment.getApplication();
        com.garlafen.riderapp.transport.utils.RiderUtils.getSharedPrefEditor(context)
                .putString("USER_LOGIN_ORG_PRETTY_NAME", "demo").putString("USER_LOGIN_ORG_ID", "org-demo")
                .putString("USER_LOGIN_ORG_NAME", "Demo Couriers").putString("USER_LOGIN_ORG_LOGO_URL", "").apply();
        com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty login = org.robolectric.Robolectric
                .buildActivity(com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty.class).setup().get();
        ((android.widget.EditText) login.findViewById(in.garlafen.riderapp.tms.R.id.et_login_id)).setText(username);
        ((android.widget.EditText) login.findViewById(in.garlafen.riderapp.tms.R.id.et_login_pass)).setText(password);
        login.findViewById(in.garlafen.riderapp.tms.R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Waits for the camera scanner's frame thread, which FirebaseUtils starts once the camera view
     * has opened, and ends it as the device's next camera frame would once the screen stops the
     * scanner: stopScanner joins that thread, and no frames come here. Fails if no scanner started.
     */
    public static void endScannerThread() {
        Thread[] scanner = new Thread[1];
        try {
            waitFor(() -> {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    for (StackTraceElement frame : thread.getStackTrace()) {
                        if (frame.getClassName().endsWith("FirebaseUtils$FrameProcessingRunnable")) scanner[0] = thread;
                    }
                }
                return scanner[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("the camera scanner did not start", e);
        }
        scanner[0].interrupt();
        try {
            scanner[0].join(5_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies come back on it); fails after 30 s (a loaded CI machine). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
