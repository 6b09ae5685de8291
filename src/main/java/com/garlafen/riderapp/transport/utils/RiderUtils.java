/*
 * Collects the rider app's static helpers: density and colour lookups, toasts, dialogs and one
 * shared loader, Gson conversions between task models and JSON, storage of server settings in the
 * "garlafen_rider_app" preference file and the database, file dumps and archives, presigned-URL
 * uploads, and time-slot and timestamp helpers. Most shared state lives in that preference file:
 * storeAppConfigurations writes the flags and limits that later getters such as
 * isBulkPickupAllowed or getDefaultEndTime read back, so those getters return their defaults until
 * settings have been stored. The dialog helpers share the static dialog fields, and a new popup
 * first closes the previous popup and loader through removeSimpleAlert and removeLoader. Many
 * methods catch their own exceptions, log them and return a fallback such as 0, "", null or an
 * empty object instead of throwing.
 */
package com.garlafen.riderapp.transport.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.LogoutEvent;
import com.garlafen.riderapp.transport.models.DirectBookingImageUrl;
import com.garlafen.riderapp.transport.models.DummyModel;
import com.garlafen.riderapp.transport.models.Holiday;
import com.garlafen.riderapp.transport.models.InscanFailedConsignment;
import com.garlafen.riderapp.transport.models.RiskSurchargeOption;
import com.garlafen.riderapp.transport.models.TimeSlotsModel;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.BookingServiceType;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CallLogTimeStampRequest;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.KMReadingObject;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DeliveryDetailsChangedEvent;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.db_helpers.TinyDB;
import com.garlafen.riderapp.transport.models.AppConfigurationData;
import com.garlafen.riderapp.transport.models.BatteryIntervalObject;
import com.garlafen.riderapp.transport.models.ChildReasonMaster;
import com.garlafen.riderapp.transport.models.ParentReasonMaster;
import com.garlafen.riderapp.transport.models.PaymentModeConfig;
import com.garlafen.riderapp.transport.models.PaymentModeOption;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.receiver.DownloadReceiver;
import com.garlafen.riderapp.transport.service.DownloadAppService;
import com.garlafen.riderapp.transport.ui.activities.ForceUpdateActivity;
import com.garlafen.riderapp.transport.utils.prefs.ObjectSerializer;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import android.graphics.BitmapFactory;
import android.location.Location;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.garlafen.riderapp.transport.models.AppStateMetadata;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.HeaderObject;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.HttpsURLConnection;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import com.google.gson.GsonBuilder;
import com.garlafen.riderapp.transport.models.Bank;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.service.UploadDataService;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.garlafen.riderapp.transport.data_manager.AppSharedPrefManager;
import com.garlafen.riderapp.transport.models.FirebaseLiveTrackModel;
import com.garlafen.riderapp.transport.models.TmsDeprecatedConfig;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

public class RiderUtils {

    /**
     * Holds 200, the HTTP OK status, as a named constant for comparing response codes.
     */
    public final static int SUCCESS_CODE = 200;
    /**
     * Copied from Const; processTextRecognitionResult matches recognised text against it and joins
     * its groups 2 and 4 into the pin code it broadcasts.
     */
    private static final Pattern pinCodePattern = Const.pinCodePattern;
    /**
     * Reassigned on every eventLog call from FirebaseAnalytics.getInstance, so it only caches the
     * latest instance and is never read before being set.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The single progress dialog used as the loader below Android O. showSimpleProgressDialog
     * creates it only while this is null, and removeSimpleProgressDialog clears it only after
     * dismissing a showing dialog, so this class keeps at most one at a time.
     */
    public static ProgressDialog mProgressDialog;
    /**
     * The single loader dialog used from Android O on. setProgressDialog builds it only while this
     * is null and removeSimpleProgressBar dismisses and clears it.
     */
    public static AlertDialog alertdialog;
    /**
     * The most recent message popup. showSimpleAlert, showLogoutPopup and showSimplePopup store
     * their dialog here so removeSimpleAlert can close it before another popup or loader is
     * opened.
     */
    @SuppressLint("StaticFieldLeak")
    public static AlertDialog messageDialog;
    /**
     * Kept apart from messageDialog so showGPSPopup can replace its own earlier GPS dialog, and so
     * removeSimpleAlert leaves a GPS prompt open.
     */
    public static AlertDialog gpsDialog;

    /**
     * A fixed UTC+05:30 zone. The day-window helpers below do not use it; they read the zone name
     * saved under "rider_app_time_zone" instead.
     */
    public static final TimeZone INDIA = TimeZone.getTimeZone("GMT+05:30");

