/*
 * Runs the rider's home screen: a navigation drawer, a duty on/off switch and a list of landing
 * tiles that open task fragments in a shared container. Server replies arrive as Retrofit events
 * tagged with strings, and onRetrofitSuccess and onRetrofitError branch on those tags; refresh
 * replies are written to the local database on worker threads, which then send a what code to
 * MyHandler so the next fetch or the final loader removal runs on the main thread. FCM payloads
 * reaching the EventBus are checked against the database and then confirmed through one of the
 * nested AsyncTasks, whose tagged reply comes back into onRetrofitSuccess. Pickup, ADM and
 * direct-booking actions read the bulk arrays held on RiderApplication, build a post model in a
 * field that the transaction writers read, write local transactions and post a sticky DBDataSync.
 * Duty state lives in the SHIFT_ONLINE preference, a developer setting can override it, and it
 * gates tile taps, refreshes and GPS tracking.
 */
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
import android.content.IntentFilter;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.garlafen.riderapp.transport.enums.LandingListItemType;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.AddConsignmentFragmentNew;
import com.garlafen.riderapp.transport.ui.fragments.DirectDeliveryAddConsignmentFragment;
import com.garlafen.riderapp.transport.ui.fragments.OutstationDRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.riderapp.transport.ui.fragments.PreparePRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import java.util.UUID;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.AdapterView;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garlafen.riderapp.transport.adapters.DrawerAdapter;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.ui.fragments.KilometersLandingFragment;
import com.garlafen.riderapp.transport.ui.fragments.SyncStatusFragment;
import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FocusShape;
import android.content.SharedPreferences;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.events.DutyStatusChangeEvent;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.DutyStatus;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.PRSListUpdated;
import com.garlafen.riderapp.transport.events.PickupTaskListDataUpdated;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.events.TripStatusEvent;
import com.garlafen.riderapp.transport.models.AddDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.AppStateFileModel;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.PickupFCMResponse;
import com.garlafen.riderapp.transport.models.PickupTaskListResponse;
import com.garlafen.riderapp.transport.models.PrepareDRSModel;
import com.garlafen.riderapp.transport.models.PreparePRSModel;
import com.garlafen.riderapp.transport.models.RemoveDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.models.TaskListResponse;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.utils.NotificationHelper;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Response;
import android.app.NotificationChannel;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import com.garlafen.riderapp.transport.events.GetTripErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.TripCompletedEvent;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.service.UploadDataService;
import java.util.Random;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.events.ArrivedAtLocationADMEvent;
import com.garlafen.riderapp.transport.events.DirectBookingActionEvent;
import com.garlafen.riderapp.transport.events.DirectBookingSyncedEvent;
import com.garlafen.riderapp.transport.events.GetTripDataEvent;
import com.garlafen.riderapp.transport.events.LogoutEvent;
import com.garlafen.riderapp.transport.events.NetworkChangeEvent;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.events.ResetTaskADMEvent;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CnInscanEvent;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.utils.UploadWorkManager;
import java.io.File;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.models.BookingTaskDB;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import com.garlafen.riderapp.transport.events.AppSettingsEvent;
import com.garlafen.riderapp.transport.events.ConsignmentTransactionSyncComplete;
import com.garlafen.riderapp.transport.events.LaunchDevSettingsScreenEvent;
import com.garlafen.riderapp.transport.events.PickupTaskTransactionSyncComplete;
import com.garlafen.riderapp.transport.models.DevSettingsRefreshed;
import com.garlafen.riderapp.transport.models.SnackBarAction;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.AsyncTask;
import java.lang.ref.WeakReference;
import android.os.Message;
import com.garlafen.riderapp.transport.utils.image.ImageUtility;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Landing screen that owns the navigation drawer. Drawer actions are chosen by each DrawerItem's
 * id, not its row position, because the row order changes with the optional items.
 * <p>
 * Screen that hosts the navigation drawer and launches the background tasks below. Each task keeps
 * the activity only through a WeakReference, so a pending task never keeps a closed screen alive.
 * <p>
 * Landing screen that routes notification taps to the pickup or delivery task lists. Its nested
 * tasks each check connectivity and then send one validation request to the rider service.
 * <p>
 * Builds the bulk status payloads from the models held on RiderApplication. It writes one local
 * transaction and one DB update per consignment or pickup task, then posts a sticky DBDataSync
 * event so the pending work gets synced.
 */
public class MainLandingActivity extends RiderActivity {

    /**
     * Request code for the four-permission request made in checkForLocationPermission.
     * onRequestPermissionsResult handles this code itself and passes any other code on to the
     * superclass.
     */
    private final int REQUEST_LOCATION = 111;
    /**
     * Message codes for MyHandler. Worker threads in onRetrofitSuccess send one after a database
     * write so the follow-up runs on the main thread: 0 starts the prepare-DRS fetch, 1 the
     * prepare-PRS fetch, 2 the pickup refresh, and 3 ends a chain by removing the loader, closing
     * the drawer and showing the refresh snackbar.
     */
    private static final int PREPARE_DRS_CONSIGMENT = 0;
    private static final int PREPARE_PRS_TASK = 1;
    private static final int START_PICKUP_CONTENT_SERVICE = 2;
    private static final int CLOSE_DRAWER_LAYOUT = 3;
    /**
     * Same action string that registerUpdateServiceReceiver uses in the filter for
     * serviceReceiver.
     */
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
    /**
     * Offline panel; switchToOffDutyMode shows it and switchToOnDutyMode hides it.
     */
    @BindView(R.id.ll_main_landing_offline)
    LinearLayout llMainLandingOffline;
    /**
     * Shows the count of unsynced transactions. showPendingTransactions hides it at zero, and
     * tapping it calls onUpdateTransactions, which hides it again and starts an upload.
     */
    @BindView(R.id.tv_pending_transactions)
    TextView tvPendingTransactions;
    /**
     * Anchor view for most snackbars in this class, including those shown from logoutAsyncTask and
     * MyHandler through the weak activity reference.
     */
    @BindView(R.id.ll_main_landing_holder)
    RelativeLayout llMainLandingHolder;
    /**
     * Container for task fragments. toggleFragmentContainerOn and toggleFragmentContainerOff swap
     * its visibility with the landing list.
     */
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;

    /**
     * These header and toolbar views take their ids from in.garlafen.riderapp.tms.R while the
     * others use the transport R class; ButterKnife looks all of them up in the same layout set in
     * onCreate.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version)
    TextView tvDrawerHeaderAppVersion;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name)
    TextView tvDrawerHeaderRiderName;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name)
    TextView tvDrawerHeaderRiderHubName;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id)
    TextView tvDrawerHeaderRiderEmpId;

    public String LANGUAGE = " ";
    /**
     * Fetched again on each showNotif call before notifying.
     */
    private NotificationManager mNotificationManager;
    /**
     * Created in onCreate and set to null in onDestroy; gpsValidate calls init on it when GPS is
     * off, so it must exist before the first GPS check.
     */
    private GPSGoogleApi gpsGoogleApi;
    /**
     * Created in onCreate before any fetch can start, because the Retrofit success branches send
     * messages to it from worker threads; onDestroy clears its queue.
     */
    private MyHandler handler;
    /**
     * The three tile lists handed to MainLandingListAdapter. setupScreenRecyclerView recreates
     * them and verifyOutstationState edits them in place, and getLandingItem maps a row position
     * back into them, so their sizes decide which tile a tap resolves to.
     */
    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    /**
     * Values that fragments store and read back through the update and get methods below; nothing
     * else in this class uses them.
     */
    private String pickupCNoteNumber;
    private String pickupReferenceNumber;

    /**
     * Set when the rider confirms the language popup in onResume. The drawer listener then
     * spotlights the language row on the next drawer open, and dismissing that spotlight clears
     * both this flag and the show_tutorial preference.
     */
    private boolean showTutorial = false;
    /**
     * Set by refreshData when the upload service is busy with unsynced consignment status rows.
     * The first sync-complete event clears it and runs startContentServices, so the deferred
     * refresh happens once.
     */
    private boolean refreshPending = false;
    /**
     * Loaded in onCreate and reloaded in appSettingsRefreshed. Entries 18 and 19 are read by
     * index; when an entry's status is 1, its value of "1" or anything else overrides the
     * outstation and duty preferences respectively.
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;
    /**
     * False while a content fetch chain is running. startContentServices and
     * startPickupsContentServices clear it; the prepare-DRS and prepare-PRS success threads and
     * the finishing checks in the fetch tasks set it; onResume reads it to decide whether to show
     * the loader after login.
     */
    private Boolean isSyncDone = true;
    private RiderApplication riderApplication = null;
    /**
     * Whether outstation scanning is on. verifyOutstationState compares the new value with this
     * one, so the tile lists only change on a transition.
     */
    private boolean outstation = false;
    /**
     * Cached duty state read by tile taps, refreshData, the KM reading row, the fragment container
     * toggles and toggleDutyStatus. It is recomputed from SHIFT_ONLINE and developer setting 19 in
     * several places and set directly by the two mode switches.
     */
    private Boolean isOnDuty = false;
    /**
     * Set by verifyOtherAppExists from the other_app_package_name preference; it decides both
     * whether the switch-app drawer row is inserted and whether tapping it launches anything.
     */
    private Boolean isOtherAppPresent = false;
    /**
     * Read from the launching intent. When true, a permission grant starts an initial content
     * fetch with the loader shown, onResume may show the loader while that fetch runs, and
     * gpsValidate may show the Play Services prompt.
     */
    private Boolean isFromLoginScreen = false;
    /**
     * Read from the launching intent. While true, the next on-duty toggle switches the UI without
     * a server request; going off duty clears it.
     */
    private Boolean isFromOtpScreen = false;
    /**
     * isPrompt is set when the rider goes to the store from the Play Services prompt, which stops
     * onResume from showing the post-login loader again. showPrompt becomes false after either
     * answer, so the prompt is shown at most once per activity instance.
     */
    private Boolean isPrompt = false;
    private Boolean showPrompt = true;
    /**
     * Stops the OUTSTATION tile from being added twice; cleared when outstation is turned off and
     * the tile removed.
     */
    private boolean outstationIsAdded = false;
    /**
     * Filled from an AppSettingsEvent. loadNavigationMenu adds the download row when latestVersion
     * is above 199, and tapping that row uses appDownloadURL or shows a toast when it is null.
     */
    private Integer latestVersion = null;
    private String appDownloadURL = null;
    /**
     * Label for the current language passed to DrawerAdapter; recomputed on every
     * loadNavigationMenu call.
     */
    public String language = "";
    private AlertDialog gpsDialog = null;
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";//LocationManager.PROVIDERS_CHANGED_ACTION
    /**
     * Lets setupLandingScreen do its work once, although both checkForLocationPermission and the
     * permission result can call it. It becomes true only after setupScreenRecyclerView returns
     * without an exception.
     */
    private boolean isScreenSetup = false;
    /**
     * Remembers which duty change was sent; the DUTY_STATUS success branch reads it, not the
     * response, to choose which mode to switch to.
     */
    private String dutyStatusRequested = "";
    /**
     * Kept as fields so the ACTION_UP branch of the toolbar touch listener can cancel the launch
     * that ACTION_DOWN scheduled.
     */
    private Handler devSettingsLauncherHandler = null;
    private Runnable devSettingsLauncherRunnable = null;
    /**
     * Last toggle attached to the drawer. loadNavigationMenu runs on every resume and every
     * settings event, so the previous toggle is removed before the new one is added.
     */
    private ActionBarDrawerToggle currentDrawerToggle = null;
    private DrawerLayout.DrawerListener tutorialDrawerListener = null;
    /**
     * Milliseconds the toolbar must stay pressed before the security dialog opens: 5000, so a
     * release after four seconds cancels it.
     */
    private final int DEV_SETTINGS_LAUNCH_TIME = 5000;
    private OutstationDRSModel outstationDRSModel = null;
    /**
     * Static scratch buffer shared by all instances for building log messages. Most callers
     * append, log, then set the length to 0 so the next message starts empty.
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

    /**
     * Set through updatePreAssignedPickuptask and updateOpenPickupTasks for fragments; only
     * openPickuptasks has a getter here.
     */
    private List<PickupTask> preAssignedPickuptasks = null;
    private List<PickupTask> openPickuptasks = null;

    /**
     * Taken from RiderApplication in onCreate; serviceReceiver fetches it again if it is still
     * null when a logout broadcast arrives.
     */
    DBHelper dbHelper;
    MainLandingListAdapter adapter = null;
    /**
     * Stored phone number forwarded to GenerateOTPActivity when a duty request answers
     * OTP_REQUIRED.
     */
    private String currentPhone = "";

    // Re-checks GPS when location providers change and GPS was switched off
    private final BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Any exception in the receiver, including a null action, is caught and reported
                // to Crashlytics instead of crashing the receiver.
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    Log.d("hello", "1111 broadcast");
                    // Only a change to GPS off calls checkGpsStatus; turning GPS on is ignored
                    // here and tracking is started by the next onResume or duty switch.
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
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

    /**
     * Receives local broadcasts with the toActivity action. Every broadcast refreshes the unsynced
     * count; return_key then picks a follow-up. Its values match the service_key extras that
     * refreshData and onLogout hand to UploadDataService: main_landing_refresh reloads content for
     * the current mode, main_landing_logout logs out once nothing is left to sync.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPendingTransactions();
            // The same show_adm_pickup preference chooses between the delivery fetch and the ADM
            // pickup fetch, matching onRefresh and refreshData.
            if (intent.getStringExtra("return_key") != null
                    && intent.getStringExtra("return_key").equals("main_landing_refresh")) {
                Log.e("hello", "6 thread runnable called #####");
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
                // Both transaction tables are read; either one holding a row blocks the logout and
                // shows the data-present snackbar instead.
                ArrayList<Transaction> allTransactions = dbHelper.getAllTransactions(null);
                ArrayList<PODTransaction> allPodTransactions = dbHelper.getAllPodTransactions(null);
                // Logout only when nothing is left to sync
                if (allTransactions != null && allTransactions.size() == 0
                        && allPodTransactions != null && allPodTransactions.size() == 0) {
                    // logoutAsyncTask checks connectivity and sends the LOGOUT_API_TAG request;
                    // the reply's OK branch in onRetrofitSuccess stops background services and
                    // calls closeApp.
                    new logoutAsyncTask(MainLandingActivity.this).execute(new Void[0]);
                } else {
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_data_present_error), Snackbar.LENGTH_LONG);
                }
            }
        }
    };


    /**
     * Binds views and loads settings and duty state, then checks permissions; the landing UI
     * itself is built by setupLandingScreen once the four permissions are granted. The
     * notification extras are parsed after the outer try block, so a tap from a notification is
     * still routed when setup threw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main_landing);
            ButterKnife.bind(this);

            if (riderApplication == null) {
                riderApplication = (RiderApplication) getApplication();
            }

            // Developer settings are loaded once here; appSettingsRefreshed replaces the list when
            // they change.
            dbHelper = RiderApplication.getDbHelper();
            developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);

            // Created before any fetch can be started, because the Retrofit success threads send
            // what codes to it.
            handler = new MyHandler(this);

            // Attached before permissions are checked, so the 5 second toolbar hold works even
            // while the landing screen is not yet built.
            attachDevSettingsListener();
            // Duty state comes from SHIFT_ONLINE, then developer setting 19 overrides it when its
            // status is 1. Example: SHIFT_ONLINE true, entry 19 with status 1 and value 0 gives
            // off duty; with status 0 the preference stands.
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (developerSettingsDBs.size() > 0) {
                if (developerSettingsDBs.get(19).getStatus() == 1) {
                    isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase(
                            "1") ? true : false;
                }
            }

            logStringBuffer.append("rider duty status is: ");
            logStringBuffer.append(isOnDuty);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // Both extras default to false when the activity is opened without them, for example
            // from a notification.
            isFromLoginScreen = getIntent().getBooleanExtra("is_from_login_screen", false);
            isFromOtpScreen = getIntent().getBooleanExtra("is_from_otp_screen", false);
            currentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
            // Outstation follows the same pattern as duty state, with developer setting 18
            // overriding the outstation_scan preference when its status is 1.
            outstation = RiderUtils.getSharedPrefs(this).getBoolean("outstation_scan", false);

            if (developerSettingsDBs.size() > 0){
                if (developerSettingsDBs.get(18).getStatus() == 1) {
                    outstation = developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1") ? true : false;
                }
            }
            // Created before checkForLocationPermission, because that call can reach
            // checkGpsStatus and then gpsValidate, which calls init on this object when GPS is
            // off.
            gpsGoogleApi = new GPSGoogleApi(this, this);
            // With the permissions already granted this builds the screen now; otherwise
            // onRequestPermissionsResult builds it after the dialog.
            checkForLocationPermission();
            updateRiderInfo();
            showPendingTransactions();
            try {
                // The isRegistered check avoids a second registration of this subscriber;
                // onDestroy unregisters it.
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


        // A notification tap passes the action and the task id; parseNotificationIntent opens the
        // matching list only if that task is already in the database.
        String notificationAction = getIntent().getStringExtra("actionNotification");
        String referenceNumber = getIntent().getStringExtra("TASK_LIST");
        parseNotificationIntent(notificationAction, referenceNumber);

        // Both listeners only log which fragment is attached or on top of the container; they
        // change no state.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            Log.d("CurrentFragemnt", "Atttach: " + fragment.getClass().getName());
        });
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_fragments_container);
            if (fragment != null)
                Log.d("CurrentFragemnt", "BackStack: " + fragment.getClass().getName());
            else
                Log.d("CurrentFragemnt", "BackStack: Current Fragment is Null");
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    // Holding the toolbar for a while opens the dev settings security dialog
    private void attachDevSettingsListener() {
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Press starts the 5 second timer and release cancels it, so only an unbroken hold
                // opens the dialog. ACTION_CANCEL is not handled, so a gesture the toolbar cancels
                // leaves the timer running.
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
                            devSettingsLauncherHandler.removeCallbacksAndMessages(null);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the toolbar's own touch
                // handling, such as the drawer toggle button, still runs.
                return false;
            }

            // Each press creates a new runnable and overwrites the field, so removeCallbacks can
            // only cancel the latest one; removeCallbacksAndMessages(null) in the release branch
            // also drops any earlier ones still queued on this handler.
            private void startDevSettingsLauncherHandler() {
                if (devSettingsLauncherHandler == null) {
                    devSettingsLauncherHandler = new Handler();
                }

                devSettingsLauncherRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.d("hello", "showing dev settings screen security dialog");
                        showDevSettingsSecurityDialog();
                    }
                };
                devSettingsLauncherHandler.postDelayed(devSettingsLauncherRunnable, DEV_SETTINGS_LAUNCH_TIME);
            }
        });
    }

    /**
     * Tapping the rider name closes the drawer, adds the profile fragment and hides the landing
     * list. The analytics event after the try block is logged even if opening the fragment failed.
     */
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

