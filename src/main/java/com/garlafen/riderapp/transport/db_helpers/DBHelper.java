/*
 * Owns one SQLite database opened through SQLiteOpenHelper and gives typed reads and writes for
 * each table, mapping Cursor rows to model objects and JSON columns through Gson. Tables are
 * created in onCreate, and on a version change they are dropped and created again. flushDB empties
 * them and re-seeds the developer settings so readers that index that list keep working. Config
 * lookups use findConfigRow to pick the best-fitting row by customer, product type and service
 * type, and several reads fall back from flow config to service type config to defaults. Multi-row
 * writes run in one transaction.
 */
package com.garlafen.riderapp.transport.db_helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.garlafen.riderapp.transport.models.BatteryIntervalObject;
import com.garlafen.riderapp.transport.models.BookingCustomer;
import com.garlafen.riderapp.transport.models.BookingTaskDB;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.FlowConfig;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.PaymentModeConfig;
import com.garlafen.riderapp.transport.models.PaymentModeOption;
import com.garlafen.riderapp.transport.models.PickupCustomer;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.models.ServiceTypeConfig;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite store: the logged-in rider, the trip's consignments and pickup tasks,
 * the transactions and POD files waiting to be uploaded, the event files, the prepared DRS/PRS
 * lists, bookings and the configuration that the app settings bring (flow configs, reasons,
 * delivery process values, payment modes), plus the developer settings.
 *
 * Methods that take a "where" string append it as given after "SELECT * FROM table"; callers
 * build those clauses themselves (a null clause reads every row). Every value this class puts
 * into SQL itself is bound as a parameter.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "rider_app.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops and recreates every
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_RIDER = "rider";
    private static final String TABLE_CONSIGNMENTS = "consignments";
    /**
     * Holds re-attempt copies in the same shape as the consignments table, so insertConsignmentRow
     * and readConsignments serve both.
     */
    private static final String TABLE_CONSIGNMENTS_REATTEMPT = "consignments_reattempt";
    private static final String TABLE_PICKUP_TASKS = "pickup_tasks";
    private static final String TABLE_PREPARE_DRS = "prepare_drs_consignments";
    private static final String TABLE_PREPARE_PRS = "all_pickup_tasks";
    private static final String TABLE_TRANSACTIONS = "transactions";
    private static final String TABLE_POD_TRANSACTIONS = "pod_transactions";
    private static final String TABLE_EVENT_FILES = "event_files";
    private static final String TABLE_BOOKING_TASKS = "booking_tasks";
    private static final String TABLE_FLOW_CONFIG = "flow_config";
    private static final String TABLE_KYC_DOCUMENTS = "kyc_documents";
    private static final String TABLE_FAILURE_REASONS = "failure_reasons";
    private static final String TABLE_PICKUP_FAILURE_REASONS = "pickup_failure_reasons";
    private static final String TABLE_RECEIVER_RELATIONS = "receiver_relations";
    private static final String TABLE_ADDRESS_TYPES = "address_types";
    private static final String TABLE_ADHOC_PICKUP_CUSTOMERS = "adhoc_pickup_customers";
    private static final String TABLE_BOOKING_CUSTOMERS = "booking_customers";
    private static final String TABLE_DELIVERY_PROCESS = "delivery_process_values";
    private static final String TABLE_SERVICE_DELIVERY_PROCESS = "service_delivery_process";
    private static final String TABLE_PAYMENT_MODES = "payment_modes";
    private static final String TABLE_BATTERY_INTERVALS = "battery_intervals";
    private static final String TABLE_DEVELOPER_SETTINGS = "developer_settings";

    /**
     * Developer settings rows, in the order the callers read them by index (15 skip KM image on
     * error, 17 preassigned select all, 18 outstation scan, 19 duty status).
     */
    private static final String[] DEVELOPER_SETTING_NAMES = {
            "base_url", "status_send_interval", "status_send_min_interval", "status_send_max_interval",
            "status_send_distance", "gps_sampling_interval", "get_settings_interval",
            "event_file_creation_interval", "signature_image_width", "signature_image_height",
            "signature_image_quality", "poc_image_width", "poc_image_height", "poc_image_quality",
            "create_event_file", "skip_km_image_on_error", "skip_poc_image_on_error",
            "preassigned_select_all", "outstation_scan", "duty_status"};

    /**
     * Transaction types whose rows carry a consignment or pickup status update.
     */
    private static final String[] CONSIGNMENT_STATUS_TRANSACTION_TYPES = {
            "Delivered", "Undelivered", "pickup_completed", "not_picked_up"
    };

    /**
     * Used only to read the cached GPS location when a transaction is stored.
     */
    private final Context context;
    /**
     * One Gson instance serves every JSON conversion in this class.
     */
    private final Gson gson = new Gson();

    public DBHelper(Context context) {
        // Only records the name and version; the file is created or upgraded on the first
        // getReadableDatabase or getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RIDER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, rider_id TEXT, name TEXT, "
                + "worker_code TEXT, worker_phone TEXT, hub_code TEXT, org_id TEXT, imei TEXT, device_name TEXT, "
                + "device_os_version TEXT)");
        // Both consignment tables make reference_number UNIQUE, which is what lets
        // insertConsignmentRow skip a duplicate instead of adding a second row.
        for (String table : new String[]{TABLE_CONSIGNMENTS, TABLE_CONSIGNMENTS_REATTEMPT}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, reference_number TEXT UNIQUE, "
                    + "status TEXT, meta_data TEXT, default_pos INTEGER DEFAULT 0, self_sort_pos INTEGER, "
                    + "priority_sort_pos INTEGER, selection_time INTEGER, created_at INTEGER, updated_at INTEGER)");
        }
        // Pickup tasks are unique by task_id, not by reference number, so several tasks may share
        // one reference.
        db.execSQL("CREATE TABLE " + TABLE_PICKUP_TASKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, reference_number TEXT, "
                + "task_id TEXT UNIQUE, status TEXT, meta_data TEXT, default_pos INTEGER DEFAULT 0, self_sort_pos INTEGER, "
                + "priority_sort_pos INTEGER, selection_time INTEGER, is_adm INTEGER, arrival_time INTEGER, "
                + "created_at INTEGER, updated_at INTEGER)");
        // The prepared DRS and PRS tables have no unique key; the same list inserted twice is
        // stored twice unless the table is flushed first.
        db.execSQL("CREATE TABLE " + TABLE_PREPARE_DRS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, reference_number TEXT, "
                + "consignment_type TEXT, meta_data TEXT, created_at INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_PREPARE_PRS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, pickup_id TEXT, "
                + "reference_number TEXT, pickup_type TEXT, meta_data TEXT, created_at INTEGER)");
        // Column order matters: RiderUtils.takeTransactionTableDump reads columns 1, 3, 5, 8 and 9
        // by position.
        db.execSQL("CREATE TABLE " + TABLE_TRANSACTIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_id TEXT, "
                + "transaction_type TEXT, reference_number TEXT, meta_data TEXT, created_at TEXT, updated_at TEXT, "
                + "transaction_stage TEXT, latitude REAL, longitude REAL, images_relative_path TEXT, worker_id TEXT, "
                + "access_token TEXT, org_id TEXT, is_sms_synced INTEGER DEFAULT 0, bulk_id TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_POD_TRANSACTIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, file_path TEXT, "
                + "file_url TEXT, upload_type TEXT, pod_reference TEXT, created_at INTEGER)");
        // ready_for_upload starts at 0; getActiveEvent looks for rows still at 0 and
        // updateEventFileEntry changes the flag.
        db.execSQL("CREATE TABLE " + TABLE_EVENT_FILES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, file_path TEXT, "
                + "ready_for_upload INTEGER DEFAULT 0, file_type TEXT, timestamp INTEGER, worker_id TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BOOKING_TASKS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, reference_number TEXT, "
                + "task_id TEXT, status TEXT, meta_data TEXT, created_at TEXT, transaction_id TEXT)");
        // The three list columns hold JSON arrays of resolved GenericIdName items; the three
        // config columns hold the config objects as Gson JSON, or NULL.
        db.execSQL("CREATE TABLE " + TABLE_FLOW_CONFIG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, config_id TEXT, "
                + "config_hash TEXT, customer_id TEXT, product_type_id TEXT, service_type_id TEXT, "
                + "receiver_relation_list TEXT, kyc_list TEXT, failure_reason_list TEXT, delivery_process_config TEXT, "
                + "success_attempt_config TEXT, failed_attempt_config TEXT)");
        // The four plain lists share one shape: item_id and name for filtering, and data with the
        // full item as JSON, which readGenericList turns back into objects.
        for (String table : new String[]{TABLE_KYC_DOCUMENTS, TABLE_FAILURE_REASONS, TABLE_RECEIVER_RELATIONS, TABLE_ADDRESS_TYPES}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, name TEXT, data TEXT)");
        }
        // pickup_failure_type lets callers of getAllPickupFailureReason filter by type through
        // their where clause.
        db.execSQL("CREATE TABLE " + TABLE_PICKUP_FAILURE_REASONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, "
                + "name TEXT, pickup_failure_type TEXT, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ADHOC_PICKUP_CUSTOMERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT, "
                + "code TEXT, name TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BOOKING_CUSTOMERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT, "
                + "code TEXT, name TEXT, branch_id TEXT, branch_code TEXT, branch_name TEXT)");
        // Default delivery process rows, read when neither a flow config nor a service type config
        // gives a list.
        db.execSQL("CREATE TABLE " + TABLE_DELIVERY_PROCESS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, input TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SERVICE_DELIVERY_PROCESS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT, "
                + "product_type_id TEXT, service_type_id TEXT, delivery_process TEXT)");
        // from_config is 1 for rows from the payment mode config, 0 for the plain option list.
        db.execSQL("CREATE TABLE " + TABLE_PAYMENT_MODES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, payment_type TEXT, "
                + "service_type TEXT, option_cash INTEGER, option_upi INTEGER, option_dd INTEGER, option_cheque INTEGER, "
                + "option_card INTEGER, from_config INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_BATTERY_INTERVALS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, battery_threshold INTEGER, "
                + "status_send_interval_min INTEGER, status_send_interval_max INTEGER, gps_sampling_interval INTEGER, "
                + "event_file_interval INTEGER, get_settings_interval INTEGER, status_send_distance INTEGER)");
        // A fresh table gets one row per entry of DEVELOPER_SETTING_NAMES, so the id order that
        // readers rely on follows that array.
        db.execSQL("CREATE TABLE " + TABLE_DEVELOPER_SETTINGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
                + "value TEXT, status INTEGER DEFAULT 0)");
        // Seeding belongs to creation; flushDB repeats it after emptying the table.
        seedDeveloperSettings(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table whatever oldVersion is, so no stored row, pending uploads included,
        // survives a version change; onCreate then rebuilds the schema and seeds the settings.
        for (String table : allTables()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Must name every table created in onCreate. A table left out would keep its rows through
     * flushDB, and after onUpgrade onCreate would fail on CREATE TABLE for it.
     */
    private static String[] allTables() {
        return new String[]{TABLE_RIDER, TABLE_CONSIGNMENTS, TABLE_CONSIGNMENTS_REATTEMPT, TABLE_PICKUP_TASKS,
                TABLE_PREPARE_DRS, TABLE_PREPARE_PRS, TABLE_TRANSACTIONS, TABLE_POD_TRANSACTIONS, TABLE_EVENT_FILES,
                TABLE_BOOKING_TASKS, TABLE_FLOW_CONFIG, TABLE_KYC_DOCUMENTS, TABLE_FAILURE_REASONS,
                TABLE_PICKUP_FAILURE_REASONS, TABLE_RECEIVER_RELATIONS, TABLE_ADDRESS_TYPES,
                TABLE_ADHOC_PICKUP_CUSTOMERS, TABLE_BOOKING_CUSTOMERS, TABLE_DELIVERY_PROCESS,
                TABLE_SERVICE_DELIVERY_PROCESS, TABLE_PAYMENT_MODES, TABLE_BATTERY_INTERVALS, TABLE_DEVELOPER_SETTINGS};
    }

    /**
     * Each row starts with an empty value and status 0. After flushDB the AUTOINCREMENT ids keep
     * counting up instead of restarting at 1, but ordering by id still gives the array order.
     */
    private void seedDeveloperSettings(SQLiteDatabase db) {
        for (String name : DEVELOPER_SETTING_NAMES) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", "");
            values.put("status", 0);
            db.insert(TABLE_DEVELOPER_SETTINGS, null, values);
        }
    }

    /**
     * Empties every table (logout and forced logout). The developer settings go back to their
     * unset defaults.
     */
    public void flushDB() {
        // One transaction covers the deletes and the reseed, so an exception part way rolls back
        // and leaves the old data in place.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String table : allTables()) {
                db.delete(table, null, null);
            }
            seedDeveloperSettings(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Rider

    /**
     * Keeps a single rider: the one that logged in last. A null rider is ignored.
     */
    public void insertRider(Rider rider) {
        // The null check comes before the database is opened.
        if (rider == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rider_id", rider.getId());
        values.put("name", rider.getName());
        values.put("worker_code", rider.getWorker_code());
        values.put("worker_phone", rider.getWorker_phone());
        values.put("hub_code", rider.getHubCode());
        values.put("org_id", rider.getOrg_id());
        values.put("imei", rider.getImei());
        values.put("device_name", rider.getDeviceName());
        values.put("device_os_version", rider.getDeviceOSVersion());
        db.beginTransaction();
        try {
            // Delete and insert commit together, so readers go from the old rider straight to the
            // new one.
            db.delete(TABLE_RIDER, null, null);
            db.insert(TABLE_RIDER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The first rider matching the where clause. With no stored rider this returns an empty
     * Rider (every field null), so callers reading getOrg_id() get null rather than a crash.
     */
    public Rider getRider(String where) {
        Rider rider = new Rider();
        // The where clause is appended to SELECT * FROM rider; a null clause reads the whole
        // table, and only the first returned row is used.
        try (Cursor cursor = query(TABLE_RIDER, where)) {
            if (cursor.moveToFirst()) {
                rider.setId(getString(cursor, "rider_id"));
                rider.setName(getString(cursor, "name"));
                rider.setWorker_code(getString(cursor, "worker_code"));
                rider.setWorker_phone(getString(cursor, "worker_phone"));
                rider.setHubCode(getString(cursor, "hub_code"));
                rider.setOrg_id(getString(cursor, "org_id"));
                rider.setImei(getString(cursor, "imei"));
                rider.setDeviceName(getString(cursor, "device_name"));
                rider.setDeviceOSVersion(getString(cursor, "device_os_version"));
            }
        }
        return rider;
    }

    /**
     * Sets the organisation id of the stored rider.
     */
    public void updateRider(String orgId) {
        ContentValues values = new ContentValues();
        values.put("org_id", orgId);
        // No where clause, so every rider row is updated; insertRider keeps at most one.
        getWritableDatabase().update(TABLE_RIDER, values, null, null);
    }

    // ---------------------------------------------------------------------------------------
    // Consignments (the trip's tasks) and their re-attempt copies

    /**
     * A consignment already stored under this reference number is kept as it is (it may still
     * have work waiting to sync).
     */
    public void insertConsignment(String referenceNumber, String status, JsonObject metaData, Integer defaultPos,
                                  Integer prioritySortPos, Long selectionTime) {
        // Re-attempt rows go through the same code into their own table.
        insertConsignmentRow(TABLE_CONSIGNMENTS, referenceNumber, status, metaData, defaultPos, prioritySortPos, selectionTime);
    }

    public void insertConsignmentForReAttempt(String referenceNumber, String status, JsonObject metaData, Integer defaultPos,
                                              Integer prioritySortPos, Long selectionTime) {
        insertConsignmentRow(TABLE_CONSIGNMENTS_REATTEMPT, referenceNumber, status, metaData, defaultPos, prioritySortPos, selectionTime);
    }

    private void insertConsignmentRow(String table, String referenceNumber, String status, JsonObject metaData,
                                      Integer defaultPos, Integer prioritySortPos, Long selectionTime) {
        // Both timestamps start as the same millisecond value.
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("reference_number", referenceNumber);
        values.put("status", status);
        values.put("meta_data", toJson(metaData));
        // A null defaultPos is stored as 0, the column default, while a null prioritySortPos or
        // selectionTime is stored as NULL and read back as null.
        values.put("default_pos", defaultPos == null ? 0 : defaultPos);
        values.put("priority_sort_pos", prioritySortPos);
        values.put("selection_time", selectionTime);
        values.put("created_at", now);
        values.put("updated_at", now);
        // With CONFLICT_IGNORE, a reference number already in the table makes the insert return -1
        // and leaves the stored row untouched.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Updates the consignment stored under referenceNumber. A null argument leaves its column as
     * it is. updatedAt is a millisecond timestamp as text.
     */
    public void updateConsignment(String referenceNumber, String status, JsonObject metaData, Integer defaultPos,
                                  Integer selfSortPos, Integer prioritySortPos, String updatedAt) {
        // Only the non-null arguments go into values, so the UPDATE sets just those columns plus
        // updated_at.
        ContentValues values = new ContentValues();
        if (status != null) values.put("status", status);
        if (metaData != null) values.put("meta_data", toJson(metaData));
        if (defaultPos != null) values.put("default_pos", defaultPos);
        if (selfSortPos != null) values.put("self_sort_pos", selfSortPos);
        if (prioritySortPos != null) values.put("priority_sort_pos", prioritySortPos);
        // updatedAt "12345" is stored as 12345; an unparsable string such as "abc" and a null both
        // fall back to the current time.
        values.put("updated_at", updatedAt != null ? parseLong(updatedAt, System.currentTimeMillis()) : System.currentTimeMillis());
        // A reference number with no row updates nothing and reports no error.
        getWritableDatabase().update(TABLE_CONSIGNMENTS, values, "reference_number = ?", new String[]{referenceNumber});
    }

    public ArrayList<ConsignmentDB> getAllConsignments(String where) {
        return readConsignments(TABLE_CONSIGNMENTS, where);
    }

    public ArrayList<ConsignmentDB> getAllConsignmentsReAttempt(String where) {
        return readConsignments(TABLE_CONSIGNMENTS_REATTEMPT, where);
    }

    private ArrayList<ConsignmentDB> readConsignments(String table, String where) {
        // Rows come in the order SQLite returns them; a caller that needs a fixed order has to end
        // its where clause with ORDER BY.
        ArrayList<ConsignmentDB> list = new ArrayList<>();
        try (Cursor cursor = query(table, where)) {
            while (cursor.moveToNext()) {
                ConsignmentDB consignmentDB = new ConsignmentDB();
                // id and default_pos are read with getInt directly, while the nullable columns go
                // through the helpers so NULL stays null instead of turning into 0.
                consignmentDB.setDbId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                consignmentDB.setReferenceNumber(getString(cursor, "reference_number"));
                consignmentDB.setStatus(getString(cursor, "status"));
                // A NULL or invalid meta_data column becomes an empty JsonObject, not null.
                consignmentDB.setMetaData(parseJsonObject(getString(cursor, "meta_data")));
                consignmentDB.setDefaultPos(cursor.getInt(cursor.getColumnIndexOrThrow("default_pos")));
                consignmentDB.setPriorityPos(getInteger(cursor, "priority_sort_pos"));
                consignmentDB.setSelection_time(getLong(cursor, "selection_time"));
                consignmentDB.setCreatedAt(getLong(cursor, "created_at"));
                consignmentDB.setUpdatedAt(getLong(cursor, "updated_at"));
                list.add(consignmentDB);
            }
        }
        return list;
    }

    public boolean consignmentExistsReferenceNumber(String referenceNumber) {
        return exists(TABLE_CONSIGNMENTS, "reference_number = ?", referenceNumber);
    }

    public boolean consignmentExistsReferenceNumberReAttempt(String referenceNumber) {
        return exists(TABLE_CONSIGNMENTS_REATTEMPT, "reference_number = ?", referenceNumber);
    }

    public void deleteConsignment(String referenceNumber) {
        getWritableDatabase().delete(TABLE_CONSIGNMENTS, "reference_number = ?", new String[]{referenceNumber});
    }

    public void deleteConsignmentReAttempt(String referenceNumber) {
        getWritableDatabase().delete(TABLE_CONSIGNMENTS_REATTEMPT, "reference_number = ?", new String[]{referenceNumber});
    }

    public void flushConsignmentsTable() {
        getWritableDatabase().delete(TABLE_CONSIGNMENTS, null, null);
    }

    public int getConsignmentCount(String where) {
        return count(TABLE_CONSIGNMENTS, where);
    }

    /**
     * The pending (incomplete) consignments, other than referenceNumber itself, that belong to
     * the same task: their task reference number is referenceNumber or the task reference number
     * stored for referenceNumber.
     */
    public List<Consignment> getPendingConsignmentsWithReferenceNumber(String referenceNumber) {
        List<Consignment> result = new ArrayList<>();
        // A null reference returns the empty list without touching the database.
        if (referenceNumber == null) {
            return result;
        }
        String taskReference = null;
        // First query: only the meta_data of the consignment itself, to learn which task it
        // belongs to.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CONSIGNMENTS, new String[]{"meta_data"},
                "reference_number = ?", new String[]{referenceNumber}, null, null, null)) {
            if (cursor.moveToFirst()) {
                // If this yields no task reference, taskReference stays null; equals(null) is
                // false, so below only rows pointing at referenceNumber itself can match.
                Consignment own = gson.fromJson(parseJsonObject(cursor.getString(0)), Consignment.class);
                if (own != null) taskReference = own.getTask_reference_number();
            }
        }
        // Second query: every incomplete consignment other than referenceNumber, lowest id first,
        // then filtered in Java by task reference.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CONSIGNMENTS, null,
                "status = ? AND reference_number <> ?", new String[]{"incomplete", referenceNumber}, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                Consignment consignment = gson.fromJson(parseJsonObject(getString(cursor, "meta_data")), Consignment.class);
                if (consignment == null) continue;
                String ownTask = consignment.getTask_reference_number();
                // Example: for A with task reference T, a row B with task reference T and a row C
                // with task reference A are returned, while a row D with no task reference is
                // skipped.
                if (ownTask != null && !ownTask.isEmpty()
                        && (ownTask.equals(referenceNumber) || ownTask.equals(taskReference))) {
                    // The reference number comes from the column, overriding whatever the stored
                    // JSON held.
                    consignment.setReference_number(getString(cursor, "reference_number"));
                    result.add(consignment);
                }
            }
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------
    // Pickup tasks

    /**
     * createdAt is a millisecond timestamp as text; null means now.
     */
    public void insertPickupTask(String referenceNumber, String taskId, String status, JsonObject metaData,
                                 Integer defaultPos, Integer prioritySortPos, Long selectionTime, String createdAt,
                                 Integer isAdm, Long arrivalTime) {
        // One timestamp serves both the created_at fallback and updated_at.
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("reference_number", referenceNumber);
        values.put("task_id", taskId);
        values.put("status", status);
        values.put("meta_data", toJson(metaData));
        values.put("default_pos", defaultPos == null ? 0 : defaultPos);
        values.put("priority_sort_pos", prioritySortPos);
        values.put("selection_time", selectionTime);
        values.put("is_adm", isAdm);
        values.put("arrival_time", arrivalTime);
        // createdAt "5000" stores 5000; null or unparsable text stores the current time.
        values.put("created_at", createdAt != null ? parseLong(createdAt, now) : now);
        values.put("updated_at", now);
        // task_id is UNIQUE, so a second insert with the same task id is ignored and returns -1.
        getWritableDatabase().insertWithOnConflict(TABLE_PICKUP_TASKS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Updates the pickup task stored under taskId. A null argument leaves its column as it is.
     */
    public void updatePickupTask(String taskId, String status, JsonObject metaData, Integer defaultPos,
                                 Integer selfSortPos, Integer prioritySortPos, String updatedAt, Integer isAdm,
                                 Long arrivalTime) {
        ContentValues values = new ContentValues();
        if (status != null) values.put("status", status);
        if (metaData != null) values.put("meta_data", toJson(metaData));
        if (defaultPos != null) values.put("default_pos", defaultPos);
        if (selfSortPos != null) values.put("self_sort_pos", selfSortPos);
        if (prioritySortPos != null) values.put("priority_sort_pos", prioritySortPos);
        if (isAdm != null) values.put("is_adm", isAdm);
        if (arrivalTime != null) values.put("arrival_time", arrivalTime);
        values.put("updated_at", updatedAt != null ? parseLong(updatedAt, System.currentTimeMillis()) : System.currentTimeMillis());
        // Matched by task_id; no matching row means no change.
        getWritableDatabase().update(TABLE_PICKUP_TASKS, values, "task_id = ?", new String[]{taskId});
    }

    public void updatePickupTask(String taskId, JsonObject metaData) {
        // Changes only meta_data, though updated_at is still set to the current time.
        updatePickupTask(taskId, null, metaData, null, null, null, null, null, null);
    }

    public ArrayList<PickupTaskDB> getAllPickupTasks(String where) {
        ArrayList<PickupTaskDB> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_PICKUP_TASKS, where)) {
            while (cursor.moveToNext()) {
                PickupTaskDB task = new PickupTaskDB();
                task.setDbId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                task.setReferenceNumber(getString(cursor, "reference_number"));
                task.setTaskId(getString(cursor, "task_id"));
                task.setStatus(getString(cursor, "status"));
                task.setMetaData(parseJsonObject(getString(cursor, "meta_data")));
                task.setDefaultPos(cursor.getInt(cursor.getColumnIndexOrThrow("default_pos")));
                task.setPriorityPos(getInteger(cursor, "priority_sort_pos"));
                task.setSelection_time(getLong(cursor, "selection_time"));
                // is_adm and arrival_time keep NULL as null through the helpers.
                task.setIs_adm(getInteger(cursor, "is_adm"));
                task.setArrival_time(getLong(cursor, "arrival_time"));
                task.setCreatedAt(getLong(cursor, "created_at"));
                task.setUpdatedAt(getLong(cursor, "updated_at"));
                list.add(task);
            }
        }
        return list;
    }

    public boolean pickuptaskExistsTaskId(String taskId) {
        return exists(TABLE_PICKUP_TASKS, "task_id = ?", taskId);
    }

    public void deletePickuptask(String taskId) {
        getWritableDatabase().delete(TABLE_PICKUP_TASKS, "task_id = ?", new String[]{taskId});
    }

    public int getPickupCount(String where) {
        return count(TABLE_PICKUP_TASKS, where);
    }

    // ---------------------------------------------------------------------------------------
    // Prepare DRS / PRS lists (consignment_type / pickup_type is "pre_assigned" or "open_consignments")

    public void insertAllPrepareDRSConsignments(List<Consignment> consignments, String consignmentType) {
        // A null list is ignored; an empty list runs an empty transaction and changes nothing.
        if (consignments == null) return;
        SQLiteDatabase db = getWritableDatabase();
        // All rows of one call share this created_at value.
        long now = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (Consignment consignment : consignments) {
                ContentValues values = new ContentValues();
                values.put("reference_number", consignment.getReference_number());
                values.put("consignment_type", consignmentType);
                // The whole Consignment is stored as Gson JSON, and the read side rebuilds each
                // object from this column alone.
                values.put("meta_data", gson.toJson(consignment));
                values.put("created_at", now);
                // Plain insert with no uniqueness check, so calling this twice with the same list
                // stores every consignment twice.
                db.insert(TABLE_PREPARE_DRS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored DRS consignments matching the where clause whose time slot holds now.
     */
    public ArrayList<Consignment> getAllPrepareDRSConsignmentsForCurrentTime(String where) {
        ArrayList<Consignment> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_PREPARE_DRS, where)) {
            while (cursor.moveToNext()) {
                // A NULL meta_data makes Gson return null and the row is skipped; malformed JSON
                // throws out of this method, unlike the parseJsonObject path.
                Consignment consignment = gson.fromJson(getString(cursor, "meta_data"), Consignment.class);
                if (consignment != null) list.add(consignment);
            }
        }
        // The where clause limits rows before the time slot filter runs on the built list.
        return RiderUtils.filterConsignmentsByTimeSlot(list);
    }

    public void flushAllPrepareDRSConsignments() {
        getWritableDatabase().delete(TABLE_PREPARE_DRS, null, null);
    }

    public void insertAllPreparePRSTasks(List<PickupTask> pickupTasks, String pickupType) {
        if (pickupTasks == null) return;
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        db.beginTransaction();
        try {
            for (PickupTask task : pickupTasks) {
                ContentValues values = new ContentValues();
                // pickup_id holds the task's id, which allPrepPRSPickupTaskExists and
                // deletePickuptaskFromAllPickupTasksTable match on.
                values.put("pickup_id", task.getId());
                values.put("reference_number", task.getTask_reference_number());
                values.put("pickup_type", pickupType);
                // Serialized with the explicit PickupTask type, the same class the read side
                // passes to Gson.
                values.put("meta_data", gson.toJson(task, PickupTask.class));
                values.put("created_at", now);
                db.insert(TABLE_PREPARE_PRS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored PRS pickup tasks matching the where clause whose time slot holds now.
     */
    public ArrayList<PickupTask> getAllPreparePRSTasksForCurrentTime(String where) {
        ArrayList<PickupTask> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_PREPARE_PRS, where)) {
            while (cursor.moveToNext()) {
                PickupTask task = gson.fromJson(getString(cursor, "meta_data"), PickupTask.class);
                if (task != null) list.add(task);
            }
        }
        // As for DRS, the SQL clause is applied first and the time slot filter second.
        return RiderUtils.filterPickupTaskByTimeSlot(list);
    }

    public boolean allPrepPRSPickupTaskExists(String pickupId) {
        // A null pickupId gives false without a query.
        return exists(TABLE_PREPARE_PRS, "pickup_id = ?", pickupId);
    }

    /**
     * Removes the prepared PRS task; a non-null pickupType limits the delete to that list.
     */
    public void deletePickuptaskFromAllPickupTasksTable(String pickupId, String pickupType) {
        // With a null type the task is removed from both lists.
        if (pickupType == null) {
            getWritableDatabase().delete(TABLE_PREPARE_PRS, "pickup_id = ?", new String[]{pickupId});
        } else {
            getWritableDatabase().delete(TABLE_PREPARE_PRS, "pickup_id = ? AND pickup_type = ?", new String[]{pickupId, pickupType});
        }
    }

    public void flushAllPreparePRSPickupTasks() {
        getWritableDatabase().delete(TABLE_PREPARE_PRS, null, null);
    }

    // ---------------------------------------------------------------------------------------
    // Transactions waiting to be uploaded

    /**
     * Stores the transaction with the rider's cached location at this moment.
     */
    public void insertTransaction(Transaction transaction) {
        ContentValues values = new ContentValues();
        values.put("transaction_id", transaction.getTransactionId());
        values.put("transaction_type", transaction.getTransactionType());
        values.put("reference_number", transaction.getReferenceNumber());
        values.put("meta_data", toJson(transaction.getMetaData()));
        values.put("created_at", transaction.getCreatedAt());
        values.put("updated_at", transaction.getUpdatedAt());
        values.put("transaction_stage", transaction.getTransactionStage());
        // The location is looked up at insert time; any exception is printed and the row is stored
        // without coordinates.
        CachedLocation location = null;
        try {
            location = GPSTrackerService.getCurrentCachedLocation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Latitude and longitude stay NULL when no cached location is available.
        if (location != null) {
            values.put("latitude", location.getLat());
            values.put("longitude", location.getLng());
        }
        JSONObject images = transaction.getImagesRelativePath();
        // The images map is stored as its JSON text and parsed back in getAllTransactions.
        values.put("images_relative_path", images == null ? null : images.toString());
        values.put("worker_id", transaction.getWorkerId());
        values.put("access_token", transaction.getAccessToken());
        values.put("org_id", transaction.getOrgId());
        values.put("is_sms_synced", transaction.getIsSmsSynced());
        values.put("bulk_id", transaction.getBulkId());
        getWritableDatabase().insert(TABLE_TRANSACTIONS, null, values);
    }

    public ArrayList<Transaction> getAllTransactions(String where) {
        ArrayList<Transaction> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_TRANSACTIONS, where)) {
            while (cursor.moveToNext()) {
                Transaction transaction = new Transaction();
                // The autoincrement id becomes the transaction's database id.
                transaction.setDbId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                transaction.setTransactionId(getString(cursor, "transaction_id"));
                transaction.setTransactionType(getString(cursor, "transaction_type"));
                transaction.setReferenceNumber(getString(cursor, "reference_number"));
                transaction.setMetaData(parseJsonObject(getString(cursor, "meta_data")));
                transaction.setCreatedAt(getString(cursor, "created_at"));
                transaction.setUpdatedAt(getString(cursor, "updated_at"));
                transaction.setTransactionStage(getString(cursor, "transaction_stage"));
                String images = getString(cursor, "images_relative_path");
                // A stored path map that no longer parses is printed and left unset; the rest of
                // the row is still returned.
                if (images != null) {
                    try {
                        transaction.setImagesRelativePath(new JSONObject(images));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                transaction.setWorkerId(getString(cursor, "worker_id"));
                transaction.setAccessToken(getString(cursor, "access_token"));
                transaction.setOrgId(getString(cursor, "org_id"));
                transaction.setIsSmsSynced(cursor.getInt(cursor.getColumnIndexOrThrow("is_sms_synced")));
                transaction.setBulkId(getString(cursor, "bulk_id"));
                list.add(transaction);
            }
        }
        return list;
    }

    /**
     * The distinct bulk ids of the transactions matching the where clause, oldest first.
     */
    public ArrayList<String> getAllBulkIds(String where) {
        ArrayList<String> bulkIds = new ArrayList<>();
        // Only bulk_id is selected; the caller's clause, appended after a space, decides filtering
        // and order.
        String sql = "SELECT bulk_id FROM " + TABLE_TRANSACTIONS + " " + (where == null ? "" : where);
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                String bulkId = cursor.getString(0);
                // Keeps the first occurrence of each non-null id in cursor order: rows B1, NULL,
                // B2, B1 give [B1, B2].
                if (bulkId != null && !bulkIds.contains(bulkId)) {
                    bulkIds.add(bulkId);
                }
            }
        }
        return bulkIds;
    }

    /**
     * Whether a transaction exists for the reference number; a non-null transactionType limits
     * the check to that type.
     */
    public boolean transactionExists(String referenceNumber, String transactionType) {
        if (transactionType == null) {
            // exists returns false for a null reference number before any query.
            return exists(TABLE_TRANSACTIONS, "reference_number = ?", referenceNumber);
        }
        return exists(TABLE_TRANSACTIONS, "reference_number = ? AND transaction_type = ?", referenceNumber, transactionType);
    }

    public void deleteTransaction(String referenceNumber, String transactionType) {
        if (transactionType == null) {
            // A null type removes every transaction for the reference number.
            getWritableDatabase().delete(TABLE_TRANSACTIONS, "reference_number = ?", new String[]{referenceNumber});
        } else {
            getWritableDatabase().delete(TABLE_TRANSACTIONS, "reference_number = ? AND transaction_type = ?",
                    new String[]{referenceNumber, transactionType});
        }
    }

    public void deleteTransactionById(String transactionId) {
        // The early return keeps a null id out of the bind arguments, which reject null.
        if (transactionId == null) return;
        getWritableDatabase().delete(TABLE_TRANSACTIONS, "transaction_id = ?", new String[]{transactionId});
    }

    /**
     * Deletes the transactions keyed by this value: pickup uploads key them by task id (the
     * reference number) or, for ADM pickups, by transaction id.
     */
    public void deleteTransactionByReference(String reference) {
        if (reference == null) return;
        // The same value is bound twice and matched against either column.
        getWritableDatabase().delete(TABLE_TRANSACTIONS, "reference_number = ? OR transaction_id = ?",
                new String[]{reference, reference});
    }

    /**
     * Sets the SMS sync flag (SMSDeliveryHelper.SYNCED_TRUE / SYNCED_FALSE) of a transaction.
     */
    public void updateTransaction(int isSmsSynced, String transactionId) {
        // Same null guard as the delete methods; the update would otherwise receive a null bind
        // argument.
        if (transactionId == null) return;
        ContentValues values = new ContentValues();
        values.put("is_sms_synced", isSmsSynced);
        getWritableDatabase().update(TABLE_TRANSACTIONS, values, "transaction_id = ?", new String[]{transactionId});
    }

    public int numberOfRowsTransactions() {
        // queryNumEntries counts every row as a long, narrowed here to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_TRANSACTIONS);
    }

    /**
     * Transactions that carry a delivery or pickup status update (delivered, undelivered, picked
     * up, not picked up).
     */
    public int numberOfRowsConsignmentStatusTransactions() {
        // The four placeholders pair with the four array entries; adding a type to the array needs
        // another "?" here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_TRANSACTIONS,
                "transaction_type IN (?, ?, ?, ?)", CONSIGNMENT_STATUS_TRANSACTION_TYPES);
    }

    // ---------------------------------------------------------------------------------------
    // POD files waiting to be uploaded to their signed URLs

    public void insertPODTransaction(String filePath, String fileUrl, String uploadType, String podReference) {
        ContentValues values = new ContentValues();
        values.put("file_path", filePath);
        values.put("file_url", fileUrl);
        values.put("upload_type", uploadType);
        values.put("pod_reference", podReference);
        // created_at is set at insert time and is not copied into the objects
        // getAllPodTransactions builds.
        values.put("created_at", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_POD_TRANSACTIONS, null, values);
    }

    public ArrayList<PODTransaction> getAllPodTransactions(String where) {
        ArrayList<PODTransaction> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_POD_TRANSACTIONS, where)) {
            while (cursor.moveToNext()) {
                PODTransaction podTransaction = new PODTransaction();
                podTransaction.setFilePath(getString(cursor, "file_path"));
                podTransaction.setFileURL(getString(cursor, "file_url"));
                podTransaction.setUploadType(getString(cursor, "upload_type"));
                podTransaction.setPodReference(getString(cursor, "pod_reference"));
                list.add(podTransaction);
            }
        }
        return list;
    }

    public void deletePODTransaction(String filePath) {
        if (filePath == null) return;
        // Every row with this file path is removed.
        getWritableDatabase().delete(TABLE_POD_TRANSACTIONS, "file_path = ?", new String[]{filePath});
    }

    public int getNumberOfPendingPODUploads() {
        // Counts every pending POD file, whatever its upload type.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_POD_TRANSACTIONS);
    }

    // ---------------------------------------------------------------------------------------
    // Event files

    /**
     * The newest event file not yet marked ready for upload, or null.
     */
    public EventFileObject getActiveEvent() {
        // Ordered by id descending with a limit of 1, so the most recently inserted file with
        // ready_for_upload 0 is returned.
        try (Cursor cursor = getReadableDatabase().query(TABLE_EVENT_FILES, null, "ready_for_upload = ?",
                new String[]{"0"}, null, null, "id DESC", "1")) {
            if (cursor.moveToFirst()) {
                return readEventFile(cursor);
            }
        }
        return null;
    }

    public ArrayList<EventFileObject> getAllEventFileObjects(String where) {
        ArrayList<EventFileObject> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_EVENT_FILES, where)) {
            while (cursor.moveToNext()) {
                list.add(readEventFile(cursor));
            }
        }
        return list;
    }

    private EventFileObject readEventFile(Cursor cursor) {
        // Shared by getActiveEvent and getAllEventFileObjects so both map the columns the same
        // way.
        EventFileObject eventFileObject = new EventFileObject();
        eventFileObject.setFilePath(getString(cursor, "file_path"));
        eventFileObject.setFileUploadReady(cursor.getInt(cursor.getColumnIndexOrThrow("ready_for_upload")));
        eventFileObject.setFileType(getString(cursor, "file_type"));
        Long timestamp = getLong(cursor, "timestamp");
        // A NULL timestamp becomes 0.
        eventFileObject.setTimestamp(timestamp == null ? 0 : timestamp);
        eventFileObject.setWorkerid(getString(cursor, "worker_id"));
        return eventFileObject;
    }

    /**
     * Marks the event file ready (1) or not (0) for upload and records its file type.
     */
    public void updateEventFileEntry(String filePath, int readyForUpload, String fileType) {
        // A null path returns early, keeping null out of the bind arguments.
        if (filePath == null) return;
        ContentValues values = new ContentValues();
        values.put("ready_for_upload", readyForUpload);
        values.put("file_type", fileType);
        getWritableDatabase().update(TABLE_EVENT_FILES, values, "file_path = ?", new String[]{filePath});
    }

    /**
     * Removes the entry for this path; a non-null fileType limits the delete to that type.
     */
    public void deleteEventFileEntry(String filePath, String fileType) {
        if (filePath == null) return;
        if (fileType == null) {
            getWritableDatabase().delete(TABLE_EVENT_FILES, "file_path = ?", new String[]{filePath});
        } else {
            getWritableDatabase().delete(TABLE_EVENT_FILES, "file_path = ? AND file_type = ?", new String[]{filePath, fileType});
        }
    }

    // ---------------------------------------------------------------------------------------
    // Direct bookings

    public void insertBookingTask(String referenceNumber, String taskId, String status, JsonObject metaData,
                                  String createdAt, String transactionId) {
        ContentValues values = new ContentValues();
        values.put("reference_number", referenceNumber);
        values.put("task_id", taskId);
        values.put("status", status);
        values.put("meta_data", toJson(metaData));
        // created_at here is the caller's text, unlike the millisecond integers of consignments
        // and pickup tasks.
        values.put("created_at", createdAt);
        values.put("transaction_id", transactionId);
        getWritableDatabase().insert(TABLE_BOOKING_TASKS, null, values);
    }

    public ArrayList<BookingTaskDB> getAllBookingTasks(String where) {
        ArrayList<BookingTaskDB> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_BOOKING_TASKS, where)) {
            while (cursor.moveToNext()) {
                BookingTaskDB bookingTaskDB = new BookingTaskDB();
                // Only the reference, task id, status and meta data are copied into the object;
                // the id, created_at and transaction_id columns are not.
                bookingTaskDB.setReferenceNumber(getString(cursor, "reference_number"));
                bookingTaskDB.setTaskId(getString(cursor, "task_id"));
                bookingTaskDB.setStatus(getString(cursor, "status"));
                bookingTaskDB.setMetaData(parseJsonObject(getString(cursor, "meta_data")));
                list.add(bookingTaskDB);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: flow configs per customer / product type / service type

    /**
     * Replaces the flow configs. Each config's KYC, failure reason and receiver relation entries
     * (ids or names) are resolved against the full lists passed in.
     */
    public void insertFlowConfig(List<FlowConfig> flowConfigs, List<GenericIdName> kycList,
                                 List<GenericIdName> failureReasonList, List<GenericIdName> receiverRelationList) {
        // replaceRows empties the table first, so a null or empty config list leaves no flow
        // configs.
        replaceRows(TABLE_FLOW_CONFIG, flowConfigs, config -> {
            ContentValues values = new ContentValues();
            values.put("config_id", config.getId());
            values.put("config_hash", config.getConfig_hash());
            values.put("customer_id", config.getCustomer_id());
            values.put("product_type_id", config.getProduct_type_id());
            values.put("service_type_id", config.getService_type_id());
            // A config without a receiver relation list gets null from resolve, which Gson writes
            // as the text "null"; getFlowListOrAll parses that back to null and falls back to the
            // full table.
            values.put("receiver_relation_list", gson.toJson(resolve(config.getReceiver_relation_list(), receiverRelationList)));
            values.put("kyc_list", gson.toJson(resolve(config.getKyc_list(), kycList)));
            values.put("failure_reason_list", gson.toJson(resolve(config.getFailure_reason_list(), failureReasonList)));
            // The three config columns stay NULL when the config lacks them, and
            // getFlowConfigColumn then reports null.
            values.put("delivery_process_config", config.getDelivery_process_config() == null ? null : gson.toJson(config.getDelivery_process_config()));
            values.put("success_attempt_config", config.getSuccess_attempt_config() == null ? null : gson.toJson(config.getSuccess_attempt_config()));
            values.put("failed_attempt_config", config.getFailed_attempt_config() == null ? null : gson.toJson(config.getFailed_attempt_config()));
            return values;
        });
    }

    /**
     * Null when the config has no such list; otherwise each entry as the matching item of all.
     */
    private ArrayList<GenericIdName> resolve(List<String> keys, List<GenericIdName> all) {
        // Null keys mean the config has no such list, and getFlowListOrAll then falls back to the
        // full table.
        if (keys == null) return null;
        ArrayList<GenericIdName> resolved = new ArrayList<>();
        for (String key : keys) {
            GenericIdName match = null;
            if (all != null) {
                for (GenericIdName item : all) {
                    // A key matches an item by exact id or by name ignoring case; the first such
                    // item wins.
                    if (item != null && (key.equals(item.getId()) || key.equalsIgnoreCase(item.getName()))) {
                        match = item;
                        break;
                    }
                }
            }
            // A key with no match is kept as a new GenericIdName built from the key twice, so the
            // entry is not lost.
            resolved.add(match != null ? match : new GenericIdName(key, key));
        }
        return resolved;
    }

    /**
     * Picks the row that fits the customer, product type and service type best: a row's empty
     * field matches any value, a set field must be equal, and more equal fields win.
     */
    private Cursor findConfigRow(String table, String customerId, String productTypeId, String serviceTypeId) {
        // Every row is read in id order and scored in Java rather than in SQL.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id ASC");
        int bestPosition = -1;
        int bestScore = -1;
        while (cursor.moveToNext()) {
            int score = 0;
            boolean fits = true;
            String[][] pairs = {
                    {getString(cursor, "customer_id"), customerId},
                    {getString(cursor, "product_type_id"), productTypeId},
                    {getString(cursor, "service_type_id"), serviceTypeId}};
            for (String[] pair : pairs) {
                // A null or empty field in the row acts as a wildcard and adds nothing to the
                // score.
                if (pair[0] == null || pair[0].isEmpty()) continue;
                if (pair[0].equals(pair[1])) {
                    score++;
                } else {
                    // A single set field that differs rules the row out.
                    fits = false;
                    break;
                }
            }
            // Strict greater-than keeps the earliest row on a tie. For customer C, product P and
            // service S, a row (C, -, -) scores 1 and a row (C, -, S) scores 2, so the second
            // wins. For service X the second row is ruled out and the first is used. A row with
            // every field empty fits any lookup with score 0.
            if (fits && score > bestScore) {
                bestScore = score;
                bestPosition = cursor.getPosition();
            }
        }
        // Nothing fits: the cursor is closed here and null returned.
        if (bestPosition < 0) {
            cursor.close();
            return null;
        }
        // The cursor is returned open and positioned on the best row; the caller must close it.
        cursor.moveToPosition(bestPosition);
        return cursor;
    }

    /**
     * A column of the best fitting flow config, or null when no config fits.
     */
    private String getFlowConfigColumn(String column, String customerId, String productTypeId, String serviceTypeId) {
        Cursor cursor = findConfigRow(TABLE_FLOW_CONFIG, customerId, productTypeId, serviceTypeId);
        if (cursor == null) return null;
        try {
            // The finally closes the cursor that findConfigRow left open.
            return getString(cursor, column);
        } finally {
            cursor.close();
        }
    }

    public String getFlowConfigHash(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowConfigColumn("config_hash", customerId, productTypeId, serviceTypeId);
    }

    /**
     * The success attempt config (SuccessAttemptConfig as JSON) of the fitting flow config, or
     * null.
     */
    public String getSuccessAttemptConfig(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowConfigColumn("success_attempt_config", customerId, productTypeId, serviceTypeId);
    }

    /**
     * The failed attempt configs (a JSON list of FailedPodConfig) of the fitting flow config, or
     * null.
     */
    public String getFailedAttemptConfig(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowConfigColumn("failed_attempt_config", customerId, productTypeId, serviceTypeId);
    }

    /**
     * The failed attempt configs of the flow config with this hash, or null.
     */
    public ArrayList<FailedPodConfig> getFailedAttemptConfigFromHash(String configHash) {
        if (configHash == null) return null;
        // If several configs share the hash, the one with the lowest id is used.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FLOW_CONFIG, new String[]{"failed_attempt_config"},
                "config_hash = ?", new String[]{configHash}, null, null, "id ASC", "1")) {
            // A NULL column, from a config without failed attempt configs, returns null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                Type type = new TypeToken<ArrayList<FailedPodConfig>>() {
                }.getType();
                // The TypeToken keeps the generic element type so Gson builds FailedPodConfig
                // objects instead of maps.
                return gson.fromJson(cursor.getString(0), type);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: reasons, documents, relations, address types

    public void insertKYCDocuments(List<GenericIdName> documents) {
        // Replaces the whole KYC table; flow configs keep their own resolved copies in JSON, so
        // this does not change them.
        replaceGenericList(TABLE_KYC_DOCUMENTS, documents);
    }

    public void insertFailureReasons(List<GenericIdName> reasons) {
        replaceGenericList(TABLE_FAILURE_REASONS, reasons);
    }

    public void insertReceiverRelation(List<GenericIdName> relations) {
        replaceGenericList(TABLE_RECEIVER_RELATIONS, relations);
    }

    public void insertAddressTypes(List<GenericIdName> addressTypes) {
        replaceGenericList(TABLE_ADDRESS_TYPES, addressTypes);
    }

    /**
     * Each reason is stored with its type in pickup_failure_type ("" when it has none), which
     * the reason screens filter on.
     */
    public void insertPickupFailureReasons(List<GenericIdName> reasons) {
        replaceRows(TABLE_PICKUP_FAILURE_REASONS, reasons, reason -> {
            ContentValues values = new ContentValues();
            values.put("item_id", reason.getId());
            values.put("name", reason.getName());
            // Storing "" rather than NULL lets a where clause match untyped reasons with = ''.
            values.put("pickup_failure_type", reason.getType() == null ? "" : reason.getType());
            values.put("data", gson.toJson(reason));
            return values;
        });
    }

    public ArrayList<GenericIdName> getAllPickupFailureReason(String where) {
        return readGenericList(TABLE_PICKUP_FAILURE_REASONS, where);
    }

    public ArrayList<GenericIdName> getAddressTypeList() {
        return readGenericList(TABLE_ADDRESS_TYPES, null);
    }

    /**
     * The KYC documents of the fitting flow config, or every KYC document when no config lists
     * them.
     */
    public List<GenericIdName> getAllKYCDocuments(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowListOrAll("kyc_list", TABLE_KYC_DOCUMENTS, customerId, productTypeId, serviceTypeId);
    }

    public List<GenericIdName> getAllFailureReasons(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowListOrAll("failure_reason_list", TABLE_FAILURE_REASONS, customerId, productTypeId, serviceTypeId);
    }

    public List<GenericIdName> getAllReceiverRelations(String customerId, String productTypeId, String serviceTypeId) {
        return getFlowListOrAll("receiver_relation_list", TABLE_RECEIVER_RELATIONS, customerId, productTypeId, serviceTypeId);
    }

    private List<GenericIdName> getFlowListOrAll(String column, String table, String customerId, String productTypeId,
                                                 String serviceTypeId) {
        // With no fitting config, or a fitting one whose column holds "null" or "[]", the whole
        // table is returned; only a non-empty stored list is used as is.
        String json = getFlowConfigColumn(column, customerId, productTypeId, serviceTypeId);
        if (json != null) {
            Type type = new TypeToken<ArrayList<GenericIdName>>() {
            }.getType();
            ArrayList<GenericIdName> list = gson.fromJson(json, type);
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        // The full table, each item rebuilt from its data JSON.
        return readGenericList(table, null);
    }

    /** Builds the row stored for one item. */
    private interface RowMapper<T> {
        ContentValues toRow(T item);
    }

    /**
     * Replaces every row of the table with one row per non-null item, in one transaction.
     */
    private <T> void replaceRows(String table, List<T> items, RowMapper<T> mapper) {
        // The delete and inserts run in one transaction; if the mapper or an insert throws,
        // endTransaction rolls back and the old rows stay.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            if (items != null) {
                for (T item : items) {
                    // Null items are skipped, so mappers never receive null.
                    if (item == null) continue;
                    db.insert(table, null, mapper.toRow(item));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void replaceGenericList(String table, List<GenericIdName> items) {
        replaceRows(table, items, item -> {
            ContentValues values = new ContentValues();
            values.put("item_id", item.getId());
            values.put("name", item.getName());
            values.put("data", gson.toJson(item));
            return values;
        });
    }

    private ArrayList<GenericIdName> readGenericList(String table, String where) {
        ArrayList<GenericIdName> list = new ArrayList<>();
        try (Cursor cursor = query(table, where)) {
            while (cursor.moveToNext()) {
                // Built from the stored JSON, so the item keeps fields that have no column of
                // their own.
                GenericIdName item = gson.fromJson(getString(cursor, "data"), GenericIdName.class);
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: customers for ad hoc pickups and direct bookings

    public void insertAdHocPickupCustomerList(List<PickupCustomer> customers) {
        replaceRows(TABLE_ADHOC_PICKUP_CUSTOMERS, customers, customer -> {
            ContentValues values = new ContentValues();
            values.put("customer_id", customer.getId());
            values.put("code", customer.getCode());
            values.put("name", customer.getName());
            return values;
        });
    }

    public List<PickupCustomer> getAllAdHocPickupClients() {
        List<PickupCustomer> list = new ArrayList<>();
        // A null clause reads every row in table order.
        try (Cursor cursor = query(TABLE_ADHOC_PICKUP_CUSTOMERS, null)) {
            while (cursor.moveToNext()) {
                PickupCustomer customer = new PickupCustomer();
                customer.setId(getString(cursor, "customer_id"));
                customer.setCode(getString(cursor, "code"));
                customer.setName(getString(cursor, "name"));
                list.add(customer);
            }
        }
        return list;
    }

    public void insertOnlineBookingCustomerList(List<BookingCustomer> customers) {
        replaceRows(TABLE_BOOKING_CUSTOMERS, customers, customer -> {
            ContentValues values = new ContentValues();
            values.put("customer_id", customer.getId());
            values.put("code", customer.getCode());
            values.put("name", customer.getName());
            values.put("branch_id", customer.getBranch_id());
            values.put("branch_code", customer.getBranch_code());
            values.put("branch_name", customer.getBranch_name());
            return values;
        });
    }

    public List<BookingCustomer> getAllOnlineBookingCustomers() {
        List<BookingCustomer> list = new ArrayList<>();
        try (Cursor cursor = query(TABLE_BOOKING_CUSTOMERS, null)) {
            while (cursor.moveToNext()) {
                BookingCustomer customer = new BookingCustomer();
                customer.setId(getString(cursor, "customer_id"));
                customer.setCode(getString(cursor, "code"));
                customer.setName(getString(cursor, "name"));
                customer.setBranch_id(getString(cursor, "branch_id"));
                customer.setBranch_code(getString(cursor, "branch_code"));
                customer.setBranch_name(getString(cursor, "branch_name"));
                list.add(customer);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: delivery process values

    /**
     * The default delivery process, used when no flow or service type config fits.
     */
    public void insertDeliveryProcessValues(List<DeliveryProcessValue> values) {
        // Each row keeps only the name and input of a value.
        replaceRows(TABLE_DELIVERY_PROCESS, values, value -> {
            ContentValues row = new ContentValues();
            row.put("name", value.getName());
            row.put("input", value.getInput());
            return row;
        });
    }

    public void insertServiceBasedDeliveryProcessValues(List<ServiceTypeConfig> serviceTypeConfigs) {
        replaceRows(TABLE_SERVICE_DELIVERY_PROCESS, serviceTypeConfigs, config -> {
            ContentValues row = new ContentValues();
            row.put("customer_id", config.getCustomer_id());
            row.put("product_type_id", config.getProduct_type_id());
            row.put("service_type_id", config.getService_type_id());
            // The process list is stored as JSON for getDeliveryProcessValues; a missing list is
            // stored as NULL.
            row.put("delivery_process", config.getDelivery_process() == null ? null : gson.toJson(config.getDelivery_process()));
            return row;
        });
    }

    /**
     * The delivery process (screens and their inputs) for a consignment: the fitting flow
     * config's, else the fitting service type's, else the default list. Never null.
     */
    public List<DeliveryProcessValue> getDeliveryProcessValues(String customerId, String productTypeId, String serviceTypeId) {
        Type type = new TypeToken<ArrayList<DeliveryProcessValue>>() {
        }.getType();
        // Fallback order: the fitting flow config's list, then the fitting service type row's
        // list, then the default table.
        String json = getFlowConfigColumn("delivery_process_config", customerId, productTypeId, serviceTypeId);
        if (json == null) {
            // The service type table is scored with the same wildcard rules as the flow configs.
            Cursor cursor = findConfigRow(TABLE_SERVICE_DELIVERY_PROCESS, customerId, productTypeId, serviceTypeId);
            if (cursor != null) {
                try {
                    json = getString(cursor, "delivery_process");
                } finally {
                    cursor.close();
                }
            }
        }
        // A fitting flow config whose list is empty skips the service type lookup, and an empty or
        // "null" list from either source falls through to the defaults.
        if (json != null) {
            ArrayList<DeliveryProcessValue> list = gson.fromJson(json, type);
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        // Default rows in table order; the result may be empty but is not null.
        ArrayList<DeliveryProcessValue> defaults = new ArrayList<>();
        try (Cursor cursor = query(TABLE_DELIVERY_PROCESS, null)) {
            while (cursor.moveToNext()) {
                DeliveryProcessValue value = new DeliveryProcessValue();
                value.setName(getString(cursor, "name"));
                value.setInput(getString(cursor, "input"));
                defaults.add(value);
            }
        }
        return defaults;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: payment modes

    /**
     * Replaces the plain payment option list (one option per payment type and service type).
     */
    public void insertPaymentOptionModes(List<PaymentModeOption> options) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Only plain option rows (from_config 0) are deleted, so the config rows survive and
            // the two sources are replaced independently.
            db.delete(TABLE_PAYMENT_MODES, "from_config = ?", new String[]{"0"});
            if (options != null) {
                for (PaymentModeOption option : options) {
                    // A null option is skipped inside insertPaymentModeRow.
                    insertPaymentModeRow(db, option, option == null ? null : option.getServiceType(), 0);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the payment mode config: its per service type options and its defaults (stored
     * without a service type).
     */
    public void insertPaymentModeConfig(PaymentModeConfig config) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Only config rows are replaced; the plain option list is left as it is.
            db.delete(TABLE_PAYMENT_MODES, "from_config = ?", new String[]{"1"});
            if (config != null) {
                if (config.getServiceTypeConfig() != null) {
                    for (PaymentModeOption option : config.getServiceTypeConfig()) {
                        insertPaymentModeRow(db, option, option == null ? null : option.getServiceType(), 1);
                    }
                }
                if (config.getDefaultPaymentOptions() != null) {
                    for (PaymentModeOption option : config.getDefaultPaymentOptions()) {
                        // Defaults are stored with a NULL service type, so a lookup with a null
                        // service type finds them.
                        insertPaymentModeRow(db, option, null, 1);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insertPaymentModeRow(SQLiteDatabase db, PaymentModeOption option, String serviceType, int fromConfig) {
        // Null options are dropped.
        if (option == null) return;
        ContentValues values = new ContentValues();
        values.put("payment_type", option.getPaymentType());
        values.put("service_type", serviceType);
        // Each Boolean becomes 1, 0 or NULL through toInt.
        values.put("option_cash", toInt(option.getOptionCash()));
        values.put("option_upi", toInt(option.getOptionUpi()));
        values.put("option_dd", toInt(option.getOptionDD()));
        values.put("option_cheque", toInt(option.getOptionCheque()));
        values.put("option_card", toInt(option.getOptionCard()));
        values.put("from_config", fromConfig);
        db.insert(TABLE_PAYMENT_MODES, null, values);
    }

    /**
     * The payment options for a COD collection mode (payment type) and service type; a null
     * argument matches a row without that value. Rows from the payment mode config come before
     * the plain option list. Null when nothing matches.
     */
    public PaymentModeOption getPaymentModeConfig(String paymentType, String serviceType) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        // A null argument becomes IS NULL, because "= ?" never matches a NULL column.
        if (paymentType == null) {
            selection.append("payment_type IS NULL");
        } else {
            selection.append("payment_type = ?");
            args.add(paymentType);
        }
        if (serviceType == null) {
            selection.append(" AND service_type IS NULL");
        } else {
            selection.append(" AND service_type = ?");
            args.add(serviceType);
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE_PAYMENT_MODES, null, selection.toString(),
                args.toArray(new String[0]), null, null, "from_config DESC, id ASC", "1")) {
            if (cursor.moveToFirst()) {
                PaymentModeOption option = new PaymentModeOption();
                option.setPaymentType(getString(cursor, "payment_type"));
                option.setServiceType(getString(cursor, "service_type"));
                // NULL option columns come back as null Booleans, not false.
                option.setOptionCash(getBoolean(cursor, "option_cash"));
                option.setOptionUpi(getBoolean(cursor, "option_upi"));
                option.setOptionDD(getBoolean(cursor, "option_dd"));
                option.setOptionCheque(getBoolean(cursor, "option_cheque"));
                option.setOptionCard(getBoolean(cursor, "option_card"));
                return option;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // App settings: battery based intervals

    public void insertBatteryIntervals(List<BatteryIntervalObject> intervals) {
        replaceRows(TABLE_BATTERY_INTERVALS, intervals, interval -> {
            ContentValues values = new ContentValues();
            values.put("battery_threshold", interval.getBattery_threshold());
            values.put("status_send_interval_min", interval.getStatus_send_interval_min());
            values.put("status_send_interval_max", interval.getStatus_send_interval_max());
            values.put("gps_sampling_interval", interval.getGps_sampling_interval());
            values.put("event_file_interval", interval.getEvent_file_interval());
            values.put("get_settings_interval", interval.getGet_settings_interval());
            values.put("status_send_distance", interval.getStatus_send_distance());
            return values;
        });
    }

    // ---------------------------------------------------------------------------------------
    // Developer settings

    /**
     * The developer settings in their fixed order (see DEVELOPER_SETTING_NAMES); a row applies
     * when its status is 1.
     */
    public ArrayList<DeveloperSettingsDB> getDeveloperSettings(String where) {
        ArrayList<DeveloperSettingsDB> list = new ArrayList<>();
        // A caller's clause replaces the default ORDER BY id ASC, so index-based readers get the
        // seeded order only when the clause keeps that ordering.
        String sql = "SELECT * FROM " + TABLE_DEVELOPER_SETTINGS + " " + (where == null ? "ORDER BY id ASC" : where);
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                DeveloperSettingsDB setting = new DeveloperSettingsDB();
                setting.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                setting.setName(getString(cursor, "name"));
                setting.setValue(getString(cursor, "value"));
                setting.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(setting);
            }
        }
        return list;
    }

    /**
     * Replaces the developer settings with these rows, kept in the order given.
     */
    public void saveDeveloperSettings(List<DeveloperSettingsDB> settings) {
        // Rows are deleted and inserted in list order; new ids keep rising, so index N of
        // getDeveloperSettings(null) is the Nth non-null entry given here. A null entry is skipped
        // and shifts later indexes down.
        replaceRows(TABLE_DEVELOPER_SETTINGS, settings, setting -> {
            ContentValues values = new ContentValues();
            values.put("name", setting.getName());
            values.put("value", setting.getValue());
            values.put("status", setting.getStatus());
            return values;
        });
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private Cursor query(String table, String where) {
        // The clause is appended after a space, so a caller passes text such as "WHERE status =
        // 'incomplete'"; every caller here closes the returned cursor with try-with-resources.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table + " " + (where == null ? "" : where), null);
    }

    private int count(String table, String where) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + table + " " + (where == null ? "" : where), null)) {
            // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private boolean exists(String table, String selection, String... args) {
        for (String arg : args) {
            // A null argument returns false without a query, since the string binding that
            // queryNumEntries uses rejects null values.
            if (arg == null) return false;
        }
        // More than zero matching rows means the entry exists.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, selection, args) > 0;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // getColumnIndexOrThrow throws on a column name the table lacks, and NULL comes back as
        // null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Cursor.getLong returns 0 for NULL, so the isNull check is what keeps an absent value
        // apart from 0.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Integer getInteger(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Boolean getBoolean(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    private static Integer toInt(Boolean value) {
        // true becomes 1, false 0, and null stays null so the column is stored as NULL.
        return value == null ? null : (value ? 1 : 0);
    }

    private static long parseLong(String value, long fallback) {
        try {
            // Trimming lets " 42 " parse as 42; a null value throws inside the try and yields the
            // fallback.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String toJson(JsonObject jsonObject) {
        // JsonObject.toString gives compact JSON, which parseJsonObject reads back.
        return jsonObject == null ? null : jsonObject.toString();
    }

    /**
     * The stored JSON as an object; an empty object when nothing (or no object) was stored.
     */
    private static JsonObject parseJsonObject(String json) {
        // A NULL column gives a new empty object rather than null.
        if (json == null) return new JsonObject();
        try {
            // Text that is JSON but not an object, such as "[1]", makes getAsJsonObject throw;
            // like malformed text, it is logged and replaced by an empty object.
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return new JsonObject();
        }
    }
}
