/*
 * Runs the home screen for a transport worker's trip. Once location and storage permissions are
 * granted, it fetches the worker's current trip, shows a trip summary card, and offers a drawer
 * menu and buttons that open fragments in one shared container. Server replies come back as
 * EventBus events keyed by a tag string. Other EventBus events start refreshes, logouts and the
 * recording of delivery and pickup outcomes. Outcomes are built from the bulk array held by
 * RiderApplication on a worker thread, stored as one local Transaction per consignment, and
 * announced with a sticky DBDataSync event. Small AsyncTasks hold weak references, check
 * connectivity off the main thread and then issue the Retrofit call.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DrawerAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.DeliveryActionEvent;
import com.garlafen.riderapp.transport.events.DutyStatusChangeEvent;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.JobActionEvent;
import com.garlafen.riderapp.transport.events.LogoutEvent;
import com.garlafen.riderapp.transport.events.NetworkChangeEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TripCompletedEvent;
import com.garlafen.riderapp.transport.events.TripRefreshEvent;
import com.garlafen.riderapp.transport.events.TripStatusEvent;
import com.garlafen.riderapp.transport.flmloading.fragments.LoadingListFragment;
import com.garlafen.riderapp.transport.gps.GPSGoogleApi;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.ChangeVehicleRequestBody;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.models.DutyStatus;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.StartLoadingRequest;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.models.TripEndedEvent;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.models.VehicleModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.dialogs.TMSDeprecatedDialog;
import com.garlafen.riderapp.transport.ui.fragments.FragmentLastTransaction;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.ui.fragments.RiderProfileFragment;
import com.garlafen.riderapp.transport.ui.fragments.SyncStatusFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.UpdateWorkerHealthFragment;
import com.garlafen.riderapp.transport.ui.fragments.qualitycheck.QualityCheckExtensionsKt;
import com.garlafen.riderapp.transport.ui.fragments.qualitycheck.QualityCheckFragment;
import com.garlafen.riderapp.transport.ui.fragments.scheduledtrip.TripListFragment;
import com.garlafen.riderapp.transport.utils.BackgroundPermissionCheck;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.locale.LocaleHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FocusShape;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

public class TmsMainLandingActivity extends RiderActivity {
    /**
     * Action that the local broadcast receiver listens for; services reply through it with a
     * "return_key" extra that chooses refresh or logout.
     */
    private static final String ACTION_STRING_ACTIVITY = "toActivity";
    /**
     * Message code sent to MyHandler by the background thread that stores trip data, so that
     * closing the drawer and showing the refresh snackbar happen on the main thread.
     */
    private static final int CLOSE_DRAWER_LAYOUT = 0;
    /**
     * Request code for the four-permission request in checkForLocationPermission;
     * onRequestPermissionsResult acts only on this code, so the call-permission request (code 1)
     * falls through to super.
     */
    private static final int REQUEST_LOCATION = 111;
    /**
     * Static reference to the most recently created instance; the static AsyncTasks use it to show
     * and remove the loader because they have no other handle to a context.
     */
    public static Context mContext;
    private static String TAG = "TmsMainLandingActivity --";
    /**
     * Shown only when SHARED_PREF_SHOW_TRIP_LOADING is set; its label carries the pending loading
     * count from the last trip fetch.
     */
    @BindView(R.id.btnTripLoading)
    MaterialButton btnTripLoading;
    /**
     * Takes the place of the safety text when quality check is enabled in shared preferences; its
     * label shows the pending QC count.
     */
    @BindView(R.id.btnQcCheck)
    MaterialButton btnQcCheck;
    /**
     * Some views are bound through a second R class, so both resource sets must hold these ids.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo)
    ImageView ivDrawerOrgLogo;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name)
    TextView tvDrawerHeaderRiderName;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id)
    TextView tvDrawerHeaderRiderEmpId;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name)
    TextView tvDrawerHeaderRiderHubName;
    @BindView(R.id.tv_drawer_header_app_code)
    TextView tvDrawerHeaderAppCode;
    @BindView(R.id.tv_drawer_header_support_number)
    TextView tvDrawerHeaderSupportNumber;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version)
    TextView tvDrawerHeaderAppVersion;
    /**
     * Hidden in onCreate, yet the duty switches still update its label.
     */
    @BindView(R.id.bt_drawer_shift_action)
    Button btDrawerShiftAction;
    //bottom views
    @BindView(R.id.btn_dashboard_next)
    Button btnDashboardNext;
    //specific views
    @BindView(R.id.tms_dashboard_card)
    CardView dashboardCard;
    @BindView(R.id.llSafetyText)
    LinearLayout llSafetyText;
    //main view
    @BindView(R.id.task_rl)
    RelativeLayout taskRl;
    @BindView(R.id.tms_main_landing_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.frame_fragments_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.tms_bottom_ll)
    LinearLayout tmsBottomLL;
    @BindView(R.id.blank_tv)
    TextView blankTv;
    @BindView(R.id.lv_tms_main_landing_drawer)
    ListView lvDrawer;
    @BindView(R.id.dl_tms_main_landing)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_current_trip_vehicle_number)
    TextView tvCurrentTripVehicleNo;
    @BindView(R.id.tv_current_trip_hub)
    TextView tvCurrentTripHub;
    @BindView(R.id.tv_current_trip_route)
    TextView tvCurrentTripRoute;
    @BindView(R.id.tv_current_trip_total_orders)
    TextView tvCurrentTripTotalOrders;
    @BindView(R.id.tv_current_trip_number)
    TextView tvCurrentTripNumber;
    /**
     * Rebuilt on every loadNavigationMenu call so that item labels follow the current language and
     * trip type.
     */
    DrawerAdapter drawerAdapter = null;
    /**
     * Holds the current toggle so the next menu reload can remove it before adding a new one;
     * without this, each reload would stack another listener on the drawer.
     */
    private ActionBarDrawerToggle navDrawerToggle = null;
    /**
     * Same remove-before-add role as navDrawerToggle, for the listener that drives the language
     * tutorial.
     */
    private DrawerLayout.DrawerListener navDrawerListener = null;
    //common variables
    private DBHelper dbHelper;
    private boolean isOtherAppPresent = false;
    /**
     * Set only when the user accepts the tutorial popup; the drawer-open listener reads it to
     * highlight the language item.
     */
    private boolean showTutorial = false;
    /**
     * Starts true and is set true again by verifyDutyStatus; refreshData does nothing while it is
     * false, and toggleDutyStatus uses it to choose the direction.
     */
    private boolean isOnDuty = false;
    /**
     * False while a trip fetch is pending; written through the synchronized setter because
     * AsyncTask callbacks also write it.
     */
    private boolean isSyncDone = true;
    private MyHandler handler;
    /**
     * Taken from the launching intent. It allows the first trip fetch after a permission grant,
     * and the Play Services prompt appears only on this path.
     */
    private boolean isFromLoginScreen = false;
    private boolean isFromOtpScreen = false;
    /**
     * Cleared once the Play Services popup has been answered in either direction, so gpsValidate
     * does not show it again during this activity's life.
     */
    private boolean showPrompt = true;
    /**
     * Guards setupLandingScreen so the broadcast receiver is registered and the toolbar and duty
     * state are set up only once per instance.
     */
    private boolean isScreenSetup = false;
    /**
     * Set when the user leaves for the Play Store; it stops onResume's login-path branch from
     * cancelling dialogs on return.
     */
    private boolean isPrompt = false;
    private boolean refreshPending = false;
    /**
     * Starts true; tells toggleFragmentContainerOff whether to show the blank text or the trip
     * card when a fragment closes.
     */
    private boolean noTrips = true;
    /**
     * Trip type from the last fetch; the value "primary" drops the summary item from the drawer,
     * and the value is also saved as TMS_TRIP_TYPE.
     */
    private String tripType = "";
    private RiderApplication riderApplication = null;
    /**
     * Compared against 199 when the drawer is built; the download item appears only when it is set
     * and larger.
     */
    private Integer latestVersion = null;
    private String appDownloadURL = null;
    private String workerId = "";
    private String currentPhone = "";
    private String dutyStatusRequested = "";
    /**
     * Trip and hub ids from the last successful fetch; they are sent in the start-loading and
     * change-vehicle requests and stay empty until a trip loads.
     */
    private String tripID = "";
    private String hubID = "";
    private String hubCode = "";
    private String vehicleNumber = "";
    private String language = "";
    /**
     * Language captured in onCreate; onResume compares the current language with it and recreates
     * the activity when they differ.
     */
    private String initialLanguage = "";
    /**
     * Index chosen in the vehicle dialog; -1 means nothing is picked and OK does nothing. It is
     * kept between dialogs, so the previous pick is preselected next time.
     */
    private int checkedItem = -1;

    //gps stuff
    private GPSGoogleApi gpsGoogleApi;
    /**
     * Handles local broadcasts sent with ACTION_STRING_ACTIVITY. A refresh key starts a trip
     * fetch. A logout key proceeds only when no stored transactions remain. The receiver is
     * registered in setupLandingScreen and removed in onDestroy.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the extra for null first so a broadcast without "return_key" matches neither
            // branch instead of throwing.
            if ((intent.getStringExtra("return_key") != null) && intent.getStringExtra("return_key").equals("main_landing_refresh")) {
                Timber.tag("hello").e("6 thread runnable called #####");
                startContentServices();
            } else if ((intent.getStringExtra("return_key") != null && intent.getStringExtra("return_key").equals("main_landing_logout"))) {
                if (null == dbHelper) {
                    RiderApplication.getDbHelper();
                }
                ArrayList<Transaction> transactions = dbHelper.getAllTransactions(null);
                ArrayList<PODTransaction> podTransactions = dbHelper.getAllPodTransactions(null);
                // Logout needs both lists present and empty. For example, 0 transactions and 0 POD
                // transactions runs the logout task, while 0 and 2 shows the pending-data
                // snackbar.
                if ((null != transactions && transactions.size() == 0) && (null != podTransactions && podTransactions.size() == 0)) {
                    // The task checks connectivity off the main thread and then calls the logout
                    // API; the reply arrives in onRetrofitSuccess or onRetrofitError under
                    // LOGOUT_API_TAG.
                    new logoutAsyncTask(TmsMainLandingActivity.this).execute();
                } else {
                    RiderUtils.showSnackbar(taskRl, getString(R.string.logout_data_present_error), Snackbar.LENGTH_LONG);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_main_landing);
        // Must follow setContentView, because ButterKnife looks the bound ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Later instances overwrite this static, so the AsyncTasks act on whichever screen was
        // created last.
        mContext = this;

        if (riderApplication == null) {
            riderApplication = (RiderApplication) getApplication();
        }

        // Checked first because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(TmsMainLandingActivity.this)) {
            EventBus.getDefault().register(TmsMainLandingActivity.this);
        }

        dbHelper = RiderApplication.getDbHelper();
        // Created on the main thread, so its messages are handled there even when the trip-saving
        // thread sends them.
        handler = new MyHandler(TmsMainLandingActivity.this);
        isOnDuty = true;

        btDrawerShiftAction.setVisibility(View.GONE);

        // Both origin flags default to false when the extras are missing.
        isFromLoginScreen = getIntent().getBooleanExtra("is_from_login_screen", false);
        isFromOtpScreen = getIntent().getBooleanExtra("is_from_otp_screen", false);
        currentPhone = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("worker_current_phone", "");
        // Must be read before onResume so a language change made elsewhere can be detected on
        // return.
        initialLanguage = LocaleHelper.getLanguage(this);

        gpsGoogleApi = new GPSGoogleApi(this, this);

        blankTv.setVisibility(View.VISIBLE);
        updateRiderInfo();
        // With all four permissions already held, this sets the screen up, checks GPS and starts
        // the first trip fetch; otherwise it requests them and onRequestPermissionsResult
        // continues.
        checkForLocationPermission();

        /*
        Show the quality check button instead of the safety text when quality check is enabled
        * */
        final boolean isTmsQcActive = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_QC_TMS", false);

        if (isTmsQcActive) {
            btnQcCheck.setVisibility(View.VISIBLE);
            llSafetyText.setVisibility(View.GONE);
        } else {
            btnQcCheck.setVisibility(View.GONE);
            llSafetyText.setVisibility(View.VISIBLE);
        }
        // These listeners only log fragment attach and back stack changes.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> Timber.tag(TAG).d("Atttach: " + fragment.getClass().getName()));
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
            if (currentFragment != null) {
                Timber.tag(TAG).d(currentFragment.getClass().getName());
            } else
                Timber.tag(TAG).d("BackStack: " + "Current Fragment is Null");
        });
    }

    @Override
    protected void onResume() {

        // Before KitKat the saved locale is pushed into the current resources again, before
        // super.onResume runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Configuration configuration = LocaleHelper.onAttach(this).getResources().getConfiguration();
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }

        super.onResume();

        // When the deprecation config is on, the dialog is shown once (the tag lookup stops
        // duplicates on later resumes), and the rest of onResume is skipped, including sync, menu
        // reload and GPS checks.
        final boolean deprecatedTmsConfig = RiderUtils.getTmsDeprecatedConfig(this).getEnabled();
        if (deprecatedTmsConfig) {
            if (getSupportFragmentManager().findFragmentByTag("TMSDeprecatedTag") == null) {
                TMSDeprecatedDialog.Companion.newInstance().show(getSupportFragmentManager(), "TMSDeprecatedTag");
            }
            return;
        }

        // Removes any loader left from an earlier screen before deciding what to show.
        RiderUtils.removeLoader(TmsMainLandingActivity.this);

        try {
            // A language picked in LocaleActivity makes the activity recreate so every string
            // reloads; the rest of this pass still runs first.
            if (!LocaleHelper.getLanguage(TmsMainLandingActivity.this).equalsIgnoreCase(initialLanguage)) {
                recreate();
            }
            SharedPreferences sharedPref = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this);
            // The stored app settings are parsed with Gson when present; without them, appSetting
            // stays null and the normal path runs.
            String json = sharedPref.getString("APP_SETTING_OBJECT", null);
            AppUpdate appSetting = null;
            if (json != null) {
                Gson gson = new Gson();
                appSetting = gson.fromJson(json, AppUpdate.class);
            }

            // A minimum supported version code above 199 sends control to RiderUtils.handleUpdate
            // and skips the normal resume work. For example, 200 triggers the update flow, while
            // 199 or a missing value does not.
            if (appSetting != null && appSetting.getMin_supported_version_code() != null && appSetting.getMin_supported_version_code() > 199) {
                RiderUtils.handleUpdate(appSetting, TmsMainLandingActivity.this);
            } else {

                if (isFromLoginScreen && !isPrompt) {
                    // True when sync has not finished and no progress dialog is visible, whether
                    // it is absent or hidden; only then are leftover GPS and message dialogs
                    // cancelled.
                    if (((null == RiderUtils.mProgressDialog) && !getIsSynced()) || ((null != RiderUtils.mProgressDialog) && (!RiderUtils.mProgressDialog.isShowing()) && !getIsSynced())) {
                        if ((null != RiderUtils.gpsDialog) && RiderUtils.gpsDialog.isShowing()) {
                            RiderUtils.gpsDialog.cancel();
                        }
                        if ((null != RiderUtils.messageDialog) && RiderUtils.messageDialog.isShowing()) {
                            RiderUtils.messageDialog.cancel();
                        }
                    }
                } else {
                    RiderUtils.removeLoader(TmsMainLandingActivity.this);
                }
                // Must run before anything reads the rider's org id from the database.
                setOrganisationID();
                // Refreshes the global connectivity flag in the background and posts a
                // NetworkChangeEvent, which recolours the status bar.
                new setNetworkVariable(TmsMainLandingActivity.this).execute();

                // Rebuilt on each resume so a new language or trip type shows in the drawer items.
                loadNavigationMenu();

                String[] permissionStrings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};

                int permissionResultFineLocation = ContextCompat.checkSelfPermission(TmsMainLandingActivity.this, permissionStrings[0]);
                int permissionResultCoarseLocation = ContextCompat.checkSelfPermission(TmsMainLandingActivity.this, permissionStrings[1]);
                int permissionResultCamera = ContextCompat.checkSelfPermission(TmsMainLandingActivity.this, permissionStrings[2]);

                // GPS is checked only when both location permissions are held; otherwise
                // checkForLocationPermission's request is still pending.
                if ((permissionResultCoarseLocation == PackageManager.PERMISSION_GRANTED) && (permissionResultFineLocation == PackageManager.PERMISSION_GRANTED)) {
                    Timber.tag(TAG).e("gps in onresume");
                    checkGpsStatus();
                }

                boolean shiftOnline = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getBoolean("SHIFT_ONLINE", false);
                boolean fromBackground = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getBoolean("API_RESPONSE_DUTY_SWITCH", false);
                // The inverse of SHIFT_ONLINE is posted only when some subscriber listens, and the
                // flag is cleared after posting so the event goes out once. For example,
                // SHIFT_ONLINE true posts an event carrying false.
                if (fromBackground && EventBus.getDefault().hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(!shiftOnline);
                    EventBus.getDefault().post(dutyStatusChangeEvent);
                    RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("API_RESPONSE_DUTY_SWITCH", false).apply();
                }
            }

            // Offers the menu and language tutorial when it is pending
            boolean showTutorial = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getBoolean("show_tutorial", false);
            if (showTutorial) {
                RiderUtils.showSimplePopup(TmsMainLandingActivity.this, "", getString(R.string.selected_language_popup),
                        getString(R.string.alert_button_pos_ok),
                        getString(R.string.alert_button_pos_cancel), true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                TmsMainLandingActivity.this.showTutorial = true;
                                // The tutorial first highlights the toolbar's navigation button;
                                // dismissing it opens the drawer, and the drawer listener
                                // continues with the language item.
                                ImageButton navButton = getToolbarNavigationButton();
                                RiderUtils.showTutorial(TmsMainLandingActivity.this, navButton, getString(R.string.tutorial_click_menu_icon), Gravity.CENTER, new DismissListener() {
                                    @Override
                                    public void onDismiss(String id) {
                                        drawerLayout.openDrawer(Gravity.LEFT);
                                    }

                                    @Override
                                    public void onSkipped(String id) {
                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining clears the flag so the popup is not offered on the
                                // next resume.
                                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                            }
                        }, true);
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, so the back stack listener below is still added.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // A further back stack logger is added on each resume.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
            if (currentFragment != null) {
                Timber.tag(TAG).e("BackStack: " + currentFragment.getClass().getName());
            } else
                Timber.tag(TAG).e("BackStack: " + "Current Fragment is Null");
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the chosen locale so every resource lookup in this activity
        // uses that language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Fills the drawer header from shared preferences; missing keys give empty strings after the
     * label text. Any failure is logged and the header stays partly filled.
     */
    private void updateRiderInfo() {
        try {
            String emp_id = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_WORKER_CODE", "");
            String hub_code = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("HUB_CODE", "");
            tvDrawerHeaderRiderEmpId.setText(getString(R.string.main_landing_nav_rider_employee_code).concat(" ").concat(emp_id));
            tvDrawerHeaderRiderHubName.setText(getString(R.string.main_landing_nav_rider_hub_code).concat(" ").concat(hub_code));
            tvDrawerHeaderRiderName.setText(RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("RIDER_NAME", ""));
            String appVersionName = RiderUtils.getAppVersionName(TmsMainLandingActivity.this);
            tvDrawerHeaderAppCode.setText(" (" + RiderUtils.getAppVersionCode(TmsMainLandingActivity.this) + ")");
            tvDrawerHeaderAppVersion.setText("App Version: " + appVersionName);
            final boolean isSupportNumberConfig = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getBoolean("SHARED_PREF_SHOW_SUPPORT_NUMBER", false);
            final String supportNumber = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("SHARED_PREF_SUPPORT_NUMBER", "");
            // Visibility follows SHARED_PREF_SHOW_SUPPORT_NUMBER, while the text is set either
            // way.
            tvDrawerHeaderSupportNumber.setVisibility(isSupportNumberConfig ? View.VISIBLE : View.GONE);
            tvDrawerHeaderSupportNumber.setText("Support Number: " + supportNumber);

            tvDrawerHeaderSupportNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored number makes the tap do nothing, so no call intent is built
                    // with only the "tel:" prefix.
                    if (!supportNumber.equalsIgnoreCase("")) {
                        callNumberIntent(supportNumber);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Finds the toolbar's navigation view by scanning its children for the ImageButton whose
     * drawable is the same object as the navigation icon. Returns null when no child matches, for
     * example before the drawer toggle has set an icon.
     */
    public ImageButton getToolbarNavigationButton() {
        int size = toolbar.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton btn = (ImageButton) child;
                if (btn.getDrawable() == toolbar.getNavigationIcon()) {
                    return btn;
                }
            }
        }

        return null;
    }

    /*
    Calls the given number, asking for the call permission first if needed
    */
    private void callNumberIntent(String number) {
        // Without CALL_PHONE the number is not dialled; a request goes out under code 1, and the
        // user has to tap again after granting. With the permission, ACTION_CALL dials at once.
        if (ContextCompat.checkSelfPermission(TmsMainLandingActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The toast appears only when the system reports that a rationale should be shown,
            // which happens after an earlier denial; the request itself is the same in both
            // branches.
            if (ActivityCompat.shouldShowRequestPermissionRationale(TmsMainLandingActivity.this, android.Manifest.permission.CALL_PHONE)) {
                Toast.makeText(RiderApplication.context, "Its Necessary To Call", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(TmsMainLandingActivity.this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        1);

            } else {
                ActivityCompat.requestPermissions(TmsMainLandingActivity.this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }

    /**
     * Copies USER_LOGIN_ORG_ID from preferences into the rider row only when the stored org id is
     * null; an existing id is left alone. A rider row must already exist.
     */
    private void setOrganisationID() {
        final Rider rider = dbHelper.getRider(null);
        String org_id = rider.getOrg_id();
        if (org_id == null) {
            org_id = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            dbHelper.updateRider(org_id);
        }
    }

    /**
     * Shows either the blank text (true) or the trip card (false); the two are never visible
     * together.
     */
    private void showBlankMainLandingPage(boolean isShow) {
        if (isShow) {
            taskRl.setVisibility(View.GONE);
            blankTv.setVisibility(View.VISIBLE);
        } else {
            taskRl.setVisibility(View.VISIBLE);
            blankTv.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the trip fields that later requests need, then fills the card. Any null field read
     * here throws into onRetrofitSuccess's catch, which removes the loader.
     */
    private void updateView(TripTaskListResponse tripTaskListResponse) {
        /*
         * Updates All the Details of the Trip
         * */
        tripID = tripTaskListResponse.getData().getTripData().getId();
        hubID = tripTaskListResponse.getData().getTripData().getHub_id();
        hubCode = tripTaskListResponse.getData().getTripData().getHub_code();
        vehicleNumber = tripTaskListResponse.getData().getTripData().getVehicle_no();

        tripType = tripTaskListResponse.getData().getTripData().getTripType();
        // Called after tripType is assigned so a "primary" trip drops the summary item from the
        // menu right away.
        loadNavigationMenu();
        RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("TMS_TRIP_TYPE", tripType).apply();
        RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("TRIP_HUB_ID", hubID).apply();

        tvCurrentTripNumber.setText(tripTaskListResponse.getData().getTripData().getOrganisation_reference_number().toUpperCase());
        tvCurrentTripHub.setText(String.valueOf(tripTaskListResponse.getData().getTripData().getHub_name()).toUpperCase());
        // A null or empty route shows "-"; other values are upper-cased.
        if (tripTaskListResponse.getData().getTripData().getRoute() != null && !tripTaskListResponse.getData().getTripData().getRoute().equals("")) {
            tvCurrentTripRoute.setText(tripTaskListResponse.getData().getTripData().getRoute().toUpperCase());
        } else {
            tvCurrentTripRoute.setText("-");
        }
        tvCurrentTripTotalOrders.setText(String.valueOf(tripTaskListResponse.getData().getTripData().getTotal_task_count()));
        tvCurrentTripVehicleNo.setText(tripTaskListResponse.getData().getTripData().getVehicle_no().toUpperCase());
        // Called after the card is filled so the loader does not disappear over stale values.
        RiderUtils.removeLoader(TmsMainLandingActivity.this);
    }

    /**
     * Receives every successful Retrofit call and dispatches on the tag string given when the call
     * was made; tags not listed here are ignored.
     */
    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent retrofitSuccessEvent) {
        final Response response = retrofitSuccessEvent.getResponse();
        final String tag = retrofitSuccessEvent.getTag();

        // Trip fetch succeeded: the card is shown, filled and saved. The blank text is hidden even
        // before the body is checked.
        if (tag.equals("TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH")) {
            Timber.tag(TAG).e(tag + ": OnRetrofitSuccess");
            noTrips = false;
            showBlankMainLandingPage(false);
            try {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                final TripTaskListResponse tripTaskListResponse = (TripTaskListResponse) response.body();
                // TRIP_ID is stored before updateView, so a failure inside updateView still leaves
                // the id saved.
                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("TRIP_ID", tripTaskListResponse.getData().getTripData().getId()).apply();
                updateView(tripTaskListResponse);
                // Only status "OK" (any case) stores the consignments and prefs; otherwise the
                // card shows but local data is not updated.
                if ((tripTaskListResponse.getStatus() != null) && tripTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                    // Runs on its own thread because updateConsignmentTable writes the database.
                    // It ends by sending CLOSE_DRAWER_LAYOUT so MyHandler can remove the loader
                    // and close the drawer on the main thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.updateConsignmentTable(tripTaskListResponse.getData().getTaskData());
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("HUB_ID", hubID).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("is_trip_assigned", true).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("trip_id", tripTaskListResponse.getData().getTripData().getId()).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("TRIP_CREDITS", tripTaskListResponse.getData().getTripData().getWorker_credits()).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("trip_status", tripTaskListResponse.getData().getTripData().getStatus()).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("last_trip_start_reading", String.valueOf(tripTaskListResponse.getData().getTripData().getStart_km_reading())).apply();
                            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("SHOW_PAPERWORK_DIALOG", tripTaskListResponse.getData().getTripData().isShowPickupMessageOnStartTrip()).apply();
                            // Trip status "started", in any case, marks the trip as started; every
                            // other status clears the flag.
                            if ((tripTaskListResponse.getData().getTripData().getStatus().equalsIgnoreCase("started")))
                                RiderUtils.setTripStarted((true));
                            else
                                RiderUtils.setTripStarted(false);
                            handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                        }
                    });
                    thread.start();
                    try {
                        // Records the sync time under this key; a failure is logged and does not
                        // stop the button updates below.
                        updateLastSync("task_list_screen_sync");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    /*
                    For Quality Check, getting number of QcTasks and displaying it on button
                    */
                    final int numberOfQcTasks = QualityCheckExtensionsKt.getNumOfQcTasks(tripTaskListResponse.getData());
                    // The label is updated even when the QC button is hidden, so it is correct
                    // when the flag turns it on.
                    btnQcCheck.setText("Quality Check (" + numberOfQcTasks + " CNs pending)");
                    final int pendingLoading = tripTaskListResponse.getData().getTripData().getPendingLoadingConsignments();
                    final boolean showTripLoadingAPI = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_TRIP_LOADING", false);
                    if (showTripLoadingAPI) {
                        btnTripLoading.setVisibility(View.VISIBLE);
                        // For example, 0 pending shows "Loading Completed", and 3 pending shows
                        // "Loading (3 CNs pending)".
                        if (pendingLoading == 0) {
                            btnTripLoading.setText("Loading Completed");
                        } else {
                            final String newText = "Loading (" + pendingLoading + " CNs pending)";
                            btnTripLoading.setText(newText);
                        }
                    } else {
                        btnTripLoading.setVisibility(View.GONE);
                    }

                    // Posted after the card and buttons are updated and only on an OK status, so
                    // listeners see the new trip state.
                    EventBus.getDefault().post(new TripStatusEvent());
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                Crashlytics.logException(e);
            }
        } else if (tag.equals("LOGOUT_API_TAG")) {
            try {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                final ResponseStatus responseStatus = (ResponseStatus) response.body();
                if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                    Timber.d("log out success");
                    Crashlytics.setUser("");
                    RiderUtils.stopBackgroundServices(TmsMainLandingActivity.this);
                    closeApp();
                } else {
                    RiderUtils.showSnackbar(taskRl, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                RiderUtils.showSnackbar(taskRl, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                e.printStackTrace();
            }
        } else if (tag.equals("GET_VEHICLE_NUMBER")) {
            try {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                final VehicleModel vehicleModel = (VehicleModel) response.body();
                String vehicle[] = new String[vehicleModel.getData().size()];
                for (int i = 0; i < vehicleModel.getData().size(); i++) {
                    vehicle[i] = vehicleModel.getData().get(i).getVehicle_number();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TmsMainLandingActivity.this);
                builder.setTitle("Choose another Trip");
                builder.setSingleChoiceItems(vehicle, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only records the pick; nothing is sent until OK.
                        checkedItem = which;
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK with no pick closes the dialog without a request.
                        if (checkedItem < 0) {
                            return;
                        }
                        // The card shows the chosen vehicle at once. The change request carries
                        // the vehicle id and the current hubID, and its reply triggers a fresh
                        // trip fetch.
                        tvCurrentTripVehicleNo.setText(vehicleModel.getData().get(checkedItem).getVehicle_number());
                        RiderUtils.showLoader(TmsMainLandingActivity.this);
                        RetrofitNetworkCalls.makeRetrofitCall(TmsMainLandingActivity.this, RiderApplication.riderService.changeWorkerVehicle(HeaderGenerator.createHeaderMap(TmsMainLandingActivity.this), new ChangeVehicleRequestBody(vehicleModel.getData().get(checkedItem).getId(), hubID)), "CHANGE_VEHICLE_NUMBER", null, null);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("CHANGE_VEHICLE_NUMBER")) {
            try {
                final ResponseStatus changeVehicleResponse = (ResponseStatus) response.body();
                // Fetches the trip again after the change reply, so the card ends up showing the
                // server's vehicle.
                new getAllTasksFromServer(TmsMainLandingActivity.this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("RiderApp/trips/startLoading")) {
            /*
            On success open the loading list, otherwise show an error
            */
            try {
                // Removes the loader that callStartLoadingAPI showed; the loading list opens only
                // after an OK reply.
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                final ResponseStatus startLoadingResponse = (ResponseStatus) response.body();
                if ((startLoadingResponse.getStatus() != null) && startLoadingResponse.getStatus().equalsIgnoreCase("OK")) {
                    openLoadingListFragment();
                } else {
                    RiderUtils.showSnackbar(taskRl, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                RiderUtils.showSnackbar(taskRl, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives every failed Retrofit call and dispatches on its tag; unknown tags are ignored and
     * their loader is left as is.
     */
    @Subscribe
    public void onRetrofitError(final RetrofitErrorEvent retrofitErrorEvent) {
        final com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
        final String tag = retrofitErrorEvent.getTag();
        if (tag.equals("TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH")) {
            // Only this exact message (in any case) counts as having no trip. For example, a
            // timeout error only removes the loader and leaves the previous card showing.
            if (apiError.getMessage().equalsIgnoreCase("Worker has no trip assigned")) {
                noTrips = true;
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                showBlankMainLandingPage(true);
                // Other screens are told the trip is over, and the trip flags in preferences are
                // reset.
                EventBus.getDefault().post(new TripCompletedEvent());
                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("is_trip_ended", true).apply();
                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("is_trip_assigned", false).apply();
                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("trip_status", "").apply();
                // Empties the local consignment table so tasks from the ended trip are no longer
                // listed.
                dbHelper.flushConsignmentsTable();
            } else {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
            }
        } else if (tag.equals("LOGOUT_API_TAG")) {
            RiderUtils.removeLoader(TmsMainLandingActivity.this);
            RiderUtils.showSnackbar(taskRl, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        } else if (tag.equals("RiderApp/trips/startLoading")) {
            RiderUtils.removeLoader(TmsMainLandingActivity.this);
            // Shows the server's own message so the worker sees why loading could not start.
            RiderUtils.showSnackbar(taskRl, apiError.getMessage(), Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Checks location and storage permissions, requesting them if missing
     */
    private void checkForLocationPermission() {
        // Asks for location and storage permissions in one request under REQUEST_LOCATION. When
        // all four are already held, it sets up the screen and starts a trip fetch whatever screen
        // opened this one; after a grant, onRequestPermissionsResult fetches only when coming from
        // login.
        try {

            String[] permissionStrings = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};

            // The results are read by index, so the array order above must stay in step with these
            // four reads.
            int permissionResult = ContextCompat.checkSelfPermission(this, permissionStrings[0]);
            int permissionResultWrite = ContextCompat.checkSelfPermission(this, permissionStrings[1]);
            int permissionResultRead = ContextCompat.checkSelfPermission(this, permissionStrings[2]);
            int permissionResultLocation = ContextCompat.checkSelfPermission(this, permissionStrings[3]);

            if ((permissionResult == PackageManager.PERMISSION_GRANTED) && (permissionResultWrite == PackageManager.PERMISSION_GRANTED) && (permissionResultRead == PackageManager.PERMISSION_GRANTED) && (permissionResultLocation == PackageManager.PERMISSION_GRANTED)) {
                setupLandingScreen();
                checkGpsStatus();
                RiderUtils.showLoader(TmsMainLandingActivity.this);
                startContentServices();
            } else {
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
                // No loader is shown while the system permission dialog waits for an answer.
                ActivityCompat.requestPermissions(TmsMainLandingActivity.this, permissionStrings, REQUEST_LOCATION);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Validates GPS, calls gpsValidate(boolean)
     */
    public void checkGpsStatus() {

        // In the foreground both GPS states go to gpsValidate. In the background, GPS on starts
        // tracking directly and skips the Play Services popup, while GPS off still goes to
        // gpsValidate to ask for GPS.
        LocationManager locationManager = (LocationManager) TmsMainLandingActivity.this.getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!RiderUtils.isAppIsInBackground(TmsMainLandingActivity.this)) {
            gpsValidate(statusOfGPS);
        } else {
            if (!statusOfGPS) {
                gpsValidate(statusOfGPS);
            } else {
                startLocationTrackingService();
            }
        }
    }

    /**
     * Restarts the location tracking service when it is not alive
     **/
    public void startLocationTrackingService() {

        // Does nothing while the tracker reports itself alive. Otherwise any leftover instance is
        // stopped before a new start, so two copies do not run.
        try {
            if (!GPSTrackerService.isAlive) {
                stopService(new Intent(TmsMainLandingActivity.this, GPSTrackerService.class));
                BackgroundPermissionCheck.INSTANCE.startLocationTrackingService(this, GPSTrackerService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * If gps is switched on, starts location tracking (or prompts for Play Services); otherwise initialises the GPS request
     *
     * @param statusOfGPS boolean variable for gps status
     **/
    private void gpsValidate(boolean statusOfGPS) {
        // GPS off starts the GPS enable flow. GPS on shows the Play Services popup only when Play
        // Services is missing, the screen came from login and the popup has not been answered; in
        // all other cases tracking starts. For example, a resume that did not come from login
        // starts tracking even without Play Services.
        if (!statusOfGPS) {
            gpsGoogleApi.init();
        } else {
            boolean isGoogleService = RiderUtils.isPlayServicesAvailable(TmsMainLandingActivity.this);
            if (!isGoogleService && isFromLoginScreen && showPrompt) {
                showPromptToGetPlayService();
            } else {
                startLocationTrackingService();
            }
        }
    }

    /**
     * Can be reached from onCreate and from a permission grant; the isScreenSetup guard keeps the
     * receiver from being registered twice.
     */
    private void setupLandingScreen() {
        if (isScreenSetup) {
            return;
        }

        loadToolbar();
        loadNavigationMenu();
        verifyDutyStatus();

        try {
            // The flag is set before the receiver is registered, so a second call returns early
            // even if registration fails.
            isScreenSetup = true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        registerUpdateServiceReceiver();
    }

    private void registerUpdateServiceReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION_STRING_ACTIVITY);
        LocalBroadcastManager.getInstance(TmsMainLandingActivity.this).registerReceiver(serviceReceiver, intentFilter);
    }

    /*
     *Verifies duty status
     * */
    private void verifyDutyStatus() {
        // Goes on duty without asking the server; isOnDuty is set before the switch so later code
        // sees the on-duty state.
        try {
            isOnDuty = true;
            switchToOnDutyMode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Stops location tracking, clears all fragments, stores SHIFT_ONLINE false, dims the drawer
     * row at index 1 and logs an offline analytics event.
     */
    private void switchToOffDutyMode() {
        try {
            isOnDuty = false;

            if (GPSTrackerService.isAlive) {
                stopService(new Intent(TmsMainLandingActivity.this, GPSTrackerService.class));
            }

            removeAllFragments(TmsMainLandingActivity.this, null);

            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("SHIFT_ONLINE", false).apply();

            btDrawerShiftAction.setText(getString(R.string.nav_shift_on_duty));

            // Index 1 is a row position, not an item id, so which item is dimmed depends on
            // whether the download item is first.
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(0.3f); // setting drawer list item to disabled
            drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("offline");


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Starts GPS checks only when the tracker is not alive, stores the online state, restores the
     * drawer row at index 1 and logs an online event.
     */
    private void switchToOnDutyMode() {
        try {
            if (!GPSTrackerService.isAlive) {
                Timber.tag(TAG).e("gps in switch to on duty");
                checkGpsStatus();
            }

            isOnDuty = true;
            // When permissions are already held, onCreate reaches here before onResume reads
            // show_tutorial, so the language tutorial popup appears only when setup was waiting on
            // permissions.
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("show_tutorial", false).apply();
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("SHIFT_ONLINE", true).apply();

            btDrawerShiftAction.setText(getString(R.string.nav_shift_off_duty));

            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(1.0f); // setting drawer list item to enabled
            drawerLayout.closeDrawer(Gravity.START);

            pushDutyEvent("online");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds an analytics bundle from the stored rider; optional fields are added only when
     * non-null, while rider_id is added either way. Errors are logged here even though the
     * signature declares Exception.
     */
    private void pushDutyEvent(final String action) throws Exception {
        try {
            final DBHelper dbHelper = RiderApplication.getDbHelper();
            final Rider rider = dbHelper.getRider(null);

            Bundle bundle = new Bundle();
            if (rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }

            bundle.putString("rider_id", rider.getId());

            if (rider.getHubCode() != null) {
                bundle.putString("hub_code", rider.getHubCode());
            }
            if (rider.getImei() != null) {
                bundle.putString("device_iMEI", rider.getImei());
            }
            if (rider.getDeviceName() != null) {
                bundle.putString("device_name", rider.getDeviceName());
            }
            if (rider.getDeviceOSVersion() != null) {
                bundle.putString("device_oS", rider.getDeviceOSVersion());
            }

            bundle.putString("duty_action", action);

            eventLog("duty_status_event", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * On duty, requests offline and clears isFromOtpScreen so a later toggle can go online. Off
     * duty, requests online unless the screen came from the OTP screen. Const.CHANGE_LANGUAGE is
     * reset in every case.
     */
    private void toggleDutyStatus() {
        try {
            RiderUtils.showLoader(TmsMainLandingActivity.this);
            if (isOnDuty) {
                isFromOtpScreen = false;
                makeDutyStatusRequest("offline");
            } else {
                if (!isFromOtpScreen) {
                    makeDutyStatusRequest("online");
                }
            }
            Const.CHANGE_LANGUAGE = false;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the duty change for the worker id in preferences under the tag DUTY_STATUS with
     * "ASYNC". Only the online request stamps the mobile time on the body; offline sends it empty.
     */
    private void makeDutyStatusRequest(String status) {
        try {
            DutyStatus dutyStatus = new DutyStatus();
            final String userWorkerID = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            switch (status) {
                case "online": {
                    try {
                        dutyStatus.setMobileTime(RiderUtils.getCurrentTimestamp());
                        // The drawer is closed right after queueing the request, without waiting
                        // for the reply.
                        RetrofitNetworkCalls.makeRetrofitCall(TmsMainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOn(HeaderGenerator.createHeaderMap(TmsMainLandingActivity.this), dutyStatus, userWorkerID), "DUTY_STATUS", "ASYNC", null);
                        drawerLayout.closeDrawer(Gravity.START);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    break;
                }
                case "offline": {
                    try {
                        RetrofitNetworkCalls.makeRetrofitCall(TmsMainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOff(HeaderGenerator.createHeaderMap(TmsMainLandingActivity.this), dutyStatus, userWorkerID), "DUTY_STATUS", "ASYNC", null);
                        drawerLayout.closeDrawer(Gravity.START);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Positive opens the Play Store and suppresses both this prompt and onResume's dialog cancel.
     * Negative starts location tracking without Play Services and logs that choice.
     */
    private void showPromptToGetPlayService() {

        RiderUtils.showSimplePopup(TmsMainLandingActivity.this, getString(R.string.play_services_popup_title),
                getString(R.string.play_services_popup_msg),
                getString(R.string.play_services_popup_btn_pos),
                getString(R.string.play_services_popup_btn_neg),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectToPlayServices();
                        isPrompt = true;
                        showPrompt = false;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Timber.tag(TAG).e("starting location services");
                        startLocationTrackingService();
                        dialog.dismiss();
                        showPrompt = false;

                        Bundle bundle = new Bundle();
                        bundle.putString("start_location_service", "starting location service");
                        eventLog("location_service_event", bundle);
                    }
                }, true);
    }

    /**
     * Tries the store app's market scheme first; if no app handles it, ActivityNotFoundException
     * switches to the web store page for the same package.
     */
    private void redirectToPlayServices() {
        try {

            try {
                StringBuilder url = new StringBuilder();
                url.append("market://details?id=").append("com.google.android.gms");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            } catch (ActivityNotFoundException anfe) {
                StringBuilder url = new StringBuilder();
                url.append("https://play.google.com/store/apps/details?id=")
                        .append("com.google.android.gms");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /*
     * Fetches all the text to be written on navigation menu items
     * */
    private void loadNavigationMenu() {
        try {

            // For example, latestVersion 200 puts the download item first in the drawer; null or
            // 199 leaves it out.
            final boolean needToDownloadLatestVersion = (null != latestVersion) && (199 < latestVersion);

            ArrayList<DrawerItem> drawerList;
            drawerList = returnCommonDrawerItems(needToDownloadLatestVersion);
            verifyOtherAppExists();
            // The cash balance item is appended after logout, so it is the last row when allowed.
            if (isBankDepositAllowed()) {
                drawerList.add(new DrawerItem(Const.NAV_CASH_BALANCE_ID, getString(R.string.cash_balance), R.drawable.ic_credit_card, 0));
            }
            // Chooses the language label for the adapter: a stored current_locale wins, otherwise
            // a default follows the language code (en, kn, te, or anything else).
            String currLocale = "हिन्दी";
            String lang = LocaleHelper.getLanguage(TmsMainLandingActivity.this);
            if (lang.equals("en")) {
                currLocale = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("current_locale", "English");
            } else if (lang.equals("kn")) {
                currLocale = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("current_locale", "ಕನ್ನಡ");
            } else if (lang.equals("te")) {
                currLocale = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("current_locale", "te");
            } else {
                currLocale = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("current_locale", "हिन्दी");
            }
            Timber.tag(TAG + " Current Language").e(currLocale);
            drawerAdapter = new DrawerAdapter(this, drawerList, currLocale);
            lvDrawer.setAdapter(drawerAdapter);

            // A new toggle is created on each call because the toolbar and drawer listeners are
            // reset here.
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

            if (navDrawerToggle != null) {
                // Removing the previous toggle first keeps exactly one toggle attached after
                // repeated reloads.
                drawerLayout.removeDrawerListener(navDrawerToggle);
            }
            navDrawerToggle = actionBarDrawerToggle;
            drawerLayout.addDrawerListener(actionBarDrawerToggle);
            // Syncs the toolbar icon with the drawer's current open or closed state.
            actionBarDrawerToggle.syncState();

            final String org_logo = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            // The logo is cached on disk in all forms, so the header can show it on later loads.
            Glide.with(TmsMainLandingActivity.this).load(org_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDrawerOrgLogo);
            if (navDrawerListener != null) {
                drawerLayout.removeDrawerListener(navDrawerListener);
            }
            navDrawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // Tutorial step: the drawer was opened by dismissing the toolbar highlight. It
                    // scrolls toward index 3, finds the visible row whose title is the locale
                    // picker label and highlights it.
                    if (showTutorial) {
                        String locale = LocaleHelper.getLanguage(TmsMainLandingActivity.this);
                        Timber.tag(TAG + " LOCALE >> ").e(locale);

                        drawerLayout.openDrawer(Gravity.LEFT);
                        lvDrawer.smoothScrollToPositionFromTop(3, 0, 0);

                        // Posted with zero delay so the row search runs after the messages already
                        // queued, such as those from the scroll above.
                        new Handler().postDelayed(() -> {
                            Resources resources = RiderApplication.context.getResources();
                            int count = lvDrawer.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View v = lvDrawer.getChildAt(i);
                                TextView tvDrawerTitle = v.findViewById(R.id.tv_drawer_title);
                                // Matches by title text instead of index because the download and
                                // summary items are optional, which moves the locale picker
                                // between index 2 and 4.
                                if (tvDrawerTitle.getText().toString().equalsIgnoreCase(getString(R.string.nav_item_locale_picker))) {
                                    RiderUtils.showTutorial(TmsMainLandingActivity.this, lvDrawer.getChildAt(i), resources.getString(R.string.language_preferences_tutorial), FocusShape.ROUNDED_RECTANGLE, Gravity.BOTTOM | Gravity.LEFT, new DismissListener() {
                                        @Override
                                        public void onDismiss(String id) {

                                            // Dismissing the highlight ends the tutorial for good
                                            // and replaces this activity with LocaleActivity,
                                            // which is how the language change is picked up.
                                            showTutorial = false;
                                            try {
                                                RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                                                Intent intent = new Intent(TmsMainLandingActivity.this, LocaleActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onSkipped(String id) {
                                        }
                                    });

                                }
                            }
                        }, 0);
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            };
            drawerLayout.addDrawerListener(navDrawerListener);

            lvDrawer.setOnItemClickListener(
                    (parent, itemView, position, id) -> {
                        try {
                            // Switches on the item id rather than the position because optional
                            // items shift positions between builds.
                            switch (drawerList.get(position).getId()) {

                                case Const.NAV_PROFILE_ID: {
                                    try {
                                        drawerLayout.closeDrawer(Gravity.START);
                                        final RiderProfileFragment riderProfileFragment = RiderProfileFragment.newInstance();
                                        switchFragment(getSupportFragmentManager(), riderProfileFragment, getResources().getString(R.string.fragment_rider_profile), "ADD");
                                        toggleFragmentContainerOn();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    break;
                                }


                                case Const.NAV_SYNC_STATUS_ID: {
                                    try {
                                        drawerLayout.closeDrawer(Gravity.START);
                                        openSyncStatusFragment();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    break;
                                }
                                case Const.NAV_LOGOUT_ID: {
                                    try {
                                        // The scanner choice is reset to 0 before the logout
                                        // checks run.
                                        RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putInt("which_scanner_to_use", 0).apply();
                                        handleLogout();
                                        drawerLayout.closeDrawer(Gravity.START);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    break;
                                }
                                case Const.NAV_CASH_BALANCE_ID: {
                                    try {
                                        drawerLayout.closeDrawer(Gravity.START);
                                        switchFragment(getSupportFragmentManager(), FragmentLastTransaction.newInstance(), getResources().getString(R.string.fragment_last_txns), "ADD");
                                        toggleFragmentContainerOn();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    break;

                                }
                                case Const.NAV_SUMMARY_ID: {
                                    try {
                                        drawerLayout.closeDrawer(Gravity.START);
                                        Intent intent = new Intent(TmsMainLandingActivity.this, SummaryActivity.class);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    break;
                                }

                                // Leaves the drawer open; MyHandler closes it after the refreshed
                                // trip data has been stored.
                                case Const.NAV_FORCE_REFRESH_ID:
                                    refreshData();
                                    break;


                                case Const.NAV_DOWNLOAD_LATEST_APP_ID:
                                    drawerLayout.closeDrawer(Gravity.START);
                                    // A null download URL shows a toast instead of starting the
                                    // download.
                                    if (null != appDownloadURL) {
                                        RiderUtils.downloadAndInstallLatestApp(TmsMainLandingActivity.this, appDownloadURL, false);
                                    } else {
                                        RiderUtils.showToast(TmsMainLandingActivity.this, "Sorry Could not Download app", Toast.LENGTH_SHORT);
                                    }
                                    break;


                                case Const.NAV_LOCALE_PICKER_ID: {
                                    try {
                                        drawerLayout.closeDrawer(Gravity.START);
                                        Intent localeIntent = new Intent(TmsMainLandingActivity.this, LocaleActivity.class);
                                        startActivity(localeIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Defaults to false when the flag was never stored, which keeps the cash balance item hidden.
     */
    private boolean isBankDepositAllowed() {
        return RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getBoolean("ALLOW_BANK_DEPOSIT", false);
    }

    /**
     * Shared by the drawer item and the pending-upload popup in handleLogout.
     */
    private void openSyncStatusFragment() {
        try {
            SyncStatusFragment fragment = SyncStatusFragment.newInstance();
            switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_sync_status), "ADD");
            toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private int getPendingPODUploadCount() {
        // Used by handleLogout to block logout while POD uploads are pending.
        return dbHelper.getNumberOfPendingPODUploads();
    }

    /**
     * Logout goes through three gates: no network shows a notice; pending POD uploads offer the
     * sync status screen; otherwise RiderUtils shows the logout confirmation, which continues the
     * flow from there.
     */
    private void handleLogout() {
        try {
            if (!NetworkReceiver.isConnected) {
                // no network - show this
                RiderUtils.showSimplePopup(TmsMainLandingActivity.this, "No Internet", "You must be connected to the internet to logout",
                        getString(R.string.alert_button_pos_ok), "", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null, true);
            } else {
                int numOfPODPending = getPendingPODUploadCount();
                if (numOfPODPending > 0) {
                    RiderUtils.showSimplePopup(TmsMainLandingActivity.this, getString(R.string.alert_title_image_upload_pending),
                            getString(R.string.alert_desc_image_upload_pending),
                            getString(R.string.alert_button_pos_view),
                            getString(R.string.alert_button_pos_cancel),
                            true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openSyncStatusFragment();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, true);
                } else {
                    RiderUtils.showLogoutPopup(TmsMainLandingActivity.this, getString(R.string.logout_title),
                            getString(R.string.logout_msg),
                            getString(R.string.logout_button_pos), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the hub and trip ids from the last trip fetch, which are empty when no trip has
     * loaded. The endpoint path doubles as the tag that onRetrofitSuccess and onRetrofitError
     * match.
     */
    private void callStartLoadingAPI() {
        RiderUtils.showLoader(TmsMainLandingActivity.this);
        StartLoadingRequest startLoadingRequest = new StartLoadingRequest(hubID, tripID);
        RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.postStartLoading(HeaderGenerator.createHeaderMap(this), startLoadingRequest), "RiderApp/trips/startLoading", null, null);
    }

    /**
     * Locks the drawer closed while a fragment covers the screen so it cannot be swiped open over
     * it; both landing views are hidden.
     */
    public void toggleFragmentContainerOn() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        taskRl.setVisibility(View.GONE);
        blankTv.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        drawerLayout.getStatusBarBackgroundDrawable();
    }

    /**
     * Unlocks the drawer and shows the blank text or the trip card depending on noTrips from the
     * last fetch.
     */
    public void toggleFragmentContainerOff() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (noTrips) {
            blankTv.setVisibility(View.VISIBLE);
        } else {
            taskRl.setVisibility(View.VISIBLE);
        }
        fragmentContainer.setVisibility(View.GONE);
        drawerLayout.getStatusBarBackgroundDrawable();
    }

    @Override
    public void onBackPressed() {
        /*
        The visible RiderFragment handles back first; closes the app if it returns nothing
        * */
        try {
            String fromFragment = notifyFragments();
            // An empty signal means no visible RiderFragment handled back, so RiderUtils closes
            // the app; any other value means the fragment consumed the press.
            if (fromFragment.equals("")) {
                RiderUtils.closeApp(TmsMainLandingActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Collects visible fragments in FragmentManager order and asks only the last one. For example,
     * with a task list and a profile both visible, only the profile is asked. If that last one is
     * not a RiderFragment, "" is returned and back closes the app.
     */
    private String notifyFragments() {
        String onBackSignal = "";
        try {
            final List<Fragment> mActiveFragments = new ArrayList<>();
            final List<Fragment> mFragments = getSupportFragmentManager().getFragments();
            // No fragments at all also gives "", so back on the bare landing screen closes the
            // app.
            if (null == mFragments || 0 == mFragments.size()) {
                return onBackSignal;
            }

            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    mActiveFragments.add(fragment);
                }
            }

            for (int i = 0; i < mActiveFragments.size(); i++) {
                Fragment fragment = mActiveFragments.get(i);
                if ((i == (mActiveFragments.size() - 1))) {
                    if ((fragment != null) && fragment instanceof RiderFragment) {
                        RiderFragment riderFragment = (RiderFragment) fragment;
                        onBackSignal = riderFragment.onBackPressed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return onBackSignal;
    }

    @Subscribe
    public void onNetworkStatusChange(final NetworkChangeEvent networkChangeEvent) {
        // Moves to the UI thread because setNetworkVariable posts this event from its background
        // thread. The status bar uses the primary dark colour when connected and a fixed red when
        // offline.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (networkChangeEvent.isConnected()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(Color.parseColor("#aa0000"));
                    }
                }
            }
        });
    }

    /**
     * Works only while on duty and online. If the upload service is idle, it is started with the
     * refresh key, and the receiver later starts a trip fetch from its broadcast. If the service
     * is busy, a fetch starts only when no consignment status transactions are waiting.
     */
    private void refreshData() {
        try {
            if (isOnDuty) {
                if (NetworkReceiver.isConnected) {
                    if (!UploadDataService.isAlive) {
                        Intent intent = new Intent(TmsMainLandingActivity.this, UploadDataService.class);
                        intent.putExtra("service_key", "main_landing_refresh");
                        startService(intent);
                    } else {
                        if (dbHelper.numberOfRowsConsignmentStatusTransactions() <= 0) {
                            startContentServices();
                        }
                    }
                    pushHomeScreenRefreshEvent();
                } else {
                    // Offline refresh shows a no-internet snackbar and starts nothing.
                    RiderUtils.showSnackbar(dashboardCard, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    //------------------------------------------------------------ Refresh Function ------------------------------------------------------------------
    public void startContentServices() {
        // Marks sync unfinished before the fetch so onResume treats the screen as mid-sync. The
        // loader is shown on mContext, the most recent instance.
        try {
            Timber.tag(TAG).e("5 thread runnable called #####");
            setIsSynced(false);
            RiderUtils.showLoader(mContext);
            new getAllTasksFromServer(TmsMainLandingActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Resets the label without fetching; the count comes back with the next trip fetch.
     */
    public void resetQcBtnState() {
        btnQcCheck.setText("Quality Check (0 CNs pending)");
    }

    /**
     * Logs a home refresh analytics event carrying only the rider id.
     */
    private void pushHomeScreenRefreshEvent() {
        try {
            final DBHelper dbHelper = RiderApplication.getDbHelper();
            final Rider rider = dbHelper.getRider(null);
            Bundle bundle = new Bundle();
            bundle.putString("rider_id", rider.getId());
            eventLog("home_screen_refresh", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * marks whether the trip data sync has finished
     *
     * @param boolIsSynced as boolean value
     **/
    protected synchronized void setIsSynced(boolean boolIsSynced) {
        isSyncDone = boolIsSynced;
    }

    /**
     * tells whether the trip data sync has finished
     *
     * @return returns whether the sync has finished
     **/
    protected boolean getIsSynced() {
        return this.isSyncDone;
    }

    /**
     * Builds the drawer items shared by all configurations, in display order. For example, with no
     * newer app and trip type "primary", the list is refresh, sync status, locale, profile,
     * logout, so the locale picker sits at index 2.
     */
    private ArrayList<DrawerItem> returnCommonDrawerItems(boolean hasLatestApp) {
        ArrayList<DrawerItem> drawerList = new ArrayList<>();
        if (hasLatestApp) {
            drawerList.add(new DrawerItem(Const.NAV_DOWNLOAD_LATEST_APP_ID, getString(R.string.nav_download_latest_app), R.drawable.ic_cloud_download_white_36dp, 0));
        }
        drawerList.add(new DrawerItem(Const.NAV_FORCE_REFRESH_ID, getString(R.string.nav_item_force_refresh), R.drawable.ic_nav_refresh, 0));
        drawerList.add(new DrawerItem(Const.NAV_SYNC_STATUS_ID, getString(R.string.nav_sync_status), R.drawable.nav_drawer_sync_status, 0));
        // Every trip type other than "primary", including the empty default, keeps the summary
        // item.
        if (!tripType.equals("primary"))
            drawerList.add(new DrawerItem(Const.NAV_SUMMARY_ID, getString(R.string.nav_item_rider_summary), R.drawable.nav_drawer_summary, 0));
        drawerList.add(new DrawerItem(Const.NAV_LOCALE_PICKER_ID, getString(R.string.nav_item_locale_picker), R.drawable.ic_translate, 0));
        drawerList.add(new DrawerItem(Const.NAV_PROFILE_ID, getString(R.string.nav_item_profile), R.drawable.ic_user_profile, 0));
        drawerList.add(new DrawerItem(Const.NAV_LOGOUT_ID, getString(R.string.nav_item_logout), R.drawable.nav_drawer_logout, 0));
        return drawerList;
    }

    /**
     * Checks whether the configured other app is installed
     *
     * @return returns true if the package name is set and the app is installed
     **/
    private boolean verifyOtherAppExists() {
        boolean appExists = false;
        try {

            String packageName = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("other_app_package_name", "");
            if (RiderUtils.appInstalledOrNot(TmsMainLandingActivity.this, packageName) && (!packageName.equals(""))) {
                appExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appExists;
    }

    /**
     * Sets up the toolbar for the home view. softRefresh calls it again so that a fragment's
     * toolbar changes are undone.
     */
    private void loadToolbar() {
        try {
            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back).setVisibility(View.GONE);
            TextView tv = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            tv.setText(getString(R.string.home_title));
            // setMargins takes pixels, so -15 is raw pixels, not density-independent units.
            setMarginLeft(tv, -15);
            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Requires the view's layout params to be MarginLayoutParams; the cast throws otherwise. Only
     * the left margin changes, and the other three are kept.
     */
    public static void setMarginLeft(View v, int left) {

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        marginParams.setMargins(left, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);

    }

    /**
     * Routes clicks for the bound ids. Every branch except start loading opens a fragment in the
     * shared container and then locks the drawer through toggleFragmentContainerOn.
     */
    @OnClick({R.id.btn_dashboard_next, in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh, R.id.ll_drawer_header_holder, R.id.btnTripScheduled, R.id.btnTripLoading, R.id.btnQcCheck})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_dashboard_next: {
                    // With worker health checks on and a trip not yet "started", the health form
                    // opens first. For example, flag on and status "started" opens the task list
                    // directly, as does flag off.
                    if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("CHECK_WORKER_HEALTH", false)) {
                        if (!RiderUtils.getSharedPrefs(RiderApplication.context).getString("trip_status", "").equalsIgnoreCase("started")) {
                            switchFragment(getSupportFragmentManager(), new UpdateWorkerHealthFragment(), getResources().getString(R.string.fragment_update_health_status), "ADD");
                        } else {
                            switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(), getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                        }
                    } else {
                        switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(), getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                    }
                    toggleFragmentContainerOn();
                    // The analytics event is sent after the fragment has opened.
                    pushPendingTaskEvent();
                    break;
                }
                case in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh:
                    // startContentServices also shows the loader, so both calls refer to the same
                    // fetch.
                    RiderUtils.showLoader(TmsMainLandingActivity.this);
                    startContentServices();
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("refresh", "refreshing");
                        eventLog("refresh_event", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    break;
                case R.id.ll_drawer_header_holder:
                    try {
                        drawerLayout.closeDrawer(Gravity.START);
                        final RiderProfileFragment riderProfileFragment = RiderProfileFragment.newInstance();
                        switchFragment(getSupportFragmentManager(), riderProfileFragment, getResources().getString(R.string.fragment_rider_profile), "ADD");
                        toggleFragmentContainerOn();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("open_rider_profile", "opening rider profile");
                        eventLog("rider_profile_event", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case R.id.btnTripScheduled:
                    final TripListFragment tripListFragment = TripListFragment.newInstance();
                    switchFragment(getSupportFragmentManager(), tripListFragment, getResources().getString(R.string.fragment_rescheduled), "ADD");
                    toggleFragmentContainerOn();
                    break;
                case R.id.btnTripLoading: {
                    // The loading list does not open here; it opens only after the start-loading
                    // reply comes back OK.
                    callStartLoadingAPI();
                    break;
                }
                case R.id.btnQcCheck: {
                    final QualityCheckFragment qualityCheckFragment = QualityCheckFragment.newInstance();
                    switchFragment(getSupportFragmentManager(), qualityCheckFragment, getResources().getString(R.string.fragment_quality_check), "ADD");
                    toggleFragmentContainerOn();
                    break;
                }
                default:

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Called from onRetrofitSuccess after an OK start-loading reply.
     */
    private void openLoadingListFragment() {
        final LoadingListFragment loadingListFragment = LoadingListFragment.newInstance();
        switchFragment(getSupportFragmentManager(), loadingListFragment, getResources().getString(R.string.fragment_loading_flm), "ADD");
        toggleFragmentContainerOn();
    }

    private void pushPendingTaskEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("pending_task_opened", "pending task opened");
        eventLog("pending_task", bundle);
    }

    /**
     * Builds the status post body from the application's bulk array. The cached location is added
     * when present, the per-status fields are copied, and the result is wrapped as a one-item list
     * with the worker id from preferences.
     */
    private UpdateStatusPostModel createPostJSONModel() {
        ArrayList<BulkArray> bulkArrayList = new ArrayList<>();

        BulkArray bulkArray = riderApplication.getBulkArray();

        CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(TmsMainLandingActivity.this);
        // Location is added only when both coordinates are non-zero. For example, lat 12.9 with
        // lng 0.0 is skipped and the earlier location fields stay as they were.
        if (currentCachedLocation != null && currentCachedLocation.getLat() != 0.0 && currentCachedLocation.getLng() != 0.0) {
            bulkArray.setLat(String.valueOf(currentCachedLocation.getLat()));
            bulkArray.setLng(String.valueOf(currentCachedLocation.getLng()));
            bulkArray.setAccuracy(String.valueOf(currentCachedLocation.getAccuracy()));
            long locationTime = currentCachedLocation.getTimestamp();
            String cachedLocationTimestampInString = "";
            // A timestamp of 0 is stored as an empty string rather than "0".
            if (locationTime != 0) {
                cachedLocationTimestampInString = String.valueOf(locationTime);
            }
            bulkArray.setLocation_captured_at(cachedLocationTimestampInString);
        }

        // Matches lowercase status values; any other status copies only the bulk id below.
        switch (bulkArray.getStatus()) {
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                break;

            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;

            case "pickup_completed":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                bulkArray.setKyc_number(riderApplication.getBulkArray().getKyc_number());
                bulkArray.setKyc_type_id(riderApplication.getBulkArray().getKyc_type_id());
                break;

            case "not_picked_up":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }

        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());

        bulkArrayList.add(bulkArray);

        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulkArrayList);

        return updateStatusPostModel;
    }

    /**
     * Stores one local Transaction for one consignment. It reads updateStatusPostModel, so
     * createPostJSONModel must have run first, and it uses the image paths captured from the first
     * consignment. Errors are logged and the transaction is skipped.
     */
    public void insertTransaction(Consignment consignment, String bulkID, String status) {
        try {
            String workerId = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("ACCESS_TOKEN", "");

            Transaction transaction = new Transaction();

            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setBulkId(bulkID);
            transaction.setTransactionId(consignment.getTransaction_id());

            String txnTimestamp = RiderUtils.getCurrentTimestamp();
            // An empty timestamp from RiderUtils is stored as "" either way; this only makes that
            // explicit.
            if (!txnTimestamp.equalsIgnoreCase("")) {
                transaction.setCreatedAt(txnTimestamp);
            } else {
                transaction.setCreatedAt("");
            }

            transaction.setWorkerId(workerId);
            transaction.setAccessToken(accessToken);

            ArrayList<BulkArray> bulkArrays = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = bulkArrays.get(0);

            JSONObject images = new JSONObject();

            if (imageLocalPath != null) {
                // Only the file name is kept under "images/". For example, a photo at /x/y/abc.jpg
                // is recorded as images/abc.jpg, while the full path goes into the bulk array.
                images.put("poc_image", "images/" + new File(imageLocalPath).getName());
                bulkArray.setPhotoPath(imageLocalPath);
            }

            if (kycImageLocalPath != null) {
                images.put("kyc_image", "images/" + new File(kycImageLocalPath).getName());
                bulkArray.setKycPhotoPath(kycImageLocalPath);
            }

            // The signature path must also be non-empty; the bulk array takes the consignment's
            // own signature path here rather than the captured one.
            if (signatureLocalPath != null && !signatureLocalPath.equals("")) {
                images.put("signature_image", "images/" + new File(signatureLocalPath).getName());
                bulkArray.setSignaturePath(consignment.getSignaturePhotoPath());
            }

            transaction.setImagesRelativePath(images);

            Timber.tag(TAG + " images relative path: ").e(images.toString());
            ArrayList<Consignment> consignments = bulkArray.getConsignments();
            ArrayList<Consignment> cons = new ArrayList<>();
            // Copies selected fields into fresh consignments so the stored metadata stays small;
            // the trip id comes from preferences, not from the consignment.
            for (Consignment c : consignments) {
                Consignment consignment1 = new Consignment();
                consignment1.setReference_number(c.getReference_number());
                consignment1.setDrs_number(c.getDrs_number());
                consignment1.setTask_id(c.getTask_id());
                consignment1.setScan_time(c.getScan_time());
                consignment1.setTransaction_id(c.getTransaction_id());
                consignment1.setTaskType(c.getTaskType());
                consignment1.setPoc_not_taken(c.isPoc_not_taken());
                consignment1.setSignature_not_taken(c.isSignature_not_taken());
                consignment1.setPiece_status_list(c.getPiece_status_list());
                consignment1.setConsignment_type(c.getConsignment_type());
                consignment1.setIs_partial_delivery(c.isIs_partial_delivery());
                consignment1.setTrip_id(RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("trip_id", ""));
                consignment1.setArrival_time(c.getArrival_time());
                consignment1.setCheck_in_lat(c.getCheck_in_lat());
                consignment1.setCheck_in_lng(c.getCheck_in_lng());
                consignment1.setTask_reference_number(c.getTask_reference_number());
                cons.add(consignment1);
            }
            bulkArray.setConsignments(cons);
            Gson gson = new Gson();
            // The Gson round trip turns the bulk array into a JsonObject that the transaction
            // stores as its metadata.
            String metaJson = gson.toJson(bulkArray);
            Timber.tag(TAG + "Meta Json").e(metaJson);
            transaction.setMetaData(gson.fromJson(metaJson, JsonObject.class));

            int status_code = -1;
            // Status names are matched case-sensitively. For example, "Undelivered" gives 1 and
            // type "Undelivered"; an unmatched name stays -1 and leaves the type unset.
            switch (status) {
                case "Delivered":
                    status_code = 0;
                    break;
                case "Undelivered":
                    status_code = 1;
                    break;
                case "pickup_completed":
                    status_code = 2;
                    break;
                case "not_picked_up":
                    status_code = 3;
                    break;
            }

            switch (status_code) {
                case 0:
                    transaction.setTransactionType("Delivered");
                    break;
                case 1:
                    transaction.setTransactionType("Undelivered");
                    break;
                case 2:
                    transaction.setTransactionType("pickup_completed");
                    break;
                case 3:
                    transaction.setTransactionType("not_picked_up");
                    break;
            }
            final Rider rider = dbHelper.getRider(null);
            // The org id is taken from the rider row filled by setOrganisationID.
            transaction.setOrgId(rider.getOrg_id());
            dbHelper.insertTransaction(transaction);

            // Puts the full consignment list back, so the next call and later readers see the
            // original consignments instead of the trimmed copies.
            bulkArray.setConsignments(consignments);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Stores the outcome held in the shared fields. All consignments of one action share one bulk
     * id (a new UUID when none is set). Each gets a transaction and a local status update, and
     * then the DRS number is saved, the application's bulk array is cleared, the task list is
     * reopened and a sticky sync event is posted.
     */
    public void createAllTransactions() {
        String bulkId = updateStatusPostModel.getBulk_array().get(0).getBulk_id();
        if (bulkId == null) {
            bulkId = UUID.randomUUID().toString();
        }

        // deliveredStatus uses lowercase names, while insertTransaction receives its own names.
        // For example, "attempted" becomes "Undelivered" and the local status "failed".
        switch (deliveredStatus) {
            case "delivered":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    insertTransaction(consignment, bulkId, "Delivered");
                    // Delivered consignments are marked "success" locally with the current time.
                    dbHelper.updateConsignment(consignment.getReference_number(), "success", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }

                break;
            case "attempted":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    JsonObject consignmentJSON = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulkId, "Undelivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "failed", consignmentJSON, null, null, null, RiderUtils.getCurrentTimestamp());
                }


                break;
            case "pickup_completed":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    insertTransaction(consignment, bulkId, "pickup_completed");
                    dbHelper.updateConsignment(consignment.getReference_number(), "pickup_completed", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }

                break;

            case "not_picked_up":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {
                    // Pending consignments with the same reference number are looked up before
                    // this pickup's own status is updated.
                    List<Consignment> referencedAWBs = dbHelper.getPendingConsignmentsWithReferenceNumber(consignment.getReference_number());
                    JsonObject consignmentJSON = RiderUtils.convertToJSONObject(consignment);

                    insertTransaction(consignment, bulkId, "not_picked_up");
                    dbHelper.updateConsignment(consignment.getReference_number(), "not_picked_up", consignmentJSON, null, null, null, RiderUtils.getCurrentTimestamp());

                    for (Consignment referencedAWB : referencedAWBs) {
                        // Each referenced consignment that is not a reverse one gets its own
                        // attempted outcome, with new transaction and bulk ids.
                        if (!RiderUtils.isConsignmentReverse(referencedAWB, RiderApplication.context)) {
                            // make an attempted transaction
                            BulkArray bulkArray = new BulkArray();
                            ArrayList<Consignment> consignmentArr = new ArrayList<>();
                            referencedAWB.setStatus("attempted");
                            referencedAWB.setTransaction_id(UUID.randomUUID().toString());
                            consignmentArr.add(referencedAWB);

                            bulkArray.setConsignments(consignmentArr);
                            bulkArray.setStatus("attempted");
                            bulkArray.setBulk_id(UUID.randomUUID().toString());

                            List<String> itemTxns = new ArrayList<>();
                            List<String> description = new ArrayList<>();
                            ArrayList<PieceObject> piece_status_list = new ArrayList<>();

                            // Piece entries come from the failed pickup's pieces. For example, 2
                            // pieces give two PieceObjects, marked picked up if that pickup is
                            // reverse and delivered otherwise.
                            if (consignment.getPieces_detail() != null) {
                                for (int j = 0; j < consignment.getPieces_detail().size(); j++) {
                                    itemTxns.add(String.valueOf(j + 1));
                                    description.add(consignment.getPieces_detail().get(j).getDescription());
                                    PieceObject pieceObject = new PieceObject();
                                    pieceObject.setQuantity(consignment.getPieces_detail().get(j).getQuantity());
                                    if (RiderUtils.isConsignmentReverse(consignment, RiderApplication.context)) {
                                        pieceObject.setPicked_up(true);
                                    } else {
                                        pieceObject.setDelivered(true);
                                    }
                                    piece_status_list.add(pieceObject);
                                }
                            }

                            bulkArray.getConsignments().get(0).setPiece_status_list(piece_status_list);

                            // The nested run below overwrites these shared fields and clears the
                            // application's bulk array, so they are saved here and restored
                            // afterwards for the rest of this loop.
                            final UpdateStatusPostModel outerPostModel = updateStatusPostModel;
                            final String outerStatus = deliveredStatus;
                            final String outerRunsheetNumber = lastRunsheetNumber;
                            final String outerImagePath = imageLocalPath;
                            final String outerKycImagePath = kycImageLocalPath;
                            final String outerSignaturePath = signatureLocalPath;
                            final BulkArray outerBulkArray = riderApplication.getBulkArray();

                            ((RiderApplication) getApplication()).setBulkArray(bulkArray);

                            // Runs the whole pipeline again for the single attempted consignment,
                            // including its own UI reset and sync event.
                            createTransactionsForPickupDelivered();

                            updateStatusPostModel = outerPostModel;
                            deliveredStatus = outerStatus;
                            lastRunsheetNumber = outerRunsheetNumber;
                            imageLocalPath = outerImagePath;
                            kycImageLocalPath = outerKycImagePath;
                            signatureLocalPath = outerSignaturePath;
                            riderApplication.setBulkArray(outerBulkArray);

                        }
                    }
                }

                break;
        }
        storeLastDRSNumber();
        // Cleared once stored, so the next delivery action must set a new bulk array first.
        riderApplication.setBulkArray(null);

        // This method runs on the delivery thread, so the fragment changes and loader removal are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    removeAllFragments(TmsMainLandingActivity.this, null);
                    switchFragment(getSupportFragmentManager(), TaskListItemFragment.newInstance(), getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                    toggleFragmentContainerOn();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                RiderUtils.removeLoader(TmsMainLandingActivity.this);
            }
        });

        // Posted as sticky, so a subscriber that registers later still gets the latest sync
        // request.
        triggerDataSyncEvent();
    }

    private void triggerDataSyncEvent() {
        DBDataSync dbDataSyncEvent = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSyncEvent);
    }

    /**
     * Saves the DRS number taken from the first consignment of the last action.
     */
    public void storeLastDRSNumber() {
        RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("LAST_DRS_NUMBER", lastRunsheetNumber).apply();
    }

    @Subscribe
    public void onForceRefreshAction(JobActionEvent event) {
        // A job action reloads the trip the same way a trip refresh does.
        softRefresh();
    }

    /**
     * Stores the outcome on a new thread because it writes the database. A rejected time slot ends
     * the thread before the snackbar, since a popup was shown instead.
     */
    @Subscribe
    public void onDeliveryAction(DeliveryActionEvent event) {
        if (riderApplication == null) {
            riderApplication = (RiderApplication) getApplication();
        }

        Thread deliveryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean shouldStopProcessing = createTransactionsForPickupDelivered();

                if (shouldStopProcessing) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The snackbar text follows the lowercase status captured during
                            // processing.
                            switch (deliveredStatus) {
                                case "delivered":
                                    RiderUtils.showSnackbar(dashboardCard, getString(R.string.Delivered), Snackbar.LENGTH_LONG);
                                    break;
                                case "attempted":
                                    RiderUtils.showSnackbar(dashboardCard, getString(R.string.Undelivered), Snackbar.LENGTH_LONG);
                                    break;
                                case "pickup_completed":
                                    RiderUtils.showSnackbar(dashboardCard, getString(R.string.Picked), Snackbar.LENGTH_LONG);
                                    break;

                                case "not_picked_up":
                                    RiderUtils.showSnackbar(dashboardCard, getString(R.string.Failed), Snackbar.LENGTH_LONG);
                                    break;

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        deliveryThread.start();
    }

    /**
     * Requires the application's bulk array with at least one consignment; the first consignment
     * supplies the DRS number and image paths. Returns true only when the time slot check fails
     * and nothing was stored.
     */
    private boolean createTransactionsForPickupDelivered() {
        // An invalid time slot shows a popup on the UI thread whose button moves to the pending
        // task list; no transaction is created.
        if (!RiderUtils.validateConsignmentsTimeSlot(riderApplication.getBulkArray().getConsignments())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RiderUtils.showSimplePopup(TmsMainLandingActivity.this, getString(R.string.time_slot_alert_title), getString(R.string.time_slot_alert_message), getString(R.string.done), null, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RiderUtils.moveToPendingTaskList(TmsMainLandingActivity.this);
                        }
                    }, null, false);
                }
            });

            return true;
        }

        // These shared fields must be set before createPostJSONModel and createAllTransactions,
        // which both read them.
        deliveredStatus = riderApplication.getBulkArray().getStatus();
        lastRunsheetNumber = riderApplication.getBulkArray().getConsignments().get(0).getDrs_number();
        imageLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getPhotoPath();
        kycImageLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getKyc_photo_path();
        signatureLocalPath = riderApplication.getBulkArray().getConsignments().get(0).getSignaturePhotoPath();

        updateStatusPostModel = createPostJSONModel();

        CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(TmsMainLandingActivity.this);

        try {
            // Analytics failures are logged so they do not stop the outcome from being stored.
            boolean isPocNotTaken = riderApplication.getBulkArray().getConsignments().get(0).isPoc_not_taken();
            boolean isSignatureNotTaken = riderApplication.getBulkArray().getConsignments().get(0).isSignature_not_taken();

            RiderUtils.pushDeliveryActionEvent(riderApplication.getBulkArray(), TmsMainLandingActivity.this, isPocNotTaken, isSignatureNotTaken);

        } catch (Exception e) {
            e.printStackTrace();
        }

        FileWriteEvent fileWriteEvent = null;

        String timeStamp = riderApplication.getBulkArray().getTimestamp();
        // The file event kind merges pickups: pickup_completed is written as "delivered" and
        // not_picked_up as "attempted". An unknown status posts no event.
        switch (deliveredStatus) {
            case "delivered":
                fileWriteEvent = new FileWriteEvent("delivered", riderApplication.getBulkArray(), "", currentCachedLocation, timeStamp, null);
                break;
            case "attempted":
                fileWriteEvent = new FileWriteEvent("attempted", riderApplication.getBulkArray(), "", currentCachedLocation, timeStamp, null);
                break;
            case "pickup_completed":
                fileWriteEvent = new FileWriteEvent("delivered", riderApplication.getBulkArray(), "", currentCachedLocation, timeStamp, null);
                break;

            case "not_picked_up":
                fileWriteEvent = new FileWriteEvent("attempted", riderApplication.getBulkArray(), "", currentCachedLocation, timeStamp, null);
                break;
        }

        if (fileWriteEvent != null) {
            EventBus.getDefault().post(fileWriteEvent);
        }

        createAllTransactions();
        return false;
    }

    /**
     * A forced logout shows a popup whose OK wipes local data via closeApp. A normal logout starts
     * the upload service with the logout key when online; the receiver then checks for leftover
     * data before calling the logout API.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        try {
            if (event.isForceLogout()) {
                RiderUtils.showSimplePopup(TmsMainLandingActivity.this, "", getString(R.string.forced_logout_session),
                        getString(R.string.alert_button_pos_ok),
                        "", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TmsMainLandingActivity.this.closeApp();
                                Bundle bundle = new Bundle();
                                bundle.putString("close_app", "closing the app");
                                eventLog("close_app", bundle);
                            }
                        }, null, false);
            } else {
                if (NetworkReceiver.isConnected) {
                    // While the upload service is already running, no new start is made here.
                    if (!UploadDataService.isAlive) {
                        Intent intent = new Intent(TmsMainLandingActivity.this, UploadDataService.class);
                        intent.putExtra("service_key", "main_landing_logout");
                        startService(intent);

                    }
                } else {
                    RiderUtils.removeLoader(TmsMainLandingActivity.this);
                    RiderUtils.showSnackbar(taskRl, getString(R.string.logout_no_internet_error), Snackbar.LENGTH_LONG);
                }
            }

        } catch (Exception e) {
            // Any failure removes the loader and tells the user that logout failed.
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(TmsMainLandingActivity.this);
            RiderUtils.showSnackbar(taskRl, getString(R.string.logout_failed_error), Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onTripEnded(TripEndedEvent event) {
        // Shows the blank page first, then refreshData fetches again if on duty and online, which
        // can bring the card back for a new trip.
        RiderUtils.removeLoader(TmsMainLandingActivity.this);
        showBlankMainLandingPage(true);
        refreshData();
    }

    /**
     * Reads the org name, org id and last cached location, clears all preferences, then writes
     * those back (the org id under an _OLD key) along with show_intro_screen false. It then
     * flushes the database and starts organisation selection as a fresh task.
     */
    public void closeApp() {
        try {
            String org_name = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
            String org_id = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            String lastLocation = RiderUtils.getSharedPrefs(TmsMainLandingActivity.this).getString("gps_cached_location_key", "");
            // Must come after the reads above, since clear removes the values being kept.
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).clear().apply();
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putBoolean("show_intro_screen", false).apply();
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", org_name).apply();
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("USER_LOGIN_ORG_ID_OLD", org_id).apply();
            RiderUtils.getSharedPrefEditor(TmsMainLandingActivity.this).putString("gps_cached_location_key", lastLocation).apply();


            DBHelper dbHelper = RiderApplication.getDbHelper();
            dbHelper.flushDB();

            //redirect to organisation screen
            Intent intent = new Intent(TmsMainLandingActivity.this, OrganisationActivity.class);
            // Clearing the task removes this and any earlier activities, so back cannot return to
            // the logged-out screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Called each time the user chooses to accept or refuse permissions
     *
     * @param requestCode  stores request code
     * @param permissions  permission string.
     * @param grantResults granted result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            try {
                // All four permissions from checkForLocationPermission must be granted. A denial
                // asks again only while a denied one may still be asked for. The first sync here
                // runs only when the screen was opened from login.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    setupLandingScreen();
                    checkGpsStatus();
                    if (isFromLoginScreen) {
                        RiderUtils.showLoader(TmsMainLandingActivity.this);
                        startContentServices();
                    }
                } else {
                    // A denial starts the request again unless every denied one is denied for good.
                    boolean canAskAgain = false;
                    for (String permission : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            canAskAgain = true;
                        }
                    }
                    // When no denied permission may be asked again, nothing further happens and
                    // the landing screen stays unset.
                    if (canAskAgain) {
                        checkForLocationPermission();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // Any failure while handling the result starts the permission request again.
                checkForLocationPermission();
            }
        }
        // Called for every request code, including the call-permission code 1 from
        // callNumberIntent.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // EventBus and the local receiver are both released so events do not reach a destroyed
        // activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
    }

    @Subscribe
    public void onTripRefresh(TripRefreshEvent event) {
        // A trip refresh event reloads the trip the same way a job action does.
        softRefresh();
    }

    /**
     * Clears all fragments, fetches the trip, resets the toolbar colour, shows the landing view
     * again and redoes the toolbar setup.
     */
    private void softRefresh() {
        removeAllFragments(TmsMainLandingActivity.this, null);
        startContentServices();
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toggleFragmentContainerOff();
        loadToolbar();
    }

    public void refreshTripAPI() {
    }

    //-----------------------------------------------------------setNetworkVariable---------------------------------------------------------------
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {

        /**
         * Weak so a finished activity can be collected while the task is still pending.
         */
        private WeakReference<TmsMainLandingActivity> activityReference;

        public setNetworkVariable(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Updates the global connectivity flag and posts the change from this background
                // thread; onNetworkStatusChange moves the recolouring to the UI thread.
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                // Runs the device-specific setup off the main thread.
                RiderUtils.runDeviceSpecificCode();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
// ------------------------------------------------------------------getAllPickupTasks-------------------------------------------------------------------

    private static class getAllPickupTasksFromServer extends AsyncTask<Void, Void, Void> {
        /**
         * Decided in doInBackground and read in onPostExecute, which issues the call only when
         * online.
         */
        private boolean isOnline = false;
        private String status = "";

        private WeakReference<TmsMainLandingActivity> activityReference;

        public getAllPickupTasksFromServer(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                Timber.tag(TAG).e("4 thread runnable called #####");
                // At each stage a finishing activity marks sync done and removes the loader, so
                // nothing waits on a fetch that will not start.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The reply arrives under PICKUP_TASK_LIST_MAIN_LANDING_REFRESH for the rider
                    // id stored in preferences.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupTaskList(HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")), "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(mContext);
                }

            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
    }

    //------------------------------------------------------------------getPickupAdmTasks-------------------------------------------------------------------

    private static class getAllADMPickupTasksFromServer extends AsyncTask<Void, Void, Void> {
        /**
         * Same three-stage pattern as the pickup task, for the ADM pickup list.
         */
        private boolean isOnline = false;
        private String status = "";

        private WeakReference<TmsMainLandingActivity> activityReference;

        public getAllADMPickupTasksFromServer(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                Timber.tag(TAG).e("4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The reply arrives under PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupADMTaskList(HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")), "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(mContext);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    //---------------------------------------------------------------------getAllTasksFromServer---------------------------------------------------------------------
    public static class getAllTasksFromServer extends AsyncTask<Void, Void, Void> {
        /**
         * The trip fetch behind startContentServices and the vehicle change. It checks
         * connectivity off the main thread, then makes the call on the main thread; the reply goes
         * to the handlers under TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH.
         */
        private boolean isOnline = false;
        private String status = "";
        private WeakReference<TmsMainLandingActivity> activityReference;

        public getAllTasksFromServer(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                Timber.tag(TAG).e("4 thread runnable called #####");
                // Here a finishing activity only marks sync done; the loader is removed in
                // onPostExecute.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {

                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(mContext);
                    return;
                }
                super.onPostExecute(aVoid);
                // Offline removes the loader and leaves the current card as it is.
                if (isOnline) {
                    RiderUtils.showLoader(mContext);
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getTripData(HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID", "")), "TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(mContext);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    //---------------------------------------------------------------------My Handler---------------------------------------------------------------------
    static class MyHandler extends Handler {
        /**
         * Weak so a queued message does not keep a destroyed activity alive; messages for a
         * collected activity are dropped.
         */
        private final WeakReference<TmsMainLandingActivity> activityReference;

        public MyHandler(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message message) {
            TmsMainLandingActivity context = activityReference.get();
            if (context != null) {
                switch (message.what) {
                    // Handles the end of a trip refresh: removes the loader, closes the drawer if
                    // it is open and shows the refresh snackbar.
                    case CLOSE_DRAWER_LAYOUT: {
                        RiderUtils.removeLoader(context);
                        if (context.drawerLayout.isDrawerOpen(Gravity.START)) {
                            context.drawerLayout.closeDrawer(Gravity.START);
                        }
                        RiderUtils.showSnackbar(context.dashboardCard, context.getResources().getString(R.string.Refresh), Snackbar.LENGTH_LONG);
                        break;
                    }
                }
            }
        }
    }

    //-----------------------------------------------------------------logout Api Task----------------------------------------------------------------
    private static class logoutAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Checks connectivity off the main thread before calling the logout API; a finishing
         * activity skips every stage.
         */
        private boolean isOnline = false;
        private WeakReference<TmsMainLandingActivity> activityReference;

        public logoutAsyncTask(TmsMainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (activityReference.get().isFinishing()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (activityReference.get().isFinishing()) {
                    return;
                }
                super.onPostExecute(aVoid);
                // Online sends the logout call under LOGOUT_API_TAG; offline shows the no-internet
                // snackbar and removes the loader.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.logout(HeaderGenerator.createHeaderMap(activityReference.get())), "LOGOUT_API_TAG", null, null);
                } else {
                    RiderUtils.showSnackbar(activityReference.get().taskRl, activityReference.get().getString(R.string.logout_no_internet_error), Snackbar.LENGTH_LONG);
                    RiderUtils.removeLoader(mContext);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(mContext);
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.showSnackbar(activityReference.get().taskRl, activityReference.get().getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------------------------------------


}
