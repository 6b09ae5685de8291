/*
 * RiderActivity is a base activity that other screens extend; SummaryActivity is one of them. In
 * onCreate it takes the shared bulk arrays and DBHelper from RiderApplication and makes the window
 * background transparent. It then offers Firebase Analytics helpers, fragment switching into
 * R.id.frame_fragments_container, and orientation locking. Fragments are pushed onto the back
 * stack under their tag, and switchFragment later uses that tag to pop back to an earlier entry.
 * updateLastSync writes per-screen sync timestamps to shared preferences. The GPSGoogleApi
 * location callbacks are empty here.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.gps.GPSGoogleApi;
import com.garlafen.riderapp.transport.interfaces.RiderInterface;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.SnackBarAction;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RiderActivity extends AppCompatActivity implements RiderInterface, GPSGoogleApi.LocationCallback {
    private RiderApplication riderApplication;
    private DBHelper dbHelper;
    private BulkArray fragmentBulkArray;
    private BulkPickupArray fragmentBulkPickupArray;
    public String deliveredStatus;
    public String imageLocalPath = "", kycImageLocalPath = "", signatureLocalPath = "";
    public UpdateStatusPostModel updateStatusPostModel;
    public UpdatePickupStatusPostModel updatePickupStatusPostModel;
    public List<DeliveryProcessValue> mDeliveryProcessValues;
    public List<DeliveryProcessValue> mDeliveryProcessValuesOriginal;
    public String lastRunsheetNumber;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The constructor builds a DBHelper on this activity before onCreate runs. onCreate replaces
     * it with the application's shared helper. If the try block fails before that assignment, for
     * example on the cast of getApplication(), the constructor's helper is kept.
     */
    public RiderActivity() {
        dbHelper = new DBHelper(this);
    }

    /**
     * Each input entry goes through the DeliveryProcessValue copy constructor twice, so the two
     * lists hold separate objects rather than the caller's ones. An empty input gives two empty
     * lists. A null input throws before the fields are changed.
     */
    public void createDeliveryProcessValues(List<DeliveryProcessValue> inpList) {
        mDeliveryProcessValues = new ArrayList<>();
        mDeliveryProcessValuesOriginal = new ArrayList<>();
        for (DeliveryProcessValue ins : inpList) {
            mDeliveryProcessValues.add(new DeliveryProcessValue(ins));
            mDeliveryProcessValuesOriginal.add(new DeliveryProcessValue(ins));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Any failure here is logged to Crashlytics and the activity carries on, so some of these
        // fields can still be null afterwards.
        try {
            riderApplication = (RiderApplication) getApplication();
            fragmentBulkArray = riderApplication.getBulkArray();
            fragmentBulkPickupArray = riderApplication.getBulkPickupArray();
            dbHelper = RiderApplication.getDbHelper();
            ColorDrawable colorDrawable
                    = new ColorDrawable(Color.TRANSPARENT);
            getWindow().setBackgroundDrawable(colorDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping with ViewPump sends view inflation for this activity through ViewPump's
        // interceptors. Subclasses that override this method and call super still get this
        // wrapping.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void eventLog(String key, Bundle bundle) {
        // The null check covers calls made when onCreate has not set the field, so the instance is
        // fetched lazily on first use.
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(key, bundle);
    }

    public void setUserProperty(String key, String value) {
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty(key, value);
    }

    public void setCurrentScreen(Activity activity, String key, String value) {
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mFirebaseAnalytics.setCurrentScreen(activity, key, value);
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLastKnowLocationFetch(Location location) {

    }

    @Override
    public void onLocationSettingsError() {

    }

    @Override
    public void onConnectionFailed() {

    }

    @Override
    public void onLocationUpdate(Location location) {

    }

    /**
     * Orientation is handled first, then the back stack. A tag matching the signature title leaves
     * the orientation untouched. Any other tag requests portrait only when the current orientation
     * is undefined or the tag is the add-attempt-proof title. A null tag throws inside the try, so
     * nothing is switched.
     */
    @Override
    public void switchFragment(FragmentManager fm, Fragment newFragment, String tag, String replaceOrAdd) {

        try {
            if (tag.equalsIgnoreCase(getString(R.string.signature_fragment_title))) {
                Log.d("hello", "signature frag switching to landscape");
            } else {
                Log.d("hello", "not signature frag");
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED || tag.equalsIgnoreCase(getString(R.string.fragment_add_attemp_proof))) {
                    Log.d("hello", "not signature frag switching to portrait");
                    switchToPortrait(this);
                }
            }

            if (fm != null) {
                if (fm.getBackStackEntryCount() != 0) {
                    // With flags 0, every entry above the one named tag is popped, leaving that
                    // entry on top. If no entry has that name, nothing is popped.
                    fm.popBackStackImmediate(tag, 0);
                }
                Fragment fragment = fm.findFragmentByTag(tag);
                // Add the fragment unless one with this tag is already visible
                if (fragment == null ? true : fragment.isVisible() ? false : true) {
                    FragmentTransaction ft = fm.beginTransaction();
                    // Any value other than "ADD", compared case-insensitively, does a replace.
                    // Both branches push a back stack entry named by the tag, which is what the
                    // pop by tag above later looks for.
                    if (replaceOrAdd.equalsIgnoreCase("ADD")) {
                        ft.add(R.id.frame_fragments_container, newFragment, tag)
                                .addToBackStack(tag);
                    } else {
                        ft.replace(R.id.frame_fragments_container, newFragment, tag)
                                .addToBackStack(tag);
                    }

                    // commit() throws once state has been saved, so commitAllowingStateLoss() is
                    // used then. It still applies the change, but that change can be lost if the
                    // activity is recreated.
                    try {
                        if (fm.isStateSaved()) {
                            ft.commitAllowingStateLoss();
                        } else {
                            ft.commit();
                        }
                    } catch (Exception e) {
                        // Any exception from the first commit leads to a second attempt without
                        // the state check. The exception is still reported to Crashlytics.
                        ft.commitAllowingStateLoss();
                        Crashlytics.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Log.d("hello", "exception");
        }
    }

    /**
     * The remove is committed and the back stack is then popped once. Both are queued on the
     * FragmentManager in this order.
     */
    @Override
    public void removeFragment(FragmentManager fm, Fragment fragment) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment).commit();
            fm.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE clears the whole back stack. The cast then
     * requires a TmsMainLandingActivity. For any other subclass it throws, the failure is only
     * logged, and the container toggle, the orientation change and the snackbar post are all
     * skipped.
     */
    @Override
    public void removeAllFragments(RiderActivity activity, SnackBarAction snackBarAction) {
        try {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            final TmsMainLandingActivity landingActivity = (TmsMainLandingActivity) activity;
            landingActivity.toggleFragmentContainerOff();
            // Only ROTATION_90 leads to portrait; ROTATION_270 leaves the requested orientation as
            // it is. The request is applied to this activity, not to the activity parameter.
            if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                Log.d("hello", "not signature frag switching to portrait");
                switchToPortrait(this);
            }

            // The SnackBarAction is posted to EventBus's default bus for whichever screen
            // subscribes to it.
            if (snackBarAction != null)
                EventBus.getDefault().post(snackBarAction);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads the name of the top back stack entry and looks that name up as a fragment tag. An
     * empty back stack gives index -1, so getBackStackEntryAt throws.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    @Override
    public void switchToPortrait(RiderActivity riderActivity) {
        try {
            riderActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void switchToLandscape(RiderActivity riderActivity) {
        try {
            riderActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each known label is stored under the label plus "_time", for example
     * "prepare_drs_screen_sync" becomes "prepare_drs_screen_sync_time". Unknown labels write
     * nothing. A null label throws, because a switch on a null String does.
     */
    public void updateLastSync(String label) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        switch (label) {
            case "task_list_screen_sync":
                RiderUtils.getSharedPrefEditor(this).putString("task_list_screen_sync_time", timestamp).apply();
                break;
            case "pickup_task_list_screen_sync":
                RiderUtils.getSharedPrefEditor(this).putString("pickup_task_list_screen_sync_time", timestamp).apply();
                break;
            case "prepare_drs_screen_sync":
                RiderUtils.getSharedPrefEditor(this).putString("prepare_drs_screen_sync_time", timestamp).apply();
                break;
            case "prepare_prs_screen_sync":
                RiderUtils.getSharedPrefEditor(this).putString("prepare_prs_screen_sync_time", timestamp).apply();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
