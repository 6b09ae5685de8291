package com.garlafen.riderapp.transport.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.crashlytics.android.Crashlytics;
import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.receiver.DownloadReceiver;
import com.garlafen.riderapp.transport.service.DownloadAppService;
import com.garlafen.riderapp.transport.ui.activities.ForceUpdateActivity;
import com.garlafen.riderapp.transport.utils.prefs.ObjectSerializer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import org.json.JSONObject;

public class RiderUtils {
    @SuppressLint("StaticFieldLeak")
    public static AlertDialog messageDialog;

    /**
     * Simply store serialized array list in shared preference against the provided key
     *
     * @param tempAppArraylist array list which needs to be serialized
     * @param key              is the string on which we are storing the array list
     */
    public static void storeSerializeArraylist(SharedPreferences sharedPreferences, String key, ArrayList tempAppArraylist) {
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
        ArrayList<T> tempAppArraylist = new ArrayList<T>();
        try {
            tempAppArraylist = (ArrayList<T>) ObjectSerializer.deserialize(
                    getSharedPrefs(RiderApplication.context).getString(key, ObjectSerializer.serialize(new ArrayList<T>())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempAppArraylist;
    }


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
        return getSharedPrefs(RiderApplication.context).getBoolean("allow_checkin_otp", false);
    }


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

    public static boolean isPermission(String permission, Context context) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result != PackageManager.PERMISSION_DENIED;
    }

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
            message, String baillabel, String canclelabel, boolean shouldShowNegativeButton, DialogInterface.OnClickListener balllistener,
                                       DialogInterface.OnClickListener cancellistener, boolean isCancelable) {
        try {
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(isCancelable);
            alertDialog.setPositiveButton(baillabel, balllistener);
            if (shouldShowNegativeButton) {
                alertDialog.setNegativeButton(canclelabel, cancellistener);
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

    public static boolean isBulkPickupAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_BULK_PICKUP", false);
    }

    public static boolean isBulkDeliveryAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_BULK_DELIVERY", false);
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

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
            String workerIdLong = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String workerIdHex = Long.toHexString((Long.parseLong(workerIdLong)));
            String uniqueRandomHex = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + workerIdHex);
            Log.d("hello", "Current epoch time hex string is: " + epochTimeHex);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomHex);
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

        String fileName = getCurrentTimestamp() + "_transactions.csv";
        String filePath = baseDir;
        File f = new File(dir, fileName);
        CSVWriter writer;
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
            writer = new CSVWriter(new FileWriter(f));
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String where = "SELECT * FROM transactions WHERE org_id = ?";

            Cursor cursor = db.rawQuery(where, new String[]{String.valueOf(dbHelper.getRider(null).getOrg_id())});
            writer.writeNext(new String[]{cursor.getColumnName(1), cursor.getColumnName(3), cursor.getColumnName(5), cursor.getColumnName(8), cursor.getColumnName(9), "secret_hash"});
            String arrStr[] = null;
            while (cursor.moveToNext()) {
                final String transaction_reference_no = cursor.getString(1);
                final String reference_number = cursor.getString(3);
                final String transaction_datetime = cursor.getString(5);
                final String latitude = cursor.getString(8);
                final String longitude = cursor.getString(9);

                String omurga = reference_number + "," + transaction_datetime + "," + longitude;
                Log.d("hello", "original :" + omurga);
                omurga = md5(omurga);
                Log.d("hello", "after hashing " + omurga);
                arrStr = new String[]{transaction_reference_no, reference_number, transaction_datetime, latitude, longitude, omurga};
                writer.writeNext(arrStr);
                for (int index = 0; index < arrStr.length; index++) {
                    Log.d("hello", "writing to dump " + arrStr[index]);
                }
            }
            writer.close();
            cursor.close();
        } catch (Exception e) {
            Log.e("hello", e.getMessage(), e);
            Crashlytics.logException(e);
        }
        return filePath;
    }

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

    private static void startForceUpdateActivity(Context context) {
        Intent intent = new Intent(context, ForceUpdateActivity.class);
        context.startActivity(intent);
    }

    public static boolean isNullOrEmpty(final Collection<?> p_collection) {
        return p_collection == null || p_collection.isEmpty();
    }

    public static boolean isNullOrEmpty(final Map<?, ?> p_map) {
        return p_map == null || p_map.isEmpty();
    }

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

    public static boolean isTripStarted() {
        return getSharedPrefs(RiderApplication.context).getBoolean("is_trip_started", false);
    }

    public static void setTripStarted(boolean isTripStarted) {
        getSharedPrefEditor(RiderApplication.context).putBoolean("is_trip_started", isTripStarted).apply();
    }


    public static void moveImagesToImagesDumpFolder() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String where = "where (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')";
        ArrayList<Transaction> deliveredTransactions = dbHelper.getAllTransactions(where);
        final String deliveryImageDumpPath = getExternalStorageObject() + "/complete/images/";
        for (Transaction transaction : deliveredTransactions) {
            try {
                Log.d("hello", "copy image found a transaction: " + transaction.getReferenceNumber());
                if (transaction.getTransactionType().equalsIgnoreCase("Delivered")) {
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

    private static boolean copyFile(File srcFile, File destDir) throws Exception {
        if (!srcFile.exists()) {
            return false;
        } else {
            if (!destDir.exists()) {
                boolean fmd = destDir.mkdirs();
                Log.d("hello", "creating dir to store images: " + destDir.getPath() + " & it's status is: " + fmd);
            }
            InputStream in = new FileInputStream(srcFile);
            OutputStream out = new FileOutputStream(new File(destDir, srcFile.getName()));
            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return true;
        }
    }

    public static void directToThePlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