    /**
     * Resolves a colour resource to an ARGB int, using ContextCompat on API 23 and above and the
     * older Resources call below that. A failed lookup returns 0; because 0 is also fully
     * transparent black, showToast treats 0 as "no colour found" and skips applying it.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(Context ctx, int color) {
        int version = Build.VERSION.SDK_INT;
        int colorCode = 0;
        try {
            if (version >= Build.VERSION_CODES.M) {
                colorCode = ContextCompat.getColor(ctx, color);
            } else {
                colorCode = ctx.getResources().getColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return colorCode;
    }

    // Converts the value in dp to pixels
    public static float convertDpToPixel(float dp, Context context) {
        // get screen pixel density
        float dpi = 0;
        try {
            dpi = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
        // Scales by densityDpi divided by 160, since 160 dpi is the baseline where one dp equals
        // one pixel: 10 dp at 480 dpi gives 10 * 3 = 30 px. A failed density lookup has already
        // returned 0 above instead of using a wrong scale.
        float px = dp * (dpi / 160f);
        return px;
    }

    /**
     * Inverse of convertDpToPixel: divides by densityDpi / 160, so 30 px at 480 dpi gives 30 / 3 =
     * 10 dp. Returns 0 when the display metrics cannot be read.
     */
    public static float convertPixelsToDp(float px, Context context) {
        // get screen pixel density
        float dpi = 0;
        try {
            dpi = context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
        // get a dp value by dividing by this
        float dp = px / (dpi / 160f);
        return dp;
    }

    /**
     * Hides the soft keyboard using the window token of the given view. A null view does nothing;
     * a null input service raises a NullPointerException that is caught and logged, so the call
     * never throws for that case.
     */
    public static void hideSoftKeyboard(Context ctx, View v) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each call returns a fresh editor on the shared preference file, so every value put through
     * it needs its own apply or commit; storeAppConfigurations calls apply on each one separately.
     */
    public static SharedPreferences.Editor getSharedPrefEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    /**
     * Opens the private preference file "garlafen_rider_app"; the preference getters and setters
     * in this class all go through it, so a key written by one method is visible to the others
     * under the same name.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
    }

    /**
     * Opens the same file as getSharedPrefs and registers the listener for later changes.
     * SharedPreferences keeps its listeners only weakly referenced, so the caller must hold its
     * own reference to the listener and unregister it when done.
     */
    public static SharedPreferences getSharedPrefs(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        return sharedPreferences;
    }

    /**
     * Serialises the list to a JSON array string; a null list gives the text "null". The four
     * serialisers that follow work the same way and differ only in element type.
     */
    public static String getGsonFromList(List<DirectBookingImageUrl> list) {
        return new Gson().toJson(list);
    }

    public static String getGsonFromRiskSurchargeList(List<RiskSurchargeOption> list) {
        return new Gson().toJson(list);
    }

    public static String getGsonFromDeliveryTimeSlotList(List<TimeSlotsModel> list) {
        return new Gson().toJson(list);
    }

    public static String getGsonFromHolidayList(List<Holiday> list) {
        return new Gson().toJson(list);
    }

    public static String getGsonFromInscanConsignmentList(List<InscanFailedConsignment> list) {
        return new Gson().toJson(list);
    }

    /**
     * Parses a JSON array of time slots, the reverse of getGsonFromDeliveryTimeSlotList. Malformed
     * JSON is logged and gives null, and a null or empty string also comes back as null from Gson,
     * so callers must null-check the result.
     */
    public static List<TimeSlotsModel> getDeliveryTimeSlotListFromJson(String deliveryTimeSlot) {
        try {
            return new Gson().fromJson(deliveryTimeSlot, new TypeToken<ArrayList<TimeSlotsModel>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Reverse of getGsonFromHolidayList; malformed input is logged and gives null.
     */
    public static List<Holiday> getHolidayListFromJson(String holidays) {
        try {
            return new Gson().fromJson(holidays, new TypeToken<ArrayList<Holiday>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Reads the risk surcharge list that storeAppConfigurations saves under
     * "risk_surcharge_options_list"; malformed input gives null.
     */
    public static List<RiskSurchargeOption> getRiskSurchargeOptionFromJson(String riskSurchargeJson) {
        try {
            return new Gson().fromJson(riskSurchargeJson, new TypeToken<ArrayList<RiskSurchargeOption>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Reverse of getGsonFromInscanConsignmentList; malformed input is logged and gives null.
     */
    public static List<InscanFailedConsignment> getInscanFailedConsignmentFromJson(String failedConsignment) {
        try {
            return new Gson().fromJson(failedConsignment, new TypeToken<ArrayList<InscanFailedConsignment>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Treats the device as online when any active network exists, even one that is still
     * connecting; isNetworkConnected adds the connected-state check.
     */
    public static boolean isNetworkConnectedSimple(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    /**
     * Requires an active network that also reports isConnected. The active network is queried
     * twice, so it can change between the null check and the state check.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Does a blocking DNS lookup, so it belongs on a worker thread; on the main thread Android
     * throws NetworkOnMainThreadException, which is caught and gives false. The result is true
     * whenever the lookup returns an address, and false whenever it throws, for example with no
     * network.
     */
    public static boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Runs the system ping binary once and waits for it to finish; exit code 0 means a reply came
     * back. The call blocks for the whole ping, so keep it off the main thread. Failure to start
     * the process or an interrupt gives false.
     */
    public static boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 google.com");
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    /**
     * A short toast with the platform's default look.
     */
    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Below Android R the toast's own view can still be restyled, so the background and text
     * colours are set only there; from R on a text toast has no accessible view and is shown
     * unchanged. Each colour is applied only when getColor returned a non-zero value.
     */
    public static void showToast(Context ctx, String msg, int duration) {
        try {
            Toast toast = Toast.makeText(ctx, msg, duration);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                View view = toast.getView();
                int backgroundColor = getColor(ctx, android.R.color.transparent);
                if (backgroundColor != 0)
                    view.setBackgroundColor(backgroundColor);
                TextView text = view.findViewById(android.R.id.message);
                int textColorInt = getColor(ctx, android.R.color.transparent);
                if (textColorInt != 0)
                    text.setTextColor(textColorInt);
                text.setGravity(Gravity.CENTER);
                text.setText(msg);
            }

            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Errors such as a view with no suitable parent for the snackbar are only printed here, not
     * sent to Crashlytics like most helpers in this class.
     */
    public static void showSnackbar(View view, String msg, int time) {
        try {
            Snackbar.make(view, msg, time).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain title and message dialog with one OK button wired to the caller's listener. It is
     * not stored in messageDialog, so removeSimpleAlert cannot close it.
     */
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), onClickListener);
        builder.show();
    }



    /**
     * Closes any stored popup and loader first, then shows a non-cancelable loading dialog with
     * the default text. Clearing first means a previously showing loader is dropped and the inner
     * call builds a new one bound to this context.
     */
    public static void showSimpleProgressDialog(Context context) {
        try {
            removeSimpleAlert();
            removeSimpleProgressDialog();
            showSimpleProgressDialog(context, null, context.getResources().getString(R.string.simple_progress_dialog_loading), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared dialog only while mProgressDialog is null; later calls reuse that
     * instance and merely re-show it when it is hidden and the app is in the foreground, so a new
     * message or cancel flag is ignored while an old instance exists. The title argument is not
     * used. The window width is set to match the parent after the first show.
     */
    public static void showSimpleProgressDialog(Context context, String title, String msg, boolean isCancelable) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
                mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mProgressDialog.setCancelable(isCancelable);
            }
            if(!mProgressDialog.isShowing() && !isAppIsInBackground(context)) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the loader used from Android O on: a horizontal row holding an indeterminate spinner
     * and the loading text, wrapped in a non-cancelable AlertDialog kept in alertdialog. While one
     * already exists nothing new is shown. It also makes the host activity window untouchable, so
     * the context must be a RiderActivity; any other context throws a ClassCastException after the
     * dialog is already showing, which is caught, leaving the window touchable.
     */
    public static void setProgressDialog(Context context) {
        try {
            LinearLayout llPadding = new LinearLayout(context);
            llPadding.setOrientation(LinearLayout.HORIZONTAL);
            llPadding.setPadding(30, 30, 30, 30);
            llPadding.setGravity(Gravity.CENTER_VERTICAL);
            // This params object is shared by the row and the spinner; the text view gets a
            // second, separate object further down.
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llParam.gravity = Gravity.CENTER_VERTICAL;
            llPadding.setLayoutParams(llParam);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(0, 0, 30, 0);
            progressBar.setLayoutParams(llParam);

            llParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llParam.gravity = Gravity.CENTER_VERTICAL;
            TextView tvText = new TextView(context);
            tvText.setText(context.getResources().getString(R.string.simple_progress_dialog_loading));
            tvText.setTextColor(Color.parseColor("#333333"));
            tvText.setTextSize(15);
            tvText.setLayoutParams(llParam);

            llPadding.addView(progressBar);
            llPadding.addView(tvText);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(llPadding);

            // Only the first call builds and shows a dialog; when one exists, the views and
            // builder created above are simply discarded.
            if (alertdialog == null) {
                alertdialog = builder.create();
                alertdialog.setCancelable(false);
                alertdialog.show();
                alertdialog.setCanceledOnTouchOutside(false);
                if (alertdialog.getWindow() != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(alertdialog.getWindow().getAttributes());
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Blocking touches on the activity window keeps taps from reaching the screen
                    // behind the loader. removeSimpleProgressBar clears the same flag, so every
                    // showLoader on this path must be matched by removeLoader or the screen stays
                    // unresponsive.
                    alertdialog.getWindow().setAttributes(layoutParams);
                    ((RiderActivity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a titled message with a single "done" button that just dismisses it, after clearing
     * the previous popup and loader, and stores it in messageDialog. The button colour is set
     * after show because AlertDialog.getButton returns null until the dialog has been shown.
     */
    public static void showSimpleAlert(Context context, String title, String msg) {
        try {
            removeSimpleAlert();
            removeSimpleProgressDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(context.getString(R.string.done), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            messageDialog = builder.create();
            messageDialog.show();
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        }  catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Dismisses and forgets the stored popup only while it is showing. A popup that was already
     * closed, for example by its own button, stays referenced until messageDialog is overwritten
     * by the next popup.
     */
    public static void removeSimpleAlert() {
        try {
            if (messageDialog != null)
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for the pre-Oreo loader: the reference is cleared only when the dialog is showing,
     * so a hidden dialog survives and showSimpleProgressDialog reuses it.
     */
    public static void removeSimpleProgressDialog() {
        try {
            if (mProgressDialog != null) if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the remover that matches how showLoader built the loader on this API level; a null
     * context does nothing. Calling the other remover directly would leave this API level's dialog
     * open.
     */
    public static void removeLoader(Context context) {
        if (context != null)  {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                removeSimpleProgressBar(context);
            } else {
                removeSimpleProgressDialog();
            }
        }
    }
    /**
     * From Android O on shows the hand-built AlertDialog loader, below that the ProgressDialog
     * one; both are closed with removeLoader on the same device. A null context does nothing.
     */
    public static void showLoader(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setProgressDialog(context);
            } else {
                showSimpleProgressDialog(context);
            }
        }

    }

    /**
     * Only a showing dialog is handled: the untouchable flag is cleared on the passed context's
     * window and then the dialog is dismissed and forgotten. The context must be the RiderActivity
     * that set the flag; with another type the cast throws before dismiss, the exception is
     * caught, and the dialog stays on screen.
     */
    public static void removeSimpleProgressBar(Context context) {
        try {
            if (alertdialog != null) {
                if (alertdialog.isShowing()) {
                    if (alertdialog.getWindow() != null) {
                        ((RiderActivity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    alertdialog.dismiss();
                    alertdialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the loader through the application context, then returns true when a random int in 0
     * to 1999 exceeds 500: the outcomes 501 to 1999 are 1499 of 2000, about 75%. A new unseeded
     * Random is created on every call.
     */
    public static boolean randomFunc() {
        try {
            removeLoader(RiderApplication.context);
            Random random = new Random();
            if (random.nextInt(2000) > 500) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decides whether this app is out of view. On API 21 and above it scans running processes for
     * one with foreground importance whose package list contains this package; older devices
     * inspect the top task instead. A null process list counts as foreground (false) and any
     * exception as background (true), so showSimpleProgressDialog and handleWrongTime skip their
     * dialogs when the state cannot be read.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses == null)
                    return false;
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    componentInfo = am.getAppTasks().get(0).getTaskInfo().baseIntent.getComponent();
                } else {
                    componentInfo = taskInfo.get(0).topActivity;
                }
                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return true;
        }
        return isInBackground;
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0 to 100) to filePath, overwriting any
     * existing file. A null bitmap writes nothing, and open or compress errors are printed and
     * swallowed, so callers cannot tell whether the file was written. The stream is closed in
     * finally even when compress fails.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath, int quality) {
        try {
            if (bitmap != null) {
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable undeclared) {
            throw undeclared;
        }
    }



    /**
     * Confirms logout after clearing the stored popup and loader. The positive button shows the
     * loader and posts a LogoutEvent carrying this activity on the default EventBus, leaving the
     * logout itself to whichever subscriber handles that event; the optional "no" button only
     * dismisses. The popup is stored in messageDialog like the other message popups.
     */
    public static void showLogoutPopup(Activity context, String alertHeader, String alertMessage, String buttonText, Boolean shouldShowNegativeButton) {
        try {
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(alertHeader);
            builder.setMessage(alertMessage);
            builder.setPositiveButton(buttonText, (dialog, which) -> {

                showLoader(context);
                EventBus.getDefault().post(new LogoutEvent(false, context));
            });
            if (shouldShowNegativeButton) {
                builder.setNegativeButton(context.getString(R.string.no), (dialog, which) -> {
                    dialog.dismiss();
                });
            }
            messageDialog = builder.create();
            messageDialog.show();
            messageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the user to the home screen through a HOME intent; the app's activities are not
     * finished, only moved behind the launcher. NEW_TASK lets this start from a non-activity
     * context.
     */
    public static void closeApp(Context activity) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
    }

    /**
     * Returns true only when Play Services report SUCCESS. For errors the user can fix, it also
     * shows the platform resolution dialog with request code
     * Const.PLAY_SERVICES_RESOLUTION_REQUEST, whose outcome reaches the activity's
     * onActivityResult; other errors just return false.
     */
    public static boolean checkPlayServices(Activity activity) {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    googleApiAvailability.getErrorDialog(activity, resultCode, Const.PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    /**
     * Returns the screen density in dots per inch as a float, for example 160 for mdpi or 480 for
     * xxhdpi, and 0 when the metrics cannot be read.
     */
    public static float getDisplayDensity(Context ctx) {
        float densityDpi = 0;
        try {
            densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return densityDpi;
    }

    public static ArrayList<DummyModel> dummyModels(final int count) {
        ArrayList<DummyModel> dummyModelList = new ArrayList<>();
        for(int index=0;index<count;index++){
        }

        return dummyModelList;
    }



    /**
     * From KitKat on it reads LOCATION_MODE and treats any mode except OFF as enabled; if the
     * setting is missing, the mode stays 0, which equals LOCATION_MODE_OFF, so the result is
     * false. Older versions instead check that the allowed-providers string is non-empty.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    /**
     * Returns the row view for an adapter position. Rows on screen come from the ListView's
     * children, offset by the first visible position: with rows 5 to 8 visible, position 7 is
     * child index 2. Off-screen positions get a new view built by the adapter without a recycled
     * view, so it is not attached to the list and changes to it do not appear on screen.
     */
    public static View getViewFromListByPosition(int pos, ListView listView){
        try {
            final int firstListItemPosition = listView.getFirstVisiblePosition();
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition ) {
                return listView.getAdapter().getView(pos, null, listView);
            } else {
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Opens the dialer prefilled with the number rather than placing the call, so no CALL_PHONE
     * permission is needed. When "LOG_TIME_STAMP_CAll_TAG", written by storeAppConfigurations, is
     * on, it also reports the task id to the server through logCallTimeStamp.
     */
    public static void call(Context context, String num, String taskId) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
            context.startActivity(intent);
            if (RiderUtils.getSharedPrefs(context).getBoolean("LOG_TIME_STAMP_CAll_TAG", false)) {
                logCallTimeStamp(context, taskId);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    /**
     * Builds a request holding only the task id and sends it through RetrofitNetworkCalls with the
     * header map from HeaderGenerator; nothing in this method waits for or reads the result.
     */
    public static void logCallTimeStamp(Context context,String taskId) {
        CallLogTimeStampRequest callLogTimeStampRequest=new CallLogTimeStampRequest();
        callLogTimeStampRequest.setTaskId(taskId);
        RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.postCallLog(HeaderGenerator.createHeaderMap(context), callLogTimeStampRequest), "GET_KM_READINGS_TAG", null, null);
    }

    /**
     * Lists the numbers in a single-choice dialog; tapping one dials it through call, passing the
     * task id along so the optional call timestamp can be logged for that task.
     */
    public static void showCallDialog(final Context context, List<String> phoneNums, final String taskId){
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
            builderSingle.setTitle("Choose Phone to call");

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,  android.R.layout.select_dialog_singlechoice);

            arrayAdapter.addAll(phoneNums);


            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    call(context, arrayAdapter.getItem(which), taskId);
                }
            });
            builderSingle.show();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Current epoch time in milliseconds as a decimal string, or "" on failure. File names and
     * completion times below are built from it, such as "<millis>_event.csv".
     */
    public static String getCurrentTimestamp(){
        try {
            return String.valueOf(Calendar.getInstance().getTime().getTime());
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Epoch millis for today at 00:00:01 in the zone saved under "rider_app_time_zone", with
     * Asia/Kolkata as default. The millisecond field is not reset, so the value ends with the
     * current time's milliseconds rather than 000. An unknown zone name makes TimeZone fall back
     * to GMT rather than fail.
     */
    public static String getDefaultStartTime() {

        try {
            Log.e("hello", "getDefaultStartTime: "+RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone",
                    "Asia/Kolkata"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone",
                    "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);
            Log.e("hello", "getDefaultStartTime: "+calendar.getTimeInMillis());

            return String.valueOf(calendar.getTimeInMillis());
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * End of today at 23:59:59 in the saved zone, moved forward by the stored "unresolve_days":
     * with 2 stored it is 23:59:59 two days later, with 0 it is tonight. The milliseconds again
     * come from the current time. Together with getDefaultStartTime it gives a default time
     * window.
     */
    public static String getDefaultEndTime() {

        try {
            Log.e("hello", "getDefaultEndTime: " + RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata"));

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(RiderUtils.getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.add(Calendar.DAY_OF_MONTH, RiderUtils.getSharedPrefs(RiderApplication.context).getInt("unresolve_days", 0));
            Log.e("hello", "getDefaultEndTime: " + calendar.getTimeInMillis());

            return String.valueOf(calendar.getTimeInMillis());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Same instant as getCurrentTimestamp but as a long; 0 on failure.
     */
    public static long getCurrentTimestampLong(){
        try {
            return Calendar.getInstance().getTime().getTime();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
    }

    /**
     * Current epoch millis in lowercase hex without padding, for example 1000 ms becomes "3e8";
     * generateTransactionHex uses it when no time is passed in.
     */
    public static String getCurrentTimestampHex(){
        try {
            return Long.toHexString(Calendar.getInstance().getTime().getTime());
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Hex form of a caller-supplied millis value; the batch state setters pass counter + i here so
     * items stamped in one call get different time parts.
     */
    public static String getCurrentTimestampCounterHex(long timestampCounter){
        try {
            return Long.toHexString(timestampCounter);
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Short display name of the device's default time zone, ignoring daylight time; this is the
     * device zone, not the saved "rider_app_time_zone".
     */
    public static String getTimezone(){
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }


    /**
     * Round-trips the consignment through a JSON string to get a Gson JsonObject tree. That tree
     * is the metadata form written to the consignment table by addConsignmentInTable and
     * updateConsignmentsOnFcmMessage. Returns null on failure.
     */
    public static JsonObject convertToJSONObject(Consignment taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Same round-trip for a pickup task, serialised against the declared PickupTask type so only
     * that type's fields are written.
     */
    public static JsonObject convertPickupToJSONObject(PickupTask taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData,PickupTask.class);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Booking task version, also serialised against the declared BookingTask type; null on
     * failure.
     */
    public static JsonObject convertBookingToJSONObject(BookingTask taskListData) {

        try {
            Gson gson = new Gson();
            String jsonStringTaskListData = gson.toJson(taskListData,BookingTask.class);
            JsonObject jsonObjectTaskListData = gson.fromJson(jsonStringTaskListData, JsonObject.class);
            return jsonObjectTaskListData;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Parses an FCM data payload into an FCMPayLoadRequest. On failure it returns an empty request
     * instead of null, so callers get an object whose fields are all unset.
     */
    public static FCMPayLoadRequest convertFCMRequestFromJSONObject(JSONObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            FCMPayLoadRequest obj = gson.fromJson(jsonString, new TypeToken<FCMPayLoadRequest>() {
            }.getType());

            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new FCMPayLoadRequest();
        }

    }


    /**
     * Produces an org.json JSONObject, not a Gson JsonObject, from the KM reading; JSON errors
     * give null.
     */
    public static JSONObject convertKMToJSONObject(KMReadingObject startKM) {

        try {
            Gson gson = new Gson();
            String jsonStringKMReadingObject = gson.toJson(startKM);
            JSONObject jsonObjectKMReadingObject = new JSONObject(jsonStringKMReadingObject);
            return jsonObjectKMReadingObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Parses a JSON array of consignments; bad input gives an empty list rather than null, so
     * callers can iterate without a null check.
     */
    public static List<Consignment> convertMetadataToPrepareDRSListDataObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<Consignment> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<Consignment>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new ArrayList<>();
        }

    }

    /**
     * Maps the Gson tree straight to a Consignment without going through a string. Failure gives a
     * new, empty Consignment, so callers always receive an object.
     */
    public static Consignment convertMetadataToTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            Consignment obj = gson.fromJson(metadata, Consignment.class);
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new Consignment();
        }

    }
    /**
     * Pickup list version; bad input gives an empty list.
     */
    public static List<PickupTask> convertMetadataToPreparePRSPickupTaskListDataObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<PickupTask> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<PickupTask>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new ArrayList<>();
        }

    }

    /**
     * Single pickup task from a Gson tree; failure gives an empty PickupTask rather than null.
     */
    public static PickupTask convertMetadataToPickupTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            PickupTask obj = gson.fromJson(jsonString, new TypeToken<PickupTask>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new PickupTask();
        }

    }

    /**
     * Parses saved direct-booking image URLs, the reverse of getGsonFromList; failure gives null.
     */
    public static List<DirectBookingImageUrl> convertJsonIntoDirectBookingImageUrl(String jsonString) {

        try {
            Gson gson = new Gson();
            List<DirectBookingImageUrl> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DirectBookingImageUrl>>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Single booking task from a Gson tree; failure gives an empty BookingTask.
     */
    public static BookingTask convertMetadataToBookingTaskListDataObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            BookingTask obj = gson.fromJson(jsonString, new TypeToken<BookingTask>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new BookingTask();
        }

    }

    /**
     * Maps stored transaction metadata to a BulkArray; failure gives null, and
     * moveImagesToImagesDumpFolder relies on its per-transaction try to carry on when that
     * happens.
     */
    public static BulkArray convertMetadataToUpdateStatusPostObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            BulkArray obj = gson.fromJson(metadata, BulkArray.class);
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Pickup counterpart of the BulkArray conversion; failure gives null.
     */
    public static BulkPickupArray convertMetadataToUpdatePickupStatusPostObject(JsonObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            BulkPickupArray obj = gson.fromJson(jsonString, new TypeToken<BulkPickupArray>() {
            }.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Serialises any object with Gson and parses the text as a JSONArray, so only lists or arrays
     * succeed; an object serialises to "{...}", which fails the array parse and gives null.
     */
    public static JSONArray convertObjectToJSONMetadata(Object object) {

        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            JSONArray jsonObject = new JSONArray(jsonString);

            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }
    /**
     * Counterpart for objects: the Gson output must be a JSON object, otherwise the parse fails
     * and null is returned.
     */
    public static JSONObject convertJsonObjectToJSONMetadata(Object object) {
        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(object);
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }


    /**
     * Builds AddKMParams from a Gson tree via its string form; null on failure.
     */
    public static AddKMParams convertKmMetadataToKmObject(JsonObject metadata) {
        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            AddKMParams obj = gson.fromJson(jsonString, new TypeToken<AddKMParams>() {
            }.getType());
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Builds a KMReadingObject from an org.json object, the reverse of convertKMToJSONObject; null
     * on failure.
     */
    public static KMReadingObject convertKmMetadataToKmReadingObject(JSONObject metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            KMReadingObject obj = gson.fromJson(jsonString, new TypeToken<KMReadingObject>() {
            }.getType());
            return obj;
        }catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Parses delivery process values into an ArrayList; convertMetadataToDeliveryProcessObject
     * below does the same work but is typed as List. Both give null on failure.
     */
    public static ArrayList<DeliveryProcessValue> convertMetadataToDeliveryObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            ArrayList<DeliveryProcessValue> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DeliveryProcessValue>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Parses an array of generic id and name pairs; null on failure.
     */
    public static List<GenericIdName> convertMetadataToGenericObject(JSONArray metadata) {

        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            ArrayList<GenericIdName> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<GenericIdName>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }

    /**
     * Parses failed-POD configuration entries; null on failure.
     */
    public static ArrayList<FailedPodConfig> convertMetadataToFailedPodConfigObject(JSONArray metadata){
        try {
            Gson gson= new Gson();
            String jsonString= metadata.toString();
            ArrayList<FailedPodConfig> obj= gson.fromJson(jsonString, new TypeToken<ArrayList<FailedPodConfig>>(){}.getType());
            return obj;
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }
    /**
     * Same parse as convertMetadataToDeliveryObject, returned as a List; null on failure.
     */
    public static List<DeliveryProcessValue> convertMetadataToDeliveryProcessObject(JSONArray metadata) {


        try {
            Gson gson = new Gson();
            String jsonString = metadata.toString();
            List<DeliveryProcessValue> obj = gson.fromJson(jsonString, new TypeToken<ArrayList<DeliveryProcessValue>>() {}.getType());
            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }

    }
    /**
     * Turns a string list into a JSONArray; storeAppConfigurations saves its toString under keys
     * such as "REGEX_LIST", and convertObjectToRegexList reads it back.
     */
    public static JSONArray convertRegexListToJsonObject(List<String> list) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = gson.toJson(list);
            JSONArray jsonObjectRegexList = new JSONArray(jsonStringRegexList);
            return jsonObjectRegexList;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Booking service types to a JSONArray, saved under "BOOKING_REGEX_LIST" and read back by
     * convertObjectToBookingRegexList.
     */
    public static JSONArray convertBookingRegexListToJsonObject(List<BookingServiceType> list) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = gson.toJson(list);
            JSONArray jsonObjectRegexList = new JSONArray(jsonStringRegexList);
            return jsonObjectRegexList;

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Reverse of convertBookingRegexListToJsonObject; null on failure.
     */
    public static ArrayList<BookingServiceType> convertObjectToBookingRegexList(JSONArray regexObject) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = regexObject.toString();
            ArrayList<BookingServiceType> regexListObject = gson.fromJson(jsonStringRegexList, new TypeToken<ArrayList<BookingServiceType>>() {
            }.getType());

            return regexListObject;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Reverse of convertRegexListToJsonObject; null on failure.
     */
    public static ArrayList<String> convertObjectToRegexList(JSONArray regexObject) {

        try {
            Gson gson = new Gson();
            String jsonStringRegexList = regexObject.toString();
            ArrayList<String> regexListObject = gson.fromJson(jsonStringRegexList, new TypeToken<ArrayList<String>>() {}.getType());

            return regexListObject;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    // Deletes the most recently modified file in the camera folder.
    public static boolean deleteLastFromDCIM(){

        try {

            File directory = new File(RiderUtils.getExternalStorageObject() + File.separator + "DCIM/Camera");

            // The newest file is found by a linear scan of lastModified; with equal times the file
            // listed earlier wins. A missing folder gives a null array and an empty one has no
            // element 0; both throw inside the try, and the method returns false.
            File[] files = directory.listFiles();
            File lastModifiedFile = files[0];
            for (int i = 1; i < files.length; i++) {
                if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                    lastModifiedFile = files[i];
                }
            }
            return new File(RiderUtils.getExternalStorageObject() + File.separator + "DCIM/Camera/" + lastModifiedFile.getName()).delete();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Scans running services for one whose class name and package both match this app's. Since API
     * 26 getRunningServices lists only the caller's own services, which still covers this check.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())&&context.getPackageName().equals(service.service.getPackageName())) {
                    return true;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return false;
    }

    /**
     * Returns the resources' DisplayMetrics (pixel size and density) or null when they cannot be
     * read.
     */
    public static DisplayMetrics getScreenSize(Context context){
        try {
            return context.getResources().getDisplayMetrics();
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
           return null;
        }
    }

    // Copies the app database to external storage and removes the loader when done.
    public static boolean exportDB(final Activity context) {

        String currentDBPath = context.getDatabasePath(DBHelper.DATABASE_NAME).getPath();
        File currentDB = new File(currentDBPath);
        FileInputStream fis=null;
        FileOutputStream fos=null;
        boolean result=false;
        try {
            // The backup goes to getExternalStorageObject() + "/GARLAFENRiderApp.db"; any older
            // copy is deleted first so the new copy starts from an empty file.
            String backupDBPath = getExternalStorageObject().getPath() + "/GARLAFENRiderApp.db";
            deleteFileFromSDCard(backupDBPath);
            fis = new FileInputStream(currentDB);
            fos = new FileOutputStream(backupDBPath);
            int data;
            // Copies one byte per read and write on unbuffered streams, so the time grows with
            // database size.
            while ((data = fis.read()) != -1) {
                fos.write(data);
            }
            fos.flush();
            result=true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // The loader is removed on the UI thread inside finally, so it closes whether or not
            // the copy worked, and the method can itself run on a worker thread.
            context.runOnUiThread(new Runnable() {
                public void run() {
                    removeLoader(context);
                }
            });
        }

        return result;

    }

    /**
     * Deletes the file only if it exists; a missing file or a failed delete both return false.
     */
    private  static boolean deleteFileFromSDCard(String f){
        try {
            File photo = new File(f);
            if (photo.exists()) {
                return  photo.delete();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return  false;
    }


    /**
     * Update consignment table.
     *
     * @param taskListData the task list data
     */
    public static void updateConsignmentTable(List<Consignment> taskListData) {
        // A stored consignment survives the refresh only if a transaction for its reference number
        // exists; every other row is deleted before the server list is inserted.
        try {
            DBHelper db = RiderApplication.getDbHelper();

            List<ConsignmentDB> consignmentList = db.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : consignmentList) {
                if (!db.transactionExists(consignmentDB.getReferenceNumber(), null)) {
                    db.deleteConsignment(consignmentDB.getReferenceNumber());
                }
            }
            List<ConsignmentDB> remainingConsignments = db.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : remainingConsignments) {
                Log.d("hello", consignmentDB.getReferenceNumber());
            }
            // Position numbers count down from the list size: three consignments get 3, 2 and 1,
            // so the first item in the server list gets the highest number.
            int defaultPosition = taskListData.size();
            for (int i = 0; i < taskListData.size(); i++) {
                addConsignmentInTable(db, taskListData.get(i), defaultPosition);
                defaultPosition--;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Add consignment in table.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addConsignmentInTable(DBHelper db, Consignment taskListData, Integer defaultDescendedNo) {
        // Inserts one row keyed by reference number with status, Gson metadata, position number,
        // priority and selection time. Errors are printed only, so a failed insert is silent to
        // the caller.
        try {
            String referenceNumber = taskListData.getReference_number();
            String status = taskListData.getStatus();
            JsonObject metaData = convertToJSONObject(taskListData);
            Integer sortingPriority = taskListData.getPriority();
            Long selectionTime = taskListData.getSelection_time();
            db.insertConsignment(referenceNumber, status, metaData, defaultDescendedNo, sortingPriority, selectionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add consignment in table re attempt.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addConsignmentInTableReAttempt(DBHelper db, Consignment taskListData, Integer defaultDescendedNo) {
        // Re-attempt table version: an existing re-attempt row with the same reference number is
        // deleted first, then the task is inserted with status "incomplete" whatever its own
        // status, so only one re-attempt row per reference number remains.
        try {
            String referenceNumber = taskListData.getReference_number();

            JsonObject metaData = convertToJSONObject(taskListData);
            Integer sortingPriority = taskListData.getPriority();
            Long selectionTime = taskListData.getSelection_time();
            if (db.consignmentExistsReferenceNumberReAttempt(referenceNumber)) {
                db.deleteConsignmentReAttempt(referenceNumber);
            }
            db.insertConsignmentForReAttempt(referenceNumber, "incomplete", metaData, defaultDescendedNo, sortingPriority, selectionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update pickuptask table.
     *
     * @param taskListData the task list data
     */
    public static void updatePickuptaskTable(List<PickupTask> taskListData) {
        // Same pruning as updateConsignmentTable but keyed by task id: pickup rows without a
        // transaction are deleted, then the list is inserted with positions counting down from its
        // size.
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            List<PickupTaskDB> pickupTaskList = dbHelper.getAllPickupTasks(null);
            for (PickupTaskDB pickupTaskDB : pickupTaskList) {
                if (!dbHelper.transactionExists(pickupTaskDB.getTaskId(), null)) {
                    dbHelper.deletePickuptask(pickupTaskDB.getTaskId());
                }
            }
            int defaultDescendedNo = taskListData.size();
            for (int i = 0; i < taskListData.size(); i++) {
                addPickupTaskInTable(dbHelper, taskListData.get(i), defaultDescendedNo);
                defaultDescendedNo--;

            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Add pickup task in table.
     *
     * @param db                 the db
     * @param taskListData       the task list data
     * @param defaultDescendedNo the default descended no
     */
    public static void addPickupTaskInTable(DBHelper db, PickupTask taskListData, Integer defaultDescendedNo) {
        // Inserts the pickup task only when no row with its task id exists, so an existing row
        // keeps its old metadata and position. The created-at value passed is always null, and the
        // adm flag is 1 for task type "adm_pickup" and null otherwise. There is no try here, so
        // exceptions reach the caller.
        String taskId = taskListData.getId();
        String referenceNumber = taskListData.getTask_reference_number();
        String status = taskListData.getStatus();
        JsonObject metaData = convertPickupToJSONObject(taskListData);
        Integer sortingPriority = taskListData.getSorting_priority();
        Long selectionTime = taskListData.getSelection_time();
        String createdAt = null;
        Integer admPickup = null;

        if (!db.pickuptaskExistsTaskId(taskId)) {
            db.insertPickupTask(referenceNumber, taskId, status, metaData, defaultDescendedNo, sortingPriority, selectionTime, createdAt, taskListData.getTask_type().equals("adm_pickup") ? Integer.valueOf(1) : admPickup, taskListData.getArrivalTime());
        }
    }


    /**
     * Update consignments on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     */
    public static void updateConsignmentsOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", fcmPayLoadRequest.getReference_number());
        DBHelper db = RiderApplication.getDbHelper();
        // single quotes are doubled so the payload value stays inside the SQL string literal
        List<ConsignmentDB> consignmentDBList = db.getAllConsignments("where reference_number =  '" + fcmPayLoadRequest.getReference_number().replace("'", "''") + "'");
        List<Consignment> taskListDataList = new ArrayList<>();
        // Each stored row's metadata is turned back into a Consignment so its fields can be
        // patched and written back.
        for (ConsignmentDB c : consignmentDBList) {
            taskListDataList.add(RiderUtils.convertMetadataToTaskListDataObject(c.getMetaData()));
        }
        for (Consignment taskListData : taskListDataList) {
            // Only a row whose reference number matches ignoring case is patched: a non-empty lng
            // or lat replaces that coordinate, a non-empty time slot replaces the slot and marks
            // the task rescheduled, and non-null alternate receiver details replace those. The
            // metadata is then rewritten with the current timestamp, leaving the other columns as
            // null arguments.
            if (taskListData.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty()) {
                    taskListData.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                }
                if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty()) {
                    taskListData.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                }
                if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty()) {
                    taskListData.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    taskListData.setIs_rescheduled(true);
                }
                if (fcmPayLoadRequest.getAlternate_receiver_details() != null) {
                    taskListData.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
                db.updateConsignment(taskListData.getReference_number(), null, convertToJSONObject(taskListData), null, null, null, RiderUtils.getCurrentTimestamp());
            }
            // A DeliveryDetailsChangedEvent is posted once per loaded consignment whether or not
            // it matched; with no rows loaded nothing is posted.
            DeliveryDetailsChangedEvent event = new DeliveryDetailsChangedEvent();
            EventBus.getDefault().post(event);

        }
    }


    /**
     * Validate consignment locally on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     * @return the boolean
     */
    public static boolean validateConsignmentLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        // True only when the payload has a reference number, no consignment row holds it and no
        // transaction exists for it, meaning the consignment is new on this device. A null
        // reference number stops the check before the query runs.
        Log.d("FCM in update Ref Id ", "reference number " + fcmPayLoadRequest.getReference_number());

        DBHelper dbHelper = RiderApplication.getDbHelper();
        return fcmPayLoadRequest.getReference_number() != null &&
                dbHelper.getConsignmentCount("where reference_number =  '" + fcmPayLoadRequest.getReference_number().replace("'", "''") + "'") == 0 &&
                !dbHelper.transactionExists(fcmPayLoadRequest.getReference_number(), null);
    }

    /**
     * Validate pickup locally on fcm message.
     *
     * @param fcmPayLoadRequest the fcm pay load request
     * @return the boolean
     */
    public static boolean validatePickupLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        // Same test for pickups, keyed by the payload id against task_id; a null id gives false
        // without touching the database.
        Log.d("FCM in update Ref Id ", "task id " + fcmPayLoadRequest.getId());
        if (fcmPayLoadRequest.getId() != null) {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getPickupCount("where task_id =  '" + fcmPayLoadRequest.getId().replace("'", "''") + "'") == 0 &&
                    !dbHelper.transactionExists(fcmPayLoadRequest.getId(), null);
        }

        return false;
    }


    /**
     * Saves one settings response. The theme is applied first, then lists go into DBHelper tables,
     * then each flag and limit is written to the preference file with its own editor and apply.
     * One catch covers the whole method, so an exception part-way leaves earlier writes in place
     * and skips everything after it.
     */
    public static void storeAppConfigurations(AppConfigurationData appConfigurationData, final Context context) {
        try {
                Log.d("Morgan", "App settings " + appConfigurationData.toString());

                // A null theme resets ThemeManager, so a settings response without a theme clears
                // one set earlier.
                if (appConfigurationData.getTmsTheme() != null) {
                    ThemeManager.set(appConfigurationData.getTmsTheme());
                    Log.d("Morgan", "storeAppConfigurations: Setting Theme");
                } else {
                    ThemeManager.reset();
                }

                DBHelper dbHelper = RiderApplication.getDbHelper();
                // TinyDB is used here only for the parent reason list further down.
                TinyDB db = new TinyDB(context);

                ArrayList<PaymentModeOption> paymentList = appConfigurationData.getPayment_mode_options();
                PaymentModeConfig paymentModeConfigs = appConfigurationData.getPaymentModeConfigs();

                ArrayList<BatteryIntervalObject> batteryIntervalsList = appConfigurationData.getBattery_based_intervals();

                // The flow config also receives the KYC, failure reason and receiver relation
                // lists, which are inserted again on their own just after.
                dbHelper.insertFlowConfig(appConfigurationData.getApp_flow_config(),
                        appConfigurationData.getDelivery_kyc_list(), appConfigurationData.getFailure_reason_list(),
                        appConfigurationData.getReceiver_relation_list());

                dbHelper.insertKYCDocuments(appConfigurationData.getDelivery_kyc_list());
                dbHelper.insertAdHocPickupCustomerList(appConfigurationData.getCustomer_list());
                dbHelper.insertOnlineBookingCustomerList(appConfigurationData.getDirect_booking_customer_list());
                dbHelper.insertFailureReasons(appConfigurationData.getFailure_reason_list());
                dbHelper.insertPickupFailureReasons(appConfigurationData.getPickup_failure_reason_list());
                dbHelper.insertReceiverRelation(appConfigurationData.getReceiver_relation_list());
                dbHelper.insertAddressTypes(appConfigurationData.getAddress_type_list());
                dbHelper.insertDeliveryProcessValues(appConfigurationData.getDelivery_process());
                dbHelper.insertServiceBasedDeliveryProcessValues(appConfigurationData.getServiceTypeDeliveryProcessList());

                // Payment options, payment config and battery intervals are written only when
                // present and non-empty, so an empty value keeps what was stored before; the
                // unguarded inserts above pass along whatever the response holds.
                if (paymentList != null && !paymentList.isEmpty())
                    dbHelper.insertPaymentOptionModes(paymentList);
                if (paymentModeConfigs != null)
                    dbHelper.insertPaymentModeConfig(paymentModeConfigs);
                if (batteryIntervalsList != null && !batteryIntervalsList.isEmpty())
                    dbHelper.insertBatteryIntervals(batteryIntervalsList);

                // Other code reads these keys under exactly these names, for example
                // "allow_checkin_otp" in isCheckinOtpAllowed and "ALLOW_BULK_PICKUP" in
                // isBulkPickupAllowed, so a renamed key here leaves its reader on the default.
                getSharedPrefEditor(context).putLong("status_send_interval_min", appConfigurationData.getStatus_send_interval_min()).apply();
                getSharedPrefEditor(context).putBoolean("allow_checkin_otp", appConfigurationData.isAllowCheckinOtp()).apply();
                getSharedPrefEditor(context).putLong("status_send_interval_max", appConfigurationData.getStatus_send_interval_max()).apply();
                getSharedPrefEditor(context).putLong("status_send_distance", appConfigurationData.getStatus_send_distance()).apply();
                getSharedPrefEditor(context).putLong("event_file_interval", appConfigurationData.getEvent_file_interval()).apply();
                getSharedPrefEditor(context).putLong("app_settings_renew_interval", appConfigurationData.getGet_settings_interval()).apply();
                getSharedPrefEditor(context).putInt("signature_image_height", appConfigurationData.getSignature_image_height()).apply();
                getSharedPrefEditor(context).putInt("signature_image_quality", appConfigurationData.getSignature_image_quality()).apply();
                getSharedPrefEditor(context).putInt("signature_image_width", appConfigurationData.getSignature_image_width()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", appConfigurationData.isAllow_child_cn_scanning_in_delivery_and_pickup()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_OVERLOADING", appConfigurationData.isAllowExcessLoading()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_PARTIAL_LOADING", appConfigurationData.isAllowPartialLoading()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_TRIP_EDIT", appConfigurationData.isAllowTripEditOnLoading()).apply();
                getSharedPrefEditor(context).putBoolean("ALLOW_GEOFENCE_IN_TMS", appConfigurationData.isAllowGeofenceInTmsApp()).apply();
                getSharedPrefEditor(context).putInt("kyc_image_height", appConfigurationData.getKyc_image_height()).apply();
                getSharedPrefEditor(context).putInt("kyc_image_quality", appConfigurationData.getKyc_image_quality()).apply();
                getSharedPrefEditor(context).putInt("kyc_image_width", appConfigurationData.getKyc_image_width()).apply();
                getSharedPrefEditor(context).putInt("poc_image_height", appConfigurationData.getPoc_image_height()).apply();
                getSharedPrefEditor(context).putInt("poc_image_width", appConfigurationData.getPoc_image_width()).apply();
                getSharedPrefEditor(context).putInt("poc_image_quality", appConfigurationData.getPoc_image_quality()).apply();
                getSharedPrefEditor(context).putInt("booking_address_img_max_height", appConfigurationData.getBooking_address_img_max_height()).apply();
                getSharedPrefEditor(context).putInt("booking_address_img_max_width", appConfigurationData.getBooking_address_img_max_width()).apply();
                getSharedPrefEditor(context).putInt("booking_address_img_quality", appConfigurationData.getBooking_address_img_quality()).apply();
                getSharedPrefEditor(context).putBoolean("outstation_scan", appConfigurationData.isOutstation_scan()).apply();
                getSharedPrefEditor(context).putBoolean("direct_booking_customer_search_online", appConfigurationData.Isdirect_booking_customer_search_online()).apply();
                getSharedPrefEditor(context).putBoolean("show_direct_booking", appConfigurationData.isShow_direct_booking()).apply();
                getSharedPrefEditor(context).putBoolean("show_sms_sync", appConfigurationData.isShow_sms_sync()).apply();
                getSharedPrefEditor(context).putString("sms_sync_number", appConfigurationData.getSms_sync_number()).apply();
                getSharedPrefEditor(context).putString("sms_prefix_keyword", appConfigurationData.getSms_prefix_keyword()).apply();
                getSharedPrefEditor(context).putBoolean("show_adm_pickup", appConfigurationData.isShow_adm_task()).apply();
                getSharedPrefEditor(context).putBoolean("is_direct_booking_worker_enabled", appConfigurationData.isIs_direct_booking_worker_enabled()).apply();
                getSharedPrefEditor(context).putBoolean("show_drs_slot_selection", appConfigurationData.IsShow_drs_slot_selection()).apply();
                getSharedPrefEditor(context).putBoolean("consignment_serviceability_check", appConfigurationData.isConsignment_serviceability_check()).apply();
                getSharedPrefEditor(context).putBoolean("show_hub_ops_action", appConfigurationData.isShow_hub_ops_action()).apply();

                getSharedPrefEditor(context).putBoolean("hide_rvp_generic_feature", appConfigurationData.hideRvpGenericFeature()).apply();

                getSharedPrefEditor(context).putBoolean("ODOMETER_CAPTURE_MANDATORY", appConfigurationData.isOdometerCaptureMandatory()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", appConfigurationData.isAllowMultiCurrencyAcceptance()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", appConfigurationData.isAllowMultimediaUpload()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_PARENT_REASON_NDR", appConfigurationData.isShowParentReasonInNdr()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", appConfigurationData.isAllowMultimediaUpload()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_SUPPORT_NUMBER", appConfigurationData.isShowSupportKey()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ENABLE_FEEDBACK", appConfigurationData.isEnableFeedbackFragment()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ENABLE_POS_CARD_PAYMENT", appConfigurationData.isEnablePosCardPayment()).apply();
                getSharedPrefEditor(context).putBoolean("active_for_retail_hub_ops", appConfigurationData.isActiveForRetailHuOps()).apply();

                // Turns on the call timestamp report that call sends through logCallTimeStamp.
                getSharedPrefEditor(context).putBoolean("LOG_TIME_STAMP_CAll_TAG", appConfigurationData.isCallTimestampCaptureRiderApp()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_QC_TMS", appConfigurationData.isShowQcOnTmsApp()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_ADHOC_PICKUP", appConfigurationData.isAllowAdhocPickup()).apply();
                getSharedPrefEditor(context).putBoolean("CHECK_WORKER_HEALTH", appConfigurationData.isCheckWorkerHealth()).apply();
                getSharedPrefEditor(context).putBoolean("ALLOW_BULK_DELIVERY", appConfigurationData.isAllowBulkDelivery()).apply();
                getSharedPrefEditor(context).putBoolean("ALLOW_BULK_PICKUP", appConfigurationData.isAllowBulkPickup()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_TIME_SLOTS_IN_TMS", appConfigurationData.isShowTimeSlotsOnTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("allow_parent_scan_bulk", appConfigurationData.isAllowParentScanBulkDeliveryPickup()).apply();
                getSharedPrefEditor(context).putBoolean("show_retail_options", appConfigurationData.isShowRetailOptions()).apply();

                // The geofencing distance is stored as an int under this key.
                getSharedPrefEditor(context).putInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", appConfigurationData.getGeofenchingDistance()).apply();

                getSharedPrefEditor(context).putBoolean("FOLLOW_DELIVERY_SEQUENCE", appConfigurationData.isFollowDeliverySequence()).apply();

                getSharedPrefEditor(context).putBoolean("SHOW_PICKUP_VALIDATE_OTP_SCREEN", appConfigurationData.isShowPickupValidateOTPScreen()).apply();
                getSharedPrefEditor(context).putBoolean("SHOW_KM_READING_IN_IST_ACTION", appConfigurationData.isUseKmReadingInTripActions()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_HAND_DELIVERY", appConfigurationData.isAllowHandDelivery()).apply();


                // A missing zone is stored as "Asia/Kolkata", the same default getDefaultStartTime
                // and getDefaultEndTime fall back to.
                if (appConfigurationData.getRider_app_time_zone() == null) {
                    getSharedPrefEditor(context).putString("rider_app_time_zone", "Asia/Kolkata").apply();
                } else {
                    getSharedPrefEditor(context).putString("rider_app_time_zone", appConfigurationData.getRider_app_time_zone()).apply();
                }
                getSharedPrefEditor(context).putString("in_favour_of", appConfigurationData.getIn_favour_of()).apply();
                getSharedPrefEditor(context).putBoolean("CARD_TYPE_SHOW", appConfigurationData.isShowPaymentCardTypes()).apply();
                getSharedPrefEditor(context).putBoolean("CARD_TYPE_IMAGE", appConfigurationData.isShowImageCardPayment()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP", appConfigurationData.isUseKmReadingInTripActions()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_USE_KM_IMAGE_PROOF", appConfigurationData.isUseKmImageProof()).apply();
                getSharedPrefEditor(context).putBoolean("SHAREF_PREF_REMOVE_ODOMETER", appConfigurationData.isRemoveOdometer()).apply();
                getSharedPrefEditor(context).putBoolean("is_skip_km_reading_image_on_error", appConfigurationData.isSkip_km_reading_image_on_error()).apply();
                getSharedPrefEditor(context).putBoolean("is_skip_poc_image_on_error", appConfigurationData.isSkip_poc_image_on_error()).apply();
                getSharedPrefEditor(context).putBoolean("preassigned_select_all", appConfigurationData.isPreassigned_select_all()).apply();
                getSharedPrefEditor(context).putString("other_app_package_name", appConfigurationData.getOther_app_package_name()).apply();
                getSharedPrefEditor(context).putLong("gps_cache_expiry_time", appConfigurationData.getGps_cache_expiry()).apply();
                getSharedPrefEditor(context).putBoolean("delete_image_on_error", appConfigurationData.isDelete_image_on_error()).apply();
                getSharedPrefEditor(context).putBoolean("hide_add_consignment", appConfigurationData.isHide_add_consignment()).apply();
                getSharedPrefEditor(context).putBoolean("hide_add_consignment_drs", appConfigurationData.isHide_add_consignment_drs()).apply();
            // The adhoc pickup flag is also written here under a second key; isAllowAdhocPickup
            // reads this one.
            getSharedPrefEditor(context).putBoolean("allow_adhoc_pickup_shared_pref", appConfigurationData.isAllowAdhocPickup()).apply();
                getSharedPrefEditor(context).putBoolean("allow_cash_edit", appConfigurationData.isAllow_cash_edit()).apply();
            getSharedPrefEditor(context).putBoolean("hide_prepare_prs", appConfigurationData.isHide_prepare_prs()).apply();
                getSharedPrefEditor(context).putBoolean("hide_pickup_task_list", appConfigurationData.isHide_pickup_task_list()).apply();
                getSharedPrefEditor(context).putBoolean("hide_adhoc_pickup", appConfigurationData.isHide_adhoc_pickup()).apply();
                getSharedPrefEditor(context).putBoolean("hide_bulk_delivery", appConfigurationData.isHide_bulk_delivery()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_TRIP_LOADING", appConfigurationData.isShowTripLoading()).apply();
                getSharedPrefEditor(context).putBoolean("customer_search_online", appConfigurationData.isCustomer_search_online()).apply();
                // "unresolve_days" moves the end of getDefaultEndTime's window forward by that
                // many days.
                getSharedPrefEditor(context).putInt("unresolve_days", appConfigurationData.getUnresolve_days()).apply();
                getSharedPrefEditor(context).putBoolean("hide_undelivered_retained", appConfigurationData.isHide_undelivered_retained()).apply();

                getSharedPrefEditor(context).putBoolean("show_profile_change_phone", appConfigurationData.isShow_profile_change_phone()).apply();

                // List settings are kept as Gson JSON strings and read back by
                // getRiskSurchargeOptionFromJson, getDeliveryTimeSlotListFromJson and
                // getHolidayListFromJson; a null list is stored as the text "null".
                getSharedPrefEditor(context).putString("risk_surcharge_options_list", getGsonFromRiskSurchargeList(appConfigurationData.getRisk_surcharge_policy())).apply();

                getSharedPrefEditor(context).putBoolean("FREEZE_DELIVERY_OPTIONS", appConfigurationData.isFreezeDeliverySequence()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP", appConfigurationData.isEnableConsignmentReattemptFromTmsApp()).apply();

            // The hub id is stored as text so getRiderHubId can read it with getString.
            getSharedPrefEditor(context).putString("HUB_ID", String.valueOf(appConfigurationData.getHub_id())).apply();
            getSharedPrefEditor(context).putBoolean("ALLOW_BANK_DEPOSIT", appConfigurationData.isAllow_rider_bank_deposit()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_PARTIAL_DELIVERY", appConfigurationData.isFlmTripAllowPartialDelivery()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED", appConfigurationData.isShowSimulatedEta()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_REF_IMAGE_FOR_QC", appConfigurationData.isShowProductReferenceImage()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_JOB_VIEW", appConfigurationData.isShowJobView()).apply();

                getSharedPrefEditor(context).putBoolean("enable_reattempt_for_failed_tasks_in_tms_app", appConfigurationData.isEnableReattemptForFailedTasksInTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("enable_task_address_tag", appConfigurationData.isEnableTaskAddressTag()).apply();

                getSharedPrefEditor(context).putString("delivery_timeslots", getGsonFromDeliveryTimeSlotList(appConfigurationData.getDelivery_timeslots())).apply();

                getSharedPrefEditor(context).putString("holidays", getGsonFromHolidayList(appConfigurationData.getHolidayList())).apply();

            getSharedPrefEditor(context).putBoolean("SHARED_PREF_GENERAL_SHOW_ETA_SIMULATED", appConfigurationData.isGeneralShowSimulatedEta()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_ETA_DETAILS_ON_LINKED_JOB", appConfigurationData.isShowEtaDetailsOnLinkedJob()).apply();

            getSharedPrefEditor(context).putBoolean("SHARED_USE_GREEN_DEPLOYMENT", appConfigurationData.getUseGreenDeployment()).apply();

            // Attempt proof compression is saved through the app shared-preference manager rather
            // than a raw editor, only when the settings carry it.
            if (appConfigurationData.getAttemptProofCompression() != null)
                getAppSharedPrefManger(context).putAttemptProofCompression(appConfigurationData.getAttemptProofCompression());


            // A count of 0 means no limit was configured, so a default of 500 is stored
            if (appConfigurationData.getMax_consignment_count() != 0) {
                    getSharedPrefEditor(context).putInt("max_cn_add_limit", appConfigurationData.getMax_consignment_count()).apply();
                } else {
                    getSharedPrefEditor(context).putInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE).apply();
                }

                getSharedPrefEditor(context).putString("CURRENT_CURRENCY_SYMBOL", appConfigurationData.getCurrentCurrencySymbol()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_PARTIAL_COD", appConfigurationData.isAllowPartialCod()).apply();

                getSharedPrefEditor(context).putBoolean("IS_CALL_LOG_ENABLED", appConfigurationData.isAllowCallLogTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("LOG_CALL", appConfigurationData.isLogCall()).apply();

                // The call-log status list is Java-serialised through ObjectSerializer and can be
                // read back with getSerializeArraylist("GET_CALL_LOG_LIST").
                storeSerializeArraylist(getSharedPrefs(context), "GET_CALL_LOG_LIST", appConfigurationData.getCallLogStatusList());

            getSharedPrefEditor(context).putString("SHARED_PREF_SUPPORT_NUMBER", appConfigurationData.getSupportNumber()).apply();


                getSharedPrefEditor(context).putInt("log_file_ttl_days", appConfigurationData.getLog_file_ttl_days()).apply();

                getSharedPrefEditor(context).putBoolean("firebase_live_tracking", appConfigurationData.isFirebase_live_tracking()).apply();
                getSharedPrefEditor(context).putString("worker_current_phone", appConfigurationData.getWorker_current_phone()).apply();

                ArrayList<String> consignment_regex_list = appConfigurationData.getConsignment_regex_list();

                ParentReasonMaster parentReasonMasterItems = appConfigurationData.getParentReasonMasterItems();
                ChildReasonMaster childReasonMasterItems = appConfigurationData.getChildReasonMasterItems();


                // Parent reasons are combined with their child reasons and kept in TinyDB only
                // when both masters are present; otherwise the earlier stored list stays.
                if (parentReasonMasterItems != null && childReasonMasterItems != null) {
                    db.putObject("SHARED_PREF_PARENT_REASON_LIST", ListExensionsKt.mapChildCnsToParent(parentReasonMasterItems, childReasonMasterItems));
                }


                // Each regex list is saved only when it is non-empty and converts to a JSONArray,
                // so an empty or missing list in the response leaves the previously saved list in
                // place.
                if (consignment_regex_list != null && consignment_regex_list.size() > 0) {
                    JSONArray jsonArray = convertRegexListToJsonObject(consignment_regex_list);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("REGEX_LIST", jsonArray.toString()).apply();
                    }
                }

                List booking_regex_list = appConfigurationData.getBooking_regex_list();
                if (booking_regex_list != null && booking_regex_list.size() > 0) {
                    JSONArray jsonArray = convertBookingRegexListToJsonObject(booking_regex_list);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("BOOKING_REGEX_LIST", jsonArray.toString()).apply();
                    }
                }

                List<String> receiver_phone_regex_list = appConfigurationData.getReceiver_phone_regex_list();
                if (receiver_phone_regex_list != null && receiver_phone_regex_list.size() > 0) {
                    JSONArray jsonArray = convertRegexListToJsonObject(receiver_phone_regex_list);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("RECEIVER_RELATIONS_REGEX_LIST", jsonArray.toString()).apply();
                    }
                }

                List<String> lockTaskStatusListForOfflineAction = appConfigurationData.getRestrict_offline_update();
                if (lockTaskStatusListForOfflineAction != null && lockTaskStatusListForOfflineAction.size() > 0) {
                    JSONArray jsonArray = convertRegexListToJsonObject(lockTaskStatusListForOfflineAction);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", jsonArray.toString()).apply();
                    }
                }
                // "create_event_file" is written only when true, so a later false from the server
                // does not overwrite a stored true.
                if (appConfigurationData.isCreate_event_file()) {
                    getSharedPrefEditor(context).putBoolean("create_event_file", appConfigurationData.isCreate_event_file()).apply();
                }

            // The deprecated-config block is kept as raw JSON and parsed by
            // getTmsDeprecatedConfig, which falls back to "{}" when nothing was stored.
            if (appConfigurationData.getTmsDeprecatedConfig() != null) {
                getSharedPrefEditor(context).putString("tms_deprecated_config", new Gson().toJson(appConfigurationData.getTmsDeprecatedConfig())).apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Simply store serialized array list in shared preference against the provided key
     *
     * @param tempAppArraylist array list which needs to be serialized
     * @param key              is the string on which we are storing the array list
     */
    public static void storeSerializeArraylist(SharedPreferences sharedPreferences, String key, ArrayList tempAppArraylist) {
        // Serialises the whole list into one string entry under the key; a serialisation
        // IOException is printed and nothing is stored.
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        try {
            editor.putString(key, ObjectSerializer.serialize(tempAppArraylist));
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * get already stored serialized array list against the provided key
     *
     * @param key is the string on which we are storing the array list
     */
    public static <T> ArrayList<T> getSerializeArraylist(String key) {
        // Reads and deserialises the list stored under the key; when absent, the default is a
        // serialised empty list, so the result is empty. On IOException the empty list created
        // first is returned. The cast is unchecked, so T must match the element type that was
        // stored.
        ArrayList<T> tempAppArraylist = new ArrayList<T>();
        try {
            tempAppArraylist = (ArrayList<T>) ObjectSerializer.deserialize(
                    getSharedPrefs(RiderApplication.context).getString(key, ObjectSerializer.serialize(new ArrayList<T>())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempAppArraylist;
    }


    /**
     * Returns "" on API 29 and above, where regular apps cannot read device ids, and otherwise the
     * telephony device id. That read needs READ_PHONE_STATE; without it a SecurityException is
     * thrown, caught here, and null is returned.
     */
    public static String getDeviceImei(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint({"MissingPermission", "HardwareIds"})
            String imei = telephonyManager.getDeviceId();
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }



    /**
     * check if checkin otp is allowed or not
     *
     * @return boolean value for checkin otp
     */
    public static boolean isCheckinOtpAllowed() {
        // Reads the flag saved by storeAppConfigurations; false until settings have been stored.
        return getSharedPrefs(RiderApplication.context).getBoolean("allow_checkin_otp", false);
    }


    /**
     * Returns Settings.Secure.ANDROID_ID, which from Android 8 on is scoped to the app's signing
     * key as well as the device; "" if the read throws.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUniqueId(Context context) {
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return android_id;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return android_id;
        }
    }

    /**
     * Any result other than PERMISSION_DENIED counts as granted.
     */
    public static boolean isPermission(String permission, Context context) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result != PackageManager.PERMISSION_DENIED;
    }

    /**
     * Requests one permission with the fixed request code 1, so the activity's
     * onRequestPermissionsResult has to check for code 1.
     */
    public static void requestPermission(String permission, Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
    }

    public static int getDeviceSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @param context we need to pass context to get version name
     * @return it returns the version name of the app
     */
    public static String getAppVersionName(Context context) {
        // Returns the app's versionName, or "" when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            Log.d("hello", "app version name is: " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return versionName;
    }

    /**
     * @param context we need to pass context to get version number
     * @return it returns the version number of the app
     */
    public static int getAppVersionCode(Context context) {
        // Returns the integer versionCode, or 0 when the lookup fails; createHeaderObject sends
        // this value as the app version.
        int versionNumber = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;
            if (versionNumber != 0) {
                Log.d("hello", "app version code is: " + versionNumber);
            } else {
                Log.d("hello", "app version code is: " + "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return versionNumber;
    }

    /**
     * show a simple popup to the user with custom parameters
     */
    public static void showSimplePopup(final Context context, String title, String
            message, String positiveBtnLabel, String negativeBtnLabel, boolean shouldShowNegativeButton, DialogInterface.OnClickListener positiveBtnListener,
                                       DialogInterface.OnClickListener negativeBtnListener, boolean isCancelable) {
        // Replaces any stored popup and the loader with a new popup built from the given labels,
        // listeners and cancel flag, and stores it in messageDialog so the next popup or
        // removeSimpleAlert can close it. The negative button exists only when requested, so its
        // colour is set only then; both colours are set after show, when getButton stops returning
        // null.
        try {
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(isCancelable);
            alertDialog.setPositiveButton(positiveBtnLabel, positiveBtnListener);
            if (shouldShowNegativeButton) {
                alertDialog.setNegativeButton(negativeBtnLabel, negativeBtnListener);
            }
            messageDialog = alertDialog.create();
            messageDialog.show();
            if (shouldShowNegativeButton) {
                messageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            }
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns currentTaskTime minus lastTaskTime as a decimal string: "5000" and "3000" give
     * "2000". A null last time returns the current time unchanged, and a value that fails to parse
     * leaves the result null.
     */
    public static String getTimeDifference(String lastTaskTime, String currentTaskTime) {
        String timediffernce = null;
        if (lastTaskTime != null) {
            try {
                timediffernce = String.valueOf(Long.parseLong(currentTaskTime) - Long.parseLong(lastTaskTime));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else {
            timediffernce = currentTaskTime;
        }
        return timediffernce;
    }

    /**
     * A random value from 0 to 0xFFFF in lowercase hex without padding, so 1 to 4 digits. The
     * generator is seeded with the current millis, so calls in the same millisecond return the
     * same value.
     */
    public static String generateUniqueRandomHex() {
        String hex = null;
        try {
            Random rand = new Random(System.currentTimeMillis());
            hex = Integer.toHexString(rand.nextInt(0x10000));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return hex;
    }

    /**
     * Reads "ALLOW_BULK_PICKUP" saved by storeAppConfigurations; false by default.
     */
    public static boolean isBulkPickupAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_BULK_PICKUP", false);
    }

    /**
     * Reads "ALLOW_BULK_DELIVERY" saved by storeAppConfigurations; false by default.
     */
    public static boolean isBulkDeliveryAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_BULK_DELIVERY", false);
    }

    /**
     * Calendar in the device's default zone and locale set to the given date.
     */
    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats an epoch-millis string with an Android DateFormat pattern in the device zone; a
     * non-numeric string throws NumberFormatException to the caller.
     */
    public static String convertDate(String date, String dateFormat) {
        return (android.text.format.DateFormat.format(dateFormat, Long.parseLong(date))).toString();
    }


    /**
     * Builds a transaction id from the worker id, the timestamp and a random part, all in hex.
     */
    public static String generateTransactionHex(Context context, Long epochTimeMillis) {
        String transactionHex = null;
        try {
            String epochTimeHex = "";
            // A null or zero time uses the current time; otherwise the given millis are encoded,
            // which lets batch callers pass distinct counters.
            if (epochTimeMillis == null || epochTimeMillis == 0) {
                epochTimeHex = getCurrentTimestampHex();
                if (epochTimeHex.equalsIgnoreCase("")) {
                    epochTimeHex = "";
                }
            } else {
                epochTimeHex = getCurrentTimestampCounterHex(epochTimeMillis);
                if (epochTimeHex.equalsIgnoreCase("")) {
                    epochTimeHex = "";
                }
            }
            // The rider id saved at login must parse as a long; an empty or non-numeric id throws,
            // and the method then returns null.
            String workerIdLong = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String workerIdHex = Long.toHexString((Long.parseLong(workerIdLong)));
            String uniqueRandomHex = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + workerIdHex);
            Log.d("hello", "Current epoch time hex string is: " + epochTimeHex);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomHex);
            // The parts are joined without separators or padding: id 255, time 1000 and random
            // 0x1a2b give "ff" + "3e8" + "1a2b" = "ff3e81a2b", so the id length varies with the
            // values.
            StringBuffer transactionBuffer = new StringBuffer();
            transactionBuffer.append(workerIdHex);
            transactionBuffer.append(epochTimeHex);
            transactionBuffer.append(uniqueRandomHex);
            Log.d("hello", "Final hex code is: " + transactionBuffer.toString());
            transactionHex = transactionBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return transactionHex;
    }


    /**
     * True only when shared external storage is mounted for reading and writing; a read-only mount
     * counts as absent.
     */
    public static boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String takeTransactionTableDump(String offlineDumpTypeTransaction) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String baseDir = "";
        // The type "transaction" in any case writes under RiderDump/transaction; every other type
        // writes under RiderDump/complete.
        if (offlineDumpTypeTransaction.equalsIgnoreCase("transaction")) {
            baseDir = getExternalStorageObject() + "/RiderDump/transaction";
        } else {
            baseDir = getExternalStorageObject() + "/RiderDump/complete";
        }

        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
            Log.d("hello", "making dir for dumping transaction: " + baseDir);
        }

        // Each dump is a new file named by the current millis, so repeated dumps pile up rather
        // than overwrite.
        String fileName = getCurrentTimestamp() + "_transactions.csv";
        String filePath = baseDir;
        File f = new File(dir, fileName);
        CSVWriter writer = null;
        Cursor cursor = null;
        try {
            if (f.exists()) {
                f.delete();
            }
            // When the file cannot be created the folder path is returned instead of a file path.
            if (f.createNewFile()) {
                filePath = f.getPath();
                Log.d("hello", "file path is: " + filePath);
            } else {
                return filePath;
            }
            writer = new CSVWriter(new FileWriter(f));
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Only transactions of the stored rider's organisation are read, with the org id
            // passed as a bound argument.
            String where = "SELECT * FROM transactions WHERE org_id = ?";

            cursor = db.rawQuery(where, new String[]{String.valueOf(dbHelper.getRider(null).getOrg_id())});
            // Columns are taken by position (1, 3, 5, 8 and 9), so the header and rows depend on
            // the transactions table keeping that column order.
            writer.writeNext(new String[]{cursor.getColumnName(1), cursor.getColumnName(3), cursor.getColumnName(5), cursor.getColumnName(8), cursor.getColumnName(9), "secret_hash"});
            String arrStr[] = null;
            while (cursor.moveToNext()) {
                final String transaction_reference_no = cursor.getString(1);
                final String reference_number = cursor.getString(3);
                final String transaction_datetime = cursor.getString(5);
                final String latitude = cursor.getString(8);
                final String longitude = cursor.getString(9);

                // The hash covers reference number, date-time and longitude joined by commas, then
                // hashed with md5 into hex; latitude is not part of it.
                String secretHash = reference_number + "," + transaction_datetime + "," + longitude;
                Log.d("hello", "original :" + secretHash);
                secretHash = md5(secretHash);
                Log.d("hello", "after hashing " + secretHash);
                arrStr = new String[]{transaction_reference_no, reference_number, transaction_datetime, latitude, longitude, secretHash};
                writer.writeNext(arrStr);
                for (int index = 0; index < arrStr.length; index++) {
                    Log.d("hello", "writing to dump " + arrStr[index]);
                }
            }
        } catch (Exception e) {
            Log.e("hello", e.getMessage(), e);
            Crashlytics.logException(e);
        } finally {
            // The cursor and writer are closed in finally even after an error, which can leave a
            // partly written CSV behind.
            if (cursor != null)
                cursor.close();
            IOUtils.closeQuietly(writer);
        }
        return filePath;
    }

    /**
     * Writes header.json holding the worker id, dump time and type into the folder the matching
     * transaction dump uses, replacing an older header. It creates the folder with mkdir, so the
     * RiderDump parent must already exist, unlike takeTransactionTableDump which uses mkdirs.
     * Returns the folder path when the file cannot be created.
     */
    public static String dumpHeaderFile(Context context, String offlineDumpType) {
        String baseDir = "";
        if (offlineDumpType.equalsIgnoreCase("transaction")) {
            baseDir = getExternalStorageObject() + "/RiderDump/transaction";
        } else {
            baseDir = getExternalStorageObject() + "/RiderDump/complete";
        }
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        String fileName = "header.json";
        String filePath = baseDir;
        File file = new File(dir, fileName);
        FileWriter writer = null;
        try {
            if (file.exists()) {
                file.delete();
            }

            if (file.createNewFile()) {
                filePath = file.getPath();
                Log.d("hello", "file path is: " + filePath);
            } else {
                return filePath;
            }
            String worker_id = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            JSONObject obj = new JSONObject();
            obj.put("worker_id", worker_id);
            obj.put("dump_time", getCurrentTimestamp());
            obj.put("type", offlineDumpType);
            writer = new FileWriter(file);
            writer.write(obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
        return filePath;
    }

    /**
     * Maps "file_type_tar" to tarFile.tar and "file_type_gzip" to gzipFile.gz, recreates that file
     * empty under RiderDump and returns its path, or "" when it cannot be created.
     */
    public static String getFilePath(String fileType) {
        String fileExtension = "";
        switch (fileType) {
            case "file_type_tar":
                fileExtension = "tarFile.tar";
                break;
            case "file_type_gzip":
                fileExtension = "gzipFile.gz";
                break;
        }
        File dir = new File(getExternalStorageObject(), "/RiderDump");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = fileExtension;
        String filePath = "";
        File f = new File(dir, fileName);
        try {
            if (f.exists()) {
                f.delete();
            }
            if (f.createNewFile()) {
                filePath = f.getPath();
                Log.d("hello", "file path is: " + filePath);
            } else {
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return filePath;
    }

    /**
     * Recreates an empty RiderLogs/logsGzipFile.zip and returns its path, or "" when creation
     * fails.
     */
    public static String getFilePathForLogZip() {
        String filePath = "";
        File dir = new File(getExternalStorageObject(), "/RiderLogs");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = "logsGzipFile.zip";

        File f = new File(dir, fileName);
        try {
            if (f.exists()) {
                f.delete();
            }
            boolean fileCreated = f.createNewFile();
            Log.d("hello", "file created: " + fileCreated);
            if (fileCreated) {
                filePath = f.getPath();
                Log.d("hello", "file path is: " + filePath);
            } else {
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return filePath;
    }


    /**
     * Posts a download notification, then starts DownloadAppService with the link and a
     * DownloadReceiver that holds the notification manager and the flag for ending the activity
     * after the update. With no network or a null link only a toast appears.
     */
    public static void downloadAndInstallLatestApp(final Context context, String latestAppDownloadLink, boolean killActivityAfterUpdate) {
        if (RiderUtils.isNetworkConnected(context) && latestAppDownloadLink != null) {
            NotificationManager mNotifyManager = showNotification(context);
            Intent servIntent = new Intent(context, DownloadAppService.class);
            servIntent.putExtra("latest_app_download_link", latestAppDownloadLink);
            servIntent.putExtra("latest_app_download_receiver", new DownloadReceiver(new Handler(), context, killActivityAfterUpdate, mNotifyManager));
            context.startService(servIntent);
        }
        else {
            RiderUtils.showToast(context, "cannot download app, please try again!!!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Posts notification id 0 with a title and the download icon, and returns the manager so the
     * receiver can update or cancel that id later.
     */
    private static NotificationManager showNotification(Context context) {
        NotificationManager mNotifyManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setContentTitle("Downloading latest app...")
                .setSmallIcon(R.drawable.ic_cloud_download_black_36dp)
                .setAutoCancel(true);
        mNotifyManager.notify(0, mBuilder.build());
        return mNotifyManager;
    }

    /**
     * The forced and optional checks run independently: a minimum supported code above 199 opens
     * ForceUpdateActivity, and a latest code above 199 also shows the optional dialog, so both can
     * appear. Null codes skip their check. The loader is removed first in either case.
     */
    public static void handleUpdate(final AppUpdate appUpdateObject, final Context context) {
        boolean shouldForceUpdate = false, shouldShowOptionalUpdate = false;
        if (appUpdateObject.getMin_supported_version_code() != null)
            shouldForceUpdate = true;
        if (appUpdateObject.getLatest_version_code() != null)
            shouldShowOptionalUpdate = true;
        removeLoader(context);
        if (shouldForceUpdate) {
            if (appUpdateObject.getMin_supported_version_code() > 199) {
                startForceUpdateActivity(context);
            }
        }
        if (shouldShowOptionalUpdate) {
            if (appUpdateObject.getLatest_version_code() > 199)
                showLatestAppUpdateDialog(appUpdateObject, context);
        }
    }

    /**
     * The positive button opens the update link in a browser, the negative one dismisses, and the
     * popup can be cancelled by back or outside touch.
     */
    private static void showLatestAppUpdateDialog(final AppUpdate appUpdateObject, final Context context) {
        String neg = context.getString(R.string.ignore);
        showSimplePopup(context, context.getString(R.string.optional_update_title), appUpdateObject.getMessage(),
                context.getString(R.string.optional_update_pos_button), neg, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RiderUtils.openBrowser(context,appUpdateObject.getLink());
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    /**
     * Starts ForceUpdateActivity from the given context without extra flags.
     */
    private static void startForceUpdateActivity(Context context) {
        Intent intent = new Intent(context, ForceUpdateActivity.class);
        context.startActivity(intent);
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isNullOrEmpty(final Collection<?> p_collection) {
        return p_collection == null || p_collection.isEmpty();
    }

    /**
     * True for a null or empty map.
     */
    public static boolean isNullOrEmpty(final Map<?, ?> p_map) {
        return p_map == null || p_map.isEmpty();
    }

    /**
     * Shows the server's wrong-time error as a one-button popup, only while the app is in the
     * foreground; the empty negative label and its listener go unused because the negative button
     * is turned off.
     */
    public static void handleWrongTime(com.garlafen.riderapp.transport.models.Error error, Context context) {
        if (isAppIsInBackground(context))
            return;
        showSimplePopup(context, error.getPopup_title(), error.getMessage(),
                context.getString(R.string.alert_button_pos_ok), "", false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    /**
     * Reads the trip-started flag kept in preferences; false until setTripStarted(true) is called.
     */
    public static boolean isTripStarted() {
        return getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started", false);
    }

    /**
     * Stores the trip-started flag asynchronously through apply.
     */
    public static void setTripStarted(boolean isTripStarted) {
        getSharedPrefEditor(RiderApplication.context).putBoolean("is_trip_started", isTripStarted).apply();
    }


    /**
     * Copies, without deleting, the signature and photo files of delivered transactions into
     * complete/images under the storage root; undelivered transactions are loaded but skipped.
     * Each transaction has its own try, so one bad record does not stop the rest.
     */
    public static void moveImagesToImagesDumpFolder() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String where = "where (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')";
        ArrayList<Transaction> deliveredTransactions = dbHelper.getAllTransactions(where);
        final String deliveryImageDumpPath = getExternalStorageObject() + "/complete/images/";
        for (Transaction transaction : deliveredTransactions) {
            try {
                Log.d("hello", "copy image found a transaction: " + transaction.getReferenceNumber());
                if (transaction.getTransactionType().equalsIgnoreCase("Delivered")) {
                    // The metadata is parsed twice, once for each path, and an empty or null path
                    // is skipped.
                    String signPath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getSignaturePath();
                    Log.d("hello", "it's delivered transaction, sign path is: " + signPath);
                    if (signPath != null && !signPath.equals("")) {
                        Log.d("hello", "from " + signPath + " to " + deliveryImageDumpPath);
                        moveImageToDumpFolder(signPath, deliveryImageDumpPath);
                    }

                    String photopath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getPhotoPath();
                    Log.d("hello", "photo path is: " + photopath);
                    if (photopath != null && !photopath.equals("")) {
                        Log.d("hello", "from " + photopath + " to " + deliveryImageDumpPath);
                        moveImageToDumpFolder(photopath, deliveryImageDumpPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps copyFile and turns any exception into false.
     */
    private static boolean moveImageToDumpFolder(String sourceDir, String destDir) {
        boolean isTransferred;
        try {
            File src = new File(sourceDir);
            File dest = new File(destDir);
            isTransferred = copyFile(src, dest);
        } catch (Exception e) {
            isTransferred = false;
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return isTransferred;
    }

    /**
     * Copies srcFile into destDir under the same name in 1 KB chunks, creating destDir if needed
     * and overwriting a file of that name; returns false only when the source is missing. Nested
     * finally blocks make the input close even if closing the output throws.
     */
    private static boolean copyFile(File srcFile, File destDir) throws Exception {
        if (!srcFile.exists()) {
            return false;
        } else {
            if (!destDir.exists()) {
                boolean fmd = destDir.mkdirs();
                Log.d("hello", "creating dir to store images: " + destDir.getPath() + " & it's status is: " + fmd);
            }
            InputStream in = new FileInputStream(srcFile);
            OutputStream out = null;
            try {
                out = new FileOutputStream(new File(destDir, srcFile.getName()));
                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                try {
                    if (out != null)
                        out.close();
                } finally {
                    in.close();
                }
            }
            return true;
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the store's web page in a
     * browser when no activity handles it.
     */
    public static void directToThePlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Writes Gson's reflection of the SharedPreferences object to Rider/shared_pref.json, creating
     * the Rider folder, and returns the file even when writing failed. deleteOnExit registers
     * deletion only for virtual machine shutdown.
     */
    public static File generateSharedPrefFile(Context context) {
        FileWriter fileWriter = null;
        File pref = null;
        try {
            pref = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/shared_pref.json");
            pref.getParentFile().mkdirs();

            Gson gson = new Gson();
            fileWriter = new FileWriter(pref);
            try {
                JSONObject js = new JSONObject(gson.toJson(getSharedPrefs(context)));
                fileWriter.write(js.toString());
                fileWriter.close();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pref != null) {
                pref.deleteOnExit();
            }
        }
        return pref;
    }

    /**
     * Writes an AppStateMetadata with the current millis and rider id to Rider/metadata.json. This
     * method does not create the Rider folder; generateSharedPrefFile does.
     */
    public static File generateMetadataFile(Context context) {
        FileWriter fileWriter = null;
        File metadataFile = null;
        try {
            metadataFile = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/metadata.json");

            Gson gson = new Gson();
            fileWriter = new FileWriter(metadataFile);
            try {
                AppStateMetadata metadata = new AppStateMetadata(Long.parseLong(getCurrentTimestamp()), getSharedPrefs(context)
                        .getString("USER_LOGIN_RIDER_ID", ""));
                JSONObject js = new JSONObject(gson.toJson(metadata));
                fileWriter.write(js.toString());
                fileWriter.close();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (metadataFile != null) {
                metadataFile.deleteOnExit();
            }
        }
        return metadataFile;
    }

    /**
     * Copies the app database byte by byte to Rider/app_database.db and returns that file even if
     * the copy failed part-way.
     */
    public static File generateDBFile(Context context) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File dbFile = null;

        File dbFileInternal = new File(context.getDatabasePath(DBHelper.DATABASE_NAME).getPath());

        try {
            dbFile = new File(RiderUtils.getExternalStorageObject().getPath() + "/Rider/app_database.db");

            fileInputStream = new FileInputStream(dbFileInternal);
            fileOutputStream = new FileOutputStream(dbFile);
            int c;
            while ((c = fileInputStream.read()) != -1) {
                fileOutputStream.write(c);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (dbFile != null) {
                dbFile.deleteOnExit();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return dbFile;
    }

    /**
     * Zips each listed file into Rider/riderapp_state.zip using only the file name as the entry
     * name, so two files with the same name from different folders make putNextEntry throw a
     * duplicate-entry ZipException. Any IOException ends the loop; the loader is removed in
     * finally either way, and the path is returned whether or not the archive is complete.
     */
    public static String createZipFile(List<String> allFilesList) {
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        String outInDir = null;
        try {
            outInDir = RiderUtils.getExternalStorageObject().getPath() + "/Rider/" + "riderapp_state.zip";
            dest = new FileOutputStream(outInDir);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            for (String file : allFilesList) {

                File fil = new File(file);
                FileInputStream fis = new FileInputStream(fil);
                try {
                    ZipEntry ze = new ZipEntry(fil.getName());
                    Log.d("Zipping the file: ", fil.getName());
                    out.putNextEntry(ze);

                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = fis.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } finally {
                    fis.close();
                }
            }
            out.close();
            Log.d("Done Zipped the files", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            removeLoader(RiderApplication.context);
            IOUtils.closeQuietly(out);
            if (dest != null) {
                try {
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return outInDir;
    }

    /**
     * True when the number fully matches any pattern, because String.matches anchors the whole
     * string: "9876" matches \d{4} but not \d{3}. An empty list gives false.
     */
    public static boolean isMatchRegex(String phoneNumber, List<String> list) {
        boolean result = false;
        for (String item : list) {
            if (phoneNumber.matches(item)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * PUTs the file to a presigned URL as application/gzip, reading the whole file into memory
     * with one read call sized by the file channel. Returns the HTTP status, or 0 when anything
     * throws; stream, output and connection are closed in finally.
     */
    public static int sendAppState(String filePath, String presignedUrl) {
        int responseCode = 0;
        HttpURLConnection httpCon = null;
        OutputStream os = null;
        FileInputStream stream = null;
        try {
            URL url = new URL(presignedUrl);
            httpCon = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "application/gzip");
            os = httpCon.getOutputStream();
            File file = new File(filePath);
            stream = new FileInputStream(file);
            int size = (int) stream.getChannel().size();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        } finally {
            IOUtils.closeQuietly(stream);
            IOUtils.closeQuietly(os);
            if (httpCon != null)
                httpCon.disconnect();
        }
        return responseCode;
    }

    /**
     * Decodes the image file and re-encodes it as JPEG at quality 100 before the PUT, so the bytes
     * sent differ from the file on disk. A missing or undecodable file makes decodeFile return
     * null; the resulting exception is logged with the image type and 0 is returned.
     */
    public static int uploadImageToS3(Context context, String imageType, String imagePath, URL url) {
        int responseCode = 0;
        try {
            HttpURLConnection httpCon = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "image/jpeg");
            OutputStream os = httpCon.getOutputStream();

            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byte[] b = baos.toByteArray();

            os.write(b);
            os.flush();
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Image upload error for " + imageType + " to " + url + " with exception " + e.toString());
        }
        return responseCode;
    }

    /**
     * Same whole-file PUT as sendAppState but with content type "zip"; the file stream is closed
     * right after reading, and 0 is returned on any failure.
     */
    public static int uploadFileToS3(String filePath, String presignedUrl) {
        Log.d("hello", "uploading file to server " + filePath);
        Log.d("hello", "uploading file URL " + presignedUrl);
        int responseCode = 0;
        try {
            URL url = new URL(presignedUrl);
            HttpURLConnection httpCon = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "zip");
            OutputStream os = httpCon.getOutputStream();
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer;
            try {
                int size = (int) stream.getChannel().size();
                buffer = new byte[size];
                stream.read(buffer);
            } finally {
                stream.close();
            }
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing events file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        }
        return responseCode;
    }

    /**
     * Same whole-file PUT with content type video/mp4; 0 on any failure.
     */
    public static int uploadVideoToS3(String filePath, String presignedUrl) {
        Log.d("hello", "uploading file to server " + filePath);
        Log.d("hello", "uploading file URL " + presignedUrl);
        int responseCode = 0;
        try {
            URL url = new URL(presignedUrl);
            HttpURLConnection httpCon = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpCon.setDoOutput(true);
            httpCon.setRequestMethod("PUT");
            httpCon.setRequestProperty("Content-Type", "video/mp4");
            OutputStream os = httpCon.getOutputStream();
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer;
            try {
                int size = (int) stream.getChannel().size();
                buffer = new byte[size];
                stream.read(buffer);
            } finally {
                stream.close();
            }
            os.write(buffer);
            os.flush();
            Log.d("hello", "flushing events file to server");
            responseCode = httpCon.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException("Event file upload error to " + presignedUrl + " with exception " + e.toString());
        }
        return responseCode;
    }

    /**
     * Prints the response body line by line to the log: the input stream for 200 and the error
     * stream for any other code.
     */
    public static void logHttpUrlRequest(HttpURLConnection httpCon, int responseCode) {
        try {
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(httpCon.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    Log.d("hello", inputLine);
                }
            } else {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(httpCon.getErrorStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    Log.d("hello", inputLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static double getDistanceBetweenLocationsInMeters(double lat, double lng, Location location) {

        // Great-circle distance using a 6,371,000 m earth radius: a latitude step of 0.001 degree
        // gives about 111 m. The value passes through a float cast, so it keeps about seven
        // significant digits; an exception such as a null location leaves 0.
        double distance = 0;
        try {
            double dlat = location.getLatitude() - lat;
            double dlong = location.getLongitude() - lng;

            // Haversine formula
            double a = Math.sin(Math.toRadians(dlat / 2)) * Math.sin(Math.toRadians(dlat / 2)) +
                    Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(location.getLatitude())) * Math.sin(Math.toRadians(dlong / 2)) *
                            Math.sin(Math.toRadians(dlong / 2));

            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            // Earth radius in meters
            distance = c * 6371000;
            distance = (float) distance;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return distance;
    }

    /**
     * Fills a HeaderObject from login values in preferences (rider id, access token, org id), a
     * fixed app type and flavor, and the version code. Location headers are added only when a
     * cached location exists with non-zero lat and lng, so a fix exactly on the equator or prime
     * meridian is left out. Returns null on failure.
     */
    public static HeaderObject createHeaderObject(Context context) {
        HeaderObject headerObject = null;
        try {
            headerObject = new HeaderObject();
            String riderId = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            String organisationId = getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");
            headerObject.setUser_id(riderId);
            headerObject.setAccess_token(accessToken);
            headerObject.setOrganisation_id(organisationId);
            headerObject.setX_app_type("android");
            headerObject.setX_app_flavor("riderProdTms");
            headerObject.setX_app_version(String.valueOf(getAppVersionCode(context)));
            CachedLocation location = GPSTrackerService.getCurrentCachedLocation(context);

            if (location != null && location.getLat() != 0 && location.getLng() != 0) {
                headerObject.setX_location_lat(String.valueOf(location.getLat()));
                headerObject.setX_location_lng(String.valueOf(location.getLng()));
                headerObject.setX_location_accuracy(String.valueOf(location.getAccuracy()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
        return headerObject;
    }

    /**
     * Clears all fragments and adds the delivery task list, then turns the fragment container on;
     * the activity must be a MainLandingActivity, or the cast throws after the fragment was
     * already added, and the exception is caught.
     */
    public static void moveToPendingTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    TaskListItemFragment.newInstance(), activity.getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears all fragments and turns the container off; here the activity must be a
     * TmsMainLandingActivity.
     */
    public static void moveToMainActivity(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Pickup task list version of moveToPendingTaskList, with the same MainLandingActivity
     * requirement.
     */
    public static void moveToPendingPickupTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    PickupTaskListItemFragment.newInstance(), activity.getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Opens the add-booking fragment in the same way, again requiring a MainLandingActivity.
     */
    public static void moveToOnlineBookingTaskList(RiderActivity activity) {
        try {
            activity.removeAllFragments(activity, null);
            activity.switchFragment(activity.getSupportFragmentManager(),
                    AddBookingTaskFragment.newInstance(), activity.getString(R.string.fragment_add_booking_task), "ADD");
            ((MainLandingActivity) activity).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * When the model already starts with the maker name it returns the capitalised model;
     * otherwise it returns the capitalised maker followed by the model with no space, so maker
     * "maker" and model "M1" give "MakerM1". Returns "" on failure.
     */
    public static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                String capitalize = capitalize(model);
                return capitalize == null ? "" : capitalize;
            } else {
                String capitalize = capitalize(manufacturer);
                return capitalize == null ? "" : capitalize + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Build.MODEL, or "" on failure.
     */
    public static String getDeviceModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Build.MANUFACTURER, or "" on failure.
     */
    public static String getDeviceManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * Upper-cases only the first character: "abc" becomes "Abc", a string already starting in
     * upper case is returned as is, and null or "" gives "".
     */
    public static String capitalize(String str) {
        try {
            if (str == null || str.length() == 0) {
                return "";
            }
            char first = str.charAt(0);
            if (Character.isUpperCase(first)) {
                return str;
            } else {
                return Character.toUpperCase(first) + str.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * The Android release string of the device.
     */
    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A folder is zipped recursively with entry names relative to its parent: for /a/b/logs the
     * parent /a/b has length 4, so /a/b/logs/x.txt is stored as "/logs/x.txt". A single file is
     * stored under its last path part. Returns false on any exception, true otherwise.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            FileOutputStream dest = new FileOutputStream(toLocation);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                String filename = getLastPathComponent(sourcePath);
                if (filename != null) {
                    ZipEntry entry = new ZipEntry(filename);
                    out.putNextEntry(entry);
                }
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(origin);
            IOUtils.closeQuietly(out);
        }

        return true;
    }

    /** Writes the files of a folder and its sub-folders into the zip stream */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {
        // An unreadable folder gives a null list, the loop throws and the catch logs it, so that
        // folder's remaining files are skipped while the caller's loop goes on.
        File[] fileList = folder.listFiles();
        BufferedInputStream origin;
        try {
            for (File file : fileList) {
                if (file.isDirectory()) {
                    zipSubFolder(out, file, basePathLength);
                } else {
                    String unmodifiedFilePath = file.getPath();
                    String relativePath = unmodifiedFilePath
                            .substring(basePathLength);
                    FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                    origin = new BufferedInputStream(fi, 2048);
                    ZipEntry entry = new ZipEntry(relativePath);
                    out.putNextEntry(entry);
                    int count;
                    byte data[] = new byte[2048];
                    while ((count = origin.read(data, 0, 2048)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Splits on "/" and returns the last part: "a/b/c.txt" gives "c.txt". A lone "/" splits into
     * an empty array and gives "", and a trailing slash is dropped by split, so "a/b/" gives "b".
     */
    public static String getLastPathComponent(String filePath) {
        try {
            String[] segments = filePath.split("/");
            if (segments.length == 0)
                return "";
            String lastPathComponent = segments[segments.length - 1];
            return lastPathComponent;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Appends one CSV row to filePath, opening in append mode when the file exists and creating it
     * otherwise. Returns true once the row is written and the writer closed; a null location or an
     * I/O error gives false.
     */
    public static boolean writeToFile(String filePath, String writingTypeForGPSCache, String consignmentId, Location currentLocation, JSONObject extraParams) {
        boolean fileUpdated = false;
        String timestampString = getCurrentTimestamp();
        CSVWriter csvWriter = null;

        File file = new File(filePath);
        try {
            if (file.exists() && !file.isDirectory()) {
                csvWriter = new CSVWriter(new FileWriter(filePath, true));
            } else
                csvWriter = new CSVWriter(new FileWriter(filePath));

            switch (writingTypeForGPSCache) {
                case "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY":
                case "FILE_WRITE_TYPE_GPS":
                case "FILE_WRITE_TYPE_KM_READING":
                default: {
                    //every write type records the same columns i.e.)
                    //timestamp, context, latitude, longitude, accuracy, speed and extra params
                    String extraParamsJson = "";
                    if (extraParams != null)
                        extraParamsJson = extraParams.toString();
                    String[] record = {timestampString, consignmentId, String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getAccuracy()), String.valueOf(currentLocation.getSpeed()), extraParamsJson};
                    csvWriter.writeNext(record);
                    csvWriter.close();
                    fileUpdated = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUpdated;
    }

    /**
     * From Android 11 (API 30) returns the app's own Documents folder under its external files,
     * which needs no storage permission; below that the shared external storage root. The dump,
     * export and event paths in this class all build on it, so their location changes with the API
     * level.
     */
    public static File getExternalStorageObject() {
        File storage;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            storage = RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            storage = Environment.getExternalStorageDirectory();
        }
        return storage;
    }

    /**
     * Creates Rider/RiderEventFiles under the storage root when missing and returns a path named
     * "<millis>_event.csv"; the file itself is not created here.
     */
    public static String getNewEventFileName() {
        File storageDir = getExternalStorageObject();
        File eventFolder = new File(storageDir, "/Rider/");
        if (!eventFolder.exists())
            Log.d("hello", "rider dir created" + eventFolder.mkdirs());

        eventFolder = new File(eventFolder, "/RiderEventFiles/");
        if (!eventFolder.exists())
            Log.d("hello", "rider event dir created" + eventFolder.mkdirs());

        String timestamp = RiderUtils.getCurrentTimestamp();
        String fileName = timestamp + "_event.csv";
        File eventsFile = new File(eventFolder, fileName);
        Log.d("hello", " event dir : " + eventFolder + " file name - " + fileName);
        String folderPath = "";
        try {
            folderPath = eventsFile.getPath();
            Log.d("hello", "file path is: " + folderPath);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return folderPath;
    }

    /**
     * Writes tarGzFilePath + ".tar.gz" holding the folder tree of dirPathToZip, creating the
     * folder first when missing, with a tar stream inside a gzip stream. The streams are finished
     * and closed in finally from the tar stream outward. addFileToTarGz catches its own errors, so
     * true means the walk ran, not that every file was added.
     */
    public static boolean createTarGZ(String dirPathToZip, String tarGzFilePath) throws Exception {
        Log.d("hello", "create a tar of dir: " + dirPathToZip);
        Log.d("hello", "create tar at dir: " + tarGzFilePath);
        File dirPtr = new File(dirPathToZip);
        if (!dirPtr.exists()) {
            dirPtr.mkdir();
        }
        FileOutputStream fOut = new FileOutputStream(new File(tarGzFilePath + ".tar.gz"));
        BufferedOutputStream bOut = new BufferedOutputStream(fOut);
        GzipCompressorOutputStream gzOut = new GzipCompressorOutputStream(bOut);
        TarArchiveOutputStream tOut = new TarArchiveOutputStream(gzOut);
        try {
            addFileToTarGz(tOut, dirPathToZip, "");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            tOut.finish();
            tOut.close();
            gzOut.close();
            bOut.close();
            fOut.close();
        }
    }

    /**
     * This function is responsible for creating .tar.gz file along with folders
     * and sub-folders
     */
    private static void addFileToTarGz(TarArchiveOutputStream tOut, String path, String base) throws IOException {
        // Each entry is named by its base plus its own name, and children get the parent's entry
        // name plus "/", so the root folder is the top level of the archive. Names containing
        // ".tar.gz" are neither copied nor descended into.
        try {
            File f = new File(path);
            String entryName = base + f.getName();
            TarArchiveEntry tarEntry = new TarArchiveEntry(f, entryName);
            tOut.putArchiveEntry(tarEntry);
            Log.d("hello", "hello hello " + f.getName());
            if (f.isFile() && !f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a file: " + f.getName());
                FileInputStream fs = new FileInputStream(f);
                try {
                    IOUtils.copy(fs, tOut);
                } finally {
                    fs.close();
                }
                tOut.closeArchiveEntry();
            } else if (!f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a folder " + f.getName());
                tOut.closeArchiveEntry();
                File[] children = f.listFiles();
                if (children != null) {
                    for (File child : children) {
                        Log.d("hello", child.getName());
                        addFileToTarGz(tOut, child.getAbsolutePath(), entryName + "/");
                    }
                }
            } else Log.d("hello", "found a tar.gz file: " + f.getName());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A consignment counts as reverse when its type equals the reverse_type string ignoring case,
     * or its task type is "store_consignment_pickup" or "single_consignment_pickup".
     */
    public static boolean isConsignmentReverse(Consignment consignment, Context context) {
        List<String> reversePickupTasksList = new ArrayList<String>(Arrays.asList("store_consignment_pickup", "single_consignment_pickup"));

        String reverseTypeString = context.getString(R.string.reverse_type);
        return (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(reverseTypeString)
                || reversePickupTasksList.contains(consignment.getTaskType())
        );
    }

    /**
     * Logs an analytics event for a delivery action with flags for missing proof and signature,
     * rider name and id, the first consignment's reference, the cached location when non-zero, and
     * the NetworkReceiver state. The event is task_delivered for status "Delivered",
     * task_undeliveredRetained when retained, and task_undelivered otherwise.
     */
    public static void pushDeliveryActionEvent(BulkArray fragmentBulkArray, Context context, boolean isPocNotTaken, boolean isSignatureNotTaken) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("poc_not_taken", isPocNotTaken);
            bundle.putBoolean("signature_not_taken", isSignatureNotTaken);
            DBHelper dbHelper = RiderApplication.getDbHelper();
            Rider rider = dbHelper.getRider(null);
            if (rider != null) {
                if (rider.getName() != null)
                    bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            try {
                String ref_no = fragmentBulkArray.getConsignments().get(0).getReference_number();
                bundle.putString("ref_no", ref_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //get the current location
            CachedLocation cacheLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (cacheLocation != null && cacheLocation.getLat() != 0 && cacheLocation.getLng() != 0) {
                bundle.putDouble("latitude", cacheLocation.getLat());
                bundle.putDouble("longitude", cacheLocation.getLng());
            }

            //check network connection
            bundle.putBoolean(("network_status"), NetworkReceiver.isConnected);

            if (fragmentBulkArray.getStatus().equalsIgnoreCase("Delivered")) {
                eventLog("task_delivered", bundle, context);
            } else if (fragmentBulkArray.getIs_retained())
                eventLog("task_undeliveredRetained", bundle, context);
            else eventLog("task_undelivered", bundle, context);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Fetches the FirebaseAnalytics instance for the context and logs the named event with the
     * bundle.
     */
    private static void eventLog(String event_name, Bundle data, Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(event_name, data);
    }

    /**
     * Pickup counterpart of pushDeliveryActionEvent, but lat and lng are stored as strings. Status
     * "success" logs task_picked, a failed batch logs task_failed, and any other state logs
     * nothing.
     */
    public static void pushPickupActionEvent(BulkPickupArray fragmentBulkArray, Context context) throws Exception {
        try {
            Bundle bundle = new Bundle();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            Rider rider = dbHelper.getRider(null);
            if (rider != null) {
                if (rider.getName() != null)
                    bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }
            try {
                String ref_no = fragmentBulkArray.getPickupTasks().get(0).getId();
                bundle.putString("ref_no", ref_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //get the current location
            CachedLocation cacheLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (cacheLocation != null && cacheLocation.getLat() != 0 && cacheLocation.getLng() != 0) {
                bundle.putString("latitude", String.valueOf(cacheLocation.getLat()));
                bundle.putString("longitude", String.valueOf(cacheLocation.getLng()));
            }

            //check network connection
            if (NetworkReceiver.isConnected) bundle.putBoolean("network_status", true);
            else bundle.putBoolean("network_status", false);

            if (fragmentBulkArray.getStatus().equalsIgnoreCase("success"))
                eventLog("task_picked", bundle, context);
            else if (fragmentBulkArray.getIs_failed())
                eventLog("task_failed", bundle, context);


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * True when any consignment in the list is COD; a null list or a null flag throws, is caught,
     * and leaves the value found so far.
     */
    public static boolean isCodPresent(ArrayList<Consignment> codConsignmentList) {
        boolean isCOD = false;
        try {
            for (int i = 0; i < codConsignmentList.size(); i++) {
                if (codConsignmentList.get(i).getIs_cod())
                    isCOD = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return isCOD;
    }

    /**
     * Stamps a batch: every consignment gets the same completion time, and each gets a transaction
     * id whose time part is counter + i, so items in one call differ even if their random parts
     * repeat. Each item is removed and put back at index i, keeping the list order.
     */
    public static BulkArray setConsignmentsState(Context context, BulkArray bulkArray) {
        String timestamp = getCurrentTimestamp();
        Long counter = getCurrentTimestampLong();

        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment consignment = bulkArray.getConsignments().get(i);
            consignment.setCompletion_time(Long.parseLong(timestamp));


            if (i == 0)
                consignment.setTransaction_id(generateTransactionHex(context, counter));
            else
                consignment.setTransaction_id(generateTransactionHex(context, counter + i));

            Log.d("hello", "Setting consignment " + consignment.getReference_number() + " hex code to " + consignment.getTransaction_id());
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, consignment);
        }

        return bulkArray;
    }

    /**
     * Same stamping for pickup tasks: shared completion time and ids built from counter + i.
     */
    public static BulkPickupArray setPickuptasksState(Context context, BulkPickupArray bulkArray) {
        String timestamp = getCurrentTimestamp();
        Long counter = getCurrentTimestampLong();

        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getPickupTasks().size(); i++) {
            PickupTask pickupTask = bulkArray.getPickupTasks().get(i);
            pickupTask.setCompletion_time(Long.parseLong(timestamp));

            if (i == 0)
                pickupTask.setTransaction_id(generateTransactionHex(context, counter));
            else
                pickupTask.setTransaction_id(generateTransactionHex(context, counter + i));

            Log.d("hello", "Setting pickuptask " + pickupTask.getTask_reference_number() + " hex code to " + pickupTask.getTransaction_id());
            bulkArray.getPickupTasks().remove(i);
            bulkArray.getPickupTasks().add(i, pickupTask);
        }
        return bulkArray;
    }

    /**
     * Booking version: every task's timestamp is set to the same counter, while the transaction
     * ids use counter + i.
     */
    public static BulkPickupArray setDirectBookingState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();

        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getBookingTasks().size(); i++) {
            BookingTask bookingTask = bulkArray.getBookingTasks().get(i);
            bookingTask.setTimestamp(counter);
            if (i == 0)
                bookingTask.setTransaction_id(generateTransactionHex(context, counter));
            else
                bookingTask.setTransaction_id(generateTransactionHex(context, counter + i));

            bulkArray.getBookingTasks().remove(i);
            bulkArray.getBookingTasks().add(i, bookingTask);
        }
        return bulkArray;
    }

    /**
     * this function is used to open website in
     * mobile browser
     */
    public static void openBrowser(Context context, String url) {
        // Opens the URL with ACTION_VIEW; when no app handles it or the URI is bad, the exception
        // is logged and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.e("hello", "Url to open is " + url);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * builds the popup for enabling GPS
     * request
     */
    public static void showGPSPopup(final Context context, String title, String msg, String positiveBtnLabel,
                                    String negativeBtnLabel, boolean showNegativeButton,
                                    DialogInterface.OnClickListener positiveBtnListener,
                                    DialogInterface.OnClickListener negativeBtnListener, boolean cancelable) {
        // Closes its own earlier GPS dialog, the stored popup and the loader before showing a new
        // one. The dialog is kept in gpsDialog, not messageDialog, so removeSimpleAlert leaves it
        // open.
        try {

            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }

            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(cancelable);
            builder.setPositiveButton(positiveBtnLabel, positiveBtnListener);
            if (showNegativeButton)
                builder.setNegativeButton(negativeBtnLabel, negativeBtnListener);

            gpsDialog = builder.create();
            gpsDialog.show();
            if (showNegativeButton)
                gpsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            gpsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bundled asset seed/banks.json as a JSON array and parses each element's text into
     * a Bank. Any failure returns null, never a partial list.
     */
    public static List<Bank> loadBanksSeedData(Context context) {
        List<Bank> bankResultList = null;
        try {
            Gson gson = new GsonBuilder().create();
            JSONArray banks = new JSONArray(loadJSONFromAsset(context, "seed/banks.json"));
            bankResultList = new ArrayList<>();
            for (int index = 0; index < banks.length(); ++index) {
                String bankAsString = banks.getString(index);
                Bank bankObject = gson.fromJson(bankAsString, Bank.class);
                bankResultList.add(bankObject);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bankResultList;
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8, so it relies on
     * the asset stream reporting its full length; an IOException gives null.
     */
    private static String loadJSONFromAsset(Context context, String file) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Blocks editing: a null input type keeps the soft keyboard away and text selection is turned
     * off, on top of the key listener below.
     */
    public static void disableInput(EditText editText) {
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTextIsSelectable(false);
        editText.setOnKeyListener(new View.OnKeyListener() {
            // Consumes every key event
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * Opens on today's date in the device zone and asks for the spinner style.
     */
    public static DatePickerDialog getDatePickerDialog(Context context,
                                                       DatePickerDialog.OnDateSetListener dateListener) {
        final Calendar calendarInstance = Calendar.getInstance();
        int calYear = calendarInstance.get(Calendar.YEAR);
        int calMonth = calendarInstance.get(Calendar.MONTH);
        int calDay = calendarInstance.get(Calendar.DATE);

        DatePickerDialog datePicker = new DatePickerDialog(context, dateListener, calYear, calMonth, calDay);
        datePicker.getDatePicker().setSpinnersShown(true);
        return datePicker;
    }

    /**
     * Month is zero-based, as in Calendar, so 0 means January; day and month come in reverse order
     * from the dialog constructor's year, month, day.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, int day, int month, int year,
                                                       DatePickerDialog.OnDateSetListener dateListener) {
        DatePickerDialog datePicker = new DatePickerDialog(context, dateListener, year, month, day);
        datePicker.getDatePicker().setSpinnersShown(true);
        return datePicker;
    }

    public static String removeTrailingNumberAfterDecimalFromString(String str) {
        if (str == null)
            return "";
        return str.replaceAll("(?<=^\\d+)\\.0*$", "");
    }

    //    index of the first item equal to searchTerm ignoring case, or -1
    public static int searchIndex(List<String> stringList, String searchTerm) {
        // Case-insensitive search, then indexOf finds that same element and returns its position:
        // ["A", "b"] with "B" gives 1. Null list or term gives -1, and a null element in the list
        // throws NullPointerException.
        if (searchTerm == null || stringList == null)
            return -1;
        else {
            for (String item : stringList) {
                if (item.equalsIgnoreCase(searchTerm)) {
                    return stringList.indexOf(item);
                }
            }
            return -1;
        }
    }

    /**
     * Stops each service only when its isAlive flag says it is running.
     */
    public static void stopBackgroundServices(Context context) {
        if (UploadDataService.isAlive) {
            context.stopService(new Intent(context, UploadDataService.class));
        }

        if (GPSTrackerService.isAlive) {
            context.stopService(new Intent(context, GPSTrackerService.class));
        }
    }

    /**
     * True only for ConnectionResult.SUCCESS; unlike checkPlayServices, it never shows a dialog.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        //Check if google play service is there or not...
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Version code of the Play Services package, 0 when it is not installed.
     */
    public static int fetchPlayServicesVersion(Context context) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * When an active event file exists, passes its path with 1 and "csv" to updateEventFileEntry;
     * otherwise nothing happens.
     */
    public static void completeActiveEventFile() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        EventFileObject activeEvent = dbHelper.getActiveEvent();
        if (activeEvent != null)
            dbHelper.updateEventFileEntry(activeEvent.getFilePath(), 1, "csv");
    }

    /**
     * When the device name equals one hardcoded value, NetworkReceiver.isConnected is forced to
     * true.
     */
    public static void runDeviceSpecificCode() {
        String deviceName = RiderUtils.getDeviceName();
        if (deviceName != null && deviceName.equalsIgnoreCase("OnePlusONEPLUS A3003"))
            NetworkReceiver.isConnected = true;
    }

    /**
     * True for "" and whitespace-only strings; a null string throws.
     */
    public static boolean isEmpty(String str) {
        return (str.trim().equalsIgnoreCase(""));
    }

  /**
   * Method to convert any string to md5hash
   * @param s string to be converted
   * @return md5hash of the string
   */
  public static String md5(final String s) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest
          .getInstance("MD5");
      digest.update(s.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      // Each byte becomes two lowercase hex digits: OR with 0x100 forces three digits and
      // substring(1, 3) drops the leading 1, so byte 0x0A becomes "10a" and then "0a". The input
      // bytes come from the platform default charset, and "" is returned if MD5 is unavailable.
      for (int i = 0; i < messageDigest.length; i++)
        hexString.append(Integer.toHexString((0xFF & messageDigest[i]) | 0x100).substring(1, 3));
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static void showTutorial(Activity context, View view, String text,
      FocusShape focusShape, int gravity, DismissListener dismissListenerView) {
    // Spotlights the view with the given focus shape and a styled title, calling the listener when
    // dismissed.
    new FancyShowCaseView.Builder(context).focusOn(view)
        .focusShape(focusShape)
        .titleStyle(R.style.LanguageTutorialStyle, gravity)
        .title(text)
        .dismissListener(dismissListenerView)
        .build()
        .show();

  }

  public static void showTutorial(Activity context, View view, String text, int gravity,
      DismissListener dismissListenerView) {
    // Same spotlight without choosing a shape, so the library's default shape is used.
    new FancyShowCaseView.Builder(context).focusOn(view)
        .title(text)
        .titleStyle(R.style.LanguageTutorialStyle, gravity)
        .dismissListener(dismissListenerView)
        .build()
        .show();

  }

  public static void runTextRecognition(final FirebaseVisionTextRecognizer detector,
      final Activity activity, final Bitmap bitmap, final
      DataSource<CloseableReference<CloseableImage>> dataSource,
      final Uri saveImageUri) {
    // Runs on a new thread: wraps the bitmap as a vision image, then closes the image pipeline's
    // data source, then hands the image to the recognizer. Success goes to
    // processTextRecognitionResult with the image's bitmap; failure is only printed.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {

        FirebaseVisionImage image = FirebaseVisionImage
            .fromBitmap(bitmap);
        dataSource.close();

        detector.processImage(image).addOnSuccessListener(
            new OnSuccessListener<FirebaseVisionText>() {
              @Override
              public void onSuccess(FirebaseVisionText results) {
                try {
                  processTextRecognitionResult(activity, results, saveImageUri,
                      image.getBitmap());
                } catch (Exception e) {
                  Crashlytics.logException(e);
                }
              }
            }).addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(Exception e) {
            e.printStackTrace();
          }
        });

      }
    });
    thread.start();
  }

  private static void processTextRecognitionResult(Activity activity,
      FirebaseVisionText texts, Uri saveImageUri, Bitmap bitmap) {

    // Scans blocks until both a pin code and a phone number are found. A pin code is groups 2 and
    // 4 of pinCodePattern joined, broadcast as "Pincode", and the bitmap is saved to saveImageUri
    // unless recycled; a phone number is group 1 of Const.phoneNumberPattern, broadcast as
    // "PHONE". Whatever is not found is broadcast as "", and with no blocks only an empty
    // "Pincode" is sent.
    List<FirebaseVisionText.TextBlock> blocks = texts.getTextBlocks();

    if (blocks.size() == 0) {
      if (activity != null) {
        activity.sendBroadcast(
            new Intent().setAction("Pincode").putExtra("PINCODE", ""));
      }
      return;
    }
    boolean isDone = false, isPhoneDone = false;
    for (int i = 0; i < blocks.size() && !(isDone && isPhoneDone); i++) {
      Matcher matcher = pinCodePattern.matcher(blocks.get(i).getText());
      Matcher matcherPhone = Const.phoneNumberPattern
          .matcher(blocks.get(i).getText());
      if (matcher.find() && !isDone) {
        String pincode = matcher.group(2);
        String lastThree = matcher.group(4);
        Log.e("hello", "Found Pincode " + pincode + lastThree);

        activity.sendBroadcast(
            new Intent().setAction("Pincode").putExtra("PINCODE", pincode + lastThree));
        isDone = true;

        if (!bitmap.isRecycled()) {
          RiderUtils.storeBitmapToURI(bitmap, saveImageUri);
        }
      }

      if (matcherPhone.find() && !isPhoneDone) {
        String phoneNumber = matcherPhone.group(1);
        Log.e("hello", "Found Phone " + phoneNumber);
        activity.sendBroadcast(
            new Intent().setAction("PHONE").putExtra("PHONE", phoneNumber));

        isPhoneDone = true;
      }

    }
    if (!isDone) {
      activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", ""));
    }
    if (!isPhoneDone) {
      activity.sendBroadcast(new Intent().setAction("PHONE").putExtra("PHONE", ""));
    }
  }

  /**
   * Delegates to getRotationFromCamera.
   */
  private static int getRotation(Context context, Uri imageUri) {
    return getRotationFromCamera(context, imageUri);
  }

  /**
   * Maps the EXIF orientation tag to clockwise degrees (90, 180 or 270); any other value,
   * including flips, and any read error give 0. The URI's path is read as a file path, so only
   * file URIs give a result.
   */
  private static int getRotationFromCamera(Context context, Uri imageFile) {
    int rotate = 0;
    try {

      context.getContentResolver().notifyChange(imageFile, null);
      ExifInterface exif = new ExifInterface(imageFile.getPath());
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);

      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotate = 270;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotate = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotate = 90;
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return rotate;
  }

  /**
   * Returns a filtered, rotated copy; for angle 0 the same bitmap object comes back, so callers
   * must not recycle the input when the result is that same object.
   */
  public static Bitmap rotate(Bitmap in, int angle) {
    if (angle != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);
      return Bitmap
          .createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), matrix, true);
    }
    return in;
  }

  /**
   * Converts an NV21 frame to JPEG at quality 100, then decodes it as RGB_565, which uses two
   * bytes per pixel instead of four and drops alpha.
   */
  public static Bitmap getBitmapImageFromYUV(byte[] data, int width, int height) {
    YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
    byte[] jdata = baos.toByteArray();
    BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
    bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
    return bmp;
  }

  /**
   * Writes the bitmap as JPEG at quality 100 to the URI's path, overwriting; only file URIs have a
   * usable path here. Errors are printed and swallowed.
   */
  public static void storeBitmapToURI(Bitmap bitmap, Uri uri) {

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(uri.getPath());
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
          out);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * Copies every entry into a new HashMap with Object values; null input gives an empty map.
   */
  public static Map<String, Object> stringToObjectMap(Map<String, String> data) {
    Map<String, Object> result = new HashMap<>();

    if (data == null) {
      return result;
    }

    for (String key : data.keySet()) {
      String val = data.get(key);
      result.put(key, val);
    }
    return result;
  }

  /**
   * Reads "IS_CALL_LOG_ENABLED" saved by storeAppConfigurations; false by default.
   */
  public static boolean isCallLogEnabled() {
    SharedPreferences prefs = RiderUtils.getSharedPrefs(RiderApplication.context);
    return prefs.getBoolean("IS_CALL_LOG_ENABLED", false);
  }

  /**
   * True when the package manager finds the given package name; only NameNotFoundException is
   * caught.
   */
  public static boolean appInstalledOrNot(Context context, String uri) {
    PackageManager pm = context.getPackageManager();
    boolean app_installed = false;
    try {
      PackageInfo info = pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }

  /**
   * From Android N on returns the first locale of the configuration's list, below that the single
   * legacy locale.
   */
  public static Locale getCurrentAppLocale(Context context) {
    Locale current = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      current = context.getResources().getConfiguration().getLocales().get(0);
    } else {
      current = context.getResources().getConfiguration().locale;
    }
    return current;
  }

  /**
   * Language code of the current locale, such as "en", or "" when no locale is set.
   */
  public static String getCurrentAppLocaleLanguage(Context context) {
    Locale current = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      current = context.getResources().getConfiguration().getLocales().get(0);
    } else {
      current = context.getResources().getConfiguration().locale;
    }

    if (current == null) {
      return "";
    }

    return current.getLanguage();
  }

  public static boolean validateConsignmentTimeSlot(Consignment consignment) {

    // A missing or blank slot counts as valid. Otherwise both bounds are parsed as epoch millis
    // and the current time must fall inside them inclusively: start 1000 and end 2000 accept 1000
    // and 2000 but not 2001. A bound that does not parse makes the catch return false.
    try {
      if (consignment.getTime_slot_start() == null || consignment.getTime_slot_end() == null
          || consignment.getTime_slot_start().trim().isEmpty() || consignment.getTime_slot_end()
          .trim().isEmpty()) {
        return true;
      }

      long currentTimestamp = System.currentTimeMillis();

      // Unsafe Parsing. TODO: Add safe parsing
      long slotStartTimestamp = Long.parseLong(consignment.getTime_slot_start().trim());
      long slotEndTimestamp = Long.parseLong(consignment.getTime_slot_end().trim());

      if (currentTimestamp >= slotStartTimestamp && currentTimestamp <= slotEndTimestamp) {
        return true;
      }

      return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public static boolean validatePickupTaskTimeSlot(PickupTask task) {

    // Same rule for pickup tasks: no slot passes, an open slot passes inclusively, and unparseable
    // bounds fail.
    try {
      if (task.getTime_slot_start() == null || task.getTime_slot_end() == null
          || task.getTime_slot_start().trim().isEmpty() || task.getTime_slot_end().trim()
          .isEmpty()) {
        return true;
      }

      long currentTimestamp = System.currentTimeMillis();

      // Unsafe Parsing. TODO: Add safe parsing
      long slotStartTimestamp = Long.parseLong(task.getTime_slot_start().trim());
      long slotEndTimestamp = Long.parseLong(task.getTime_slot_end().trim());

      if (currentTimestamp >= slotStartTimestamp && currentTimestamp <= slotEndTimestamp) {
        return true;
      }

      return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  /**
   * True only for a non-empty list where every consignment passes; a null or empty list gives
   * false, even though a single consignment without a slot passes.
   */
  public static boolean validateConsignmentsTimeSlot(List<Consignment> consignments) {

    if (consignments == null || consignments.isEmpty()) {
      return false;
    }

    for (Consignment consignment : consignments) {
      if (!validateConsignmentTimeSlot(consignment)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Pickup version: non-empty and every task passes.
   */
  public static boolean validatePickupTasksTimeSlot(List<PickupTask> pickupTasks) {

    if (pickupTasks == null || pickupTasks.isEmpty()) {
      return false;
    }

    for (PickupTask pickupTask : pickupTasks) {
      if (!validatePickupTaskTimeSlot(pickupTask)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Null input returns null, empty input a new empty list, otherwise a new list of the
   * consignments whose slot is open now or unset.
   */
  public static ArrayList<Consignment> filterConsignmentsByTimeSlot(
      List<Consignment> consignments) {
    if (consignments == null) {
      return null;
    }

    if (consignments.isEmpty()) {
      return new ArrayList<>();
    }

    ArrayList<Consignment> filteredList = new ArrayList<>();

    for (Consignment consignment : consignments) {
      if (validateConsignmentTimeSlot(consignment)) {
        filteredList.add(consignment);
      }
    }

    return filteredList;
  }

  /**
   * Uses the activity's focused view for the token, so the context must be an Activity; with
   * nothing focused it does nothing.
   */
  public static void hideKeyboard(Context ctx) {
    InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(
        ctx.INPUT_METHOD_SERVICE);

    View v = ((Activity) ctx).getCurrentFocus();
    if (v == null) {
      return;
    } else {
      try {
        inputManager
            .hideSoftInputFromWindow(v.getWindowToken(), 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Same filtering as filterConsignmentsByTimeSlot for pickup tasks.
   */
  public static ArrayList<PickupTask> filterPickupTaskByTimeSlot(List<PickupTask> pickupTasks) {
    if (pickupTasks == null) {
      return null;
    }

    if (pickupTasks.isEmpty()) {
      return new ArrayList<>();
    }

    ArrayList<PickupTask> filteredList = new ArrayList<>();

    for (PickupTask task : pickupTasks) {
      if (validatePickupTaskTimeSlot(task)) {
        filteredList.add(task);
      }
    }

    return filteredList;
  }

  /**
   * Today's date as yyyy-MM-dd in the device zone and default locale.
   */
  public static String getTodaysDate() {
    Date date = new Date();
    String dateFormat = "yyyy-MM-dd";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
    String formattedDate = simpleDateFormat.format(date);
    return formattedDate;
  }

  /**
   * Formats the date with the given pattern in the device zone and default locale.
   */
  public static String formatDate(Date date, String expectedFormat) {
    String dateFormat = expectedFormat;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
    String formattedDate = simpleDateFormat.format(date);
    return formattedDate;
  }

  /**
   * Reformats yyyy-MM-dd into dd MMM yyyy, with the month abbreviation from the default locale;
   * input that does not parse is returned unchanged.
   */
  public static String formatDateToReadable(String dateStr) {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFormatReadable = new SimpleDateFormat("dd MMM yyyy");
    Date date = null;
    try {
      date = dateFormat.parse(dateStr);
    } catch (ParseException e) {
      e.printStackTrace();
      return dateStr;
    }

    return dateFormatReadable.format(date);
  }

  /**
   * Formats epoch millis as 12-hour time with AM/PM in the device's current zone, not a fixed
   * Indian zone.
   */
  public static String epochToIST(long timeStamp) {

    TimeZone deviceTimeZone = Calendar.getInstance().getTimeZone();
    TimeZone lookupTimeZone = deviceTimeZone;

    // 12 hour format with AM/PM marker
    DateFormat df = new SimpleDateFormat("hh:mm a");

    df.setTimeZone(lookupTimeZone);
    String output = df.format(new Date(timeStamp));

    return output;
  }

  /**
   * Takes epoch seconds and multiplies by 1000, so 3600 is one hour after the epoch; a null format
   * defaults to hh:mm a, shown in the device zone and locale.
   */
  public static String epochToIso8601(long time, String format) {

    if (format == null) {
      format = "hh:mm a";
    }

    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
    sdf.setTimeZone(TimeZone.getDefault());
    return sdf.format(new Date(time * 1000));
  }

  /**
   * Also takes epoch seconds, multiplied by 1000 before formatting in the default locale and zone.
   */
  public static String GetHumanReadableDate(long dateTime, String dateFormat) {
    Date date = new Date(dateTime * 1000);

    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
    String formattedDate = sdf.format(date);
    return formattedDate;
  }

  /**
   * Only "SLOT1", ignoring case, can be missed, and only from 14:00 device time onward; any other
   * or null slot is never missed.
   */
  public static boolean isSlotMissed(String timeSlot) throws ParseException {
    if (timeSlot == null) {
      return false;
    }

    if (timeSlot.equalsIgnoreCase("SLOT1") && currentTimeAfter2PM()) {
      return true;
    }

    return false;
  }

  /**
   * Rider can scan the bulk parent id if allowed by the tenant
   */
  public static boolean isBulkParentScanEnabled() {

    // Reads "allow_parent_scan_bulk" saved by storeAppConfigurations; false by default.
    SharedPreferences prefs = RiderUtils.getSharedPrefs(RiderApplication.context);
    return prefs.getBoolean("allow_parent_scan_bulk", false);
  }

  /**
   * True from 14:00:00 through 23:59:59 in the device's local time, by the 24-hour field.
   */
  public static boolean currentTimeAfter2PM() throws ParseException {
    Calendar currentCal = Calendar.getInstance();
    int hour = currentCal.get(Calendar.HOUR_OF_DAY);

    if (hour >= 14) {
      return true;
    }

    return false;
  }

  /**
   * @return String:returns employee code of user
   */
  public static String getRiderEmployeeCode() {
    // Worker code saved at login, or "".
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("USER_LOGIN_WORKER_CODE", "");
  }

  /**
   * @return String:returns hub code
   */
  public static String getRiderHubCode() {
    // Hub code from preferences, or "".
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("HUB_CODE", "");
  }

  /**
   * @return String:returns hub id
   */
  public static String getRiderHubId() {
    // Hub id that storeAppConfigurations stores as text under "HUB_ID", or "".
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("HUB_ID", "");
  }

  /**
   * @return String:returns trip hub id
   */
  public static String getTripHubId() {
    // Trip hub id from preferences, or "".
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("TRIP_HUB_ID", "");
  }


  /**
   * @return String:returns trip id
   */
  public static String getTripId() {
    // Current trip id from preferences, or "".
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("trip_id", "");
  }

  /**
   * Accepts a boolean flag as the input to tell if the returning credits should be true value,
   * or a rounded off value.
   *
   * @return double:returns trip credits
   */
  public static double getTripCredits(boolean shouldRoundOff) {
    double returnValue;
    String tripCredits = RiderUtils.getSharedPrefs(RiderApplication.context)
        .getString("TRIP_CREDITS", "0.0");
    // First rounds to two decimals: "123.456" becomes round(12345.6) / 100 = 123.46. A stored
    // value that is not a number throws NumberFormatException to the caller.
    returnValue = Math.round(Double.parseDouble(tripCredits) * 100) / (double) 100;
    if (shouldRoundOff) {
      // Then rounds up to the next multiple of ten: ceil gives 124, plus 9 is 133, integer
      // division by 10 gives 13, times 10 gives 130; an exact 120.00 stays 120.
      returnValue = ((int) Math.ceil(returnValue) + 9) / 10 * 10;
    }
    return returnValue;
  }

  public static Boolean shouldCardTypeBeShown() {
    // Reads "CARD_TYPE_SHOW" saved by storeAppConfigurations; false by default.
    return RiderUtils.getSharedPrefs(RiderApplication.context)
        .getBoolean("CARD_TYPE_SHOW", false);
  }

  public static void sendDataToFirebase(Context context, double latitude, double longitude,
      int battery) {
    // Writes longitude, latitude and battery under a top-level key "orgId<>hubCode<>workerCode" in
    // the Realtime Database, replacing the earlier value at that key. Missing preferences give
    // empty parts, such as "<><>".
    try {

      String user_login_worker_code = RiderUtils.getSharedPrefs(context)
          .getString("USER_LOGIN_WORKER_CODE", "");
      String user_login_org_id = RiderUtils.getSharedPrefs(context)
          .getString("USER_LOGIN_ORG_ID", "");
      String hub_code = RiderUtils.getSharedPrefs(context)
          .getString("HUB_CODE", "");

      DatabaseReference mDatabase;
      mDatabase = FirebaseDatabase.getInstance().getReference();

      FirebaseLiveTrackModel firebaseLiveTrackModel = new FirebaseLiveTrackModel();

      firebaseLiveTrackModel.setLn(longitude);
      firebaseLiveTrackModel.setLt(latitude);
      firebaseLiveTrackModel.setB(battery);

      String encoded = encodeString(user_login_org_id + "<>" + hub_code+"<>"+ user_login_worker_code);

      mDatabase.child(encoded)
          .setValue(firebaseLiveTrackModel);

    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Realtime Database keys may not contain ".", so dots become commas; decodeString reverses it
   * only when the original had no commas, since "a,b" decodes to "a.b".
   */
  public static String encodeString(String input) {
    return input.replace(".", ",");
  }

  /**
   * Turns every comma back into a dot.
   */
  public static String decodeString(String input) {
    return input.replace(",", ".");
  }

  public static Boolean isAllowAdhocPickup() {
    // Reads "allow_adhoc_pickup_shared_pref", one of the two keys storeAppConfigurations writes
    // for the adhoc flag.
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("allow_adhoc_pickup_shared_pref", false);
  }

  public static Boolean isAllowMultimediaUpload() {
    // Reads "SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD"; false by default.
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
  }

  public static void closeKeyboardFromFragment(Activity activity,  Fragment fragment) {
    // Takes the window token from the fragment's root view, so the fragment must have a view or
    // getView returns null and this throws.
    InputMethodManager inputManager = (InputMethodManager)
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    IBinder binder = fragment.getView().getRootView().getWindowToken();
    if(binder == null)
      binder = fragment.getView().getRootView().getWindowToken();
    inputManager.hideSoftInputFromWindow(binder, 0);
  }

  public static boolean isAllowMultimediaPickUp() {
    // Reads the same multimedia upload key as isAllowMultimediaUpload.
    return RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
  }

  public static boolean isAllowPartialDelivery(Context context) {
    // Reads "ALLOW_PARTIAL_DELIVERY", which storeAppConfigurations fills from the partial-delivery
    // trip setting.
    return RiderUtils.getSharedPrefs(context).getBoolean("ALLOW_PARTIAL_DELIVERY", false);
  }

  public static boolean isEnableTaskAddressTag(Context context) {
    // Reads "enable_task_address_tag"; false by default.
    return RiderUtils.getSharedPrefs(context).getBoolean("enable_task_address_tag", false);
  }

  public static AppSharedPrefManager getAppSharedPrefManger(Context context) {
    // Returns a new wrapper around the same preference file on every call.
    SharedPreferences sharedPreferences = getSharedPrefs(context);
    return new AppSharedPrefManager(sharedPreferences);
  }

  public static TmsDeprecatedConfig getTmsDeprecatedConfig(Context context) {
    // Parses the JSON saved by storeAppConfigurations; when nothing was stored, "{}" yields an
    // object with default field values.
    String json = getSharedPrefs(context).getString("tms_deprecated_config", "{}");
    Gson gson = new Gson();
    return gson.fromJson(json, TmsDeprecatedConfig.class);
  }

  public int getLocationMode(Context context) {
    return 0;
  }
}
