package com.garlafen.riderapp.transport.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.Bank;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RiderUtils {
    /**
     * Holds the single GPS dialog shared across callers.
     */
    public static AlertDialog gpsDialog;
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static AlertDialog messageDialog;

    /** Writes the files of a folder and its sub-folders into the zip stream */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {
        File[] fileList = folder.listFiles();
        BufferedInputStream origin;
        try {
            for (File file : fileList) {
                if (file.isDirectory()) {
                    zipSubFolder(out, file, basePathLength);
                } else {
                    String unmodifiedFilePath = file.getPath();
                    // basePathLength strips the common prefix, so entries are stored relative to
                    // the zipped root.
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

    public static String getLastPathComponent(String filePath) {
        try {
            // split drops trailing empty strings, so "a/b/" gives "b", while "/" gives an empty
            // array and returns "".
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

    public static boolean writeToFile(String filePath, String writingTypeForGPSCache, String consignmentId, Location currentLocation, JSONObject extraParams) {
        boolean fileUpdated = false;
        String timestampString = getCurrentTimestamp();
        CSVWriter citiesWriter = null;

        File file = new File(filePath);
        try {
            // An existing file is appended to, so earlier rows are kept. Otherwise a new file is
            // created.
            if (file.exists() && !file.isDirectory()) {
                FileWriter mFileWriter = new FileWriter(filePath, true);
                citiesWriter = new CSVWriter(mFileWriter);
            } else
                citiesWriter = new CSVWriter(new FileWriter(filePath));

            switch (writingTypeForGPSCache) {
                case "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY":
                case "FILE_WRITE_TYPE_GPS":
                case "FILE_WRITE_TYPE_KM_READING":
                // All write types share one branch and produce the same seven columns in the same
                // order.
                default: {
                    //every write type records the same columns i.e.)
                    //timestamp, context, latitude, longitude, accuracy, speed and extra params
                    String extraParamsJson = "";
                    // A missing extraParams leaves the last column as an empty string, so every
                    // row still has seven fields.
                    if (extraParams != null)
                        extraParamsJson = extraParams.toString();
                    String[] record = {timestampString, consignmentId, String.valueOf(currentLocation.getLatitude()), String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getAccuracy()), String.valueOf(currentLocation.getSpeed()), extraParamsJson};
                    citiesWriter.writeNext(record);
                    citiesWriter.close();
                    // True is returned only after the row is written and the writer closed. Any
                    // exception, such as a null location, returns false.
                    fileUpdated = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUpdated;
    }

    public static File getExternalStorageObject() {
        File storage;
        // From Android 11 the app-specific Documents folder is used. Older versions use the shared
        // external storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            storage = RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            storage = Environment.getExternalStorageDirectory();
        }
        return storage;
    }

    public static String getNewEventFileName() {
        File logoPath = getExternalStorageObject();
        File eventFolder = new File(logoPath, "/Rider/");
        if (!eventFolder.exists())
            Log.d("hello", "rider dir created" + eventFolder.mkdirs());

        eventFolder = new File(eventFolder, "/RiderEventFiles/");
        if (!eventFolder.exists())
            Log.d("hello", "rider event dir created" + eventFolder.mkdirs());

        String timestamp = RiderUtils.getCurrentTimestamp();
        // The file name starts with the current timestamp, so each call names a new file in the
        // same folder.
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
        // Returns "" if the path could not be read.
        return folderPath;
    }

    public static boolean createTarGZ(String dirPathToZip, String tarGzFilePath) throws Exception {
        Log.d("hello", "create a tar of dir: " + dirPathToZip);
        Log.d("hello", "create tar at dir: " + tarGzFilePath);
        File dirPtr = new File(dirPathToZip);
        // A missing source folder is created first, so the archive can still be built, even if it
        // holds nothing.
        if (!dirPtr.exists()) {
            dirPtr.mkdir();
        }
        // The extension is appended here, so callers pass the target path without ".tar.gz".
        FileOutputStream fOut = new FileOutputStream(new File(tarGzFilePath + ".tar.gz"));
        BufferedOutputStream bOut = new BufferedOutputStream(fOut);
        GzipCompressorOutputStream gzOut = new GzipCompressorOutputStream(bOut);
        TarArchiveOutputStream tOut = new TarArchiveOutputStream(gzOut);
        try {
            // Entry names start empty, so the folder's own name becomes the top directory inside
            // the archive.
            addFileToTarGz(tOut, dirPathToZip, "");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Finish must run before close so the tar trailer is written into the gzip stream. The
            // streams are then closed from outermost to innermost.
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
        try {
            File f = new File(path);
            // Children are added with the parent's entry name plus "/" as their base, so paths
            // inside the archive mirror the folder tree.
            String entryName = base + f.getName();
            TarArchiveEntry tarEntry = new TarArchiveEntry(f, entryName);
            tOut.putArchiveEntry(tarEntry);
            Log.d("hello", "hello hello " + f.getName());
            if (f.isFile() && !f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a file: " + f.getName());
                FileInputStream fs = new FileInputStream(f);
                IOUtils.copy(fs, tOut);
                tOut.closeArchiveEntry();
            } else if (!f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a folder " + f.getName());
                tOut.closeArchiveEntry();
                // listFiles can return null for an unreadable folder, and then no children are
                // added.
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

    public static boolean isConsignmentReverse(Consignment consignment, Context context) {
        List<String> reversePickupTasksList = new ArrayList<String>(Arrays.asList("store_consignment_pickup", "single_consignment_pickup"));

        String reverseTypeString = context.getString(R.string.reverse_type);
        // A consignment counts as reverse if its type matches the reverse_type string ignoring
        // case, or if its task type is one of the two pickup task types. A null task type never
        // matches.
        return (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(reverseTypeString)
                || reversePickupTasksList.contains(consignment.getTaskType())
        );
    }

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
                // An empty consignment list only drops ref_no. The event is still sent.
                String ref_no = fragmentBulkArray.getConsignments().get(0).getReference_number();
                bundle.putString("ref_no", ref_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //get the current location
            CachedLocation cacheLocation = GPSTrackerService.getCurrentCachedLocation(context);
            // A zero latitude or longitude is treated as no fix, and the coordinates are left out.
            if (cacheLocation != null && cacheLocation.getLat() != 0 && cacheLocation.getLng() != 0) {
                bundle.putDouble("latitude", cacheLocation.getLat());
                bundle.putDouble("longitude", cacheLocation.getLng());
            }

            //check network connection
            bundle.putBoolean(("network_status"), NetworkReceiver.isConnected);

            if (fragmentBulkArray.getStatus().equalsIgnoreCase("Delivered")) {
                eventLog("task_delivered", bundle, context);
            } else if (fragmentBulkArray.getIs_retained())
                eventLog("task_undelivered", bundle, context);
            else eventLog("task_undeliveredRetained", bundle, context);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private static void eventLog(String event_name, Bundle data, Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(event_name, data);
    }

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
                // The pickup task id is sent under ref_no.
                String ref_no = fragmentBulkArray.getPickupTasks().get(0).getId();
                bundle.putString("ref_no", ref_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //get the current location
            CachedLocation cacheLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (cacheLocation != null && cacheLocation.getLat() != 0 && cacheLocation.getLng() != 0) {
                // Pickup events send coordinates as strings, while delivery events send them as
                // doubles.
                bundle.putString("latitude", String.valueOf(cacheLocation.getLat()));
                bundle.putString("longitude", String.valueOf(cacheLocation.getLng()));
            }

            //check network connection
            if (NetworkReceiver.isConnected) bundle.putBoolean("network_status", true);
            else bundle.putBoolean("network_status", false);

            // A status that is neither success nor failed sends no event.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("success"))
                eventLog("task_picked", bundle, context);
            else if (fragmentBulkArray.getIs_failed())
                eventLog("task_failed", bundle, context);


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static boolean isCodPresent(ArrayList<Consignment> codConsignmentList) {
        boolean isCOD = false;
        try {
            for (int i = 0; i < codConsignmentList.size(); i++) {
                // A single COD consignment makes the result true. A null list returns false.
                if (codConsignmentList.get(i).getIs_cod())
                    isCOD = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return isCOD;
    }

    public static BulkArray setConsignmentsState(Context context, BulkArray bulkArray) {
        String timestamp = getCurrentTimestamp();
        // Every item in the batch gets a transaction id from this counter plus its index. With
        // counter 1000 and three consignments, the ids come from 1000, 1001 and 1002, so no two
        // ids in one batch share a counter.
        Long counter = getCurrentTimestampLong();

        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment consignment = bulkArray.getConsignments().get(i);
            // The timestamp string is parsed as a long, so it must contain digits only or the
            // whole call throws.
            consignment.setCompletion_time(Long.parseLong(timestamp));


            if (i == 0)
                consignment.setTransaction_id(generateTransactionHex(context, counter));
            else
                consignment.setTransaction_id(generateTransactionHex(context, counter + i));

            Log.d("hello", "Setting consignment " + consignment.getReference_number() + " hex code to " + consignment.getTransaction_id());
            // Removing and re-inserting at the same index keeps the list order unchanged.
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, consignment);
        }

        return bulkArray;
    }

    public static BulkPickupArray setPickuptasksState(Context context, BulkPickupArray bulkArray) {
        String timestamp = getCurrentTimestamp();
        // Uses the same counter-plus-index scheme as consignments, so ids stay distinct within one
        // pickup batch.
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

    public static BulkPickupArray setDirectBookingState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();

        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getBookingTasks().size(); i++) {
            BookingTask bookingTask = bulkArray.getBookingTasks().get(i);
            // Booking tasks store the numeric counter as their timestamp rather than a parsed
            // timestamp string.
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
        try {

            // Only one GPS dialog is kept. A visible one is dismissed before the new one replaces
            // it.
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }

            // Other alerts and the loader are removed so the GPS popup is the only thing shown.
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
            // Buttons only exist once the dialog is shown, so their colours are set after show.
            if (showNegativeButton)
                gpsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            gpsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Bank> loadBanksSeedData(Context context) {
        List<Bank> bankResultList = null;
        try {
            Gson gson = new GsonBuilder().create();
            // A missing or unreadable asset gives null here, the JSONArray constructor then
            // throws, and the method returns null.
            JSONArray banks = new JSONArray(loadJSONFromAsset(context, "seed/banks.json"));
            bankResultList = new ArrayList<>();
            for (int index = 0; index < banks.length(); ++index) {
                // Each array element is read back as text and parsed by Gson into a Bank.
                String bankAsString = banks.getString(index);
                Bank bankObject = gson.fromJson(bankAsString, Bank.class);
                bankResultList.add(bankObject);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // An empty array gives an empty list. Any failure gives null.
        return bankResultList;
    }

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

    public static void disableInput(EditText editText) {
        // TYPE_NULL keeps the soft keyboard from opening. The key listener below blocks hardware
        // keys.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTextIsSelectable(false);
        editText.setOnKeyListener(new View.OnKeyListener() {
            // Consumes every key event
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public static DatePickerDialog getDatePickerDialog(Context context,
                                                       DatePickerDialog.OnDateSetListener dateListener) {
        final Calendar calendarInstance = Calendar.getInstance();
        int calYear = calendarInstance.get(Calendar.YEAR);
        // Calendar months are zero-based, and DatePickerDialog expects the same.
        int calMonth = calendarInstance.get(Calendar.MONTH);
        int calDay = calendarInstance.get(Calendar.DATE);

        DatePickerDialog datePicker = new DatePickerDialog(context, dateListener, calYear, calMonth, calDay);
        datePicker.getDatePicker().setSpinnersShown(true);
        return datePicker;
    }

    /**
     * Parameters arrive as day, month, year but are passed on as year, month, day. The month must
     * be zero-based.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, int day, int month, int year,
                                                       DatePickerDialog.OnDateSetListener dateListener) {
        DatePickerDialog datePicker = new DatePickerDialog(context, dateListener, year, month, day);
        datePicker.getDatePicker().setSpinnersShown(true);
        return datePicker;
    }

    public static String removeTrailingNumberAfterDecimalFromString(String str) {
        // Null becomes an empty string instead of being passed to the regex.
        if (str == null)
            return "";
        return str.replaceAll("(?<=^\\d+)\\.0*$", "");
    }

    //    index of the first item equal to searchTerm ignoring case, or -1
    public static int searchIndex(List<String> stringList, String searchTerm) {
        // A null list or a null search term gives -1.
        if (searchTerm == null || stringList == null)
            return -1;
        else {
            for (String item : stringList) {
                // Matching ignores case, but the index returned is the position of the first
                // matched element.
                if (item.equalsIgnoreCase(searchTerm)) {
                    return stringList.indexOf(item);
                }
            }
            return -1;
        }
    }

    public static void stopBackgroundServices(Context context) {
        // Each service is stopped only when its isAlive flag is set.
        if (UploadDataService.isAlive) {
            context.stopService(new Intent(context, UploadDataService.class));
        }

        if (GPSTrackerService.isAlive) {
            context.stopService(new Intent(context, GPSTrackerService.class));
        }
    }

    public static boolean isPlayServicesAvailable(Context context) {
        //Check if google play service is there or not...
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    public static int fetchPlayServicesVersion(Context context) {
        // Stays 0 when Google Play services is not installed or cannot be read.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static void completeActiveEventFile() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        EventFileObject activeEvent = dbHelper.getActiveEvent();
        // Nothing happens when there is no active event file.
        if (activeEvent != null)
            dbHelper.updateEventFileEntry(activeEvent.getFilePath(), 1, "csv");
    }

    public static void runDeviceSpecificCode() {
        String deviceName = RiderUtils.getDeviceName();
        // For this one device name, the connection flag is forced to true.
        if (deviceName != null && deviceName.equalsIgnoreCase("OnePlusONEPLUS A3003"))
            NetworkReceiver.isConnected = true;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty. A null string throws.
        return (str.trim().equalsIgnoreCase(""));
    }

}
