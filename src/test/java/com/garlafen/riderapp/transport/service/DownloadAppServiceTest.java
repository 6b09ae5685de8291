/*
 * Runs the app's side-load update path under Robolectric against a local BackendServer that is
 * started before each test and stopped after it. The download helper logs rider1 in, stores a
 * forced-update settings object whose side-load link points at a path on that server, taps the
 * update screen's secondary button, and builds the DownloadAppService from the intent that tap
 * started. One test waits for the screen to finish, then checks the saved APK and the install
 * intent. The other uses a path the server cannot serve and checks that the service stops itself,
 * offers no install and leaves the screen open.
 */
package com.garlafen.riderapp.transport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlafen.riderapp.transport.TestBackend;
import com.garlafen.riderapp.transport.ui.activities.ForceUpdateActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import backend.BackendServer;
import in.garlafen.riderapp.tms.R;

/**
 * The side-load update: the update screen's download button starts DownloadAppService, which fetches
 * the APK; its DownloadReceiver then offers the install through the FileProvider and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadAppServiceTest {

    private BackendServer backend;
    /**
     * Set by download so the failure test can check whether this service stopped itself.
     */
    private DownloadAppService service;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start(true);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    /**
     * Stores a forced update whose side-load link is this path on the stand-in, taps the download
     * button and runs the DownloadAppService it starts.
     */
    private ForceUpdateActivity download(String path) {
        TestBackend.logIn("rider1", "rider@123");
        RiderUtils.getSharedPrefEditor(RuntimeEnvironment.getApplication()).putString("APP_SETTING_OBJECT",
                "{\"update_type\":\"FORCE_UPDATE\",\"min_supported_version_code\":200,\"latest_version_code\":200,"
                        + "\"app_link_side_load\":\"" + backend.getBaseUrl().replaceAll("/api/?$", "") + path + "\"}").apply();
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;

        // Services started while the screen was being set up were drained just above, so the scan
        // below sees only what this click started.
        update.findViewById(R.id.bt_force_update_secondary).performClick();
        Intent started = null;
        // Each call removes one intent from the queue; the last DownloadAppService intent found is
        // kept and any other service is ignored.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadAppService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertNotNull(started);

        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command, with flags 0 and start id 1.
        service = Robolectric.buildService(DownloadAppService.class, started).create().startCommand(0, 1).get();
        return update;
    }

    @Test
    public void downloadButtonFetchesApkAndOffersInstall() {
        ForceUpdateActivity update = download("/downloads/rider-app.apk");
        // The screen finishing is taken as the sign that the install has been offered.
        TestBackend.waitFor(update::isFinishing);

        // The APK is expected under Rider/App in external storage, named after the app_name string
        // with ".apk" added.
        File apk = new File(RiderUtils.getExternalStorageObject() + "/Rider/App/", update.getString(R.string.app_name) + ".apk");
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data URI must carry the app's FileProvider authority.
        assertEquals("in.garlafen.riderapp.tms.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadOffersNoInstall() {
        // The stand-in has no such file and answers 404.
        ForceUpdateActivity update = download("/downloads/missing.apk");
        // A failed download gives no finish to wait for, so the wait is on the service stopping
        // itself instead.
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());

        assertNull(shadowOf(update).getNextStartedActivity());
        assertFalse(update.isFinishing());
    }
}
