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

public class RiderUtils {

    public final static int SUCCESS_CODE = 200;
    private static final Pattern pinCodePattern = Const.pinCodePattern;
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static ProgressDialog mProgressDialog;
    public static AlertDialog alertdialog;
    public static AlertDialog messageDialog;
    public static AlertDialog gpsDialog;

    /**
     * A fixed +05:30 offset with no daylight saving rules.
     */
    public static final TimeZone INDIA = TimeZone.getTimeZone("GMT+05:30");

    @SuppressWarnings("deprecation")
    public static int getColor(Context ctx, int color) {
        int version = Build.VERSION.SDK_INT;
        int colorCode = 0;
        try {
            // From API 23 the Resources call is deprecated, so ContextCompat resolves the color
            // there. On failure this returns 0, which is also the value of a fully transparent
            // color.
            if (version >= 23) {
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
        // 160 dpi is the baseline where 1dp = 1px. At 480 dpi, 10dp gives 10 * 3 = 30px. Returns 0
        // if the metrics cannot be read.
        float px = dp * (dpi / 160f);
        return px;
    }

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

    public static SharedPreferences.Editor getSharedPrefEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
    }

    /**
     * Uses the same file name as getSharedPrefs above, so both see the same values.
     * SharedPreferences keeps the listener only weakly, so the caller must hold a strong
     * reference.
     */
    public static SharedPreferences getSharedPrefs(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        return sharedPreferences;
    }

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
     * The anonymous TypeToken keeps the element type at runtime despite erasure. Malformed JSON
     * returns null, so callers must check for null. The three parsers below work the same way.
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

    public static List<Holiday> getHolidayListFromJson(String holidays) {
        try {
            return new Gson().fromJson(holidays, new TypeToken<ArrayList<Holiday>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    public static List<RiskSurchargeOption> getRiskSurchargeOptionFromJson(String riskSurchargeJson) {
        try {
            return new Gson().fromJson(riskSurchargeJson, new TypeToken<ArrayList<RiskSurchargeOption>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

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
     * Only checks that an active network exists. isNetworkConnected below also requires that
     * network to be connected.
     */
    public static boolean isNetworkConnectedSimple(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * A DNS lookup. On the main thread Android throws, and this then returns false, so it must be
     * called from a background thread.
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
     * Blocks until one ping finishes. Exit code 0 means a reply arrived, and any other result or
     * an exception gives false. It must not run on the main thread.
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

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context ctx, String msg, int duration) {
        try {
            Toast toast = Toast.makeText(ctx, msg, duration);
            // From API 30, getView returns null for a default toast, so the view is styled only
            // below that level.
            if (Build.VERSION.SDK_INT < 30) {
                View view = toast.getView();
                int int_COlor = getColor(ctx, android.R.color.transparent);
                if (int_COlor != 0)
                    view.setBackgroundColor(int_COlor);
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
     * Snackbar.make throws when the view has no suitable parent in the hierarchy. That case is
     * only printed here.
     */
    public static void showSnackbar(View view, String msg, int time) {
        try {
            Snackbar.make(view, msg, time).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), onClickListener);
        builder.show();
    }



    /**
     * Clears any showing alert and progress dialog first, so the loader starts with the loading
     * message.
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

    public static void showSimpleProgressDialog(Context context, String title, String msg, boolean isCancelable) {
        try {
            // The message and cancelable flag take effect only when the dialog is first created.
            // Later calls with other values reuse the existing dialog unchanged.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
                mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mProgressDialog.setCancelable(isCancelable);
            }
            // On creation the dialog is shown even if the app is in the background. After that it
            // is shown again only while the app is in the foreground.
            if(!mProgressDialog.isShowing() && !isAppIsInBackground(context)) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void setProgressDialog(Context context) {
        try {
            LinearLayout llPadding = new LinearLayout(context);
            llPadding.setOrientation(LinearLayout.HORIZONTAL);
            // setPadding takes pixels, so 30 gives a different physical size on each density.
            // setTextSize(15) below is in sp.
            llPadding.setPadding(30, 30, 30, 30);
            llPadding.setGravity(Gravity.CENTER_VERTICAL);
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

            // Only one loader exists at a time. The views above are built on every call, but they
            // are used only when no dialog is referenced yet.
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
                    alertdialog.getWindow().setAttributes(layoutParams);
                    ((RiderActivity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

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
            // getButton returns a button only after show(), so the color is applied after showing.
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        }  catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void removeSimpleAlert() {
        try {
            // messageDialog is shared with showSimpleAlert and showLogoutPopup, so opening either
            // one replaces the other. As with the progress dialog, the field is cleared only when
            // it was showing.
            if (messageDialog != null)
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeSimpleProgressDialog() {
        try {
            // The reference is cleared only when the dialog is showing. A created but hidden
            // dialog stays referenced, and the next show call reuses it.
            if (mProgressDialog != null) if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * The API level picks the loader. API 26+ uses the AlertDialog in alertdialog, and older
     * levels use the ProgressDialog. removeLoader makes the same choice, so both stay paired. A
     * null context does nothing.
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
     * The context must be the RiderActivity whose window got FLAG_NOT_TOUCHABLE in
     * setProgressDialog. If the cast fails, it throws before dismiss, and the dialog stays up and
     * referenced.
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
     * Removes the loader, then returns true when nextInt(2000) falls in 501..1999. That is 1499 of
     * 2000 values, about 75%.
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
     * Starts as true, so the app counts as foreground only when a process with foreground
     * importance lists this package. A null process list returns false (foreground), while any
     * exception returns true.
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
            throw rethrow$(undeclared);
        }
    }



    public static void showLogoutPopup(Activity context, String alertHeader, String alertMessage, String buttonText, Boolean shouldShowNegativeButton) {
        try {
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(alertHeader);
            builder.setMessage(alertMessage);
            // Shows the loader before posting LogoutEvent, so the screen stays covered while
            // whoever handles the event completes the logout.
            builder.setPositiveButton(buttonText, (dialog, which) -> {

                showLoader(context);
                EventBus.getDefault().post(new LogoutEvent(false, context));
            });
            // shouldShowNegativeButton is unboxed here. A null value throws, the catch below logs
            // it, and no popup is shown.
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
     * Sends the user to the home screen without finishing any activity. NEW_TASK is needed when
     * the context is not an Activity.
     */
    public static void closeApp(Context activity) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
    }

    public static boolean checkPlayServices(Activity activity) {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    // 10 is the request code the activity receives when the error dialog returns.
                    // An error the user cannot resolve shows no dialog and still returns false.
                    googleApiAvailability.getErrorDialog(activity, resultCode, 10).show();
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
     * Returns the raw densityDpi (for example 480), not the scale factor (3.0). Returns 0 on
     * failure.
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
}