        final Bundle bundle = new Bundle();
        bundle.putString("open_rider_profile", "opening rider profile");
        eventLog("rider_profile_event", bundle);
    }

    /**
     * Finds the toolbar child showing the navigation icon by comparing drawables by identity;
     * returns null when no ImageButton matches. onResume uses the result as the target of the
     * menu-button tutorial spotlight.
     */
    public ImageButton getToolbarNavigationButton() {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                ImageButton b = (ImageButton) child;
                if (b.getDrawable() == toolbar.getNavigationIcon()) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Called by the runnable after the 5 second hold; the fragment is added to the shared
     * container and the landing list hidden.
     */
    private void showDevSettingsSecurityDialog() {
        HomeDevSettingsSecurityFragment fragment = HomeDevSettingsSecurityFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings_security_dialog), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Opened by launchDevSettings when a LaunchDevSettingsScreenEvent is posted.
     */
    public void showDevSettings() {
        DevSettingsFragment fragment = DevSettingsFragment.newInstance();
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_dev_settings), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Counts rows in the transaction table. Zero hides the label; otherwise the count is appended
     * to the label string, so 3 rows show that string followed by 3. Called after local writes and
     * on every serviceReceiver broadcast so the label follows the queue.
     */
    public void showPendingTransactions() {
        try {
            int size = dbHelper.numberOfRowsTransactions();
            if (size == 0) {
                tvPendingTransactions.setVisibility(View.GONE);
            } else {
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

    /**
     * Synchronized because the prepare-DRS and prepare-PRS success threads call it as well as the
     * main thread and the AsyncTask callbacks.
     */
    protected synchronized void setIsSynced(boolean isSynced) {
        this.isSyncDone = isSynced;
    }

    protected boolean getIsSynced() {
        return this.isSyncDone;
    }

    /**
     * Fills the drawer header from login preferences; a missing key shows the label followed by a
     * space and nothing else. Example: version name 1.2 and code 5 show App Version: 1.2 next to
     * (5).
     */
    private void updateRiderInfo() {
        try {
            tvDrawerHeaderRiderEmpId.setText(getString(R.string.main_landing_nav_rider_employee_code) + " " + RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_WORKER_CODE", ""));
            tvDrawerHeaderRiderHubName.setText(getString(R.string.main_landing_nav_rider_hub_code) + " " + RiderUtils.getSharedPrefs(this).getString("HUB_CODE", ""));
            tvDrawerHeaderRiderName.setText(RiderUtils.getSharedPrefs(this).getString("RIDER_NAME", ""));
            StringBuilder builder = new StringBuilder();
            final String appVerName = RiderUtils.getAppVersionName(this);
            final int appVerCode = RiderUtils.getAppVersionCode(this);
            builder.append("App Version: ").append(appVerName);
            tvDrawerHeaderAppCode.setText(" (" + appVerCode + ")");
            tvDrawerHeaderAppVersion.setText(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    private void checkForLocationPermission() {

        try {

            // The four permissions are checked and requested together: if any one is missing, all
            // four are requested again and onRequestPermissionsResult continues. When all are
            // granted, the screen is built, GPS is checked, and after a login the first content
            // fetch starts with the loader shown.
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
            int locationPermitted = ContextCompat.checkSelfPermission(this, permissions[0]);
            int writeExternal = ContextCompat.checkSelfPermission(this, permissions[1]);
            int readExternal = ContextCompat.checkSelfPermission(this, permissions[2]);
            int coarseLocation = ContextCompat.checkSelfPermission(this, permissions[3]);

            if (locationPermitted == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED && readExternal == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED) {
                setupLandingScreen();
                Log.d("111111111", "called");
                checkGpsStatus();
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
                    // four permissions again only while a denied one may still be asked for.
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
                        // shouldShowRequestPermissionRationale is false both for granted
                        // permissions and for ones the rider blocked from further prompts, so the
                        // request repeats only while at least one permission can still be asked;
                        // otherwise the screen stays unbuilt.
                        boolean canAskAgain = false;
                        for (String permission : permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                canAskAgain = true;
                            }
                        }
                        if (canAskAgain) {
                            checkForLocationPermission();
                        }
                    }

                } catch (Exception e) {
                    // An exception while handling the result starts the permission check again
                    // instead of leaving the screen empty.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    Log.d("hello", "333");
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


    /**
     * Order matters: the toolbar and drawer rows exist before verifyDutyStatus, which dims drawer
     * row 1 and wires the duty button, and the tile list is set up before the receivers that can
     * trigger a refresh are registered. The receivers are registered even when the recycler setup
     * threw.
     */
    private void setupLandingScreen() {

        if (isScreenSetup) {
            return;
        }

        loadToolbar();

        loadNavigationMenu();

        verifyDutyStatus();

        try
        {
            setupScreenRecyclerView();
            isScreenSetup = true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        registerGPSReceiver();
        registerUpdateServiceReceiver();
    }


    /**
     * setup recyclerview for main screen
     */
    private void setupScreenRecyclerView() {



        //list item contains icons and text for each cell in recyclerview
        deliveryLandingItems = new ArrayList<>();
        // All three lists are recreated here. Only one starting tile is added: the ADM task list
        // when show_adm_pickup is set, otherwise the delivery task list; verifyOutstationState may
        // add OUTSTATION or remove hidden tiles later.
        pickupLandingItems = new ArrayList<>();
        directDeliveryLandingItems = new ArrayList<>();



        /**
         *  which tab to show first
         */
        if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
            pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_adm_task_list), 0, LandingListItemType.PICKUPS));
        } else {
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
        }


        //setup landing screen recyclerview
        adapter = new MainLandingListAdapter(this, deliveryLandingItems, pickupLandingItems, directDeliveryLandingItems);
        // verifyOutstationState edits these same list objects and then calls notifyDataSetChanged
        // on the adapter taken from rvMainLanding.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvMainLanding.setLayoutManager(layoutManager);
        rvMainLanding.setAdapter(adapter);

        // Taps are handled through RecyclerTouchListener; the position it reports is turned into a
        // tile type by getLandingItem. Long presses do nothing.
        rvMainLanding.addOnItemTouchListener(new RecyclerTouchListener(this, rvMainLanding, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try{

                    // Duty state is read again on every tap, so a change to SHIFT_ONLINE or
                    // developer setting 19 made elsewhere takes effect without rebuilding the
                    // screen. While off duty a tap does nothing.
                    isOnDuty = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHIFT_ONLINE", false);
                    if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                        isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
                    }



                    //if off duty
                    if (!isOnDuty) {
                        return;
                    }



                    LandingListItemType type = getLandingItem(position);

                    switch (type) {

                        case PREPARE_DRS:

                            // The plain prepare screen opens when RiderUtils.currentTimeAfter2PM
                            // is true or slot selection is off; otherwise, with
                            // show_drs_slot_selection set, the slot-selection variant opens. Both
                            // show the loader before the fragment appears.
                            if (RiderUtils.currentTimeAfter2PM() || !RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_drs_slot_selection", false)) {
                                PrepareDRSFragment prepareDRSFragment = PrepareDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragment, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            } else {
                                PrepareDRSFragmentWithSlotSelection prepareDRSFragmentWithSlotSelection = PrepareDRSFragmentWithSlotSelection.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragmentWithSlotSelection, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            }
                            break;

                        case PREPARE_PRS:

                            PreparePRSFragment preparePRSFragment = PreparePRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), preparePRSFragment, getResources().getString(R.string.fragment_prepare_prs), "ADD");
                            RiderUtils.showLoader(MainLandingActivity.this);
                            toggleFragmentContainerOn();
                            pushPrepareDRSEvent();
                            break;

                        case DELIVERIES:

                            // The delivery list opens without arguments here; a notification tap
                            // uses openDeliveryTaskList, which adds the task reference.
                            TaskListItemFragment taskListFragment = TaskListItemFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), taskListFragment, getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case PICKUPS:

                            PickupTaskListItemFragment pickupTaskListItemFragment = PickupTaskListItemFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), pickupTaskListItemFragment, getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case ADD_BOOKING:

                            // The fragment receives is_booking true in its arguments.
                            AddBookingTaskFragment taskFragment = AddBookingTaskFragment.newInstance();
                            Bundle bundle = new Bundle();

                            bundle.putBoolean("is_booking", true);
                            taskFragment.setArguments(bundle);
                            switchFragment(getSupportFragmentManager(), taskFragment, getResources().getString(R.string.fragment_add_adhoc_pickup), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case CN_INSCAN:

                            // CN_INSCAN starts a new BulkArray on RiderApplication with status
                            // cn_inscan before the direct delivery screen opens.
                            startDirectDeliveryAddConsignmentFragment("cn_inscan");
                            break;

                        case ADD_CONSIGNMENT:

                            // With hide_add_consignment set, this tile opens the outstation scan
                            // screen and logs the outstation event instead of the add-consignment
                            // one.
                            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false)) {
                                OutstationDRSFragment outstationDRSFragment = OutstationDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), outstationDRSFragment, getResources().getString(R.string.fragment_outstation_scan), "ADD");
                                toggleFragmentContainerOn();
                                pushOutstationEvent();

                            } else {
                                AddConsignmentFragmentNew addConsignmentFragment = AddConsignmentFragmentNew.newInstance();
                                switchFragment(getSupportFragmentManager(), addConsignmentFragment, getResources().getString(R.string.fragment_add_consignment), "ADD");
                                toggleFragmentContainerOn();

                                pushAddConsignmentEvent();
                            }
                            break;

                        case OUTSTATION:

                            OutstationDRSFragment outstationDRSFragment = OutstationDRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), outstationDRSFragment, getResources().getString(R.string.fragment_outstation_scan), "ADD");
                            toggleFragmentContainerOn();
                            pushOutstationEvent();

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));

    }

    /**
     * Creates the BulkArray that the direct delivery screen fills in: status is the given type,
     * timestamp is now and bulk_id a random UUID, so each bulk started here gets its own id. The
     * fragment gets FROM_MAINLANDING_ACTIVITY true.
     */
    private void startDirectDeliveryAddConsignmentFragment(String type) {
        BulkArray bulkArray = new BulkArray();
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArray.setStatus(type);
        bulkArray.setBulk_id(UUID.randomUUID().toString());
        riderApplication.setBulkArray(bulkArray);

        DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment = DirectDeliveryAddConsignmentFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MAINLANDING_ACTIVITY", true);
        directDeliveryAddConsignmentFragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), directDeliveryAddConsignmentFragment, getResources().getString(R.string.fragment_direct_delivery_add_consignment), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Maps a row position to a tile type from the three list sizes. In ADM mode only pickup tiles
     * are used and position 1 is the first. Otherwise, with d delivery and p pickup tiles,
     * positions 1 to d are deliveries, d+2 to d+p+1 are pickups and d+p+3 onward are
     * direct-delivery tiles. Example d=1, p=2: 1 is delivery 0, 3 and 4 are pickups 0 and 1, 6 is
     * direct delivery 0.
     */
    private LandingListItemType getLandingItem(final int position) {

        int start = deliveryLandingItems.size() + 1;
        int end = start + 1;
        int startPickup = end;
        int endPickup = startPickup + pickupLandingItems.size() + 1;

        //check if pickup is to be shown first
        if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
            // position starts from 1

            return pickupLandingItems.get(position  - 1).getType();
        } else {

            //start is length of deliveries + 1, end is start + 1

            if (position >= 1 && position < end - 1) {
                // end - 1 equals d + 1, so this branch covers positions 1 to d.
                return deliveryLandingItems.get(position - 1).getType();
            } else if (position >= startPickup && position < endPickup - 1) {
                // endPickup - 1 equals d + p + 2, so positions d+2 to d+p+1 land here, offset by
                // startPickup.
                return pickupLandingItems.get(position - startPickup).getType();
            } else if (position >= endPickup) {
                // endPickup equals d + p + 3, the first direct-delivery position.
                return directDeliveryLandingItems.get(position - endPickup).getType();
            } else {
                return pickupLandingItems.get(position -(deliveryLandingItems.size()+ 2)).getType();
            }
        }
    }

    private void verifyDutyStatus() {
        try {
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            // Same override rule as in onCreate: developer setting 19 wins over SHIFT_ONLINE when
            // its status is 1.
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }

            if (!isOnDuty) {
                switchToOffDutyMode();

            } else {
                switchToOnDutyMode();
            }


            btLandingToggleDutyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainLandingActivity.this.onClick();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Analytics helpers; each logs one named event with a fixed label through eventLog. Tile
     * handlers call them after the fragment is shown.
     */
    private void pushOutstationEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("outstation", "outstation scan");
        eventLog("outstation_opened", bundle);
    }

    private void pushAddConsignmentEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("add_consignment", "add consignment");
        eventLog("add_consignment_opened", bundle);
    }

    private void pushPendingTaskEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("pending_task_opened", "pending task opened");
        eventLog("pending_task", bundle);
    }

    private void pushPrepareDRSEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs", "prepare drs opened");
        eventLog("prepare_drs_opened", bundle);
    }

    /**
     * locks nav drawer, hides duty switch button when off duty
     * brings up fragment container
     */
    public void toggleFragmentContainerOn() {

        // The drawer is locked closed so it cannot be swiped open over a task fragment;
        // toggleFragmentContainerOff unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rvMainLanding.setVisibility(View.GONE);

        frameFragContainer.setVisibility(View.VISIBLE);

        drawerLayout.getStatusBarBackgroundDrawable();

        // Only the off-duty state hides the button here; on duty, switchToOnDutyMode has already
        // hidden it.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.GONE);

        }

    }


    /**
     * hides fragment container
     * brings up recyclerview, nav drawer, and on-duty/off-duty button
     */
    public void toggleFragmentContainerOff() {

        // Reverses toggleFragmentContainerOn: drawer unlocked, list shown, container hidden.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        rvMainLanding.setVisibility(View.VISIBLE);
        frameFragContainer.setVisibility(View.GONE);

        // The duty button returns only while off duty, the mode in which switchToOffDutyMode shows
        // it.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
        }

    }




    private void registerGPSReceiver() {
        // The action string equals LocationManager.PROVIDERS_CHANGED_ACTION, the one mGpsReceiver
        // checks.
        final IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        registerReceiver(mGpsReceiver, filter);

    }

    private void registerUpdateServiceReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("toActivity");
        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // in this process reach serviceReceiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, mIntentFilter);
    }

    /**
     * hides back button, sets title and shows refresh button in toolbar
     */
    private void loadToolbar() {

        // Any failure finding or changing a toolbar view is reported and leaves the toolbar as
        // inflated.
        try {
            // The toolbar view IDs come from in.garlafen.riderapp.tms.R, not the transport R class.
            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back).setVisibility(View.GONE);

            TextView tvToolbarLabel = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);

            tvToolbarLabel.setText(getString(R.string.home_title));

            // Shifts the title 15 pixels to the left of its layout position.
            setMarginLeft(tvToolbarLabel, -15);

            // The refresh view is shown here, but drawer rows and onRefresh trigger the refresh
            // actions.
            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh).setVisibility(View.VISIBLE);
        }catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Changes only the left margin and keeps the other three; the view must use
     * MarginLayoutParams, or the cast throws. No requestLayout is called here, so the change shows
     * on the next layout pass.
     */
    public static void setMarginLeft(View v, int left) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(left, params.topMargin, params.rightMargin, params.bottomMargin);
    }


    /**
     * Builds drawer rows in display order. The optional download row goes first when hasLatestApp,
     * pushing every other row down one position; click handling matches rows by their Const id, so
     * that shift does not change which action runs.
     */
    private ArrayList<DrawerItem> returnCommonDrawerItems(boolean hasLatestApp)
    {
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();
        if (hasLatestApp)
        {
            drawerItems.add(new DrawerItem(Const.NAV_DOWNLOAD_LATEST_APP_ID, getString(R.string.nav_download_latest_app), R.drawable.ic_cloud_download_white_36dp, 0));
        }
        drawerItems.add(new DrawerItem(Const.NAV_KM_READING_ID, getString(R.string.nav_item_km_reading), R.drawable.nav_drawer_km_reading, 0));
        drawerItems.add(new DrawerItem(Const.NAV_FORCE_REFRESH_ID, getString(R.string.nav_item_force_refresh), R.drawable.ic_nav_refresh, 0));
        drawerItems.add(new DrawerItem(Const.NAV_SYNC_STATUS_ID, getString(R.string.nav_sync_status), R.drawable.nav_drawer_sync_status, 0));
        drawerItems.add(new DrawerItem(Const.NAV_SUMMARY_ID, getString(R.string.nav_item_rider_summary), R.drawable.nav_drawer_summary, 0));
        drawerItems.add(new DrawerItem(Const.NAV_LOCALE_PICKER_ID, getString(R.string.nav_item_locale_picker), R.drawable.ic_translate, 0));
        drawerItems.add(new DrawerItem(Const.NAV_PROFILE_ID, getString(R.string.nav_item_profile), R.drawable.ic_user_profile, 0));
        drawerItems.add(new DrawerItem(Const.NAV_EXPORT_DUMP_ID, getString(R.string.nav_item_export_dump), R.drawable.nav_drawer_export_dump, 0));
        drawerItems.add(new DrawerItem(Const.NAV_SEND_APP_STATE_ID, getString(R.string.nav_item_send_state), R.drawable.nav_drawer_export_dump, 0));
        drawerItems.add(new DrawerItem(Const.NAV_LOGOUT_ID, getString(R.string.nav_item_logout), R.drawable.nav_drawer_logout, 0));
        return drawerItems;
    }

    /**
     * Called when the user taps "Logout".
     * Shows the logout confirmation popup when connected to the internet,
     * otherwise tells the user that an internet connection is required.
     */
    private void handleLogout()
    {
        // NetworkReceiver.isConnected is the static flag that setNetworkVariable refreshes on
        // every resume.
        try
        {
            if (NetworkReceiver.isConnected)
            {
                // The popup handles the rest of the logout; this method only applies the
                // connectivity gate.
                RiderUtils.showLogoutPopup(MainLandingActivity.this, getString(R.string.logout_title), getString(R.string.logout_msg), getString(R.string.logout_button_pos), true);
            } else
            {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "No Internet", "You must be connected to the internet to logout", getString(R.string.alert_button_pos_ok), "", false, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                }, null, true);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Asks RiderUtils for a dump of the transaction table. An empty string counts as failure and
     * any other result as success; an exception is printed without a snackbar or Crashlytics
     * report.
     */
    private void takeTransactionsDump()
    {
        try
        {
            String dbDump = RiderUtils.takeTransactionTableDump("transaction");
            if (dbDump.equalsIgnoreCase(""))
            {
                RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_dump_error), Snackbar.LENGTH_LONG);
            } else
            {
                RiderUtils.showSnackbar(llMainLandingHolder,getString(R.string.export_dump_success), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the drawer on every call, from onResume and from each AppSettingsEvent: rows,
     * adapter, toggle, logo and listeners. Listeners added by the previous call are removed first
     * so repeated calls do not stack them.
     */
    private void loadNavigationMenu()
    {
        try
        {
            boolean needToDownloadLatestVersion = false;
            if (latestVersion != null)
            {
                // Example: latestVersion 200 adds the download row; 199 or null does not.
                needToDownloadLatestVersion = 199 < latestVersion;
            }
            ArrayList<DrawerItem> drawerItems = returnCommonDrawerItems(needToDownloadLatestVersion);
            // Called for its side effect on isOtherAppPresent; the return value is not used.
            verifyOtherAppExists();
            if (isOtherAppPresent)
            {
                // Index 6 is counted after the optional download row. Without it, the switch-app
                // row lands before the export-dump row; with it, before the profile row.
                drawerItems.add(6, new DrawerItem(Const.NAV_SWITCH_APP_ID, getString(R.string.nav_switch_app), R.drawable.nav_drawer_export_db, 0));
            }
            // The current_locale preference wins; the literal is only the default when that
            // preference is unset. Any language code other than en, kn and te falls to the last
            // default.
            String currentLanguage = LocaleHelper.getLanguage(MainLandingActivity.this);
            if (currentLanguage.equals("en"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "English");
            } else if (currentLanguage.equals("kn"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "ಕನ್ನಡ");
            } else if (currentLanguage.equals("te"))
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "తెలుగు");
            } else
            {
                language = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("current_locale", "हिन्दी");
            }
            Log.d("currentLang",language);
            DrawerAdapter drawerAdapter = new DrawerAdapter(this, drawerItems,language);
            lvDrawer.setAdapter(drawerAdapter);

            // A new toggle is created per call and the previous one removed, so only one toggle
            // reacts to drawer slides and drives the toolbar icon.
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            if (currentDrawerToggle != null) {
                drawerLayout.removeDrawerListener(currentDrawerToggle);
            }
            currentDrawerToggle = drawerToggle;
            drawerLayout.addDrawerListener(drawerToggle);
            // syncState sets the toolbar icon to match whether the drawer is currently open.
            drawerToggle.syncState();
            String orgLogoUrl = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            // DiskCacheStrategy.ALL keeps both the source and the transformed logo on disk, so
            // later loads of the same URL can come from the disk cache.
            Glide.with(MainLandingActivity.this).load(orgLogoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDrawerOrgLogo);


            // The toggle and tutorial listener from an earlier call are removed first, so the
            // drawer keeps only one of each.
            if (tutorialDrawerListener != null) {
                drawerLayout.removeDrawerListener(tutorialDrawerListener);
            }
            drawerLayout.addDrawerListener(tutorialDrawerListener =
                    new DrawerLayout.DrawerListener()
                    {
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset)
                        {
                        }

                        @Override
                        public void onDrawerOpened(View drawerView)
                        {
                            // Runs only when showTutorial was set by the language popup in
                            // onResume. The list is scrolled first, then the search runs on a
                            // later main-thread turn, since ListView only has child views for rows
                            // on screen.
                            if (showTutorial)
                            {
                                Log.d("MAINLANDING", "LOCALE >> " + LocaleHelper.getLanguage(MainLandingActivity.this));
                                drawerLayout.openDrawer(Gravity.LEFT);
                                lvDrawer.smoothScrollToPositionFromTop(3, 0, 0);
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Resources resources = RiderApplication.context
                                                .getResources();
                                        // The row is found by its displayed title, so it must
                                        // equal the locale picker string and be on screen; if no
                                        // visible row matches, no spotlight is shown.
                                        int count = lvDrawer.getChildCount();
                                        for (int i = 0; i < count; i++)
                                        {
                                            TextView itemViewTextView = lvDrawer.getChildAt(i).findViewById(R.id.tv_drawer_title);
                                            String itemViewTitle = itemViewTextView.getText().toString();
                                            String title = getString(R.string.nav_item_locale_picker);
                                            if (itemViewTitle.equalsIgnoreCase(title))
                                            {
                                                RiderUtils.showTutorial(
                                                        MainLandingActivity.this,
                                                        lvDrawer.getChildAt(i),
                                                        resources.getString(
                                                                R.string.language_preferences_tutorial),
                                                        FocusShape.ROUNDED_RECTANGLE, Gravity.BOTTOM | Gravity.LEFT, new DismissListener() {
                                                            @Override
                                                            public void onDismiss(String s) {
                                                                // Dismissal clears the flag in memory and in
                                                                // preferences so the tutorial does not repeat, then
                                                                // opens LocaleActivity and finishes this screen.
                                                                showTutorial = false;
                                                                try {
                                                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply();
                                                                    Intent localeIntent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                                                    startActivity(localeIntent);
                                                                    finish();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                                @Override
                                                                public void onSkipped(String s) {
                                                                }
                                                            }
                                                        );
                                            }
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onDrawerClosed(View drawerView)
                        {
                        }

                        @Override
                        public void onDrawerStateChanged(int newState)
                        {
                        }
                    });

            lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                {
                    try
                    {


                        // drawerItems is the list built in this call and given to the adapter just
                        // above, so the clicked position indexes the same rows the rider sees; the
                        // switch then goes by the row's id.
                        DrawerItem item = drawerItems.get(position);
                        switch (item.getId())
                        {
                            case Const.NAV_PROFILE_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                switchFragment(getSupportFragmentManager(), RiderProfileFragment.newInstance(), getResources().getString(R.string.fragment_rider_profile), "ADD");
                                toggleFragmentContainerOn();
                                break;

                            case Const.NAV_KM_READING_ID:
                                // KM reading opens only on duty; off duty the tap is ignored and
                                // the drawer stays open.
                                if (isOnDuty)
                                {
                                    drawerLayout.closeDrawer(Gravity.START);
                                    switchFragment(getSupportFragmentManager(), KilometersLandingFragment.newInstance(), getResources().getString(R.string.fragment_kilometers_landing_tag), "ADD");
                                    toggleFragmentContainerOn();
                                }
                                break;

                            case Const.NAV_EXPORT_DUMP_ID:
                                // The dump runs on the main thread before the drawer closes.
                                takeTransactionsDump();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            case Const.NAV_SUMMARY_ID:
                                // Summary replaces this screen: finish ends the landing activity,
                                // so its EventBus subscriptions and receivers are removed in
                                // onDestroy.
                                Intent summary_intent = new Intent(MainLandingActivity.this,
                                        SummaryActivity.class);
                                startActivity(summary_intent);
                                finish();
                                break;

                            case Const.NAV_SYNC_STATUS_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                SyncStatusFragment syncStatusFragment = SyncStatusFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), syncStatusFragment, getResources().getString(R.string.fragment_sync_status), "ADD");
                                toggleFragmentContainerOn();
                                break;


                            case Const.NAV_LOGOUT_ID:
                                // which_scanner_to_use is reset to 0 before the logout flow, even
                                // if the rider is offline or dismisses the popup.
                                RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putInt("which_scanner_to_use", 0).apply();
                                handleLogout();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            case Const.NAV_SEND_APP_STATE_ID:
                                // The loader stays until the GET_APP_STATE_UPLOAD_URL_TAG reply is
                                // handled in onRetrofitSuccess or onRetrofitError, or until
                                // sendAppStateToServer removes it when offline or finishing.
                                RiderUtils.showLoader(MainLandingActivity.this);
                                new sendAppStateToServer(MainLandingActivity.this).execute();
                                drawerLayout.closeDrawer(Gravity.START);
                                break;

                            case Const.NAV_EXPORT_DB_ID:
                                RiderUtils.showLoader(MainLandingActivity.this);
                                // Export the database off the UI thread, then report the result
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // The export runs on a plain thread; drawer and snackbar
                                        // calls after it are posted with runOnUiThread because
                                        // views must be touched on the main thread.
                                        if (RiderUtils.exportDB(MainLandingActivity.this))
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_db_success), Snackbar.LENGTH_LONG);
                                                }
                                            });
                                        } else
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    drawerLayout.closeDrawer(Gravity.START);
                                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.export_db_error), Snackbar.LENGTH_LONG);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                                break;

                            case Const.NAV_SWITCH_APP_ID:
                                // isOtherAppPresent was set from the same other_app_package_name
                                // preference by verifyOtherAppExists in this loadNavigationMenu
                                // call.
                                if (isOtherAppPresent)
                                {
                                    // Launch the other installed app
                                    Intent i = getPackageManager().getLaunchIntentForPackage(RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("other_app_package_name", ""));
                                    // The intent comes from the package manager's launch intent
                                    // for the stored package.
                                    startActivity(i);
                                } else
                                {
                                    drawerLayout.closeDrawer(Gravity.START);
                                }
                                break;

                            case Const.NAV_LOCALE_PICKER_ID: //Language Selector
                                try
                                {
                                    Intent localeIntent = new Intent(MainLandingActivity.this, LocaleActivity.class);
                                    startActivity(localeIntent);
                                    // finish ends this screen; LocaleActivity is expected to start
                                    // a new one after the language change, as the tutorial path
                                    // does the same.
                                    finish();
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                break;

                            case Const.NAV_FORCE_REFRESH_ID: //Local Refresh
                                // refreshData returns at once when off duty, shows a snackbar when
                                // offline, and otherwise shows the loader and starts the upload
                                // service or a fetch.
                                refreshData();
                                break;

                            case Const.NAV_DOWNLOAD_LATEST_APP_ID:
                                drawerLayout.closeDrawer(Gravity.START);
                                // appDownloadURL comes from the last AppSettingsEvent; without one
                                // the rider sees a toast instead of a download.
                                if (appDownloadURL != null)
                                {
                                    RiderUtils.downloadAndInstallLatestApp(MainLandingActivity.this, appDownloadURL, false);
                                } else
                                {
                                    RiderUtils.showToast(MainLandingActivity.this, "Sorry Could not Download app", Toast.LENGTH_SHORT);
                                }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (
                Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * When the stored app settings demand a hard update, only RiderUtils.handleUpdate runs from
     * the first block: no loader, network check, drawer rebuild, GPS check or duty replay.
     * Otherwise those run in order. The tutorial check at the end runs in both cases.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            SharedPreferences sharedPrefs = RiderUtils.getSharedPrefs(this);
            AppUpdate appUpdateInfo = null;
            String appSettingJson = sharedPrefs.getString("APP_SETTING_OBJECT", null);
            if (appSettingJson != null) {
                // APP_SETTING_OBJECT is the JSON that updateScreenAccordingToNewAppSettings stores
                // from the last AppSettingsEvent.
                appUpdateInfo = new Gson().fromJson(appSettingJson, AppUpdate.class);
            }
            // Hard update only when the minimum supported version code is above 199
            if (appUpdateInfo != null && appUpdateInfo.getMin_supported_version_code() != null && appUpdateInfo.getMin_supported_version_code() > 199) {
                RiderUtils.handleUpdate(appUpdateInfo, this);
            } else {
                if (isFromLoginScreen && !isPrompt) {
                    // After login, and unless the rider went to the store from the Play Services
                    // prompt, the loader is shown while a fetch chain is running and no progress
                    // dialog is up; GPS and message dialogs are cancelled first so they do not sit
                    // over it. Any other resume removes the loader.
                    if ((RiderUtils.mProgressDialog == null && !getIsSynced()) || (RiderUtils.mProgressDialog != null && !RiderUtils.mProgressDialog.isShowing() && !getIsSynced())) {
                        if (RiderUtils.gpsDialog != null && RiderUtils.gpsDialog.isShowing())
                            RiderUtils.gpsDialog.cancel();

                        if (RiderUtils.messageDialog != null && RiderUtils.messageDialog.isShowing())
                            RiderUtils.messageDialog.cancel();

                        RiderUtils.showLoader(MainLandingActivity.this);

                    }
                } else{
                    RiderUtils.removeLoader(this);
                }

                // Backfills the rider's org id from login preferences when the stored rider has
                // none.
                setOrganisationID();

                // Re-reads connectivity off the main thread and posts a NetworkChangeEvent;
                // onNetworkStatusChange uses it to colour the status bar.
                new setNetworkVariable(this).execute();
                // The drawer is rebuilt on every resume so the language label, logo, other-app row
                // and download row reflect current preferences.
                loadNavigationMenu();

                String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                int isFineLocationPermissionAllowed = ContextCompat.checkSelfPermission(this, locationPermissions[0]);

                // GPS is checked only with both coarse and fine location granted, because
                // checkGpsStatus may start the tracking service.
                if ((ContextCompat.checkSelfPermission(this, locationPermissions[1])) == PackageManager.PERMISSION_GRANTED) {
                    // Has permission

                    if (isFineLocationPermissionAllowed == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello","gps in onresume");
                        checkGpsStatus();
                    }
                }

                boolean shiftOnline = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);


                // A duty switch flagged in API_RESPONSE_DUTY_SWITCH is replayed as a
                // DutyStatusChangeEvent built with the opposite of SHIFT_ONLINE, but only when a
                // subscriber exists, which this activity is after onCreate registers it. The flag
                // is then cleared so the replay happens once.
                if (RiderUtils.getSharedPrefs(this).getBoolean("API_RESPONSE_DUTY_SWITCH", false) &&
                        EventBus.getDefault().hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    DutyStatusChangeEvent armEvent = new DutyStatusChangeEvent(!shiftOnline);
                    EventBus.getDefault().post(armEvent);

                    RiderUtils.getSharedPrefEditor(this).putBoolean("API_RESPONSE_DUTY_SWITCH", false).apply();
                }



            }


            // OK on the popup starts a two-step tutorial: a spotlight on the menu button, whose
            // dismissal opens the drawer so the drawer listener can spotlight the language row.
            // Cancel clears show_tutorial so the popup does not come back; switchToOnDutyMode also
            // clears it.
            if (RiderUtils.getSharedPrefs(this).getBoolean("show_tutorial", false)){
                Log.d("check","hello");
                RiderUtils.showSimplePopup(this, "", getString(R.string.selected_language_popup), getString(R.string.alert_button_pos_ok), getString(R.string.alert_button_pos_cancel),
                        true, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            showTutorial = true;

                            RiderUtils.showTutorial(MainLandingActivity.this, getToolbarNavigationButton(), getString(R.string.tutorial_click_menu_icon), Gravity.CENTER, new DismissListener() {
                                @Override
                                public void onDismiss(String s) {
                                    drawerLayout.openDrawer(Gravity.LEFT);
                                }

                                @Override
                                public void onSkipped(String s) {

                                }
                            });

                        }, (dialogInterface, i) -> RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_tutorial", false).apply(),
                        true);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Writes only when the stored rider's org id is null; an existing id is left alone. If the
     * login preference is missing, an empty string is written.
     */
    private void setOrganisationID() {
        String orgID, riderOrgID = dbHelper.getRider(null).getOrg_id();
        if (riderOrgID == null) {


            orgID = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");
            dbHelper.updateRider(orgID);
        }
    }

    /**
     * Back is handed to the top visible RiderFragment. When it returns an empty string, or no such
     * fragment is visible, the app is closed through RiderUtils.closeApp. super.onBackPressed is
     * not called, so the back stack is not popped here.
     */
    @Override
    public void onBackPressed() {
        try {
            String desc = notifyFragments();
            if (desc.equals("")) {
                RiderUtils.closeApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Collects visible fragments in the order the manager lists them and calls onBackPressed only
     * on the last one, taken as the top. Example: visible [task list, detail] calls only detail.
     * An exception returns an empty string, which closes the app.
     */
    private String notifyFragments() {
        String desc = "";

        try {
            List<Fragment> fragList = new ArrayList<>();
            List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();

            if (mFragmentList != null && mFragmentList.size() != 0) {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    Fragment currFragment = mFragmentList.get(i);

                    if (currFragment != null && currFragment.isVisible()) {
                        fragList.add(currFragment);
                    }
                }

                for (int i = 0; i < fragList.size(); i++) {
                    Fragment currFragment = fragList.get(i);
                    if (i == fragList.size() - 1)   // Since the top one gets the callback first
                    {
                        if (currFragment != null && currFragment instanceof RiderFragment) {
                            desc = ((RiderFragment) currFragment).onBackPressed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return desc;
    }


    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if mGpsReceiver was never registered, so that case is
            // caught on its own and the cleanup below still runs.
            try {
                unregisterReceiver(mGpsReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Both receivers and the EventBus registration are removed so no callback reaches this
            // instance after it is destroyed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
            EventBus.getDefault().unregister(this);

            // Drops queued fetch-chain messages for this instance; MyHandler would skip them
            // anyway once the weak reference clears.
            handler.removeCallbacksAndMessages(null);

            gpsGoogleApi = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Duty button handler. Offline taps close the drawers and show a snackbar without changing
     * state; the analytics event is logged on every tap, whatever the branch.
     */
    @OnClick(R.id.bt_landing_toggle_duty_status)
    public void onClick() {
        try {
            if (NetworkReceiver.isConnected) {
                toggleDutyStatus();
            } else {
                drawerLayout.closeDrawers();
                RiderUtils.showSnackbar(rvMainLanding, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        Bundle bundle = new Bundle();
        bundle.putString("duty_status","checking duty status");
        eventLog("duty_status_event",bundle);
    }

    private void toggleDutyStatus() {
        try {
            // The loader shown here is removed by the DUTY_STATUS reply handlers; on the post-OTP
            // path switchToOnDutyMode runs instead of a request.
            RiderUtils.showLoader(this);

            // Going off duty always asks the server and clears isFromOtpScreen. Going on duty
            // right after the OTP screen switches the UI directly with no request; otherwise the
            // server is asked.
            if (isOnDuty) {
                isFromOtpScreen = false;

                makeDutyStatusRequest("offline");
            } else {
                if (isFromOtpScreen) {
                    switchToOnDutyMode();
                } else {
                    makeDutyStatusRequest("online");
                }
            }

            // Cleared on every toggle attempt, whatever the branch.
            Const.CHANGE_LANGUAGE = false;
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }



    }

    private void makeDutyStatusRequest(String dutyStatus) {
        try {
            // Stored before the request is made, because the asynchronous DUTY_STATUS reply is
            // matched against it. A value other than online or offline sends nothing but still
            // replaces the stored request.
            dutyStatusRequested = dutyStatus;
            DutyStatus dutyStatusDTO = new DutyStatus();
            String riderID = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            logStringBuffer.append("make duty status request");
            logStringBuffer.append(dutyStatus);
            Log.d("hello",logStringBuffer.toString());
            logStringBuffer.setLength(0);

            switch (dutyStatus) {
                case "online": {
                    // Only the online request carries the mobile time; the offline request sends a
                    // DutyStatus with no fields set here.
                    dutyStatusDTO.setMobileTime(RiderUtils.getCurrentTimestamp());

                    RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOn(HeaderGenerator.createHeaderMap(this), dutyStatusDTO, riderID), "DUTY_STATUS", "ASYNC", null);

                    // The drawer closes as soon as the request is queued, before the reply.
                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                }

                case "offline": {
                    RetrofitNetworkCalls.makeRetrofitCall(MainLandingActivity.this, RiderApplication.riderService.updateDutyStatusOff(HeaderGenerator.createHeaderMap(this), dutyStatusDTO, riderID), "DUTY_STATUS", "ASYNC", null);

                    drawerLayout.closeDrawer(Gravity.START);
                    break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Local switch to on duty, used by the DUTY_STATUS reply, the post-OTP toggle and
     * DutyStatusChangeEvent. GPS is re-checked only when the tracking service is not already
     * running.
     */
    private void switchToOnDutyMode() {
        try {
            if (!GPSTrackerService.isAlive) {
                Log.d("hello","gps in switch to on duty");
                checkGpsStatus();
            }

            isOnDuty = true;
            // Going on duty clears show_tutorial so the language tutorial popup is not offered
            // again, and persists SHIFT_ONLINE true.
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_tutorial", false).apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();

            llMainLandingOffline.setVisibility(View.GONE);

            btDrawerShiftAction.setText(getString(R.string.nav_shift_off_duty));

            btLandingToggleDutyStatus.setVisibility(View.GONE);

            // Full opacity for the list and drawer row 1; switchToOffDutyMode dims both to 0.3.
            rlMainLandingRecyclerContainer.setAlpha(1.0f);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(1.0f);

            drawerLayout.closeDrawer(Gravity.START);
            pushDutyEvent("online");
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    /**
     * Hands over to GenerateOTPActivity with is_from_login_screen true and the stored phone, then
     * finishes this screen; duty state is left unchanged.
     */
    private void launchOtpScreen() {

        try {
            Intent intent = new Intent(this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            intent.putExtra("worker_current_phone", currentPhone);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Local switch to off duty: stops GPS tracking if running, removes every fragment so no task
     * screen stays open, persists SHIFT_ONLINE false, shows the offline panel and duty button and
     * dims the list to 30 percent opacity.
     */
    private void switchToOffDutyMode() {
        try {
            isOnDuty = false;

            if(GPSTrackerService.isAlive)
                stopService(new Intent(this, GPSTrackerService.class));
            removeAllFragments(this, null);
            RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
            llMainLandingOffline.setVisibility(View.VISIBLE);
            btDrawerShiftAction.setText(getString(R.string.nav_shift_on_duty));
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);

            rlMainLandingRecyclerContainer.setAlpha(0.3f);
            RiderUtils.getViewFromListByPosition(1, lvDrawer).setAlpha(0.3f);
            drawerLayout.closeDrawer(Gravity.START);
            pushDutyEvent("offline");
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }



    }

    /**
     * Optional rider fields are added only when non-null; rider_id and duty_action are always put,
     * even when the id is null.
     */
    private void pushDutyEvent(String dutyStatus) throws Exception{
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();


            if (rider.getName() != null)
                bundle.putString("name", rider.getName());
            bundle.putString("rider_id", rider.getId());
            if (rider.getHubCode() != null)
                bundle.putString("hub_code", rider.getHubCode());
            if (rider.getImei() != null)
                bundle.putString("device_iMEI", rider.getImei());
            if (rider.getDeviceName() != null)
                bundle.putString("device_name", rider.getDeviceName());
            if (rider.getDeviceOSVersion() != null)
                bundle.putString("device_oS", rider.getDeviceOSVersion());

            bundle.putString("duty_action",dutyStatus);

            eventLog("duty_status_event",bundle);
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Single handler for tagged successful replies; the tag chosen when the request was made picks
     * the branch and the body cast. Most branches act only on status OK. An exception outside a
     * branch's own catch removes the loader and shows the generic error.
     */
    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            switch (retrofitSuccessEvent.getTag()) {
                case "DUTY_STATUS": {
                    FileWriteEvent event = null;
                    ResponseStatus responseStatus = (ResponseStatus) response.body();
                    try {
                        final String currentTimeStamp = RiderUtils.getCurrentTimestamp();
                        // Location and time are captured before the mode switch so the file event
                        // records when the reply arrived.
                        final CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            // Offline also completes the active event file and removes the loader;
                            // online runs refreshData, which shows its own loader and starts a
                            // sync or fetch. Either way a sticky FileWriteEvent with the cached
                            // location and time is posted.
                            if (dutyStatusRequested.equalsIgnoreCase("offline")) {
                                switchToOffDutyMode();
                                event = new FileWriteEvent("offduty", (BulkArray) null, null, cachedLocation, currentTimeStamp, null);
                                RiderUtils.completeActiveEventFile();
                                RiderUtils.removeLoader(this);
                            } else if (dutyStatusRequested.equalsIgnoreCase("online")) {
                                switchToOnDutyMode();
                                event = new FileWriteEvent("onduty", (BulkArray) null, null, cachedLocation, currentTimeStamp, null);
                                refreshData();
                            }
                            if (event != null) {
                                EventBus.getDefault().postSticky(event);
                            }
                        } else if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OTP_REQUIRED")) {
                            // OTP_REQUIRED leaves duty state unchanged and moves to the OTP
                            // screen.
                            launchOtpScreen();
                        } else {
                            // Any other status keeps the current mode and shows the duty status
                            // error.
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        Log.d("hello", "Exception");
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        RiderUtils.removeLoader(MainLandingActivity.this);
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                    }
                    break;
                }

                case "TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final TaskListResponse taskListResponse = (TaskListResponse) response.body();
                        if (taskListResponse.getStatus() != null && taskListResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The table write runs on a new thread; the handler message then
                            // starts the prepare-DRS fetch on the main thread. updateLastSync runs
                            // immediately on this thread, before the write completes.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updateConsignmentTable(taskListResponse.getData());
                                    handler.sendEmptyMessage(PREPARE_DRS_CONSIGMENT);
                                }
                            }).start();
                            try {
                                updateLastSync("task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final TripTaskListResponse tripTaskListResponse = (TripTaskListResponse) response.body();
                        if (tripTaskListResponse.getStatus() != null && tripTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                            // Stores the task data plus trip id, status and start reading, then
                            // ends the chain with CLOSE_DRAWER_LAYOUT. TripStatusEvent is posted
                            // from this thread without waiting for the worker thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updateConsignmentTable(tripTaskListResponse.getData().getTaskData());
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", true).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_id", tripTaskListResponse.getData().getTripData().getId()).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", tripTaskListResponse.getData().getTripData().getStatus()).apply();
                                    RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("last_trip_start_reading", String.valueOf(tripTaskListResponse.getData().getTripData().getStart_km_reading())).apply();
                                    handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                                }
                            }).start();
                            try {
                                updateLastSync("task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                            EventBus.getDefault().post(new TripStatusEvent());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final PickupTaskListResponse pickupTaskListResponse = (PickupTaskListResponse) response.body();
                        if (pickupTaskListResponse.getStatus() != null && pickupTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                            // Writes the pickup tasks on a worker thread; PREPARE_PRS_TASK then
                            // starts the prepare-PRS fetch, which ends the chain.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updatePickuptaskTable(pickupTaskListResponse.getData());
                                    handler.sendEmptyMessage(PREPARE_PRS_TASK);
                                }
                            }).start();
                            try {
                                updateLastSync("pickup_task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                    try {
                        final PickupTaskListResponse admPickupTaskListResponse = (PickupTaskListResponse) response.body();
                        if (admPickupTaskListResponse.getStatus() != null && admPickupTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                            // ADM mode has no follow-up fetch; the worker ends the chain with
                            // CLOSE_DRAWER_LAYOUT after the write.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "3 thread runnable called #####");
                                    RiderUtils.updatePickuptaskTable(admPickupTaskListResponse.getData());
                                    handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                                }
                            }).start();
                            try {
                                updateLastSync("pickup_task_list_screen_sync");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "LOGOUT_API_TAG":
                    try {
                        final ResponseStatus responseStatus = (ResponseStatus) response.body();
                        logStringBuffer.append("Vital stats resp is: ");
                        logStringBuffer.append(responseStatus.getStatus());
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                        // OK stops background services and wipes local state through closeApp; any
                        // other status leaves the rider logged in with a generic error.
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            Log.d("hello", "log out success");
                            RiderUtils.stopBackgroundServices(this);
                            closeApp();
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        e.printStackTrace();
                    }
                    break;

                case "GET_APP_STATE_UPLOAD_URL_TAG":
                    try {
                        AppStateFileModel uploadUrlResponse = (AppStateFileModel) response.body();
                        if (uploadUrlResponse.getStatus() != null && uploadUrlResponse.getStatus().equals("OK")) {
                            String url = uploadUrlResponse.getAppStateURLData().getStateUploadSignedURL();
                            // With a non-empty signed URL, three files are generated from
                            // preferences, the database and metadata, zipped together, and handed
                            // to sendAppStateFileToS3, which uploads and deletes them.
                            if (url != null && !url.equals("")) {
                                List<String> files = new ArrayList<>();
                                files.add(RiderUtils.generateSharedPrefFile(getApplicationContext()).getPath());
                                files.add(RiderUtils.generateDBFile(getApplicationContext()).getPath());
                                files.add(RiderUtils.generateMetadataFile(getApplicationContext()).getPath());
                                new sendAppStateFileToS3(RiderUtils.createZipFile(files), files, url).execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_DELIVERY_TASK":
                    try {
                        final AddDeliveryTaskResponse addDeliveryTaskResponse = (AddDeliveryTaskResponse) response.body();
                        // The default end slot is set before the status check, so a reply without
                        // data throws and is caught below, removing the loader.
                        addDeliveryTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addDeliveryTaskResponse.getStatus() != null && addDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // A confirmed task is stored as incomplete, task lists reload, a
                            // notification is shown, and parseNotificationIntent opens the
                            // delivery list now that the row exists.
                            addDeliveryTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addConsignmentInTable(dbHelper, addDeliveryTaskResponse.getData() , null);
                            TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                            EventBus.getDefault().post(taskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number(), MainLandingActivity.this);
                            parseNotificationIntent("ADD_DELIVERY_TASK", addDeliveryTaskResponse.getData().getReference_number());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_DELIVERY_TASK":
                    try {
                        final RemoveDeliveryTaskResponse removeDeliveryTaskResponse = (RemoveDeliveryTaskResponse) response.body();
                        if (removeDeliveryTaskResponse.getStatus() != null && removeDeliveryTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // Deletes by reference number, then tells task lists to reload.
                            dbHelper.deleteConsignment(removeDeliveryTaskResponse.getData().getReference_number());
                            TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                            EventBus.getDefault().post(taskListDataUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_PICKUP_TASK":
                    try {
                        final PickupFCMResponse addPickupTaskResponse = (PickupFCMResponse) response.body();
                        addPickupTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addPickupTaskResponse.getStatus() != null && addPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // Same flow as the delivery case for pickups, keyed by task id; the
                            // pickup list opens if the row is now present.
                            addPickupTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addPickupTaskInTable(dbHelper, addPickupTaskResponse.getData(), null);
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId(), MainLandingActivity.this);
                            parseNotificationIntent("ADD_PICKUP_TASK", addPickupTaskResponse.getData().getId());
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_ADM_TASK":
                    try {
                        final PickupFCMResponse addPickupTaskResponse = (PickupFCMResponse) response.body();
                        addPickupTaskResponse.getData().setTime_slot_end(RiderUtils.getDefaultEndTime());
                        if (addPickupTaskResponse.getStatus() != null && addPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            addPickupTaskResponse.getData().setStatus("incomplete");
                            RiderUtils.addPickupTaskInTable(dbHelper, addPickupTaskResponse.getData(), null);
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            // Like ADD_PICKUP_TASK but without opening the pickup list.
                            NotificationHelper.showNotifOnTaskValidation("ADD_ADM_TASK", addPickupTaskResponse.getData().getId(), MainLandingActivity.this);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_ADM_TASK":
                    try {
                        final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                        // This branch checks for status REMOVE_TASK rather than OK; any other
                        // status leaves the task in place.
                        if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("REMOVE_TASK")) {
                            Log.e("remove-status", removePickupTaskResponse.getStatus());
                            dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                            NotificationHelper.showNotifOnTaskValidation("REMOVE_ADM_TASK", removePickupTaskResponse.getData().getId(), MainLandingActivity.this);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_PICKUP_TASK":
                    try {
                        final PickupFCMResponse removePickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePickupTaskResponse.getStatus() != null && removePickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // Deletes by task id and reloads pickup lists.
                            dbHelper.deletePickuptask(removePickupTaskResponse.getData().getId());
                            PickupTaskListDataUpdated pickupTaskListDataUpdated = new PickupTaskListDataUpdated();
                            EventBus.getDefault().post(pickupTaskListDataUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "ADD_PRE_ASSIGNED_PRS_TASK":
                    try {
                        final PickupFCMResponse addPRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (addPRSPickupTaskResponse.getStatus() != null && addPRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            // The single returned task is inserted into the prepare-PRS table as
                            // pre_assigned and PRS screens are told to reload.
                            List<PickupTask> pickuptaskList = new ArrayList<>();
                            pickuptaskList.add(addPRSPickupTaskResponse.getData());
                            dbHelper.insertAllPreparePRSTasks(pickuptaskList, "pre_assigned");
                            PRSListUpdated prsListUpdated = new PRSListUpdated();
                            EventBus.getDefault().post(prsListUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                    try {
                        final PickupFCMResponse removePRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePRSPickupTaskResponse.getStatus() != null && removePRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            String id = removePRSPickupTaskResponse.getData().getId();
                            // quotes are doubled so the id stays inside the SQL string literal
                            String escapedId = id == null ? null : id.replace("'", "''");
                            StringBuilder sb = new StringBuilder("where ").append("pickup_type").append(" =  '").append("pre_assigned").append("'")
                                    .append(" AND ").append("pickup_id").append(" = '").append(escapedId).append("'");
                            // The delete runs only when the task is currently listed as
                            // pre_assigned, so this reply cannot remove a task stored as open.
                            List pickupTaskList = dbHelper.getAllPreparePRSTasksForCurrentTime(sb.toString());
                            if (pickupTaskList.size() > 0) {
                                dbHelper.deletePickuptaskFromAllPickupTasksTable(removePRSPickupTaskResponse.getData().getId(), null);
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;


                case "ADD_OPEN_PRS_TASK":
                    try {
                        final PickupFCMResponse addPRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (addPRSPickupTaskResponse.getStatus() != null && addPRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            List<PickupTask> pickuptaskList = new ArrayList<>();
                            pickuptaskList.add(addPRSPickupTaskResponse.getData());
                            // Mirror of the pre-assigned add, stored under open_consignments.
                            dbHelper.insertAllPreparePRSTasks(pickuptaskList, "open_consignments");
                            PRSListUpdated prsListUpdated = new PRSListUpdated();
                            EventBus.getDefault().post(prsListUpdated);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "REMOVE_OPEN_PRS_TASK":
                    try {
                        final PickupFCMResponse removePRSPickupTaskResponse = (PickupFCMResponse) response.body();
                        if (removePRSPickupTaskResponse.getStatus() != null && removePRSPickupTaskResponse.getStatus().equalsIgnoreCase("OK")) {
                            String id = removePRSPickupTaskResponse.getData().getId();
                            // quotes are doubled so the id stays inside the SQL string literal
                            String escapedId = id == null ? null : id.replace("'", "''");
                            StringBuilder sb = new StringBuilder("where ").append("pickup_type").append(" =  '").append("open_consignments").append("'")
                                    .append(" AND ").append("pickup_id").append(" = '").append(escapedId).append("'");
                            // The delete runs only when the task is currently listed under
                            // open_consignments.
                            List pickupTaskList = dbHelper.getAllPreparePRSTasksForCurrentTime(sb.toString());
                            if (pickupTaskList.size() > 0) {
                                dbHelper.deletePickuptaskFromAllPickupTasksTable(removePRSPickupTaskResponse.getData().getId(), null);
                                PRSListUpdated prsListUpdated = new PRSListUpdated();
                                EventBus.getDefault().post(prsListUpdated);
                            }
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;

                case "GET_ALL_PICKUPTASKS_MAIN_LANDING": {
                    PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();
                    try {
                        if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {
                            // Replaces the prepare-PRS table: flush, then insert the preassigned
                            // and open lists in batches. Completion records the sync time, marks
                            // the chain done and ends it with CLOSE_DRAWER_LAYOUT.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "thread runnable called #####");
                                    dbHelper.flushAllPreparePRSPickupTasks();
                                    List<PickupTask> preAssignedPickupTaskList = preparePRSModel.getData().getPreassigned();
                                    List<PickupTask> openPickupList = preparePRSModel.getData().getOpen();
                                    int i, j;
                                    // insert in batches of 100
                                    for (i = 0; i < preAssignedPickupTaskList.size();) {
                                        // Example with 250 tasks: sublists [0,100), [100,200) and
                                        // [200,250); j is capped at the size so subList never runs
                                        // past the end.
                                        j = i + 100;
                                        if (j >= preAssignedPickupTaskList.size()) {
                                            j = preAssignedPickupTaskList.size();
                                        }
                                        List<PickupTask> preassignedSublist = preAssignedPickupTaskList.subList(i , j);
                                        dbHelper.insertAllPreparePRSTasks(preassignedSublist, "pre_assigned");
                                        i = j;
                                    }
                                    for (i = 0; i < openPickupList.size();) {
                                        j = i + 100;
                                        if (j >= openPickupList.size()) {
                                            j = openPickupList.size();
                                        }
                                        List<PickupTask> openSublist = openPickupList.subList(i , j);
                                        dbHelper.insertAllPreparePRSTasks(openSublist, "open_consignments");
                                        i = j;
                                    }
                                    try {
                                        updateLastSync("prepare_prs_screen_sync");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    setIsSynced(true);
                                    handler.sendEmptyMessage(CLOSE_DRAWER_LAYOUT);
                                }
                            }).start();
                        } else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;
                }

                case "GET_ALL_CONSIGNMENTS_MAIN_LANDING": {
                    PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();
                    try {
                        if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("hello", "thread runnable called #####");
                                    // Same replace-then-batch pattern for consignments; an empty
                                    // list writes nothing, and exactly 100 gives one batch [0,100)
                                    // after which i is 100 and the loop ends.
                                    dbHelper.flushAllPrepareDRSConsignments();
                                    List preassignedConsignmentList = prepareDRSModel.getData().getPreassigned();
                                    List openConsignmentList = prepareDRSModel.getData().getOpen();
                                    int i, j;
                                    // insert in batches of 100
                                    for (i = 0; i < preassignedConsignmentList.size();) {
                                        j = i + 100;
                                        if (j >= preassignedConsignmentList.size()) {
                                            j = preassignedConsignmentList.size();
                                        }
                                        List preassignedSublist = preassignedConsignmentList.subList(i , j);
                                        dbHelper.insertAllPrepareDRSConsignments(preassignedSublist, "pre_assigned");
                                        i = j;
                                    }
                                    for (i = 0; i < openConsignmentList.size();) {
                                        j = i + 100;
                                        if (j >= openConsignmentList.size()) {
                                            j = openConsignmentList.size();
                                        }
                                        List openSublist = openConsignmentList.subList(i , j);
                                        dbHelper.insertAllPrepareDRSConsignments(openSublist, "open_consignments");
                                        i = j;
                                    }
                                    // The pickup fetch is started before updateLastSync and
                                    // setIsSynced run, so it begins while this thread is still
                                    // finishing.
                                    handler.sendEmptyMessage(START_PICKUP_CONTENT_SERVICE);
                                    try {
                                        updateLastSync("prepare_drs_screen_sync");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                    setIsSynced(true);
                                }
                            }).start();
                        } else {
                            // A non-OK status ends the chain here with the loader removed and a
                            // connection snackbar.
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(llMainLandingHolder, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        RiderUtils.removeLoader(this);
                        Crashlytics.logException(e);
                    }
                    break;
                }
            }

        } catch (Exception e) {
            Log.d("hello", "Exception");
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    public void showNotification() {
        // Uses the channel id random, which showNotif creates on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "random");
        createNotif("Delivery Task Assigned", "Check for a new delivery request", builder);
        // A random id from 0 to 9999, so repeated calls usually add separate notifications rather
        // than replacing one.
        showNotif(builder, new Random().nextInt(10000));
    }

    private void createNotif(String title, String body, NotificationCompat.Builder builder) {
        // setAutoCancel removes the notification when tapped.
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    private void showNotif(NotificationCompat.Builder builder, int id) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later a notification needs an existing channel, so the channel is
        // created before notify; creating an existing channel id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("random",
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(id, builder.build());
    }


    /**
     * Acts only on the tags in the list below and ignores errors for all other tags. For those
     * tags it removes the loader, then maps the tag to a number so tags can share handling.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();

            if (tag.equalsIgnoreCase("DUTY_STATUS") ||
                    tag.equalsIgnoreCase("TASK_LIST_MAIN_LANDING_REFRESH") ||
                    tag.equalsIgnoreCase("TRIP_TASK_LIST_MAIN_LANDING_REFRESH") ||
                    tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS_MAIN_LANDING") ||
                    tag.equalsIgnoreCase("LOGOUT_API_TAG") ||
                    tag.equalsIgnoreCase("GET_APP_STATE_UPLOAD_URL_TAG") ||
                    tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS_MAIN_LANDING") ||
                    tag.equalsIgnoreCase("PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH") ||
                    tag.equalsIgnoreCase("PICKUP_TASK_LIST_MAIN_LANDING_REFRESH")
            ) {
                RiderUtils.removeLoader(this);

                int switchval = -1;
                switch (tag) {
                    case "DUTY_STATUS":
                        switchval = 0;
                        break;
                    case "GET_ALL_CONSIGNMENTS_MAIN_LANDING":
                        switchval = 1;
                        break;
                    case "TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 2;
                        break;
                    case "TRIP_TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 3;
                        break;
                    case "GET_ALL_PICKUPTASKS_MAIN_LANDING":
                        switchval = 4;
                        break;
                    case "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH":
                        switchval = 5;
                        break;
                    case "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH":
                        switchval = 6;
                        break;
                    case "GET_APP_CONFIGURATION":
                        switchval = 7;
                        break;
                    case "LOGOUT_API_TAG":
                        switchval = 8;
                        break;
                    case "GET_APP_STATE_UPLOAD_URL_TAG":
                        switchval = 9;
                        break;
                }

                switch (switchval) {
                    case 0:
                        // Empty messages, and messages containing the API host string, are
                        // replaced by the duty status error text.
                        if (apiError.getMessage() == null || apiError.getMessage().trim().equals("") || apiError.getMessage().contains("api.courier.example")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case 1:
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case 2:
                    case 3:
                        // The no-trip message ends the trip locally: TripCompletedEvent is posted,
                        // the trip is marked ended and unassigned, trip_status is cleared and the
                        // consignment table is flushed. Any other error posts GetTripErrorEvent.
                        // Both then show the server message or the generic one.
                        if (apiError.getMessage().equalsIgnoreCase("Worker has no trip assigned")) {
                            EventBus.getDefault().post(new TripCompletedEvent());
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_ended", true).apply();
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("is_trip_assigned", false).apply();
                            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("trip_status", "").apply();
                            dbHelper.flushConsignmentsTable();
                            Log.d("hello", "onRetrofitError: ADM error");
                        } else {
                            EventBus.getDefault().post(new GetTripErrorEvent());
                            Log.d("hello", "onRetrofitError: ADM error");
                        }
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case 4:
                    case 5:
                        // Pickup fetch errors only show the message; nothing is reset locally.
                        Log.d("hello", "onRetrofitError: ADM error");
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case 6:
                        if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                            RiderUtils.showSnackbar(llMainLandingHolder, apiError.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case 7:
                        Log.d("hello", "Error while calling api GET_APP_CONFIGURATION_TAG");
                        break;
                    case 8:
                        // Logout and app-state errors show the generic message and leave local
                        // state untouched.
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        break;
                    case 9:
                        RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }


    public void startContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            // Marks a chain in progress before the trip-data fetch starts; onResume reads this to
            // show the loader after login.
            setIsSynced(false);
            // getAllTasksFromServer requests trip data tagged TRIP_TASK_LIST_MAIN_LANDING_REFRESH,
            // whose success ends the chain with CLOSE_DRAWER_LAYOUT.
            new getAllTasksFromServer(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void startPickupsContentServices() {
        try {
            Log.e("hello", "5 thread runnable called #####");
            setIsSynced(false);
            // ADM mode fetches the ADM list, which ends the chain directly; otherwise the pickup
            // list, followed by the prepare-PRS fetch.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                new getAllADMPickupTasksFromServer(this).execute();
            } else {
                new getAllPickupTasksFromServer(this).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @OnClick(R.id.iv_refresh_landing)
    public void onRefresh() {
        // Manual refresh checks neither duty nor connectivity; the fetch tasks check connectivity
        // and remove the loader when offline.
        RiderUtils.showLoader(this);
        if (!RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
            startContentServices();
        } else {
            startPickupsContentServices();
        }
        Bundle bundle = new Bundle();
        bundle.putString("refresh", "refreshing");
        eventLog("refresh_event", bundle);
    }

    private void refreshData() {
        try {

            // Off duty nothing happens, not even the analytics event.
            if (!isOnDuty) {
                return;
            }

            if (NetworkReceiver.isConnected) {
                RiderUtils.showLoader(this);

                // With the upload service stopped, it starts with main_landing_refresh and
                // serviceReceiver fetches after it reports back. With it running and unsynced
                // consignment statuses, refreshPending defers the fetch to a sync-complete event;
                // with none pending, the fetch starts now.
                if (!UploadDataService.isAlive) {
                    Intent intent = new Intent(MainLandingActivity.this, UploadDataService.class);
                    intent.putExtra("service_key", "main_landing_refresh");
                    startService(intent);
                } else {
                    if (dbHelper.numberOfRowsConsignmentStatusTransactions() > 0) {
                        refreshPending = true;
                    } else {
                        if (!RiderUtils.getSharedPrefs(this).getBoolean("show_adm_pickup", false)) {
                            startContentServices();
                        } else {
                            startPickupsContentServices();
                        }
                    }
                }

                // Logged for every on-duty online refresh, whichever path was taken.
                pushHomeScreenRefreshEvent();


            } else {
                RiderUtils.showSnackbar(rlMainLandingRecyclerContainer, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void pushHomeScreenRefreshEvent() {
        try {

            // Only the rider id goes into the refresh event.
            Rider rider = RiderApplication.getDbHelper().getRider(null);

            Bundle bundle = new Bundle();
            bundle.putString("rider_id", rider.getId());
            eventLog("home_screen_refresh", bundle);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.tv_pending_transactions)
    public void onUpdateTransactions() {
        try {
            if (NetworkReceiver.isConnected) {
                // The label is hidden right away; showPendingTransactions shows it again when the
                // next broadcast or write finds rows left.
                tvPendingTransactions.setVisibility(View.GONE);
                // Starts the upload service without a service_key, so serviceReceiver's return_key
                // branches are not expected to run.
                if (!UploadDataService.isAlive) {
                    startService(new Intent(MainLandingActivity.this, UploadDataService.class));
                } else {
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.upload_service_already_running), Snackbar.LENGTH_SHORT);
                }
            } else {
                // Offline taps only write a log line; the rider sees no message.
                Log.d("hello", getResources().getString(R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("pending_transaction", "checking the pending transaction");
        eventLog("update_transaction_event", bundle);
    }

    /**
     * Method for storing the outstation delivery response in main landing activity
     */
    public void updateOutstationDRSModel(OutstationDRSModel data) {
        outstationDRSModel = data;
    }

    /**
     * Method for getting outstation DRS data from main landing activity
     */
    public OutstationDRSModel getUpdatedOutstationDRSModel() {
        return outstationDRSModel;
    }

    /**
     * Method to store pre-assigned consignments data
     */
    public void updatePreAssignedConsignments(List<Consignment> data) {
        preAssignedConsignments = data;
    }

    public void updatePreAssignedPickuptask(List<PickupTask> data) {
        preAssignedPickuptasks = data;
    }

    /**
     * Method to get pre-assigned consignments data
     */
    public List<Consignment> getUpdatedPreAssignedConsignments() {
        return preAssignedConsignments;
    }

    /**
     * Method to store CNote number of pickup delivery consignment
     */
    public void updatePickupCNoteNumber(String data) {
        pickupCNoteNumber = data;
    }

    /**
     * Method to get CNote number for current pickup delivery consignment
     */
    public String getPickupCNoteNumber() {
        return pickupCNoteNumber;
    }

    /**
     * Method to store Reference number of pickup delivery consignment
     */
    public void updatePickupReferenceNumber(String data) {
        pickupReferenceNumber = data;
    }

    /**
     * Method to get Reference number for current pickup delivery consignment
     */
    public String getPickupReferenceNumber() {
        return pickupReferenceNumber;
    }

    /**
     * Updating the open consignment data
     */
    public void updateOpenConsignments(List<Consignment> data) {
        openConsignments = data;
    }

    public void updateOpenPickupTasks(List<PickupTask> data) {
        openPickuptasks = data;
    }

    /**
     * Method for getting open consignment data
     */
    public List<Consignment> getUpdatedOpenConsignments() {
        return openConsignments;
    }

    public void updatedOpenPickupConsignments(ArrayList<PickupConsignment> data) {
        scannedPickupConsignments = data;
    }

    public List<PickupConsignment> getScannedPickupConsignments() {
        return scannedPickupConsignments;
    }

    /**
     * Method to get open pickups
     */
    public List<PickupTask> getUpdatedOpenPickups() {
        return openPickuptasks;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Subscribe
    public void onFcmTokenRefresh(FCMTokenRequest fcmTokenRequest) {

        // A refreshed FCM token posted on the bus is sent by sendFcmToken when online and
        // non-empty.
        new sendFcmToken(fcmTokenRequest.getFcm_token(), this).execute();
    }

    @Subscribe
    public void onFCMNotification(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        // Dispatches by message type. Most types act only when MAX_VERSION is 1; the ADM add and
        // remove types act for any version. Unknown types are ignored.
        switch (fcmPayLoadRequest.getMESSAGE_TYPE()) {
            case "ALTERNATE_RECEIVER_DETAILS":
            case "DELIVERY_TASK_DETAILS_UPDATE":
            case "DELIVERY_RESCHEDULE":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    updateTaskDetailsThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeDeliveryTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_DELIVERY_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addDeliveryTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "ADD_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPickupTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_PICKUP_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePickupTaskThroughFCM(fcmPayLoadRequest);
                break;
            // ADM tasks skip the version check.
            case "ADD_ADM_TASK":
                addAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_ADM_TASK":
                removeAdmTaskThroughFCM(fcmPayLoadRequest);
                break;
            case "REMOVE_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removeOpenPRSTask(fcmPayLoadRequest);
                break;
            case "REMOVE_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    removePreAssignedPRSTask(fcmPayLoadRequest);
                break;
            case "ADD_OPEN_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addOpenPRSTask(fcmPayLoadRequest);
                break;
            case "ADD_PRE_ASSIGNED_PRS_TASK":
                if (fcmPayLoadRequest.getMAX_VERSION() == 1)
                    addPreAssignedPRSTask(fcmPayLoadRequest);
                break;

        }
    }

    private void removeOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        // Validates with the server only when the task exists and is listed as open; the database
        // changes later, in the REMOVE_OPEN_PRS_TASK success branch.
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing open event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            // quotes in the id are doubled so it stays inside the SQL literal
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'open_consignments' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() > 0)
                new sendRemoveOpenPickupTaskValidation(id, this).execute();
        }
    }

    private void removePreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("removing preassigned event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // The same two-step check as the open case, with pre_assigned as the required type.
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() > 0)
                new sendRemovePreAssignedPickupTaskValidation(id, this).execute();
        }
    }

    private void addOpenPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding open  event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // Asks the server only when the task is in neither the prepare-PRS table nor the pickup
        // task table, so a task already held is not requested again.
        if (!dbHelper.allPrepPRSPickupTaskExists(id) && !dbHelper.pickuptaskExistsTaskId(id))
            new sendAddOpenPickupTaskValidation(id, this).execute();
    }

    private void addPreAssignedPRSTask(FCMPayLoadRequest fcmPayLoadRequest) {
        String id = fcmPayLoadRequest.getId();
        logStringBuffer.append("adding preassigned event for ");
        logStringBuffer.append(id);
        Log.d("FCM event ", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        // A task in prepare-PRS that is not listed as pre_assigned is validated again; one absent
        // from prepare-PRS is validated only when it is not already a pickup task.
        if (dbHelper.allPrepPRSPickupTaskExists(id)) {
            if (dbHelper.getAllPreparePRSTasksForCurrentTime("where pickup_type =  'pre_assigned' AND pickup_id = '" + String.valueOf(id).replace("'", "''") + "'").size() == 0) {
                new sendAddPreAssignedPickupTaskValidation(id, this).execute();
            }
        } else {
            if (!dbHelper.pickuptaskExistsTaskId(id))
                new sendAddPreAssignedPickupTaskValidation(id, this).execute();
        }
    }

    public void updateTaskDetailsThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("Got event for FCM ", fcmPayLoadRequest.toString());
        // Patches matching consignments in the in-progress BulkArray in memory: location, delivery
        // slot and alternate receiver, skipping blank fields. Stored consignments are then updated
        // through RiderUtils and task lists told to reload.
        if (riderApplication.getBulkArray() != null && riderApplication.getBulkArray().getConsignments() != null)
            for (Consignment consignment : riderApplication.getBulkArray().getConsignments())
                if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                    if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                        consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                    if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                        consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                    if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty())
                        consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    if (fcmPayLoadRequest.getAlternate_receiver_details() != null)
                        consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
        RiderUtils.updateConsignmentsOnFcmMessage(fcmPayLoadRequest);
        TaskListDataUpdated data = new TaskListDataUpdated();
        EventBus.getDefault().post(data);
    }

    public void addDeliveryTaskThroughFCM(FCMPayLoadRequest fcmPayLoadRequest) {
        // Validation is sent only when RiderUtils.validateConsignmentLocallyOnFcmMessage returns
        // true; the row is written after the server confirms, in the ADD_DELIVERY_TASK branch.
        if (RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest)) {
            new sendAddDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), this).execute();
        }
    }




    public void addPickupTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        // Same rule for pickups; the ADD_PICKUP_TASK reply writes the row.
        if (RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest))
            new sendAddPickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
    }

    public void addAdmTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest))
            new sendAddAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
    }

    public void removeDeliveryTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        // Runs only when local validation returns false. The consignment is looked up by reference
        // number, and the server is asked to remove it only if the first match is still
        // incomplete, so a finished delivery is kept.
        if (!RiderUtils.validateConsignmentLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String referenceNumber = fcmPayLoadRequest.getReference_number();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<ConsignmentDB> rawConsignmentList = dbHelper.getAllConsignments("where reference_number =  " + "'" + String.valueOf(referenceNumber).replace("'", "''") + "'");
            List<Consignment> consignmentList = new ArrayList<>();
            for (ConsignmentDB con : rawConsignmentList) {
                Consignment dataObject = RiderUtils.convertMetadataToTaskListDataObject(con.getMetaData());
                consignmentList.add(dataObject);
            }
            if (consignmentList.size() > 0) {
                boolean isFutureTask = consignmentList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new sendRemoveDeliveryTaskValidation(fcmPayLoadRequest.getReference_number(), MainLandingActivity.this).execute();
                }
            }
        }
    }

    public void removePickupTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String Id = fcmPayLoadRequest.getId();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<PickupTaskDB> rawPickupTaskList = dbHelper.getAllPickupTasks("where task_id =  " + "'" + String.valueOf(Id).replace("'", "''") + "'");
            List<PickupTask> pickupTaskList = new ArrayList<>();
            for (PickupTaskDB con : rawPickupTaskList) {
                PickupTask dataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(con.getMetaData());
                // Status is taken from the table row, overwriting the metadata value, so the
                // incomplete check uses the stored state.
                dataObject.setStatus(con.getStatus());
                pickupTaskList.add(dataObject);
            }
            if (pickupTaskList.size() > 0) {
                boolean isFutureTask = pickupTaskList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new MainLandingActivity.sendRemovePickupTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
                }
            }
        }
    }

    public void removeAdmTaskThroughFCM(final FCMPayLoadRequest fcmPayLoadRequest) {
        if (!RiderUtils.validatePickupLocallyOnFcmMessage(fcmPayLoadRequest)) {
            String Id = fcmPayLoadRequest.getId();
            // quotes are doubled so the value cannot break out of the SQL literal
            List<PickupTaskDB> rawPickupTaskList = dbHelper.getAllPickupTasks("where task_id =  " + "'" + String.valueOf(Id).replace("'", "''") + "'");
            List<PickupTask> pickupTaskList = new ArrayList<>();
            for (PickupTaskDB con : rawPickupTaskList) {
                PickupTask dataObject = RiderUtils.convertMetadataToPickupTaskListDataObject(con.getMetaData());
                dataObject.setStatus(con.getStatus());
                pickupTaskList.add(dataObject);
            }
            if (pickupTaskList.size() > 0) {
                // Same incomplete check as the pickup removal; the reply tag is REMOVE_ADM_TASK,
                // whose branch expects status REMOVE_TASK.
                boolean isFutureTask = pickupTaskList.get(0).getStatus().equalsIgnoreCase("incomplete");
                if (isFutureTask) {
                    new sendRemoveAdmTaskValidation(fcmPayLoadRequest.getId(), MainLandingActivity.this).execute();
                }
            }
        }
    }


    @Subscribe
    public void onLogout(LogoutEvent logoutEvent) {
        try {
            // A forced logout shows a popup whose OK wipes state through closeApp. A voluntary
            // logout needs the network: it starts the upload service with main_landing_logout, and
            // serviceReceiver finishes the logout once nothing is left to sync.
            if (logoutEvent.isForceLogout()) {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "", getString(R.string.forced_logout_session), getString(R.string.alert_button_pos_ok), "", false, (dialog, which) -> {
                    closeApp();
                    Bundle bundle = new Bundle();
                    bundle.putString("close_app", "closing the app");
                    eventLog("close_app", bundle);


                }, null, false);
            } else {
                if (NetworkReceiver.isConnected) {
                    Intent serviceIntent = new Intent(MainLandingActivity.this, UploadDataService.class);
                    serviceIntent.putExtra("service_key", "main_landing_logout");
                    startService(serviceIntent);
                } else {
                    RiderUtils.removeLoader(MainLandingActivity.this);
                    RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_no_internet_error), Snackbar.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), Snackbar.LENGTH_LONG);
        }

    }

    @Subscribe
    public void onDutyStatusChange(DutyStatusChangeEvent dutyStatusChangeEvent) {
        try {
            logStringBuffer.append("duty status event triggered ");
            logStringBuffer.append(dutyStatusChangeEvent);
            Log.e("hello", logStringBuffer.toString());
            // A switch to on duty applies immediately; a switch off waits for the rider's OK on a
            // popup.
            if (dutyStatusChangeEvent.isSwitchToMode()) {
                switchToOnDutyMode();
            } else {
                RiderUtils.showSimplePopup(MainLandingActivity.this, "", getString(R.string.duty_status_changed_message), getString(R.string.alert_button_pos_ok), "", false, (dialog, which) -> {
                    switchToOffDutyMode();
                }, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            RiderUtils.removeLoader(MainLandingActivity.this);
            RiderUtils.showSnackbar(rvMainLanding, getString(R.string.logout_failed_error), Snackbar.LENGTH_LONG);
        }

    }

    public void closeApp() {
        try {
            // The three kept values are read before clear, since clear removes them.
            String orgPrettyName = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
            String orgId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_ORG_ID", "");
            String gpsLocation = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("gps_cached_location_key", "");
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).clear().apply();
            // After clear, four values are written back: show_intro_screen false, the org pretty
            // name, the org id under USER_LOGIN_ORG_ID_OLD and the cached GPS location.
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putBoolean("show_intro_screen", false).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgPrettyName).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("USER_LOGIN_ORG_ID_OLD", orgId).apply();
            RiderUtils.getSharedPrefEditor(MainLandingActivity.this).putString("gps_cached_location_key", gpsLocation).apply();
            RiderApplication.getDbHelper().flushDB();
            Intent organisationIntent = new Intent(MainLandingActivity.this, OrganisationActivity.class);
            // NEW_TASK with CLEAR_TASK starts OrganisationActivity in a fresh task, removing this
            // screen and any others from the back stack.
            organisationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(organisationIntent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Zips RiderLogs/log into logsGzipFile.zip in the same folder, deleting an older zip first.
     * Returns true only if RiderUtils.zipFileAtPath reports success; unwritable storage or a
     * missing log file returns false. The loader is removed either way.
     */
    public boolean sendLogs() {
        boolean isZipped = false;
        try {
            if (isExternalStorageWritable()) {

                File externalStorageDir = RiderUtils.getExternalStorageObject();
                File logDir = new File(externalStorageDir, "/RiderLogs");
                File logFile = new File(logDir + "/log");
                logStringBuffer.append("zipping: ");
                logStringBuffer.append(logFile.getPath());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);

                String filePath = "";
                if (logDir.exists() && logFile.exists()) {


                    File logsZipFile = new File(logDir, "logsGzipFile.zip");
                    try {
                        if (logsZipFile.exists()) {
                            logsZipFile.delete();
                        }
                        boolean logsZipFileCreated = logsZipFile.createNewFile();
                        logStringBuffer.append("file created ");
                        logStringBuffer.append(logsZipFileCreated);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);

                        filePath = logsZipFile.getPath();

                        logStringBuffer.append("file path is: ");
                        logStringBuffer.append(filePath);
                        Log.d("hello", logStringBuffer.toString());
                        logStringBuffer.setLength(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    if (filePath != null) {
                        isZipped = RiderUtils.zipFileAtPath(logFile.getPath(), filePath);
                    }
                }
                logStringBuffer.append("zip ready: ");
                logStringBuffer.append(isZipped);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);


            }
            RiderUtils.removeLoader(MainLandingActivity.this);

        } catch (Exception e) {
            RiderUtils.removeLoader(MainLandingActivity.this);

            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return isZipped;
    }

    @Subscribe
    public void onDirectBookingSyncedEvent(DirectBookingSyncedEvent directBookingSyncedEvent) {
        // A synced direct booking changes the transaction queue, so the unsynced count is
        // refreshed.
        showPendingTransactions();
    }

    @Subscribe
    public void onNetworkStatusChange(final NetworkChangeEvent networkChangeEvent) {
        // setNetworkVariable posts this event from its background thread, so the status bar change
        // is moved to the UI thread: the primary dark colour online and a fixed colour offline.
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

    @Subscribe
    public void onGetTripDataAction(GetTripDataEvent getTripDataEvent) {
        // Any GetTripDataEvent starts a fresh trip-data fetch and marks a chain in progress.
        startContentServices();
    }

    @Subscribe
    public void onPickupAction(PickupActionEvent pickupActionEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }
        Log.d("pickup action subscribe", "done");

        // Handles a completed pickup bulk on a new thread: builds the post model, logs analytics,
        // posts a file event for success or failed, writes transactions, then shows a snackbar on
        // the UI thread. updatePickupStatusPostModel must be assigned before
        // createAllPickupTransactions, which reads it.
        new Thread(new Runnable() {
            public void run() {

                riderApplication.getBulkPickupArray().getPickupTasks();
                // The status is read before createPickupPostJSONModel runs.
                final String status = riderApplication.getBulkPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupPostJSONModel();
                CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(MainLandingActivity.this);
                try {
                    RiderUtils.pushPickupActionEvent(riderApplication.getBulkPickupArray(), MainLandingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileWriteEvent fileWriteEvent = null;

                String bookingTimestamp = riderApplication.getBulkPickupArray().getTimestamp();

                // success posts a success file event and failed posts pickup_attempted; any other
                // status posts none but still writes transactions.
                switch (status) {
                    case "success":
                        Log.d("hello", "pickup bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("success", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                        break;
                    case "failed":
                        Log.d("hello", "failed bulk id:" + riderApplication.getBulkPickupArray().getBulk_id());
                        fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                        break;
                }
                if (fileWriteEvent != null) {
                    EventBus.getDefault().post(fileWriteEvent);
                }

                // createAllPickupTransactions clears the shared pickup array, so every read of it
                // in this method must come before this call.
                createAllPickupTransactions(status);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (status) {
                                case "failed":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Failed), Snackbar.LENGTH_LONG);
                                    break;
                                case "success":
                                    RiderUtils.showSnackbar(llMainLandingHolder, getString(R.string.Picked), Snackbar.LENGTH_LONG);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }

    @Subscribe
    public void onArrivedAtLocationAction(ArrivedAtLocationADMEvent arrivedAtLocationEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }

        new Thread(new Runnable() {
            public void run() {

                // Uses the arrived array rather than the pickup array, with no file event or
                // analytics. createAllPickupTransactions then clears both the arrived and the
                // reset arrays.
                final String status = riderApplication.getBulkArrivedPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupArrivedPostJSONModel();

                createAllPickupTransactions(status);
            }
        }).start();
    }

    /**
     * Reads status from the reset array and builds the post model from the reset model.
     */
    @Subscribe
    public void resetADMAction(ResetTaskADMEvent resetTaskEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }

        new Thread(new Runnable() {
            public void run() {

                // Status is read from the reset array before createPickupResetPostJSONModel builds
                // the model that the transaction writer reads.
                final String status = riderApplication.getBulkResetPickupArray().getStatus();
                updatePickupStatusPostModel = createPickupResetPostJSONModel();

                createAllPickupTransactions(status);
            }
        }).start();
    }

    @Subscribe
    public void onDirectBookingAction(DirectBookingActionEvent directBookingActionEvent) {
        if (riderApplication == null) {
            riderApplication = ((RiderApplication) getApplication());
        }
        // Runs on the posting thread. Only the first booking task's status is read; success posts
        // a pickup_attempted file event.
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(riderApplication);
        FileWriteEvent fileWriteEvent = null;

        String bookingTimestamp = riderApplication.getBulkPickupArray().getTimestamp();
        String status = riderApplication.getBulkPickupArray().getBookingTasks().get(0).getStatus();

        switch (status) {
            case "success":
                fileWriteEvent = new FileWriteEvent("pickup_attempted", riderApplication.getBulkPickupArray(), "", cachedLocation, bookingTimestamp, null);
                break;
        }
        if (fileWriteEvent != null) {
            EventBus.getDefault().post(fileWriteEvent);
        }
        // The toast is shown whatever the status, before the transactions are written.
        Toast.makeText(RiderApplication.context, getString(R.string.booking_completion_msg), Toast.LENGTH_SHORT).show();

        // create the transactions for direct booking
        createDirectBookingTransactions(riderApplication.getBulkPickupArray(), cachedLocation);

        //verify the is direct booking worker process
        if (RiderUtils.getSharedPrefs(getApplicationContext()).getBoolean("is_direct_booking_worker_enabled", false)) {
            //start the direct booking worker process
            UploadWorkManager.startDirectBookingOneTimeOnDemand();
        }
    }

    /**
     * create the booking tasks
     * create transaction to perform sync
     *
     * @param bulkPickupArray
     */
    private void createDirectBookingTransactions(BulkPickupArray bulkPickupArray, CachedLocation cachedLocation) {
        String uniqueID = bulkPickupArray.getBookingTasks().get(0).getId();
        BookingTask bookingTask = bulkPickupArray.getBookingTasks().get(0);
        // The current location is stamped on the first task before it is serialized, so both the
        // transaction and the BookingTask row carry it; without a cached location those fields
        // keep their values.
        if (bookingTask != null && cachedLocation != null) {
            bookingTask.setLat(cachedLocation.getLat());
            bookingTask.setLng(cachedLocation.getLng());
            bookingTask.setLocation_captured_at(cachedLocation.getTimestamp());
        }

        //check the status of the booking task
        if (bulkPickupArray.getBookingTasks().get(0).getStatus().equals("success")) {
            // insert transaction into the transaction table
            insertDirectBookingTransaction(bulkPickupArray.getBookingTasks().get(0), uniqueID);

            // insert the booking task into the BookingTask table
            insertDirectBookingToDBTable(bookingTask);
        }

        // The shared array is cleared whatever the status, and the UI returns to the online
        // booking list; a status other than success writes no transaction or row.
        riderApplication.setBulkPickupArray(null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToOnlineBookingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        triggerDataSyncEvent();
    }

    public void insertDirectBookingTransaction(BookingTask bookingTask, String uniqueID) {
        try {
            // The reference number and the bulk id are both the task's own id.
            String riderId = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(MainLandingActivity.this).getString("ACCESS_TOKEN", "");

            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(bookingTask.getId());
            transaction.setBulkId(uniqueID);
            transaction.setTransactionId(bookingTask.getTransaction_id());
            String createdAt = RiderUtils.getCurrentTimestamp();

            if (!createdAt.equalsIgnoreCase(""))
                transaction.setCreatedAt(createdAt);
            else
                transaction.setCreatedAt("");

            transaction.setWorkerId(riderId);
            transaction.setAccessToken(accessToken);

            Gson gson = new Gson();
            // The whole BookingTask is serialized to JSON and stored as metadata with type
            // direct_booking_success.
            String json = gson.toJson(bookingTask);

            Log.d("hello", "CPDP insert booking: " + json);
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            transaction.setMetaData(jsonObject);
            transaction.setTransactionType("direct_booking_success");

            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Subscribe
    public void onCnInscanEvent(CnInscanEvent cnInscanEvent) {
        // Inscan completion returns to the main screen, removes the loader and shows a toast on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RiderUtils.moveToMainActivity(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
                Toast.makeText(RiderApplication.context, getString(R.string.inscan_completed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Bulk status api updated status data model

    private UpdateStatusPostModel createPostJSONModel() {
        // Takes the shared BulkArray, stamps location only when a cached fix with non-zero lat and
        // lng exists, copies per-status fields, and wraps it with the rider id from login
        // preferences.
        ArrayList<BulkArray> bulk_array = new ArrayList<>();
        BulkArray bulkArray = riderApplication.getBulkArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if ((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0)) {
            bulkArray.setLat(String.valueOf(cl.getLat()));
            bulkArray.setLng(String.valueOf(cl.getLng()));
            bulkArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            long timestamp = cl.getTimestamp();
            // A location timestamp of 0 is stored as an empty string.
            bulkArray.setLocation_captured_at((timestamp != 0) ? String.valueOf(timestamp) : "");
        }

        switch (bulkArray.getStatus()) {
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
            case "delivered":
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
        bulk_array.add(bulkArray);
        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulk_array);
        return updateStatusPostModel;
    }

    /**
     * Same pattern for pickups: location on the shared pickup array, bulk id kept, and timestamp
     * set to now, replacing any earlier value. Lat and lng are stored as numbers here, unlike
     * BulkArray, which takes strings.
     */
    private UpdatePickupStatusPostModel createPickupPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkPickupArray = riderApplication.getBulkPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkPickupArray.setLat(cl.getLat());
            bulkPickupArray.setLng(cl.getLng());
            bulkPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkPickupArray.getStatus()) {
            case "failed":
                bulkPickupArray.setReason(riderApplication.getBulkPickupArray().getReason());
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "success":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkPickupArray.setStatus(riderApplication.getBulkPickupArray().getStatus());
                break;
        }
        bulkPickupArray.setBulk_id(riderApplication.getBulkPickupArray().getBulk_id());
        bulkPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    /**
     * Builds the arrived-at-location model from the arrived array; called by
     * onArrivedAtLocationAction on its worker thread.
     */
    private UpdatePickupStatusPostModel createPickupArrivedPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkArrivedPickupArray = riderApplication.getBulkArrivedPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkArrivedPickupArray.setLat(cl.getLat());
            bulkArrivedPickupArray.setLng(cl.getLng());
            bulkArrivedPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkArrivedPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkArrivedPickupArray.getStatus()) {
            case "failed":
                bulkArrivedPickupArray.setReason(riderApplication.getBulkArrivedPickupArray().getReason());
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "success":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkArrivedPickupArray.setStatus(riderApplication.getBulkArrivedPickupArray().getStatus());
                break;
        }
        bulkArrivedPickupArray.setBulk_id(riderApplication.getBulkArrivedPickupArray().getBulk_id());
        bulkArrivedPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkArrivedPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    /**
     * Builds the reset model from the reset array; called by resetADMAction on its worker thread.
     */
    private UpdatePickupStatusPostModel createPickupResetPostJSONModel() {
        List<BulkPickupArray> bulk_pickup_array = new ArrayList<>();
        BulkPickupArray bulkResetPickupArray = riderApplication.getBulkResetPickupArray();
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if (((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0))) {
            bulkResetPickupArray.setLat(cl.getLat());
            bulkResetPickupArray.setLng(cl.getLng());
            bulkResetPickupArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            bulkResetPickupArray.setLocation_captured_at(cl.getTimestamp());
        }

        switch (bulkResetPickupArray.getStatus()) {
            case "failed":
                bulkResetPickupArray.setReason(riderApplication.getBulkResetPickupArray().getReason());
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "success":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "arrived_at_location":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
            case "reset_adm":
                bulkResetPickupArray.setStatus(riderApplication.getBulkResetPickupArray().getStatus());
                break;
        }
        bulkResetPickupArray.setBulk_id(riderApplication.getBulkResetPickupArray().getBulk_id());
        bulkResetPickupArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulk_pickup_array.add(bulkResetPickupArray);
        UpdatePickupStatusPostModel updatePickupStatusPostModel = new UpdatePickupStatusPostModel();
        updatePickupStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updatePickupStatusPostModel.setBulk_array(bulk_pickup_array);
        return updatePickupStatusPostModel;
    }

    private UpdateStatusPostModel createPostJSONModel(ArrayList<Consignment> taskListDataArrayList) {
        // Builds a fresh BulkArray holding only the reference and DRS number of each consignment;
        // location and a current timestamp are added only with a non-zero fix.
        ArrayList<Consignment> consignmentList = new ArrayList<>();
        for (Consignment consignment : taskListDataArrayList) {
            Consignment tempConsignment = new Consignment();
            tempConsignment.setReference_number(consignment.getReference_number());
            tempConsignment.setDrs_number(consignment.getDrs_number());
            consignmentList.add(tempConsignment);
        }

        ArrayList<BulkArray> bulk_array = new ArrayList<>();
        BulkArray bulkArray = new BulkArray();
        bulkArray.setConsignments(consignmentList);
        CachedLocation cl = GPSTrackerService.getCurrentCachedLocation(this);
        if ((cl != null) && (cl.getLat() != 0.0) && (cl.getLng() != 0.0)) {
            bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
            bulkArray.setLat(String.valueOf(cl.getLat()));
            bulkArray.setLng(String.valueOf(cl.getLng()));
            bulkArray.setAccuracy(String.valueOf(cl.getAccuracy()));
            long timestamp = cl.getTimestamp();
            bulkArray.setLocation_captured_at((timestamp != 0) ? String.valueOf(timestamp) : "");
        }

        switch (bulkArray.getStatus()) {
            case "attempted":
                bulkArray.setReason(riderApplication.getBulkArray().getReason());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
            case "delivered":
                bulkArray.setReceiver_relation(riderApplication.getBulkArray().getReceiver_relation());
                bulkArray.setReceiver_name(riderApplication.getBulkArray().getReceiver_name());
                bulkArray.setStatus(riderApplication.getBulkArray().getStatus());
                break;
        }
        bulkArray.setBulk_id(riderApplication.getBulkArray().getBulk_id());
        bulk_array.add(bulkArray);
        UpdateStatusPostModel updateStatusPostModel = new UpdateStatusPostModel();
        updateStatusPostModel.setWorker_id(RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", ""));
        updateStatusPostModel.setBulk_array(bulk_array);
        return updateStatusPostModel;
    }


    public void createAllTransactions() {
        List<Consignment> allConsignments;
        // Reads updateStatusPostModel and deliveredStatus, which must be set before the call. For
        // each consignment in the first bulk entry it writes one transaction and updates the row:
        // delivered gives Delivered and success, attempted gives Undelivered and failed,
        // not_picked_up and pickup_completed keep their names.
        String bulkId = updateStatusPostModel.getBulk_array().get(0).getBulk_id();
        switch (deliveredStatus) {
            case "delivered":
                allConsignments = updateStatusPostModel.getBulk_array().get(0).getConsignments();

                for (Consignment consignment : allConsignments) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulkId, "Delivered");

                    dbHelper.updateConsignment(consignment.getReference_number(), "success", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }

                break;
            case "attempted":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);


                    JsonObject consignmentJsonObj = RiderUtils.convertToJSONObject(consignment);
                    insertTransaction(consignment, bulkId, "Undelivered");
                    dbHelper.updateConsignment(consignment.getReference_number(), "failed", consignmentJsonObj, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            case "not_picked_up":

                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);


                    JsonObject consignmentJsonObj = RiderUtils.convertToJSONObject(consignment);

                    insertTransaction(consignment, bulkId, "not_picked_up");
                    dbHelper.updateConsignment(consignment.getReference_number(), "not_picked_up", consignmentJsonObj, null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            case "pickup_completed":
                for (Consignment consignment : updateStatusPostModel.getBulk_array().get(0).getConsignments()) {

                    logStringBuffer.append("Using already set transaction id for consignment ").append(consignment.getReference_number()).append(" hex code to ").append(consignment.getTransaction_id());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);

                    insertTransaction(consignment, bulkId, "pickup_completed");

                    dbHelper.updateConsignment(consignment.getReference_number(), "pickup_completed", RiderUtils.convertToJSONObject(consignment), null, null, null, RiderUtils.getCurrentTimestamp());
                }
                break;
            // Unknown statuses write nothing, but the DRS number is still stored, the shared
            // BulkArray cleared and a sync triggered.
            default:
                break;
        }

        //store the DRS number into shared prefs
        storeLastDRSNumber();
        // Cleared after the loop so the next action starts a new bulk.
        riderApplication.setBulkArray(null);


        MainLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();
                RiderUtils.moveToPendingTaskList(MainLandingActivity.this);
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });

        // The sticky DBDataSync is posted after the UI update is queued, so syncing sees the rows
        // written above.
        triggerDataSyncEvent();

    }

    private void insertAdHocPickupsToDBTable(PickupTask pickupTask) {

        Log.d("hello", "move adhoc pickuptasks to db called in mainlanding");

        PickupTaskDB tempAdHocPickupTaskDB;

        try {
            // Adds a rider-created pickup directly as a success row with default position 0;
            // priority is set only when non-zero, and the ADM flag is 1 for ADM tasks and null
            // otherwise.
            pickupTask.setTaskIsChecked(false);

            tempAdHocPickupTaskDB = new PickupTaskDB();
            tempAdHocPickupTaskDB.setReferenceNumber(pickupTask.getTask_reference_number());
            tempAdHocPickupTaskDB.setTaskId(pickupTask.getId());
            tempAdHocPickupTaskDB.setStatus("success");
            tempAdHocPickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(pickupTask));
            tempAdHocPickupTaskDB.setSelection_time(pickupTask.getSelection_time());

            if ((pickupTask.getSorting_priority() != null) && pickupTask.getSorting_priority() != 0) {
                tempAdHocPickupTaskDB.setPriorityPos(pickupTask.getSorting_priority());
            }

            tempAdHocPickupTaskDB.setDefaultPos(0);
            try {
                dbHelper.insertPickupTask(tempAdHocPickupTaskDB.getReferenceNumber(),
                        tempAdHocPickupTaskDB.getTaskId(),
                        tempAdHocPickupTaskDB.getStatus(),
                        tempAdHocPickupTaskDB.getMetaData(),
                        0,
                        tempAdHocPickupTaskDB.getPriorityPos(),
                        tempAdHocPickupTaskDB.getSelection_time(),
                        RiderUtils.getCurrentTimestamp(),
                        pickupTask.isADM() ? Integer.valueOf(1) : null,
                        pickupTask.getArrivalTime());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    private void insertDirectBookingToDBTable(BookingTask bookingTask) {

        Log.d("hello", "move booking tasks to db called in mainlanding");

        BookingTaskDB bookingTaskDB;

        try {
            // Stores the booking as a success row with its transaction id; insert errors are
            // logged and swallowed.
            bookingTask.setTaskIsChecked(false);

            bookingTaskDB = new BookingTaskDB();
            bookingTaskDB.setReferenceNumber(bookingTask.getTask_reference_number());
            bookingTaskDB.setTaskId(bookingTask.getId());
            bookingTaskDB.setStatus("success");
            bookingTaskDB.setMetaData(RiderUtils.convertBookingToJSONObject(bookingTask));

            try {
                dbHelper.insertBookingTask(bookingTaskDB.getReferenceNumber(), bookingTaskDB.getTaskId(), bookingTaskDB.getStatus(), bookingTaskDB.getMetaData(), RiderUtils.getCurrentTimestamp(),bookingTask.getTransaction_id());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    public void createAllPickupTransactions(final String pickupStatus) {

        List<PickupTask> allPickupTasks;

        // Reads the bulk id from updatePickupStatusPostModel, which the calling event handler
        // assigned just before.
        String bulkId = updatePickupStatusPostModel.getBulk_array().get(0).getBulk_id();
        switch (pickupStatus) {
            case "arrived_at_location":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    insertPickupTransaction(pickupTask, bulkId, "adm_arrived");
                }

                break;

            case "reset_adm":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    insertPickupTransaction(pickupTask, bulkId, "adm_reset");
                }

                break;

            case "success":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {
                    // adm_pickup tasks update their row with ADM flag 1 and the arrival time,
                    // self-added ones insert a new row, and others update to success with no ADM
                    // flag; the three use transaction types adm_success, adhoc_success and
                    // success.
                    if (pickupTask.getTask_type() != null && pickupTask.getTask_type().equals("adm_pickup")) {
                        insertPickupTransaction(pickupTask, bulkId, "adm_success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null,RiderUtils.getCurrentTimestamp(),1,pickupTask.getArrivalTime());
                    } else if (pickupTask.isSelfAdded()) {
                        insertPickupTransaction(pickupTask, bulkId, "adhoc_success");
                        insertAdHocPickupsToDBTable(pickupTask);
                    } else {
                        insertPickupTransaction(pickupTask, bulkId, "success");
                        dbHelper.updatePickupTask(pickupTask.getId(), "success", RiderUtils.convertPickupToJSONObject(pickupTask), null, null, null,RiderUtils.getCurrentTimestamp(),null,null);
                    }
                }
                break;

            case "failed":
                allPickupTasks = updatePickupStatusPostModel.getBulk_array().get(0).getPickupTasks();

                for (PickupTask pickupTask : allPickupTasks) {

                    JsonObject consignmentJsonObj = RiderUtils.convertPickupToJSONObject(pickupTask);
                    insertPickupTransaction(pickupTask, bulkId, "Failed");
                    // Failed tasks are marked failed with arrival time 0.
                    dbHelper.updatePickupTask(pickupTask.getId(), "failed", consignmentJsonObj, null, null, null,RiderUtils.getCurrentTimestamp(),null, 0L);
                }
                break;

            default:
                break;
        }

        // Arrived and reset clear both ADM arrays together; every other status clears the main
        // pickup array.
        if (pickupStatus.equals("arrived_at_location") || pickupStatus.equals("reset_adm")) {
            riderApplication.setBulkArrivedPickupArray(null);
            riderApplication.setBulkResetPickupArray(null);
        } else {
            riderApplication.setBulkPickupArray(null);
        }

        MainLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPendingTransactions();

                // Arrived keeps the rider on the current screen; every other status goes to the
                // pending pickup list.
                if (!pickupStatus.equals("arrived_at_location")) {
                    RiderUtils.moveToPendingPickupTaskList(MainLandingActivity.this);
                }
                RiderUtils.removeLoader(MainLandingActivity.this);
            }
        });


        triggerDataSyncEvent();

    }





    private void triggerDataSyncEvent() {
        DBDataSync dbDataSyncEvent;
        dbDataSyncEvent = new DBDataSync();
        // Posted sticky, so a subscriber that registers later still receives the latest
        // DBDataSync; a new post replaces the one held.
        EventBus.getDefault().postSticky(dbDataSyncEvent);
    }


    public void storeLastDRSNumber() {
        SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(this);
        // Saves lastRunsheetNumber under LAST_DRS_NUMBER; createAllTransactions calls it after the
        // consignment rows are written.
        editor.putString("LAST_DRS_NUMBER", lastRunsheetNumber).apply();
    }

    private void createS3Transaction(String urlString, String s3Photo, String uploadType) {
        try {
            // Queues a POD upload row with the URL, photo and upload type; failures are only
            // logged.
            dbHelper.insertPODTransaction(urlString, s3Photo, uploadType, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            Log.d("hello", "exception while creating a transaction");
        }
    }



    /**
     * Insert pickup transaction.
     *
     * @param pickupTask   the pickup task
     * @param uniqueId  the unique id
     * @param txnType    the txn type
     */
    public void insertPickupTransaction(PickupTask pickupTask, String uniqueId, String txnType) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String auth_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(pickupTask.getId());
            transaction.setBulkId(uniqueId);
            transaction.setTransactionId(pickupTask.getTransaction_id());
            String date = RiderUtils.getCurrentTimestamp();
            if(!date.equalsIgnoreCase("")){
                transaction.setCreatedAt(date);
            }else{
                transaction.setCreatedAt("");
            }
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(auth_token);
            // Metadata is the whole first bulk entry of updatePickupStatusPostModel, so every task
            // in one bulk shares the same metadata and differs only in reference number and
            // transaction id.
            List<BulkPickupArray> bulkArrayList = updatePickupStatusPostModel.getBulk_array();
            BulkPickupArray bulkPickupArray = bulkArrayList.get(0);
            Gson gson = new Gson();
            String json = gson.toJson(bulkPickupArray);
            Log.d("hello", "helo to delivered metadata: "+json);
            transaction.setMetaData(gson.fromJson(json, JsonObject.class));
            switch (txnType) {
                case "success":
                    transaction.setTransactionType("success");
                    break;
                case "Failed":
                    transaction.setTransactionType("Failed");
                    break;
                // adm_success is stored with type success; an unknown txnType leaves the type
                // unset.
                case "adm_success":
                    transaction.setTransactionType("success");
                    break;
                case "adhoc_success":
                    transaction.setTransactionType("adhoc_success");
                    break;
                case "adm_arrived":
                    transaction.setTransactionType("adm_arrived");
                    break;
                case "adm_reset":
                    transaction.setTransactionType("adm_reset");
                    break;
                default:
                    break;
            }
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Insert transaction.
     *
     * @param consignment   the consignment
     * @param uniqueId  the unique id
     * @param txnType    the txn type
     */
    public void insertTransaction(Consignment consignment, String uniqueId, String txnType) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String auth_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setBulkId(uniqueId);
            transaction.setTransactionId(consignment.getTransaction_id());
            String date = RiderUtils.getCurrentTimestamp();
            if(!date.equalsIgnoreCase("")){
                transaction.setCreatedAt(date);
            }else{
                transaction.setCreatedAt("");
            }
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(auth_token);
            // Image paths become relative entries named images/ plus the file name, and only when
            // set; for the signature an empty path counts as unset.
            ArrayList<BulkArray> bulkArrayList = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = bulkArrayList.get(0);
            JSONObject jsonObject = new JSONObject();
            if (imageLocalPath != null){
                jsonObject.put("poc_image", "images/" + new File(imageLocalPath).getName());
                bulkArray.setPhotoPath(imageLocalPath);
            }
            if (kycImageLocalPath != null){
                jsonObject.put("kyc_image", "images/" + new File(kycImageLocalPath).getName());
                bulkArray.setKycPhotoPath(kycImageLocalPath);
            }
            if (signatureLocalPath != null && !signatureLocalPath.equals("")){
                jsonObject.put("signature_image", "images/" + new File(signatureLocalPath).getName());
                // The bulk's signature path comes from the consignment's own photo path, while the
                // relative name comes from signatureLocalPath.
                bulkArray.setSignaturePath(consignment.getSignaturePhotoPath());
            }
            transaction.setImagesRelativePath(jsonObject);
            Log.d("hello", "images relative path: "+jsonObject.toString());
            // The bulk's consignment list is swapped for copies holding selected fields plus the
            // trip_id preference, serialized into metadata, then put back after the insert, so the
            // shared BulkArray keeps its full consignments for the next row.
            ArrayList<Consignment> consignmentArrayList = new ArrayList<>();
            ArrayList<Consignment> consignments = bulkArray.getConsignments();
            for(Consignment consignment1 : consignments){
                Consignment consignment2 = new Consignment();
                consignment2.setReference_number(consignment1.getReference_number());
                consignment2.setDrs_number(consignment1.getDrs_number());
                consignment2.setTask_id(consignment1.getTask_id());
                consignment2.setScan_time(consignment1.getScan_time());
                consignment2.setTransaction_id(consignment1.getTransaction_id());
                consignment2.setPoc_not_taken(consignment1.isPoc_not_taken());
                consignment2.setSignature_not_taken(consignment1.isSignature_not_taken());
                consignment2.setPiece_status_list(consignment1.getPiece_status_list());
                consignment2.setConsignment_type(consignment1.getConsignment_type());
                consignment2.setIs_partial_delivery(consignment1.isIs_partial_delivery());
                consignment2.setTrip_id(RiderUtils.getSharedPrefs(this).getString("trip_id", ""));
                consignment2.setArrival_time(consignment1.getArrival_time());
                consignment2.setCheck_in_lat(consignment1.getCheck_in_lat());
                consignment2.setCheck_in_lng(consignment1.getCheck_in_lng());
                consignmentArrayList.add(consignment2);
            }
            bulkArray.setConsignments(consignmentArrayList);
            Gson gson = new Gson();
            String json = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: "+json);
            transaction.setMetaData(gson.fromJson(json, JsonObject.class));
            switch (txnType) {
                case "Delivered":
                    transaction.setTransactionType("Delivered");
                    break;
                case "Undelivered":
                    transaction.setTransactionType("Undelivered");
                    break;
                case "pickup_completed":
                    transaction.setTransactionType("pickup_completed");
                    break;
                case "not_picked_up":
                    transaction.setTransactionType("not_picked_up");
                    break;
            }
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
            bulkArray.setConsignments(consignments);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Store in file.
     */
    public void storeInFile(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            ArrayList<Consignment> consignments = updateStatusPostModel.getBulk_array().get(0).getConsignments();
            for(Consignment consignment : consignments){
                JSONObject jsonObject1 = new JSONObject(consignment.getReference_number());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("reference_number", jsonArray);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateConsignmentStatus(ArrayList<Consignment> consignments) {
        try {
            // Stamps completion time as now, parsed from the timestamp string, and marks rows
            // success for delivered or failed for attempted; other statuses change nothing.
            switch (deliveredStatus) {
                case "delivered":
                    try {
                        for (Consignment consignment : consignments) {
                            consignment.setCompletion_time(Long.parseLong(RiderUtils.getCurrentTimestamp()));
                            JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                            dbHelper.updateConsignment(consignment.getReference_number(), "success", metaData, null, null, null, RiderUtils.getCurrentTimestamp());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case "attempted":
                    try {
                        for (Consignment consignment : consignments) {
                            consignment.setCompletion_time(Long.parseLong(RiderUtils.getCurrentTimestamp()));
                            JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                            dbHelper.updateConsignment(consignment.getReference_number(), "failed", metaData, null, null, null, RiderUtils.getCurrentTimestamp());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sourcing event for displaying the snackbar on a particular event being published.
     *
     * @param event : Data model for a snackbar action
     */
    @Subscribe
    public void ShowSnackBar(SnackBarAction event) {
        RiderUtils.showSnackbar(llMainLandingHolder, event.getMssg(), Snackbar.LENGTH_LONG);
        Log.d("hello", event.getMssg());
    }

    /**
     * consignment transaction update sync completed
     * @param event
     */
    @Subscribe
    public void consignmentSyncCompleted(ConsignmentTransactionSyncComplete event){
        // Either sync-complete event clears refreshPending and runs the deferred refresh, so only
        // the first of the two triggers a fetch.
        if(refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    /**
     * pickup task update sync completed
     * @param event
     */
    @Subscribe
    public void pickuptaskSyncCompleted(PickupTaskTransactionSyncComplete event){
        // Mirror of consignmentSyncCompleted; whichever arrives first runs startContentServices.
        if(refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    /** check service is running
     */
    public void startLocationTrackingService() {

        try {
            // Returns early when the service is alive; otherwise a stop is issued before the
            // start.
            if (GPSTrackerService.isAlive) return;
            Log.d("hello", "start my gps service");
            if (!(GPSTrackerService.isAlive)) {
                Intent gpsTrackerService = new Intent(this, GPSTrackerService.class);
                stopService(gpsTrackerService);
                startService(gpsTrackerService);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /** check if service is started or not
     */
    public void checkGpsStatus() {
        // In the foreground gpsValidate runs either way. In the background GPS off still goes to
        // gpsValidate, while GPS on starts tracking directly and skips the Play Services prompt.
        Log.d("hello","checking for location permission");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!RiderUtils.isAppIsInBackground(this)){
            Log.d("hello","checking for location permission app is in front");
            Log.d("hello", "gps status is "+gps_enabled);
            gpsValidate(gps_enabled);
        }
        else {
            //app is in background
            if(!gps_enabled){
                gpsValidate(gps_enabled);
            }
            else{
                startLocationTrackingService();
            }
        }
    }

    private void gpsValidate(boolean gps_enabled) {
        // GPS off calls gpsGoogleApi.init. GPS on shows the Play Services prompt only after login,
        // when services are missing and the prompt has not been answered; otherwise tracking
        // starts.
        if (!gps_enabled) {
            gpsGoogleApi.init();
        } else {
            //Now check if google play services are present
            if(!RiderUtils.isPlayServicesAvailable(this) && isFromLoginScreen && showPrompt){
                showPromptToGetPlayService();
            }
            else {
                startLocationTrackingService();
            }
        }
    }

    private void showPromptToGetPlayService() {
        // Positive goes to the store and sets isPrompt; negative starts tracking without Play
        // Services. Both set showPrompt false so the prompt is not shown again.
        RiderUtils.showSimplePopup(this,
                getString(R.string.play_services_popup_title),
                getString(R.string.play_services_popup_msg),
                getString(R.string.play_services_popup_btn_pos),
                getString(R.string.play_services_popup_btn_neg),
                true, (dialog, which) -> {
                    redirectToPlayServices();
                    isPrompt = true;
                    showPrompt = false;
                }, (dialog, which) -> {
                    Log.d("hello","starting location services");
                    startLocationTrackingService();
                    dialog.dismiss();
                    showPrompt = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("start_location_service","starting location service");
                    eventLog("location_service_event",bundle);

                },true);

    }

    private void redirectToPlayServices() {
        try {
            final String appPackageName = "com.google.android.gms";
            try {
                // The market scheme is tried first; with no app to handle it,
                // ActivityNotFoundException falls back to the web store address.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Subscriber method for updating the views according to the current app settings that are fetched.
     *
     * @param event : Data model for the app settings event
     */
    @Subscribe
    public void updateScreenAccordingToNewAppSettings(final AppSettingsEvent event) {
        // Enable/Disable the outstation tasks according to the App settings
        verifyOutstationState(event.isOutstation());

        // Update info is cached as JSON for the hard-update check in onResume, the drawer is
        // rebuilt so the download row reflects latestVersion, and the optional update is shown
        // only when the event flags it.
        if (event.getAppUpdate() != null) {
            latestVersion = event.getAppUpdate().getLatest_version_code();
            appDownloadURL = event.getAppUpdate().getApp_link_side_load();
            // Save the app update settings to show dialog conditionally.
            Gson gson = new Gson();
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(event.getAppUpdate())).apply();
        }
        loadNavigationMenu();
        if (event.isShowOptionalUpdate()) {
            RiderUtils.handleUpdate(event.getAppUpdate(), this);
        }
    }

    /**
     * Method to verify if the client's other app is available in the phone.
     *
     * @return true : If the other app whose package name is stored in the settings is installed,
     *         false : If no package name is stored or the app is not installed.
     */
    private boolean verifyOtherAppExists() {
        try {
            String otherAppPackageName = RiderUtils.getSharedPrefs(this).getString("other_app_package_name", "");
            if (!otherAppPackageName.equals("")) {
                if (RiderUtils.appInstalledOrNot(this, otherAppPackageName))
                    isOtherAppPresent = true;
                else
                    isOtherAppPresent = false;
            } else
                isOtherAppPresent = false;

            return isOtherAppPresent;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Method to check if the app is in the linehaul mode or not. It will hide/show the
     * outstation tasks accordingly.
     *
     * @param isOutstation : flag indicating whether the rider is in the outstation mode of not
     */
    private void verifyOutstationState(boolean isOutstation) {
        // Developer setting 18 overrides the passed flag when its status is 1.
        ArrayList<DeveloperSettingsDB> developerSettingsDAos = RiderApplication.getDbHelper().getDeveloperSettings(null);
        if(developerSettingsDAos.size() > 0 ) {
            if(developerSettingsDAos.get(18).getStatus() == 1){
                isOutstation = developerSettingsDAos.get(18).getValue().equalsIgnoreCase("1");
            }
        }
        // Tile lists change only when the flag differs from outstation. Turning on adds OUTSTATION
        // once. Any other transition removes the first tile of each kind that a preference hides,
        // and turning off also removes OUTSTATION; the adapter is notified after.
        if (outstation != isOutstation) {
            outstation = isOutstation;
            if (outstation && !outstationIsAdded) {
                outstation = true;
                outstationIsAdded = true;
                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan,
                        getString(R.string.main_landing_outstation_scan), 0, LandingListItemType.OUTSTATION));
            } else {
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment",false)){
                    for(int i = 0;i<deliveryLandingItems.size();i++) {
                        if(deliveryLandingItems.get(i).getType() == LandingListItemType.ADD_CONSIGNMENT) {
                            deliveryLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_pickup_task_list",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PICKUPS) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_prepare_prs",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PREPARE_PRS) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_hub_ops_action",false)){
                    for(int i = 0;i<directDeliveryLandingItems.size();i++) {
                        if(directDeliveryLandingItems.get(i).getType() == LandingListItemType.CN_INSCAN) {
                            directDeliveryLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_direct_booking",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.ADD_BOOKING) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if (!outstation) {
                    outstationIsAdded = false;
                    for (int i = 0; i < deliveryLandingItems.size(); i++) {
                        if (deliveryLandingItems.get(i).getType() == LandingListItemType.OUTSTATION) {
                            deliveryLandingItems.remove(i);
                            break;
                        }
                    }

                }
            }
            rvMainLanding.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Subsciber method for retreiving the event and modifying the app settings
     * @param refreshed : DevSettingsRefreshed event
     */
    @Subscribe
    public void appSettingsRefreshed(DevSettingsRefreshed refreshed){
        // USER_LOGIN_STATUS is read before anything changes; it decides the GPS restart at the
        // end.
        boolean previousState = RiderUtils.getSharedPrefs(this).getBoolean("USER_LOGIN_STATUS" , false);
        boolean riderPreviousDutyStatus = isOnDuty;

        if (this.developerSettingsDBs != null){
            developerSettingsDBs.clear();
        }
        // The list is cleared and reloaded, so developerSettingsDBs reflects the refreshed
        // settings.
        this.developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
        if(developerSettingsDBs.size() > 0){
            if(developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
        }
        logStringBuffer.append("rider duty status is: ");
        logStringBuffer.append(isOnDuty);
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);

        // When setting 19 flips duty state, the server is asked to match; the DUTY_STATUS reply
        // switches the UI.
        if (riderPreviousDutyStatus != isOnDuty){
            if(isOnDuty){
                //make a duty status request to online
                makeDutyStatusRequest("online");
            }else {
                //make a duty status request to offline
                makeDutyStatusRequest("offline");
            }
        }
        // Passing the current value means only developer setting 18 can change outstation here.
        verifyOutstationState(outstation);
        // Logged in and on duty restarts GPS tracking with a stop followed by a start.
        if (previousState && isOnDuty){
            Intent intent = new Intent(MainLandingActivity.this, GPSTrackerService.class);
            stopService(intent);
            Intent intent1 = new Intent(MainLandingActivity.this, GPSTrackerService.class);
            startService(intent1);
        }
    }


    /**
     * Launch dev settings if the EventBus publishes a LaunchDevSettingsScreenEvent
     *
     * @param event : LaunchDevSettingsScreenEvent published
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void launchDevSettings(LaunchDevSettingsScreenEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, where fragment transactions must
        // run, even when it is posted from a background thread.
        showDevSettings();
    }

    /**
     * Method to launch the pickup task list screen.
     */
    private void openPickupTaskList() throws Exception {
        // Used by parseNotificationIntent when a pickup task from a notification is already
        // stored.
        switchFragment(getSupportFragmentManager(), PickupTaskListItemFragment.newInstance(), getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    /**
     * Method to launch the delivery task list screen.
     */
    private void openDeliveryTaskList(String actionNotificationValue) throws Exception {
        Fragment fragment = TaskListItemFragment.newInstance();
        //Create bundle and push data that needs to be transfered
        Bundle bundle = new Bundle();
        // The fragment receives the task reference number under the actionNotification key.
        bundle.putString("actionNotification",actionNotificationValue);
        fragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Notification taps while this activity already exists arrive here and use the same
        // routing as onCreate.
        String actionFromNotif = intent.getStringExtra("actionNotification");
        String referenceNumber = intent.getStringExtra("TASK_LIST");
        parseNotificationIntent(actionFromNotif, referenceNumber);
    }

    private void parseNotificationIntent(String actionFromNotif, final String referenceNumber) {
        // Both extras are required. The list opens only if the task row already exists, otherwise
        // a toast asks the rider to wait; opening is posted to ivToolbarRefresh's queue with a 200
        // ms delay.
        if (actionFromNotif != null && referenceNumber != null) {
            if (actionFromNotif.equalsIgnoreCase("ADD_PICKUP_TASK")) {
                if (dbHelper.pickuptaskExistsTaskId(referenceNumber)) {
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                openPickupTaskList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.notif_toast_wait), Toast.LENGTH_SHORT).show();
                }
            } else if (actionFromNotif.equalsIgnoreCase("ADD_DELIVERY_TASK")) {
                if (dbHelper.consignmentExistsReferenceNumber(referenceNumber)) {
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                openDeliveryTaskList(referenceNumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.notif_toast_wait), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Checks connectivity off the main thread, then on the main thread sends validateRemoveAdmTask
     * tagged REMOVE_ADM_TASK; offline only removes the loader. The reply is handled in
     * onRetrofitSuccess, which deletes the task on status REMOVE_TASK.
     */
    public static class sendRemoveAdmTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemoveAdmTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Returning early from onPreExecute does not cancel the task; doInBackground and
                // onPostExecute still run. A cleared weak reference throws inside the try, and the
                // catch removes the loader.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // isOnline is written in doInBackground and read in onPostExecute; AsyncTask runs
                // those in order, so the value written is the value read.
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveAdmTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_ADM_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms a pickup removal with the server; the REMOVE_PICKUP_TASK reply deletes the task on
     * status OK.
     */
    public static class sendRemovePickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemovePickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                // Same finishing check as the other validation tasks; a finishing screen removes
                // the loader but the request can still be sent from onPostExecute.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                // Offline skips the request and removes the loader; nothing is retried.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemovePickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PICKUP_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms an ADM task addition; the ADD_ADM_TASK reply stores it as incomplete and shows a
     * notification.
     */
    public static class sendAddAdmTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddAdmTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                // The log line marks that the ADM validation request was issued.
                if (isOnline) {
                    Log.e("adm-validation", "called");
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddAdmTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_ADM_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms a pickup addition; the ADD_PICKUP_TASK reply stores the task and may open the
     * pickup list.
     */
    public static class sendAddPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Connectivity is checked with RiderUtils.isNetworkConnected rather than the
                // static NetworkReceiver flag.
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PICKUP_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms removal of an open PRS task; the reply deletes it only if it is still listed as
     * open.
     */
    public static class sendRemoveOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemoveOpenPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only the connectivity check runs in the background; the request itself is queued
                // from onPostExecute.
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveOpenPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_OPEN_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms removal of a pre-assigned PRS task; the reply deletes it only if it is still listed
     * as pre_assigned.
     */
    public static class sendRemovePreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemovePreAssignedPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                // Sends the task id stored by the constructor with headers from HeaderGenerator.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemovePreAssignedPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms an open PRS task addition; the reply inserts it under open_consignments.
     */
    public static class sendAddOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddOpenPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // isOnline stays false when the activity reference is cleared, because the
                // exception is caught before it is set.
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddOpenPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_OPEN_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms a pre-assigned PRS task addition; the reply inserts it under pre_assigned.
     */
    public static class sendAddPreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddPreAssignedPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The tag ADD_PRE_ASSIGNED_PRS_TASK selects the insert branch in
                    // onRetrofitSuccess.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddPreAssignedPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms a delivery removal by reference number; the REMOVE_DELIVERY_TASK reply deletes the
     * consignment.
     */
    public static class sendRemoveDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {

        private String reference_number;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        /**
         * The reference number and the weak reference are kept until onPostExecute sends the
         * request.
         */
        public sendRemoveDeliveryTaskValidation(String reference_number, MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
            this.reference_number = reference_number;
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveDeliveryTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "REMOVE_DELIVERY_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Confirms a delivery addition by reference number; the ADD_DELIVERY_TASK reply stores the
     * consignment as incomplete and may open the delivery list.
     */
    public static class sendAddDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {

        private String reference_number;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddDeliveryTaskValidation(String reference_number, MainLandingActivity context) {
            this.reference_number = reference_number;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddDeliveryTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "ADD_DELIVERY_TASK", null, null);

                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Sends a refreshed FCM token when online and the token is non-empty; a null or empty token
     * sends nothing.
     */
    public static class sendFcmToken extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;
        private String fcmToken;
        private WeakReference<MainLandingActivity> activityReference;

        public sendFcmToken(String fcmToken, MainLandingActivity context) {
            this.fcmToken = fcmToken;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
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
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The request body is a new FCMTokenRequest holding only the token.
                    if (fcmToken != null && !fcmToken.equals("")) {
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                                RiderApplication.riderService.sendFCMToken(HeaderGenerator.createHeaderMap
                                        (activityReference.get()), fcmTokenRequest)
                                , "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Writes the static NetworkReceiver.isConnected that the logout row, duty button and
     * pending-transaction tap read, then posts a NetworkChangeEvent from its background thread.
     */
    private static class setNetworkVariable extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;

        public setNetworkVariable(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                NetworkReceiver.isConnected = RiderUtils.isNetworkConnected(activityReference.get());
                NetworkChangeEvent networkChangeEvent = new NetworkChangeEvent();
                networkChangeEvent.setConnected(NetworkReceiver.isConnected);
                EventBus.getDefault().post(networkChangeEvent);
                // RiderUtils.runDeviceSpecificCode also runs on this background thread on every
                // resume.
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

    /**
     * Checks that the activity is not finishing in all three steps and connectivity in the
     * background, then sends the logout request. Offline it shows a snackbar and removes the
     * loader.
     */
    private static class logoutAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        public logoutAsyncTask(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                if (isOnline) {
                    // request server for logout
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.logout(
                            HeaderGenerator.createHeaderMap(activityReference.get())), "LOGOUT_API_TAG", null, null);
                } else {
                    // show a snackbar
                    RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.logout_no_internet_error), Snackbar.LENGTH_LONG);
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
                RiderUtils.showSnackbar(activityReference.get().llMainLandingHolder, activityReference.get().getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Holds no activity reference. Packs the zip into a tar.gz under Rider on external storage,
     * uploads it with RiderUtils.sendAppState, and deletes the temporary files on each outcome.
     */
    private static class sendAppStateFileToS3 extends AsyncTask<Void, Void, Void> {
        HttpURLConnection connection = null;
        private String filePath = "";
        private String urlString = "";
        private List<String> tempFiles = null;
        URL url = null;
        boolean isSuccess = false;

        int response = 0;
        String gzipPath = "";

        sendAppStateFileToS3(String filePath, List<String> filesToBeDeleted, String urlString) {
            this.filePath = filePath;
            this.urlString = urlString;
            this.tempFiles = filesToBeDeleted;
            try {
                // A malformed URL is printed and leaves url null; the upload uses urlString.
                url = new URL(urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                gzipPath = getGzipPath(filePath);
                Log.d("hello", "made gzip of file " + filePath + " and returned " + gzipPath);
                // getGzipPath returns an empty string only when it throws, so an empty path skips
                // the upload, and the temp files and the zip are deleted.
                if (gzipPath != null && !gzipPath.equals("")) {

                    response = RiderUtils.sendAppState(gzipPath, urlString);
                    Log.d("hello", "resp is: " + response);
                    // Only HTTP 200 counts as success; other codes are logged, for example ERROR
                    // CODE: 403.
                    if (response == HttpURLConnection.HTTP_OK) {
                        isSuccess = true;
                        for (String temp : tempFiles) {
                            ImageUtility.deleteFileFromStorage(temp);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                    } else {
                        String error = "ERROR CODE: " + response;
                        for (String temp : tempFiles) {
                            ImageUtility.deleteFileFromStorage(temp);
                        }
                        ImageUtility.deleteFileFromStorage(gzipPath);
                        Log.d("hello", error);
                    }
                } else {
                    for (String temp : tempFiles) {
                        ImageUtility.deleteFileFromStorage(temp);
                    }
                    ImageUtility.deleteFileFromStorage(filePath);
                }
            } catch (Exception e) {
                for (String temp : tempFiles) {
                    ImageUtility.deleteFileFromStorage(temp);
                }
                ImageUtility.deleteFileFromStorage(filePath);
                ImageUtility.deleteFileFromStorage(gzipPath);
                e.printStackTrace();
                Log.d("hello", "Exception occurred");
            }
            return null;
        }

        private String getGzipPath(String filePath) {
            try {
                // Returns the expected archive path even if createTarGZ returns false; the source
                // zip is deleted only when it returns true. Example: a storage root of /sdcard
                // gives /sdcard/Rider/riderapp_state.tar.gz, with /sdcard/Rider/riderapp_state
                // passed as the base name.
                String gzPath = RiderUtils.getExternalStorageObject().getPath() + "/Rider/";
                String filePathToReturn = gzPath + "riderapp_state.tar.gz";
                gzPath = gzPath + "riderapp_state";
                if (RiderUtils.createTarGZ(filePath, gzPath)) {
                    ImageUtility.deleteFileFromStorage(filePath);
                }
                return filePathToReturn;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Asks the server for a signed upload URL, tagged GET_APP_STATE_UPLOAD_URL_TAG; the reply
     * starts the state upload in onRetrofitSuccess.
     */
    private static class sendAppStateToServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public sendAppStateToServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                // When finishing, the sync flag is set true and the loader removed, matching the
                // fetch tasks so onResume does not wait on work that will not finish.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getStateFileUploadURL(
                            HeaderGenerator.createHeaderMap(activityReference.get())), "GET_APP_STATE_UPLOAD_URL_TAG", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * ADM fetch for startPickupsContentServices; the PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH
     * reply writes pickups and ends the chain.
     */
    private static class getAllADMPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllADMPickupTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                // A finishing screen marks the sync done and removes the loader, so onResume does
                // not keep waiting for a chain that will not complete.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The rider id from login preferences goes with the request; a missing one
                    // sends an empty string.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupADMTaskList(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Regular pickup fetch; the PICKUP_TASK_LIST_MAIN_LANDING_REFRESH reply writes pickups and
     * sends PREPARE_PRS_TASK.
     */
    private static class getAllPickupTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllPickupTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The finishing check is repeated in each step because the activity can start
                // finishing between them.
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getPickupTaskList(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Trip-data fetch for startContentServices; the TRIP_TASK_LIST_MAIN_LANDING_REFRESH reply
     * stores tasks and trip details, then ends the chain.
     */
    private static class getAllTasksFromServer extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;
        private String status = "";

        public getAllTasksFromServer(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            try {
                Log.e("hello", "4 thread runnable called #####");
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) {
                    activityReference.get().setIsSynced(true);
                    RiderUtils.removeLoader(RiderApplication.context);
                    return null;
                }
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                // Offline removes the loader without clearing the sync flag.
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getTripData(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "TRIP_TASK_LIST_MAIN_LANDING_REFRESH", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Started by MyHandler after pickup tasks are written; the GET_ALL_PICKUPTASKS_MAIN_LANDING
     * reply replaces the prepare-PRS table. A finishing screen returns without touching the sync
     * flag or, in the first two steps, the loader.
     */
    private static class getAllPreparePRSTasksAsync extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        public getAllPreparePRSTasksAsync(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            Log.e("hello", "2 thread runnable called #####");
            try {
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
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
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getAllPRSConsignments(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "GET_ALL_PICKUPTASKS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Started by MyHandler after task data is written; the GET_ALL_CONSIGNMENTS_MAIN_LANDING reply
     * replaces the prepare-DRS table and starts the pickup refresh.
     */
    private static class getAllPrepareDRSConsignmentsAsync extends AsyncTask<Void, Void, Void> {

        private WeakReference<MainLandingActivity> activityReference;
        private boolean isOnline = false;

        public getAllPrepareDRSConsignmentsAsync(MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        protected void onPreExecute() {
            Log.e("hello", "2 thread runnable called #####");
            try {
                if (activityReference.get().isFinishing()) return;
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (activityReference.get().isFinishing()) return null;
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                // this will capture any exception thrown
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Here a finishing screen also removes the loader before returning.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(), RiderApplication.riderService.getAllConsignments(
                            HeaderGenerator.createHeaderMap(activityReference.get()), RiderUtils.getSharedPrefs(activityReference.get()).getString("USER_LOGIN_RIDER_ID",
                                    "")), "GET_ALL_CONSIGNMENTS_MAIN_LANDING", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Static, with a weak reference, so queued messages do not keep the activity alive; a message
     * arriving after the activity is collected is dropped. Created in onCreate with the
     * no-argument Handler constructor, so it runs on the main looper.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainLandingActivity> activityReference;

        public MyHandler(MainLandingActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainLandingActivity activity = activityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Also posts TaskListDataUpdated so open task lists reload from the table just
                    // written.
                    case PREPARE_DRS_CONSIGMENT:
                        new getAllPrepareDRSConsignmentsAsync(activity).execute();
                        TaskListDataUpdated taskListDataUpdated = new TaskListDataUpdated();
                        EventBus.getDefault().post(taskListDataUpdated);
                        break;
                    case PREPARE_PRS_TASK:
                        new getAllPreparePRSTasksAsync(activity).execute();
                        break;
                    case START_PICKUP_CONTENT_SERVICE:
                        activity.startPickupsContentServices();
                        break;
                    // End of every fetch chain: removes the loader, closes the drawer if open and
                    // shows the refresh snackbar.
                    case CLOSE_DRAWER_LAYOUT:
                        RiderUtils.removeLoader(activity);
                        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            activity.drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        RiderUtils.showSnackbar(activity.llMainLandingHolder, activity.getResources().getString(R.string.Refresh), Snackbar.LENGTH_LONG);
                        break;

                }
            }
        }
    }

}
