package com.garlafen.riderapp.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garlafen.riderapp.transport.ui.activities.OrganisationActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsLoginActivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * Starts the app in its host: the backend stand-in on loopback, the app's base-URL setting pointed
 * at it, the manifest's launcher activity launched and the looper run through the splash delay,
 * then the first-run path (organisation, location, login). Each screen that comes up is saved as a
 * PNG under target/screens (or -Dscreens.dir). Not a test of the build: run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private BackendServer backend;
    private File screens;
    private int shot;

    @Before
    public void startBackend() throws IOException {
        backend = TestBackend.start(true);
        System.out.println("[start] backend at " + backend.getBaseUrl());
        String buildDir = System.getProperty("buildDir", System.getProperty("user.dir") + "/target");
        screens = new File(System.getProperty("screens.dir", buildDir + "/screens"));
        if (!screens.isDirectory() && !screens.mkdirs()) throw new IOException("cannot create " + screens);
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = launchAndSave(launch, "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // A new user: the splash opens the organisation screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        assertEquals(OrganisationActivity.class.getName(), next.getComponent().getClassName());
        Activity organisation = launchAndSave(next, "organisation");

        // The permissions the screen asks for; location it asks for through its own screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ((EditText) organisation.findViewById(R.id.et_org_name)).setText("demo");
        organisation.findViewById(R.id.bt_org_submit).performClick();
        ShadowActivity orgShadow = shadowOf(organisation);
        ShadowActivity.IntentForResult location = orgShadow.getNextStartedActivityForResult();
        if (location != null) {
            launchAndSave(location.intent, "location");
            // Granted on that screen: it returns RESULT_OK and the organisation lookup goes out.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            orgShadow.receiveResult(location.intent, Activity.RESULT_OK, null);
        }
        Intent[] login = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent started = orgShadow.getNextStartedActivity();
            if (started != null && TmsLoginActivty.class.getName().equals(started.getComponent().getClassName())) {
                login[0] = started;
            }
            return login[0] != null;
        });
        launchAndSave(login[0], "login");
    }

    /** Launches the activity the intent names, lets it settle and saves its window as a PNG. */
    private Activity launchAndSave(Intent intent, String name) throws IOException {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + type.getSimpleName() + " -> " + file);
        return activity;
    }
}
