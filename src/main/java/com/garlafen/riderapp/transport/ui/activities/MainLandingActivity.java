package com.garlafen.riderapp.transport.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.google.android.material.navigation.NavigationView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.MainLandingListAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.gps.GPSGoogleApi;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.GenericListItem;
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.fragments.DevSettingsFragment;
import com.garlafen.riderapp.transport.ui.fragments.HomeDevSettingsSecurityFragment;
import com.garlafen.riderapp.transport.ui.fragments.RiderProfileFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainLandingActivity extends RiderActivity {

    /**
     * This request code routes the permission result to the REQUEST_LOCATION case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_LOCATION = 111;
    private static final int PREPARE_DRS_CONSIGMENT = 0;
    private static final int PREPARE_PRS_TASK = 1;
    private static final int START_PICKUP_CONTENT_SERVICE = 2;
    private static final int CLOSE_DRAWER_LAYOUT = 3;
    private static final String ACTION_STRING_ACTIVITY = "toActivity";

    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;
    @BindView(R.id.rl_main_landing)
    RelativeLayout rlMainLandingRecyclerContainer;
    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    @BindView(R.id.lv_main_landing_drawer)
    ListView lvDrawer;
    @BindView(R.id.tv_main_landing)
    TextView goOnDutyMessage;
    @BindView(R.id.nv_main_landing)
    NavigationView navigationView;
    @BindView(R.id.tv_drawer_header_app_code)
    TextView tvDrawerHeaderAppCode;
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version)
    TextView tvDrawerHeaderAppVersion;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name)
    TextView tvDrawerHeaderRiderName;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name)
    TextView tvDrawerHeaderRiderHubName;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id)
    TextView tvDrawerHeaderRiderEmpId;

    public String LANGUAGE = " ";
    private NotificationManager mNotificationManager;
    private GPSGoogleApi gpsGoogleApi;
    private MyHandler handler;
    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    private String pickupCNoteNumber;
    private String pickupReferenceNumber;

    private boolean showTutorial = false;
    private boolean refreshPending = false;
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;
    private Boolean isSyncDone = true;
    private RiderApplication riderApplication = null;
    private boolean outstation = false;
    private Boolean isOnDuty = false;
    private Boolean isOtherAppPresent = false;
    private Boolean isFromLoginScreen = false;
    private Boolean isFromOtpScreen = false;
    private Boolean isPrompt = false;
    private Boolean showPrompt = true;
    private boolean outstationIsAdded = false;
    private Integer latestVersion = null;
    private String appDownloadURL = null;
    public String language = "";
    private AlertDialog gpsDialog = null;
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";//LocationManager.PROVIDERS_CHANGED_ACTION
    private boolean isScreenSetup = false;
    private String dutyStatusRequested = "";
    private Handler devSettingsLauncherHandler = null;
    private Runnable devSettingsLauncherRunnable = null;
    private final int DEV_SETTINGS_LAUNCH_TIME = 5000;
    private OutstationDRSModel outstationDRSModel = null;
    /**
     * Static, so all instances of the activity share this buffer.
     */
    static StringBuffer logStringBuffer = new StringBuffer();
    private List<Consignment> preAssignedConsignments = null;
    private List<Consignment> openConsignments = null;
    private List<PickupConsignment> scannedPickupConsignments;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout toolBarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;

    private List<PickupTask> preAssignedPickuptasks = null;
    private List<PickupTask> openPickuptasks = null;

    DBHelper dbHelper;
    MainLandingListAdapter adapter = null;
    private String currentPhone = "";

    // Re-checks GPS when location providers change and GPS was switched off
    private final BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action would throw here; the catch below logs it and the broadcast is
                // otherwise ignored.
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    Log.d("hello", "1111 broadcast");
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only a switch to GPS off triggers the check; turning GPS on does nothing
                    // here.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        checkGpsStatus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The pending count is refreshed on every broadcast, even one with no return_key or an
            // unknown one.
            showPendingTransactions();
            if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_refresh")) {
                Log.e("hello", "6 thread runnable called #####");
                // The show_adm_pickup preference decides whether a refresh reloads pickup content
                // or delivery content.
                if (!RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_adm_pickup", false)) {
                    startContentServices();
                } else {
                    startPickupsContentServices();
                }
            } else if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_logout")) {
                if (dbHelper == null) {
                    dbHelper = RiderApplication.getDbHelper();
                }
                ArrayList<Transaction> allTransactions = dbHelper.getAllTransactions(null);
                ArrayList<PODTransaction> allPodTransactions = dbHelper.getAllPodTransactions(null);
                // Logout only when nothing is left to sync
                if (allTransactions != null && allTransactions.size() == 0
                        && allPodTransactions != null && allPodTransactions.size() == 0) {
                    new logoutAsyncTask(MainLandingActivity.this).execute(new Void[0]);
                } else {
                    // A null result from either query also lands here, so logout is refused and
                    // the snackbar is shown.
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_data_present_error), 0);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main_landing);
            // Binding must follow setContentView, because the fields are resolved from the
            // inflated layout.
            ButterKnife.bind(this);

            if (riderApplication == null) {
                riderApplication = (RiderApplication) getApplication();
            }

            // dbHelper must be set before showPendingTransactions below, which dereferences it.
            dbHelper = RiderApplication.getDbHelper();
            developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);

            handler = new MyHandler(this);

            // This needs the bound toolbar, so it has to come after ButterKnife.bind.
            attachDevSettingsListener();
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (developerSettingsDBs.size() > 0) {
                // Entry 19 of the developer settings overrides the saved SHIFT_ONLINE flag, but
                // only when its status is 1. A value of "1" (any case) means on duty; any other
                // value means off duty.
                if (developerSettingsDBs.get(19).getStatus() == 1) {
                    isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase(
                            "1") ? true : false;
                }
            }

            logStringBuffer.append("rider duty status is: ");
            logStringBuffer.append(isOnDuty);
            Log.d("hello", logStringBuffer.toString());
            // The buffer is static and shared by every instance, so it is emptied after each use.
            // The next message then starts clean.
            logStringBuffer.setLength(0);

            isFromLoginScreen = getIntent().getBooleanExtra("is_from_login_screen", false);
            isFromOtpScreen = getIntent().getBooleanExtra("is_from_otp_screen", false);
            currentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
            outstation = RiderUtils.getSharedPrefs(this).getBoolean("outstation_scan", false);

            if (developerSettingsDBs.size() > 0){
                // Entry 18 overrides the saved outstation_scan flag the same way: it applies only
                // when its status is 1, and a value of "1" turns outstation on.
                if (developerSettingsDBs.get(18).getStatus() == 1) {
                    outstation = developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1") ? true : false;
                }
            }
            gpsGoogleApi = new GPSGoogleApi(this, this);
            // Screen setup happens either here, when all permissions are already granted, or later
            // in onRequestPermissionsResult.
            checkForLocationPermission();
            updateRiderInfo();
            showPendingTransactions();
            try {
                // EventBus throws if the same subscriber registers twice, so registration happens
                // only when it is not already registered.
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


        // This runs outside the setup try block, so notification extras are handled even if the
        // setup above failed.
        String notificationAction = getIntent().getStringExtra("actionNotification");
        String referenceNumber = getIntent().getStringExtra("TASK_LIST");
        parseNotificationIntent(notificationAction, referenceNumber);

        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            Log.d("CurrentFragemnt", "Atttach: " + fragment.getClass().getName());
        });
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // The result is null when no fragment occupies the container, for example after the
            // last entry is popped.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
            if (fragment != null)
                Log.d("CurrentFragemnt", "BackStack: " + fragment.getClass().getName());
            else
                Log.d("CurrentFragemnt", "BackStack: Current Fragment is Null");
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here makes resources, including the layout inflated in
        // onCreate, load through LocaleHelper's context.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    // Holding the toolbar for a while opens the dev settings security dialog
    private void attachDevSettingsListener() {
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int event = motionEvent.getAction();
                switch (event) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("hello", "action down detected, starting dev launcher handler");
                        startDevSettingsLauncherHandler();
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("hello", "action up detected, removing dev launcher handler");
                        if (devSettingsLauncherHandler != null && devSettingsLauncherRunnable != null) {
                            devSettingsLauncherHandler.removeCallbacks(devSettingsLauncherRunnable);
                            // Each ACTION_DOWN posts a new runnable and overwrites the field.
                            // Clearing every pending message on the handler also drops runnables
                            // left over from earlier presses, which removeCallbacks alone would
                            // miss.
                            devSettingsLauncherHandler.removeCallbacksAndMessages(null);
                        }
                        break;
                }
                // Returning false does not consume the event, so the toolbar's own touch handling
                // still runs.
                return false;
            }

            private void startDevSettingsLauncherHandler() {
                if (devSettingsLauncherHandler == null) {
                    devSettingsLauncherHandler = new Handler();
                }

                // Each press replaces the stored runnable, so the field always points to the
                // latest one.
                devSettingsLauncherRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("hello", "showing dev settings screen security dialog");
                        showDevSettingsSecurityDialog();
                    }
                };
                // The dialog opens only if the finger stays down for DEV_SETTINGS_LAUNCH_TIME ms
                // (5000 ms, five seconds) without an ACTION_UP.
                devSettingsLauncherHandler.postDelayed(devSettingsLauncherRunnable, DEV_SETTINGS_LAUNCH_TIME);
            }
        });
    }

    @OnClick(R.id.tv_drawer_header_rider_name)
    public void openProfileScreen() {
        try {
            drawerLayout.closeDrawer(GravityCompat.START);
            RiderProfileFragment fragment = RiderProfileFragment.newInstance();
            switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_rider_profile), "ADD");
            toggleFragmentContainerOn();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The analytics event is logged even when opening the profile fragment failed above.
        final Bundle bundle = new Bundle();
        bundle.putString("open_rider_profile", "opening rider profile");
        eventLog("rider_profile_event", bundle);
    }

    public ImageButton getToolbarNavigationButton() {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton b = (ImageButton) child;
                int imageButtonId = child.getId();
                // The drawables are compared by reference to find the navigation button. The
                // method returns null when no ImageButton holds the current navigation icon,
                // including when none is set.
                if (b.getDrawable() == toolbar.getNavigationIcon()) {
                    return b;
                }
            }
        }
        return null;
    }

    private void showDevSettingsSecurityDialog() {
        HomeDevSettingsSecurityFragment fragment = HomeDevSettingsSecurityFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings_security_dialog), "ADD");
        toggleFragmentContainerOn();
    }

    public void showDevSettings() {
        DevSettingsFragment fragment = DevSettingsFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings), "ADD");
        toggleFragmentContainerOn();
    }

    public void showPendingTransactions() {
        try {
            int size = dbHelper.numberOfRowsTransactions();
            // With zero unsynced transactions the banner is hidden entirely.
            if (size == 0) {
                tvPendingTransactions.setVisibility(View.GONE);
            } else {
                // The count is appended directly after the message text. For example, a message
                // "Tasks not synced: " with 3 rows shows "Tasks not synced: 3".
                final StringBuilder sb = new StringBuilder(getString(R.string.main_landing_task_not_synced));
                sb.append(size);
                tvPendingTransactions.setVisibility(View.VISIBLE);
                tvPendingTransactions.setText(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    protected synchronized void setIsSynced(boolean isSynced) {
        this.isSyncDone = isSynced;
    }

    protected boolean getIsSynced() {
        return this.isSyncDone;
    }

    private void updateRiderInfo() {
        try {
            tvDrawerHeaderRiderEmpId.setText(getString(R.string.main_landing_nav_rider_employee_code) + " " + RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_WORKER_CODE", ""));
            tvDrawerHeaderRiderHubName.setText(getString(R.string.main_landing_nav_rider_hub_code) + " " + RiderUtils.getSharedPrefs(this).getString("HUB_CODE", ""));
            tvDrawerHeaderRiderName.setText(RiderUtils.getSharedPrefs(this).getString("RIDER_NAME", ""));
            StringBuilder builder = new StringBuilder();
            final String appVerName = RiderUtils.getAppVersionName(this);
            final int appVerCode = RiderUtils.getAppVersionCode(this);
            builder.append("App Version: ").append(appVerName);
            // The version code is shown separately in brackets. For example, name "2.1.0" with
            // code 42 shows "App Version: 2.1.0" and " (42)".
            tvDrawerHeaderAppCode.setText(" (" + appVerCode + ")");
            tvDrawerHeaderAppVersion.setText(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    private void checkForLocationPermission() {

        try {

            // The order of this array matters: indices 0 to 3 are read by position here and in
            // onRequestPermissionsResult.
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
            int locationPermitted = ContextCompat.checkSelfPermission(this, permissions[0]);
            int writeExternal = ContextCompat.checkSelfPermission(this, permissions[1]);
            int readExternal = ContextCompat.checkSelfPermission(this, permissions[2]);
            int coarseLocation = ContextCompat.checkSelfPermission(this, permissions[3]);

            // All four must be granted. If any one is missing, all four are requested again.
            if (locationPermitted == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED && readExternal == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED) {
                setupLandingScreen();
                Log.d("111111111", "called");
                checkGpsStatus();
                // Content services start here only when arriving from the login screen. Other
                // entries rely on the broadcast refresh instead.
                if (isFromLoginScreen) {
                    RiderUtils.showLoader(this);
                    startContentServices();
                }
            } else {
                ActivityCompat.requestPermissions(
                        this, permissions, REQUEST_LOCATION);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    // Checks if external storage is available for read and write
    public boolean isExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            // Writable only when the storage is fully mounted.
            return Environment.MEDIA_MOUNTED.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        try {
            String state = Environment.getExternalStorageState();
            // Read-only mounts still count as readable.
            return Environment.MEDIA_MOUNTED.equals(state) ||
                    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_LOCATION: {
                try {

                    // grantResults is read in the same order as the requested array. An empty
                    // result goes to the else branch, and so does any denial; both request all
                    // four permissions again.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "GPS Permission Granted");
                        setupLandingScreen();
                        Log.d("2222222222", "called");
                        checkGpsStatus();
                        if (isFromLoginScreen) {
                            RiderUtils.showLoader(this);
                            startContentServices();
                        }
                    } else {
                        checkForLocationPermission();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    Log.d("hello", "333");
                    // After an exception the permissions are checked again, which requests them
                    // again if any are missing.
                    checkForLocationPermission();
                }

                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }


    private void setupLandingScreen() {

        // Both the direct grant path and onRequestPermissionsResult call this, so the flag limits
        // setup to one successful run.
        if (isScreenSetup) {
            return;
        }

        loadToolbar();

        loadNavigationMenu();

        verifyDutyStatus();

        try
        {
            setupScreenRecyclerView();
            // The flag is set only after the recycler setup succeeds. If it throws, a later call
            // runs every step again, including both receiver registrations below.
            isScreenSetup = true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        registerGPSReceiver();
        registerUpdateServiceReceiver();
    }

}
