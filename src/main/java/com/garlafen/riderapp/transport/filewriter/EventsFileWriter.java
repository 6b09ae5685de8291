/*
 * Appends tilde-delimited CSV rows that describe an app event to a file. The file path comes from
 * DBHelper's active event record, with the CURRENT_EVENT_FILE_PATH shared preference as the
 * fallback. writeEventToFile creates the file with a 25-column header when it is absent. It then
 * builds one row from device details, the cached GPS fix and the first consignment or pickup task,
 * choosing which fields to fill from the event type. For bulk events with more than one task, it
 * adds one row for each further task. Any exception is printed and swallowed, so callers get no
 * failure signal.
 */
package com.garlafen.riderapp.transport.filewriter;

import android.content.Context;
import android.util.Log;

import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventsFileWriter {
    /**
     * Used for shared-preference reads and the device lookups in RiderUtils.
     */
    private Context context;
    /**
     * Taken once from RiderApplication in the constructor and used only to find the active event
     * file.
     */
    private DBHelper dbHelper = null;

    public EventsFileWriter(Context context) {
        this.context = context;
        dbHelper = RiderApplication.getDbHelper();
    }

    /**
     * Each call opens its own writer, writes its rows and closes the writer, so nothing is
     * buffered between calls. When the resolved path is empty, the call does nothing.
     */
    public void writeEventToFile(FileWriteEvent fileWriteEvent) {
        // The preference value is only a fallback; a non-null active event from the database
        // replaces it.
        String fileLocation = RiderUtils.getSharedPrefs(context).getString("CURRENT_EVENT_FILE_PATH", "");
        EventFileObject eventFileObject = dbHelper.getActiveEvent();
        if (eventFileObject != null) {
            fileLocation = eventFileObject.getFilePath();
        }
        Log.d("hello", "file path is: " + fileLocation);
        // An empty path means no file is configured, so no row is written.
        if (!fileLocation.equals("")) {
            File eventFile = new File(fileLocation);
            CSVWriter csvWriter;
            try {
                boolean isMakeDirSuccess;
                // mkdir creates only the last directory level. Its result is logged but not
                // checked, and a later FileWriter failure lands in the catch below.
                if (!eventFile.exists()) {

                    isMakeDirSuccess = eventFile.getParentFile().mkdir();
                    Log.d("hello", "make dirs for writing file was: " + isMakeDirSuccess + " for " + eventFile.getParentFile().getPath());
                } else {
                    Log.d("hello", "file directory exists");
                }

                // An existing regular file is opened in append mode with no header. Otherwise a
                // new file is written, header first, so the header appears once per file. A path
                // that names a directory makes FileWriter throw.
                if (eventFile.exists() && !eventFile.isDirectory()) {
                    // Uses a tilde as the separator and a double quote as the quote character.
                    // Every row must keep the header's column order.
                    csvWriter = new CSVWriter(new FileWriter(fileLocation, true), '~', '\"');
                } else {
                    csvWriter = new CSVWriter(new FileWriter(fileLocation), '~', '\"');
                    // The 25 column names; every value array below lists its entries in this same
                    // order.
                    String[] csvHeader = {
                            "event_timestamp",
                            "timezone",
                            "app_version",
                            "sdk_version",
                            "device_type",
                            "device_id",
                            "device_imei",
                            "worker_id",
                            "event_name",
                            "lat",
                            "lng",
                            "accuracy",
                            "speed",
                            "battery_level",
                            "app_transaction_id",
                            "reference_number",
                            "bulk_id",
                            "km_reading",
                            "is_retained",
                            "empty_column1",
                            "empty_column2",
                            "empty_column3",
                            "empty_column4",
                            "data",
                            "location_captured_at"
                    };
                    csvWriter.writeNext(csvHeader);
                }
                // The timestamp comes from the event, while the timezone and device fields are
                // read fresh on each call.
                String timestamp = fileWriteEvent.getEventTimestamp();
                String timezone = RiderUtils.getTimezone();
                int appVersion = RiderUtils.getAppVersionCode(context);
                int sdkVersion = RiderUtils.getDeviceSDKVersion();
                String deviceId = RiderUtils.getDeviceUniqueId(context);
                String imei = RiderUtils.getDeviceImei(context);
                // The rider id is an empty string when the preference is unset.
                String riderId = RiderUtils.getSharedPrefs(context).getString("RIDER_ID", "");
                int battery = GPSTrackerService.batteryLevel;
                String manufacturer = RiderUtils.getDeviceManufacturer();
                String model = RiderUtils.getDeviceModel();

                // These sentinels (-1, and 0 for the time) mean no usable fix. They are kept
                // unless the cached location has both a nonzero latitude and a nonzero longitude.
                long gps_epoch_time = 0;
                double lat = -1;
                double lng = -1;
                float gps_accuracy = -1;
                float gps_speed = -1;
                CachedLocation cachedLocation = fileWriteEvent.getCachedLocation();
                // A fix at exactly 0 latitude or longitude counts as missing. For example, lat
                // 12.9 with lng 0 skips this block, so lat, lng, accuracy, speed and
                // location_captured_at are all written as -1.
                if (cachedLocation != null
                        && cachedLocation.getLat() != 0
                        && cachedLocation.getLng() != 0) {
                    gps_epoch_time = cachedLocation.getTimestamp();
                    lat = cachedLocation.getLat();
                    lng = cachedLocation.getLng();
                    gps_accuracy = cachedLocation.getAccuracy();
                    gps_speed = cachedLocation.getSpeed();
                }
                // A missing fix or a zero GPS timestamp writes location_captured_at as -1.
                String timeStampFromGPS = "-1";
                if (gps_epoch_time != 0) {
                    timeStampFromGPS = String.valueOf(gps_epoch_time);
                }

                BulkArray bulkArray = fileWriteEvent.getBulkArray();
                BulkPickupArray bulkPickupArray = fileWriteEvent.getBulkPickupArray();
                // Both lists stay null unless their bulk holds a non-null list, and the switch and
                // the extra-row checks test for that.
                ArrayList<Consignment> tasks = null;
                List<PickupTask> pickupTasks = null;
                if (bulkArray != null && bulkArray.getConsignments() != null)
                    tasks = bulkArray.getConsignments();
                if (bulkPickupArray != null && bulkPickupArray.getPickupTasks() != null)
                    pickupTasks = bulkPickupArray.getPickupTasks();

                // Defaults for fields an event type leaves unset: empty ids and bulk id, and -1
                // for is_retained and km_reading.
                String eventName = "";
                String appTransactionId = "";
                String referenceNumber = "";
                String bulkId = "";
                String isRetained = "-1";
                String kmReading = "-1";

                String type = fileWriteEvent.getEventType();

                // Maps the type string to a code with case-sensitive matching; an unknown type
                // gets -1, matches no case and still writes a row with an empty event_name. The
                // extra-row checks further down use equalsIgnoreCase, so a type such as
                // "Delivered" still gets extra rows, each with an empty event_name.
                int eventTypeCode = type.equals("logout") ? 18 :
                        type.equals("login") ? 17 :
                                type.equals("offduty") ? 16 :
                                        type.equals("onduty") ? 15 :
                                                type.equals("kmend") ? 14 :
                                                        type.equals("kmstart") ? 13 :
                                                                type.equals("outstation_scan") ? 12 :
                                                                        type.equals("add_consignment") ? 11 :
                                                                                type.equals("pickup_accepted") ? 10 :
                                                                                        type.equals("accepted") ? 9 :
                                                                                                type.equals("pickup_attempted") ? 8 :
                                                                                                        type.equals("attempted") ? 7 :
                                                                                                                type.equals("success") ? 6 :
                                                                                                                        type.equals("delivered") ? 5 :
                                                                                                                                type.equals("internet_state_off") ? 4 :
                                                                                                                                        type.equals("internet_state_on") ? 3 :
                                                                                                                                                type.equals("gps_state_on") ? 2 :
                                                                                                                                                        type.equals("gps_state_off") ? 1 :
                                                                                                                                                                type.equals("gps") ? 0 : -1;
                // Turns the code back into the same name and picks the fields each type fills from
                // the first task.
                switch (eventTypeCode) {
                    case 18:
                        eventName = "logout";
                        break;
                    case 17:
                        eventName = "login";
                        break;
                    case 16:
                        eventName = "offduty";
                        break;
                    case 15:
                        eventName = "onduty";
                        break;
                    case 14:
                        eventName = "kmend";
                        // km_reading comes from the event's value only for kmend and kmstart;
                        // every other type writes -1.
                        kmReading = fileWriteEvent.getValue();
                        break;
                    case 13:
                        eventName = "kmstart";
                        kmReading = fileWriteEvent.getValue();
                        break;
                    case 12:
                        eventName = "outstation_scan";


                        // outstation_scan records only the first consignment's reference number;
                        // the transaction id stays empty.
                        if (bulkArray!=null && tasks != null && tasks.size() > 0) {
                            Consignment consignment = tasks.get(0);
                            referenceNumber = consignment.getReference_number();

                        }
                        break;
                    case 11:
                        eventName = "add_consignment";
                        if (bulkArray!=null && tasks != null && tasks.size() > 0) {
                            Consignment consignment = tasks.get(0);
                            appTransactionId = consignment.getTransaction_id();
                            referenceNumber = consignment.getReference_number();

                        }
                        break;
                    case 10:
                        eventName = "pickup_accepted";
                        // pickup_accepted takes both ids from the first pickup task but leaves
                        // bulk_id empty.
                        if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                            PickupTask task = pickupTasks.get(0);
                            appTransactionId = task.getTransaction_id();
                            referenceNumber = task.getTask_reference_number();
                        }
                        break;
                    case 9:
                        eventName = "accepted";
                        if (bulkArray!=null && tasks != null && tasks.size() > 0) {
                            Consignment consignment = tasks.get(0);
                            appTransactionId = consignment.getTransaction_id();
                            referenceNumber = consignment.getReference_number();

                        }
                        break;
                    case 8:
                        eventName = "pickup_attempted";
                        // Fills bulk_id from the pickup bulk and both ids from the first pickup
                        // task.
                        if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                            bulkId = bulkPickupArray.getBulk_id();
                            PickupTask task = pickupTasks.get(0);
                            appTransactionId = task.getTransaction_id();
                            referenceNumber = task.getTask_reference_number();
                        } else if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                            bulkId = bulkPickupArray.getBulk_id();
                            PickupTask task = pickupTasks.get(0);
                            appTransactionId = task.getTransaction_id();
                            referenceNumber = task.getTask_reference_number();
                        }
                        break;
                    case 7:
                        eventName = "attempted";
                        // is_retained is written as 1 when the bulk is flagged retained and 0
                        // otherwise. With no consignments it stays -1, and the ids stay empty.
                        if (bulkArray!=null && tasks != null && tasks.size() > 0 && bulkArray.getIs_retained()) {
                            Consignment consignment = tasks.get(0);
                            appTransactionId = consignment.getTransaction_id();
                            referenceNumber = consignment.getReference_number();
                            isRetained = "1";
                            bulkId = bulkArray.getBulk_id();
                        } else if (bulkArray!=null && tasks != null && tasks.size() > 0) {
                            Consignment consignment = tasks.get(0);
                            appTransactionId = consignment.getTransaction_id();
                            referenceNumber = consignment.getReference_number();
                            isRetained = "0";
                            bulkId = bulkArray.getBulk_id();
                        }
                        break;
                    case 6:
                        eventName = "success";
                        // success reads the pickup bulk, not the consignment bulk, so its ids are
                        // filled only when a BulkPickupArray with tasks is present.
                        if (bulkPickupArray != null && pickupTasks != null && pickupTasks.size() > 0) {
                            bulkId = bulkPickupArray.getBulk_id();
                            PickupTask task = pickupTasks.get(0);
                            appTransactionId = task.getTransaction_id();
                            referenceNumber = task.getTask_reference_number();
                        }
                        break;
                    case 5:
                        eventName = "delivered";
                        // delivered writes is_retained as 0 whatever the bulk's retained flag
                        // says.
                        if (bulkArray != null && tasks != null && tasks.size() > 0) {
                            isRetained = "0";
                            bulkId = bulkArray.getBulk_id();
                            Consignment consignment = tasks.get(0);
                            appTransactionId = consignment.getTransaction_id();
                            referenceNumber = consignment.getReference_number();
                        }
                        break;
                    case 4:
                        eventName = "internet_state_off";
                        break;
                    case 3:
                        eventName = "internet_state_on";
                        break;
                    case 2:
                        eventName = "gps_state_on";
                        break;
                    case 1:
                        eventName = "gps_state_off";
                        break;
                    case 0:
                        eventName = "gps";
                        break;
                }

                // A version code or SDK level of 0 is written as an empty string rather than as 0.
                String appVersionString = "";
                if (appVersion != 0)
                    appVersionString = String.valueOf(appVersion);
                String sdkVersionString = "";
                if (sdkVersion != 0)
                    sdkVersionString = String.valueOf(sdkVersion);
                // Both -1 and 0 print as -1 for latitude, and the longitude check below does the
                // same.
                String latString = "-1";
                if (lat != -1 && lat != 0)
                    latString = String.valueOf(lat);
                String lngString = "-1";
                if (lng != -1 && lng != 0)
                    lngString = String.valueOf(lng);
                String gpsAccuracy = "-1";
                if (gps_accuracy != -1)
                    gpsAccuracy = String.valueOf(gps_accuracy);
                String gpsSpeed = "-1";
                if (gps_speed != -1)
                    gpsSpeed = String.valueOf(gps_speed);
                String batteryString = "-1";
                if (battery != -1)
                    batteryString = String.valueOf(battery);

                // Values follow the header order. The empty_column1 and empty_column2 slots carry
                // the manufacturer and model, slots 3 and 4 are empty, and data is always an empty
                // JSON object.
                String[] values = {
                        timestamp,
                        timezone,
                        appVersionString,
                        sdkVersionString,
                        "android",
                        deviceId,
                        imei,
                        riderId,
                        eventName,
                        latString,
                        lngString,
                        gpsAccuracy,
                        gpsSpeed,
                        batteryString,
                        appTransactionId,
                        referenceNumber,
                        bulkId,
                        kmReading,
                        isRetained,
                        //empty_column1
                        manufacturer,
                        //empty_column2
                        model,
                        //empty_column3
                        "",
                        //empty_column4
                        "",
                        //data
                        "{}",
                        //location_captured_at
                        timeStampFromGPS
                };


                // The first row, built from task index 0, is written before any rows for the
                // remaining tasks.
                csvWriter.writeNext(values);
                Log.d("hello", "writing values to file: " + Arrays.toString(values));
                // Adds rows for consignment events with more than one consignment: each
                // consignment from index 1 gets its own row that shares the time, device and
                // location fields. For example, a delivered bulk of 3 writes 3 rows in all.
                if ((fileWriteEvent.getEventType().equalsIgnoreCase("delivered")
                        || fileWriteEvent.getEventType().equalsIgnoreCase("attempted")
                        || fileWriteEvent.getEventType().equalsIgnoreCase("accepted")
                        || fileWriteEvent.getEventType().equalsIgnoreCase("add_consignment")
                        || fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan"))
                        && bulkArray != null && tasks != null && tasks.size()>1) {
                    List<String[]> stringList = new ArrayList<>();
                    // Starts at 1 because index 0 already went into the first row.
                    for (int i=1;i<tasks.size();i++) {
                        Consignment consignment = tasks.get(i);
                        String appTransactionId1 = consignment.getTransaction_id();
                        String referenceNumber1 = consignment.getReference_number();
                        String bulkId1 = bulkArray.getBulk_id();
                        Log.d("hello","hello bulk if: "+bulkId1);
                        String isRetained1;
                        // Extra attempted rows take is_retained from the bulk flag. Delivered rows
                        // write "0", the same as the first delivered row.
                        if (bulkArray.getIs_retained()
                                && !fileWriteEvent.getEventType().equalsIgnoreCase("delivered")) isRetained1 = "1";
                        else isRetained1 = "0";

                        // For accepted, add_consignment and outstation_scan, the extra rows clear
                        // bulk_id and set is_retained to -1, matching the defaults their first
                        // rows keep.
                        if (fileWriteEvent.getEventType().equalsIgnoreCase("accepted")||
                                fileWriteEvent.getEventType().equalsIgnoreCase("add_consignment")||
                                fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan")){

                            isRetained1 = "-1";
                            bulkId1 = "";
                        }

                        // outstation_scan rows clear the transaction id, as its first row does.
                        if (fileWriteEvent.getEventType().equalsIgnoreCase("outstation_scan")){
                            appTransactionId1 = "";
                        }

                        String[] values1 = {
                                timestamp,
                                timezone,
                                appVersionString,
                                sdkVersionString,
                                "android",
                                deviceId,
                                imei,
                                riderId,
                                eventName,
                                latString,
                                lngString,
                                gpsAccuracy,
                                gpsSpeed,
                                batteryString,
                                appTransactionId1,
                                referenceNumber1,
                                bulkId1,
                                kmReading,
                                isRetained1,
                                //empty_column1
                                manufacturer,
                                //empty_column2
                                model,
                                //empty_column3
                                "",
                                //empty_column4
                                "",
                                //data
                                "{}",
                                //location_captured_at
                                timeStampFromGPS
                        };
                        stringList.add(values1);
                        Log.d("hello", "writing values to file: " + Arrays.toString(values1));
                    }

                    // Writes the extra rows in task order after the loop has built them all.
                    csvWriter.writeAll(stringList);
                } else if (
                        (fileWriteEvent.getEventType().equalsIgnoreCase("success")
                                || fileWriteEvent.getEventType().equalsIgnoreCase("pickup_attempted")
                                || fileWriteEvent.getEventType().equalsIgnoreCase("pickup_accepted"))
                        && bulkPickupArray != null && pickupTasks != null && pickupTasks.size()>1) {
                    // Adds pickup rows: success, pickup_attempted and pickup_accepted with more
                    // than one pickup task get one row for each task from index 1, each with
                    // is_retained -1.
                    List<String[]> stringList = new ArrayList<>();
                    for (int i=1;i<pickupTasks.size();i++){
                        PickupTask task = pickupTasks.get(i);
                        String appTransactionId2 = task.getTransaction_id();
                        String referenceNumber2 = task.getTask_reference_number();
                        String bulkId2 = bulkPickupArray.getBulk_id();
                        Log.d("hello", "hello bulk if: " + bulkId2);
                        String isRetained2 = "-1";

                        // pickup_accepted rows clear bulk_id, matching its first row.
                        if (fileWriteEvent.getEventType().equalsIgnoreCase("pickup_accepted")) {
                            bulkId2 = "";
                        }

                        String[] values2 = {
                                timestamp,
                                timezone,
                                appVersionString,
                                sdkVersionString,
                                "android",
                                deviceId,
                                imei,
                                riderId,
                                eventName,
                                latString,
                                lngString,
                                gpsAccuracy,
                                gpsSpeed,
                                batteryString,
                                appTransactionId2,
                                referenceNumber2,
                                bulkId2,
                                kmReading,
                                isRetained2,
                                //empty_column1
                                manufacturer,
                                //empty_column2
                                model,
                                //empty_column3
                                "",
                                //empty_column4
                                "",
                                //data
                                "{}",
                                //location_captured_at
                                timeStampFromGPS
                        };
                        stringList.add(values2);
                        Log.d("hello", "writing values to file: " + Arrays.toString(values2));
                    }
                    csvWriter.writeAll(stringList);
                }

                // Closing flushes the buffered rows to the file.
                csvWriter.close();
            } catch (Exception e) {
                // Any exception, including an I/O error from opening the file, is printed here,
                // and the caller receives no error.
                e.printStackTrace();
            }
        }
    }
}
