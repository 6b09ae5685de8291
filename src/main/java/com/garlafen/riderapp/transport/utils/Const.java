/*
 * Defines the app's shared vocabulary as static fields of one class and declares no methods. The
 * fields cover URL paths resolved against a base URL, request tags, keys for stored preferences
 * and screen extras, event-CSV column and event names, status strings, numeric limits and
 * fallbacks, menu ids, and two compiled regular expressions. Values are read directly as static
 * fields, so no call order applies. The final String and primitive fields are compile-time
 * constants that Java copies into each class reading them, so a changed value reaches only
 * recompiled readers. Seven fields are not final and act as process-wide state that any class can
 * reassign.
 */
package com.garlafen.riderapp.transport.utils;

import java.util.regex.Pattern;

/**
 * Every member is static, so callers read values as Const.NAME and no instance state exists. The
 * topic comments in the body are loose groupings. Related values, such as the navigation ids or
 * the status strings, are spread across several places, so search by value before adding a new
 * one.
 */
public class Const {
  /*
  This class will contain all static constants  that will be used in application
   */

  public static final String APP_ERROR_REQUEST_FORBIDDEN = "REQUEST_FORBIDDEN";
  /**
   * These error codes are compared as exact, case-sensitive strings. The forced-logout value
   * repeats its full constant name, including the APP_ prefix, while the forbidden and wrong-time
   * values drop that prefix. Match against the constant rather than a retyped identifier.
   */
  public static final String APP_WRONG_TIME = "WRONG_TIME";
  public static final String APP_ERROR_FORCED_LOGOUT = "APP_ERROR_FORCED_LOGOUT";
  //  Network
  public static final String BASE_URL_DEMO = "http://demodashboard.company.example:3001/api/";
  /**
   * All three base URLs end in "/api/". Used as a Retrofit base URL, this trailing slash is
   * required, since Builder.baseUrl rejects a base whose path lacks it. A relative path without a
   * leading slash, such as LOGIN_API, is appended under it and gives a path ending
   * /api/RiderApp/login. A path beginning with "/" resolves from the host root instead, so
   * constants like GET_APP_VERSIONS reach the same /api/ prefix only by spelling it out.
   */
  public static final String BASE_URL_DEV = "https://api.company.example:4000/api/";
  public static final String BASE_URL_PROD = "https://app.company.example/api/";
  public static final String FLAVOR_DEV = "riderdev";
  /**
   * The async and sync mode strings differ only by the leading "A". "SYNC" is both a substring and
   * a suffix of "ASYNC", so a contains or endsWith check cannot tell the two modes apart; only
   * equals does.
   */
  public static final String RETROFIT_ASYNC_CALL = "ASYNC";
  public static final String RETROFIT_SYNC_CALL = "SYNC";
  public static final int RETROFIT_NETWORK_CALL_TIMEOUT = 60;

  //  Pref keys
  public static final String TRIP_ID = "TRIP_ID";
  public static final String DUTY_STATUS_TAG = "DUTY_STATUS";
  /**
   * SHARED_PREF_FILE ("shared_pref") and SHARED_PREFERENCES_NAME ("garlafen_rider_app") hold
   * different names, so an entry stored under one is not found under the other. Saved data is
   * keyed by these string values, not by the constant names. Changing a value leaves entries
   * already written under the old value unread.
   */
  public static final String SHARED_PREF_FILE = "shared_pref";
  /**
   * Rider identity keys. The two hub keys store "HUB_ID" and "HUB_CODE", without the RIDER_ part
   * of their constant names. They also differ from SHARED_PREF_TRIP_HUB_ID's "TRIP_HUB_ID", so a
   * hub id saved for the rider and one saved for a trip occupy separate entries.
   */
  public static final String SHARED_PREF_RIDER_CODE = "RIDER_CODE";
  public static final String SHARED_PREF_RIDER_ID = "RIDER_ID";
  public static final String SHARED_PREF_RIDER_NUMBER = "RIDER_NUMBER";
  public static final String SHARED_PREF_RIDER_NAME = "RIDER_NAME";
  public static final String SHARED_PREF_RIDER_HUB_ID = "HUB_ID";
  public static final String SHARED_PREF_RIDER_HUB_CODE = "HUB_CODE";
  /**
   * The trip-state keys from here to SHARED_PREF_TRIP_STATUS are stored in lower case, while most
   * of their neighbours are upper case. Keys match exactly, so "is_trip_started" and an upper-case
   * "IS_TRIP_STARTED" would be two different entries.
   */
  public static final String SHARED_PREF_IS_TRIP_ASSIGNED = "is_trip_assigned";
  public static final String SHARED_PREF_IS_TRIP_STARTED = "is_trip_started";
  public static final String SHARED_PREF_RIDER_SHIFT_ONLINE = "SHIFT_ONLINE";
  /**
   * SHARED_PREF_TRIP_ID ("trip_id") and TRIP_ID ("TRIP_ID") differ only in case. Preference and
   * Bundle lookups match keys exactly, so a trip id written under one is not returned by a read
   * under the other.
   */
  public static final String SHARED_PREF_TRIP_ID = "trip_id";
  public static final String SHARED_PREF_TRIP_STATUS = "trip_status";

  /**
   * There are three separate start-reading keys: "LAST_KM_READING_START" here,
   * "last_trip_start_reading" two lines down, and TRIP_START_READING's "trip_start_reading"
   * further on. No two share a value, so each holds its own entry and none reads another's data.
   */
  public static final String SHARED_PREF_LAST_KM_READING_START = "LAST_KM_READING_START";

  public static final String SHARED_PREF_LAST_KM_READING_END = "LAST_KM_READING_END";
  public static final String SHARED_PREF_LAST_TRIP_START_READING = "last_trip_start_reading";

  public static final String SHARED_USE_GREEN_DEPLOYMENT = "SHARED_USE_GREEN_DEPLOYMENT";
  public static final String SHARED_PREF_DEV_BASE_URL = "DEV_BASE_URL";

  public static final String SHARED_PREF_ACCESS_TOKEN = "ACCESS_TOKEN";
  public static final String SHARED_PREF_RIDER_CARD_IMAGE_SHOW = "CARD_TYPE_IMAGE";
  public static final String SHARED_PREF_RIDER_CARD_TYPE_SHOW = "CARD_TYPE_SHOW";

  /**
   * Feature-flag keys follow two spelling patterns. Some store a short form such as
   * "ALLOW_BANK_DEPOSIT", while others store the full identifier such as
   * "SHARED_PREF_ALLOW_TRIP_EDIT". When adding a flag, check the exact value rather than assuming
   * either pattern.
   */
  public static final String SHARED_PREF_ALLOW_BANK_DEPOSIT = "ALLOW_BANK_DEPOSIT";
  public static final String SHARED_PREF_ALLOW_TRIP_EDIT = "SHARED_PREF_ALLOW_TRIP_EDIT";
  /**
   * There are three separate adhoc-pickup keys: "SHARED_PREF_ALLOW_ADHOC_PICKUP" here,
   * ALLOW_ADHOC_PICKUP's "allow_adhoc_pickup_shared_pref", and HIDE_ADHOC_PICKUP's
   * "hide_adhoc_pickup". Each is its own entry, so setting one leaves the other two unchanged.
   */
  public static final String SHARED_PREF_ALLOW_ADHOC_PICKUP = "SHARED_PREF_ALLOW_ADHOC_PICKUP";
  public static final String SHARED_PREF_ALLOW_PARTIAL_LOADING = "SHARED_PREF_ALLOW_PARTIAL_LOADING";
  public static final String SHARED_PREF_SHOW_TRIP_LOADING = "SHARED_PREF_SHOW_TRIP_LOADING";

  /**
   * "current_locale" is a stored key. The CURRENT_LOCALE field further down is a separate
   * in-memory variable holding a language name. Nothing in this class links the two, so writing
   * one does not change the other.
   */
  public static final String SHARED_PREF_CURRENT_LOCALE = "current_locale";

  public static final String SHARED_PREF_LOADING_LIST_OBJECT = "SHARED_PREF_LOADING_LIST_OBJECT";
  public static final String SHARED_PREF_ALLOW_CHILD_CN_SCANNING = "SHARED_PREF_ALLOW_CHILD_CN_SCANNING";
  public static final String SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD = "SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD";

  public static final String SHARED_PREF_ALLOW_OVERLOADING = "SHARED_PREF_ALLOW_OVERLOADING";
  public static final String SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED = "SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED";
  /**
   * There are four regex-list keys: "BOOKING_REGEX_LIST", "RECEIVER_RELATIONS_REGEX_LIST",
   * SHARED_PREF_REGEX_LIST's "REGEX_LIST" and SHARED_PREF_RESTRICT_OFFLINE_UPDATE_REGEX_LIST's
   * "RESTRICT_OFFLINE_UPDATE_REGEX_LIST". They only name stored lists. The pincode and phone
   * patterns near the end are compiled from this class's own strings and do not read them.
   */
  public static final String SHARED_PREF_BOOKING_REGEX_LIST = "BOOKING_REGEX_LIST";
  public static final String SHARED_PREF_RECEIVER_RELATIONS_REGEX_LIST = "RECEIVER_RELATIONS_REGEX_LIST";
  public static final String SHARED_PREF_SHOW_REF_IMAGE_FOR_QC = "SHARED_PREF_SHOW_REF_IMAGE_FOR_QC";

  /**
   * The three OTP-screen keys are distinct strings: "show_otp_screen_pickup" here,
   * SHOW_VALIDATE_OTP_SCREEN's "show_validate_otp_screen", and SHOW_PICKUP_VALIDATE_OTP_SCREEN's
   * upper-case "SHOW_PICKUP_VALIDATE_OTP_SCREEN". A flag stored under any one of them is not seen
   * under the other two.
   */
  public static final String SHOW_VALIDATE_OTP_SCREEN_FOR_PICKUP = "show_otp_screen_pickup";
  public static final String SHARED_PREF_ALLOW_PARTIAL_DELIVERY = "ALLOW_PARTIAL_DELIVERY";
  public static final String ALLOW_CHECKIN_OTP = "allow_checkin_otp";
  public static final String ALLOW_CASH_EDIT = "allow_cash_edit";

  public static final String SHARED_PREF_ENABLE_TASK_ADDRESS_TAG = "enable_task_address_tag";
  public static final String SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP = "SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP";
  public static final String SHARED_PREF_ENABLE_REATTEMPT_FOR_FAILED_TASK = "enable_reattempt_for_failed_tasks_in_tms_app";
  public static final String ALLOW_PARENT_SCAN_IN_BULK_DELIVERY_PICKUP = "allow_parent_scan_bulk";

  public static final String HIDE_UNDELIVERED_RETAINED = "hide_undelivered_retained";

  public static final String HIDE_BULK_DELIVERY = "hide_bulk_delivery";

  public static final String HIDE_PREPARE_PRS = "hide_prepare_prs";

  public static final String HIDE_RVP_GENERIC_FEATURE = "hide_rvp_generic_feature";

  public static final String FOLLOW_DELIVERY_SEQUENCE = "FOLLOW_DELIVERY_SEQUENCE";
  public static final String HIDE_PICKUP_TASK_LIST = "hide_pickup_task_list";
  public static final String DISABLE_PARTIAL_CONSIGNMENT_PICKUP = "disable_partial_consignment_pickup";
  public static final String HIDE_ADHOC_PICKUP = "hide_adhoc_pickup";
  public static final String SHOW_VALIDATE_OTP_SCREEN = "show_validate_otp_screen";
  public static final String SHOW_ADM_TASK = "show_adm_pickup";
  public static final String SHOW_DIRECT_BOOKING = "show_direct_booking";
  public static final String SHOW_LOADER = "show_loader";
  public static final String SHOW_PICKUP_VALIDATE_OTP_SCREEN = "SHOW_PICKUP_VALIDATE_OTP_SCREEN";
  public static final String SHOW_RETAIL_OPTIONS = "show_retail_options";
  public static final String SHOW_SMS_SYNC = "show_sms_sync";
  public static final String HIDE_ADD_BOOKING = "hide_add_booking";
  public static final String HIDE_ADD_CONSIGNMENT = "hide_add_consignment";
  public static final String ALLOW_ADHOC_PICKUP = "allow_adhoc_pickup_shared_pref";
  public static final String ALLOW_GEOFENCE_IN_TMS = "ALLOW_GEOFENCE_IN_TMS";


  //PINCODE Bundle
  public static final String PINCODE_BUNDLE = "pincode";
  /**
   * Both intro-screen counts hold 2, so selecting either one yields the same number of screens
   * while the values stay equal.
   */
  public static final int INTRO_SCREENS_COUNT_DEFAULT = 2;
  public static final int INTRO_SCREENS_COUNT_XIAOMI = 2;


  public static final String INTRO_EVENT_DONE = "intro_event_done";
  public static final String INTRO_EVENT_NEXT = "intro_event_next";
  public static final String INTRO_EVENT_SETTINGS_SECURITY = "intro_event_settings_security";
  public static final String INTRO_EVENT_SETTINGS_POWER = "intro_event_settings_power";

  public static final int LANDING_ITEM_SECTIONS = 3;
  public static final int PICKUP_CONSIGNMENT_SECTIONS = 2;
  public static final int PREPARE_DRS_SECTIONS = 2;
  public static final int PREPARE_PRS_SECTIONS = 2;

  public static final int SYNC_STATUS_SCREEN_RECYCLER_SECTIONS = 2;

  /**
   * "DOCUMENT" is both a substring and a suffix of "NON-DOCUMENT", so a contains("DOCUMENT") or
   * endsWith test is true for both risk types; only equals separates them. The hyphens in
   * "NON-DOCUMENT" and "no-risk" are part of the values.
   */
  public static final String RISK_DOC = "DOCUMENT";
  public static final String RISK_NON_DOC = "NON-DOCUMENT";

  /**
   * The trip types are the lower-case words "direct", "primary" and "secondary". They are values,
   * and they are distinct from the two trip-type key strings, TRIP_TYPE ("trip_type") and
   * TMS_TRIP_TYPE ("TMS_TRIP_TYPE"), which are themselves two different keys.
   */
  public static final String TMS_DIRECT_TRIP = "direct";
  public static final String TMS_PRIMARY_TRIP = "primary";
  public static final String TMS_SECONDARY_TRIP = "secondary";

  public static final String RISK_CARRIER = "carrier";
  public static final String RISK_OWNER = "owner";
  public static final String RISK_NO_RISK = "no-risk";

  public static final String HOME_TYPE_OF_DELIVERY_TAG = "HOME_DELIVERY";
  public static final String OFFICE_TYPE_OF_DELIVERY_TAG = "OFFICE_DELIVERY";

  public static final String UPDATE_DUTY_ON = "Duty_On";

  /**
   * TASK_TYPE_REPLACEMENT and REPLACEMENT_TAG hold the same "replacement" string, so they compare
   * equal under equals. Either can stand in wherever only the value matters.
   */
  public static final String TASK_TYPE_REPLACEMENT = "replacement";
  public static final String REPLACEMENT_TAG = "replacement";

  public static final String STATUS_NOT_VALID = "NOT_VALID";

  public static final String PREPARE_DRS_CONSIGNMENT_TYPE_PRE_ASSIGNED = "pre_assigned";
  public static final String PREPARE_DRS_CONSIGNMENT_TYPE_OPEN = "open_consignments";

  public static final String PICKUP_CONSIGNMENT_COUNT = "count";

  /**
   * START_LOADING_URL and POST_START_LOADING hold the same relative path, so a request built from
   * either reaches one endpoint. The draft and freeze paths sit under different segments,
   * "trips/loading" and "trips/trip".
   */
  public static final String START_LOADING_URL = "RiderApp/trips/startLoading";
  public static final String POST_START_LOADING = "RiderApp/trips/startLoading";
  public static final String POST_SAVE_LOADING_DRAFT = "RiderApp/trips/loading/saveDraft";
  public static final String POST_FREEZE_LOADING = "RiderApp/trips/trip/freeze";
  public static final String GET_LOADING_TRIP_DETAIL_URL = "Riderapp/trips/getTripDetailForLoading";

  //PAYMENT
  public static final String PAYMENT_TYPE = "payment_type";
  /**
   * These payment keys name fields, and the PAYMENT_TYPE_ strings below are type values.
   * PAYMENT_FAVOUR_OF stores "cod_favour_of", unlike IN_FAVOUR_OF's "in_favour_of", so the two are
   * separate keys.
   */
  public static final String PAYMENT_FAVOUR_OF = "cod_favour_of";
  public static final String PAYMENT_SERVICE_TYPE = "service_type";
  public static final String PAYMENT_AMOUNT_LEFT = "payment_amount_left";
  public static final String PAYMENT_IS_SELF = "payment_is_self";

  /**
   * PAYMENT_TYPE_DEFAULT and PAYMENT_TYPE_CASH both hold "cash", so a default payment type
   * compares equal to cash. The five type values are lower case and matched exactly, so a
   * capitalised "Cash" would match none of them.
   */
  public static final String PAYMENT_TYPE_DEFAULT = "cash";
  public static final String PAYMENT_TYPE_CASH = "cash";
  public static final String PAYMENT_TYPE_CHEQUE = "cheque";
  public static final String PAYMENT_TYPE_DD = "dd";
  public static final String PAYMENT_TYPE_CARD = "card";
  public static final String PAYMENT_TYPE_UPI = "upi";
  /**
   * RUPEE_CODE is the three-letter ISO 4217 code that java.util.Currency.getInstance accepts.
   * RUPEE_SYMBOL is written as the Unicode escape for U+20B9, the rupee sign. This keeps the
   * source line ASCII, while the String itself holds the single-character symbol.
   */
  public static final String RUPEE_CODE = "INR";
  public static final String RUPEE_SYMBOL = "\u20b9";
  public static final String RISK_SURCHARGE_OPTIONS_LIST = "risk_surcharge_options_list";

  /**
   * Two kinds of value sit among these lines. Strings starting with "RiderApp/" or "/api/" are URL
   * paths, while upper-case strings such as "DROP_CONSIGNMENT" are labels. DROP_CONSIGNMENT and
   * DROP_CONSIGNMENT_TAG are one of each, placed side by side.
   */
  public static final String DROP_CONSIGNMENT = "RiderApp/dropConsignmentsForSecondaryTrip";
  public static final String DROP_CONSIGNMENT_TAG = "DROP_CONSIGNMENT";
  public static final String DELIVERY_RESCHEDULE = "DELIVERY_RESCHEDULE";
  public static final String LAST_DRS_NUMBER = "LAST_DRS_NUMBER";
  /**
   * The success and failure input keys mirror each other with "success_" and "failure_" prefixes.
   * SUCCESS_RECEIVER_PHONE stores "success_recipient_phone", so its value follows the "recipient"
   * wording of its neighbours rather than the "receiver" wording of its name.
   */
  public static final String INPUT_DELIVERY_BARCODE_SCAN = "show_barcode_scanner";
  public static final String INPUT_SUCCESS_PHOTO_POC = "success_photo_poc";
  public static final String INPUT_SUCCESS_ADDRESS_TYPE = "success_address_type";
  public static final String INPUT_SUCCESS_DRS_NUMBER = "success_drs_number";
  public static final String INPUT_SUCCESS_RECIPIENT_NAME = "success_recipient_name";
  public static final String INPUT_SUCCESS_RECIPIENT_RELATIONSHIP = "success_recipient_relationship";
  public static final String SUCCESS_RECEIVER_PHONE = "success_recipient_phone";
  public static final String INPUT_SUCCESS_RECIPIENT_SIGNATURE = "success_recipient_signature";
  public static final String INPUT_SUCCESS_COMMENT = "success_comment";
  public static final String SUCCESS_KYC_PHOTO = "success_kyc_photo";
  public static final String SUCCESS_KYC_NUMBER = "success_kyc_number";
  public static final String SUCCESS_KYC_TYPE = "success_kyc_type";
  public static final String INPUT_FAILURE_PHOTO_POC = "failure_photo_poc";
  public static final String INPUT_FAILURE_DRS_NUMBER = "failure_drs_number";
  public static final String INPUT_FAILURE_NON_DELIVERY_REASON = "failure_non_delivery_reason";
  public static final String INPUT_FAILURE_COMMENT = "failure_comment";
  public static final String SCANNER_FAILED_EVENT = "fast_barcode_failed";
  public static final String POST_UPDATE_QC_IMAGES_URL = "RiderApp/v1/consignment/consignmentVerification/update";
  public static final String GET_TRIP_DATA_FOR_QC_TAG = "GET_TRIP_DATA_FOR_QC_TAG";

  //APP UPDATE TAGS
  public static final String APP_UPDATE_FORCED = "FORCE_UPDATE";
  /**
   * The update-status values here are upper case ("OPTIONAL"), while APP_UPDATE_TYPE_OPTIONAL
   * below holds "Optional". equals treats these as different and only equalsIgnoreCase would match
   * them, so compare a value against the constant of its own group.
   */
  public static final String APP_UPDATE_OPTIONAL = "OPTIONAL";
  public static final String APP_UPDATE_NOT_REQUIRED = "NO_UPDATE";

  public static final String APP_UPDATE_TYPE_OPTIONAL = "Optional";
  public static final String APP_UPDATE_TYPE_Ignore = "Ignore";

  //EVENT CONSTANTS
  public static final String EVENT_FILE_BASE_NAME = "event.csv";
  /**
   * EVENT_FALLBACK holds 1,800,000, the same number APP_SETTINGS_RENEW_FALLBACK computes as 30 ×
   * 60 × 1000. They are separate fields, so changing one leaves the other at 1,800,000.
   */
  public static final int EVENT_FALLBACK = 1800000;
  public static final String LOG_FILE_TTL_DAYS = "log_file_ttl_days";

  /**
   * These hold the image dump labels and the two dump types, "complete" and "transaction". The
   * CSV, gzip and tar names that follow already include their extensions, so no suffix has to be
   * added when using them as file names.
   */
  public static final String OFFLINE_DUMP_SIGNATURE_IMAGE = "signature_image";
  public static final String OFFLINE_DUMP_POC_IMAGE = "poc_image";
  public static final String OFFLINE_DUMP_KYC_IMAGE = "kyc_image";
  public static final String OFFLINE_DUMP_TYPE_COMPLETE = "complete";
  public static final String OFFLINE_DUMP_TYPE_TRANSACTION = "transaction";
  public static final String OFFLINE_COMPLETE_GZIP_FILENAME = "complete.csv";
  public static final String OFFLINE_GZIP_FILENAME = "gzipFile.gz";
  public static final String OFFLINE_TAR_FILENAME = "tarFile.tar";
  public static final String OFFLINE_TRANSACTIONS_GZIP_FILENAME = "transactions_gzip.csv";
  public static final String OFFLINE_TRANSACTIONS_TABLE_CSV_FILENAME = "transactions.csv";
  /**
   * These are header.json's field names: dump_time, type and worker_id. OFFLINE_HEADER_WORKER_ID
   * shares the value "worker_id" with EVENT_CSV_FILE_WORKER_ID_KEY. A header and an event CSV
   * built from these constants therefore name that field identically.
   */
  public static final String OFFLINE_HEADER_FILENAME = "header.json";
  public static final String OFFLINE_HEADER_DUMP_TIME = "dump_time";
  public static final String OFFLINE_HEADER_TYPE = "type";
  public static final String OFFLINE_HEADER_WORKER_ID = "worker_id";

  /**
   * The three delivery-process modes are lower-case words compared exactly. A field set to any
   * other string, including "Optional", matches none of them.
   */
  public static final String DELIVERY_PROCESS_OPTIONAL = "optional";
  public static final String DELIVERY_PROCESS_MANDATORY = "mandatory";
  public static final String DELIVERY_PROCESS_HIDDEN = "hidden";

  public static final String KEY_KILOMETERS_SELECT_READING_TYPE = "kilometers_select_reading_type"; // start, end and null is possible values

  public static final String ALLOW_HAND_DELIVERY = "ALLOW_HAND_DELIVERY";
  public static final String ALLOW_BULK_DELIVERY = "ALLOW_BULK_DELIVERY";
  public static final String TRIP_TYPE = "trip_type";

  public static final String ALLOW_BULK_PICKUP = "ALLOW_BULK_PICKUP";
  public static final String ALLOW_PARTIAL_COD = "ALLOW_PARTIAL_COD";

  public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
  public static final String DELIVERY_TASK_DETAILS_UPDATE = "DELIVERY_TASK_DETAILS_UPDATE";
  public static final String ALTERNATE_RECEIVER_DETAILS = "ALTERNATE_RECEIVER_DETAILS";
  public static final String ON_DEMAND_RIDER_STATE = "ON_DEMAND_RIDER_STATE";

  /**
   * DELETE_IMAGE_ON_ERROR is the lower-case key "delete_image_on_error", and
   * DELETE_IMAGE_ON_ERROR_TAG is an upper-case label with a "_TAG" suffix. They differ in both
   * case and ending, so one cannot stand for the other.
   */
  public static final String ADD_ADHOC_PICKUP_TAG = "ADD_ADHOC_PICKUP_TAG";
  public static final String DELETE_IMAGE_ON_ERROR = "delete_image_on_error";
  public static final String DELETE_IMAGE_ON_ERROR_TAG = "DELETE_IMAGE_ON_ERROR_TAG";

  public static final String PICKUP_CNOTE_NUMBER_SCAN = "PICKUP_CNOTE_NUMBER_SCAN";
  public static final String PICKUP_REFERENCE_NUMBER_SCAN = "PICKUP_REFERENCE_NUMBER_SCAN";
  public static final String ALL_CURRENT_ADM_PICKUP_TASKS = "RiderApp/currentTasksAdmPickup";
  public static final String FORGOT_PASS_USERNAME_KEY = "username";

  public static final String API_RESPONSE_DUTY_SWITCH = "API_RESPONSE_DUTY_SWITCH";
  public static final String GET_TRIP_STATUS = "RiderApp/getTripStubbed";
  public static final String GET_TRIP_STATUS_TAG = "GET_TRIP_STATUS_TAG";
  public static final String GET_TRIP_DATA = "RiderApp/getTrip";
  public static final String GET_SUMMARY_DATA = "RiderApp/getTripSummary";
  public static final String RESCHEDULE_TRIP_URL = "RiderApp/trip/v1/getScheduledTrips";
  public static final String TRIP_TASK_CHECK_IN_API = "RiderApp/v1/task/checkIn";
  public static final String TRIP_TASK_CHECKIN_TAG = "TRIP_TASK_CHECKIN_TAG";
  public static final String GET_OUTSTATION_CONSIGNMENTS = "RiderApp/consignmentsForOutstation";
  public static final String ADD_OPEN_PRS_TASK = "ADD_OPEN_PRS_TASK";
  public static final String ADD_PRE_ASSIGNED_PRS_TASK = "ADD_PRE_ASSIGNED_PRS_TASK";
  public static final String ADD_ADM_TASK = "ADD_ADM_TASK";
  public static final String ADD_DELIVERY_TASK = "ADD_DELIVERY_TASK";
  public static final String REMOVE_DELIVERY_TASK = "REMOVE_DELIVERY_TASK";
  public static final String ADD_PICKUP_BULK_SCAN = "ADD_PICKUP_BULK_SCAN";

  public static final String PICKUP_REFERENCE_NUMBER_SCAN_EDIT = "PICKUP_REFERENCE_NUMBER_SCAN_EDIT";
  public static final String PICKUP_NUMBER_OF_PIECES_SCAN_EDIT = "PICKUP_NUMBER_OF_PIECES_SCAN_EDIT";
  public static final String PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION = "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION";

  public static final String PICKUP_INPUT_SUCCESS_PHOTO_POC = "show_pop_image_success";
  public static final String PICKUP_INPUT_SUCCESS_COMMENT = "show_pop_worker_comment_success";
  public static final String PICKUP_INPUT_FAILURE_PHOTO_POC = "show_pop_image_failed";
  public static final String PICKUP_INPUT_FAILURE_COMMENT = "show_pop_worker_comment_failed";

  public static final String IS_DIRECT_BOOKING_WORKER_ENABLED = "is_direct_booking_worker_enabled";
  public static final String IS_END_TRIP_ENABLED = "is_end_trip_enabled";
  public static final String IS_TRIP_ENDED = "is_trip_ended";
  public static final String IS_HAND_DELIVERY_FLOW = "IS_HAND_DELIVERY_FLOW";
  /**
   * KM_START and KM_END hold "start" and "end", the two non-null values listed in the note on
   * KEY_KILOMETERS_SELECT_READING_TYPE. The event CSV spells these readings "kmstart" and "kmend"
   * (EVENT_CSV_FILE_KM_START_VALUE and EVENT_CSV_FILE_KM_END_VALUE), so neither pair equals the
   * other.
   */
  public static final String KM_END = "end";
  public static final String KM_START = "start";
  public static final String SCAN_IMAGE_FINALIZED_PATH = "SCAN_IMAGE_FINALIZED_PATH";
  public static final String PICKUP_EBOOKING_NUMBER_SCAN_EDIT = "PICKUP_EBOOKING_NUMBER_SCAN_EDIT";
  /**
   * The upload-flag key stores "create_event_file", a value unlike its constant name. The two file
   * types, "csv" and "tar.gz", carry no leading dot, so building a name needs "event" + "." +
   * "tar.gz" to give "event.tar.gz". FILE_TYPE_TAR and FILE_TYPE_GZIP hold labels, not extensions.
   */
  public static final String EVENT_FILE_UPLOAD_REQUIRED = "create_event_file";
  public static final String LAST_EVENT_UPLOAD_TIME = "LAST_EVENT_UPLOAD_TIME";
  public static final String EVENT_FILE_UPLOAD_INTERVAL = "event_file_interval";
  public static final String EVENT_FILE_TYPE_CSV = "csv";
  public static final String EVENT_FILE_TYPE_TAR_GZIP = "tar.gz";
  public static final String FILE_TYPE_TAR = "file_type_tar";
  public static final String FILE_TYPE_GZIP = "file_type_gzip";
  public static final String FILE_DOES_NOT_EXIST = "file_not_exists";
  public static final String KEY_TASK_TITLE = "task_title";
  public static final String KEY_TASK_LIST_ITEM_TITLE = "task_list_item_title";
  public static final String TASK_LIST_TAG = "TASK_LIST";
  public static final String KEY_TASK_PICKUP_ID = "pickup_task_reference_number";
  public static final String DOWNLOAD_SERVICE_PROGRESS = "progress";
  public static final String KEY_APP_LINK_SIDE_LOAD = "app_link_side_load";
  public static final String RETURN_KEY = "return_key";
  public static final String IN_FAVOUR_OF = "in_favour_of";
  public static final String SIGNATURE_PATH = "signature_path";
  public static final String IS_BOOKING = "is_booking";
  public static final String TITLE_TEXT = "title_text";
  public static final String TASK_LIST_TYPE = "task_list_type";
  public static final String REVERSE_TYPE = "reverse";
  public static final String HIDE_INSCAN_LANDING_ITEM = "hide_inscan";
  public static final String HIDE_OUTSCAN_LANDING_ITEM = "hide_outscan";
  public static final String HIDE_RECONSILIATION_LANDING_ITEM = "hide_reconsiliation";

  public static final String INSCAN_FAILED_CONSIGNMENT_LIST = "failed_consignment_list";
  public static final String OUTSTATION_DRS_BULK_SCAN = "OUTSTATION_DRS_BULK_SCAN";
  public static final String REMOVE_PRE_ASSIGNED_PRS_TASK = "REMOVE_PRE_ASSIGNED_PRS_TASK";
  public static final String IS_SKIP_KM_READING_IMAGE_ON_ERROR = "is_skip_km_reading_image_on_error";
  public static final String IS_SKIP_POC_IMAGE_ON_ERROR = "is_skip_poc_image_on_error";
  public static final String MAIN_LANDING_REFRESH = "main_landing_refresh";
  public static final String MAIN_LANDING_LOGOUT = "main_landing_logout";
  public static final String PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH_TAG =
      "PICKUP_TASK_ADM_LIST_MAIN_LANDING_REFRESH";

  /**
   * The pending, delivered and undelivered statuses hold "incomplete", "success" and "failed".
   * These are the same three strings as the KEY_*_TAG statuses and the PICKUPTASK_STATUS_ values,
   * and FINAL_JOB_STATUS_ shares the last two. Code using different groups agrees only while these
   * values stay identical. Display labels such as DELIVERED_TAG ("Delivered") equal none of them.
   */
  public static final String CONSIGNMENT_STATUS_PENDING = "incomplete";

  public static final String CONSIGNMENT_STATUS_DELIVERED = "success";
  public static final String CONSIGNMENT_STATUS_UNDELIVERED = "failed";
  public static final String POST_DELETE_QC_PHOTOS = "RiderApp/v1/consignment/resetQCDataAndStatus";

  /**
   * Navigation ids are spread over three places: these eleven, NAV_DOWNLOAD_LATEST_APP_ID and
   * NAV_SMS_SYNC (12 and 13), and NAV_SYNC_STATUS_ID and NAV_SUMMARY_ID (5 and 3). Together they
   * cover 0 through 14, with each value used once. A new id must avoid 0 through 14 to stay
   * unique. A duplicate used as two case labels in one switch will not compile.
   */
  public static final int NAV_PROFILE_ID = 0;
  public static final int NAV_KM_READING_ID = 1;
  public static final int NAV_EXPORT_DUMP_ID = 2;
  public static final int NAV_APP_VERSIONS_ID = 4;
  public static final int NAV_LOGOUT_ID = 6;
  public static final int NAV_SEND_APP_STATE_ID = 7;
  public static final int NAV_EXPORT_DB_ID = 8;
  public static final int NAV_SWITCH_APP_ID = 9;
  public static final int NAV_LOCALE_PICKER_ID = 10;
  public static final int NAV_FORCE_REFRESH_ID = 11;
  public static final int NAV_CASH_BALANCE_ID = 14;


  public static final String PRIMARY_SIGNATURE_S3_TRANSACTION = "PRIMARY_SIGNATURE_S3_TRANSACTION";
  public static final String REMOVE_OPEN_PRS_TASK = "REMOVE_OPEN_PRS_TASK";
  public static final String REMOVE_PICKUP_TASK = "REMOVE_PICKUP_TASK";
  public static final String PRIMARY_ATTEMPT_PROOF_S3_TRANSACTION = "PRIMARY_ATTEMPT_PROOF_S3_TRANSACTION";
  public static final String ALL_CURRENT_TASKS = "RiderApp/currentTasks";
  public static final String GET_ELIGIBLE_VEHICLES = "RiderApp/getEligibleVehiclesForTrip";
  public static final String POST_TRIP_START = "RiderApp/startTrip";
  public static final String POST_TRIP_END = "RiderApp/endTrip";
  public static final String POST_RECONCILIATION_CASH = "RiderApp/acceptCashReturn";
  public static final String PREPARE_DRS_BULK_SCAN = "PREPARE_DRS_BULK_SCAN";
  public static final String SUBMIT_FEEDBACK = "RiderApp/feedback/submitDeliveredFeedback";

  /**
   * This path and MIRROR_API begin with "/". Resolved against a base URL ending in "/api/", a
   * leading slash replaces the base path. GET_APP_VERSIONS therefore becomes
   * /api/RiderApp/previousAppVersions from the host root, and MIRROR_API reaches
   * /api/common/mirror, outside the RiderApp segment that the unslashed paths use.
   */
  public static final String GET_APP_VERSIONS = "/api/RiderApp/previousAppVersions";
  public static final String GET_APP_VERSIONS_TAG = "GET_APP_VERSIONS_TAG";
  public static final String MIRROR_API = "/api/common/mirror";

  public static final String MAX_VERSION = "MAX_VERSION";
  public static final String LOG_CALL = "LOG_CALL";
  public static final String POST_LOG_CALL = "RiderApp/consignments/callLogs/add";
  public static final String POST_CALL_LOG_STATUS = "RiderApp/updateTaskCallCount";

  public static final String REMOVE_ADM_TASK = "REMOVE_ADM_TASK";
  public static final String KEY_IS_CONSIGNMENT_ELIGIBLE_FOR_DELIVERY = "KEY_IS_CONSIGNMENT_ELIGIBLE_FOR_DELIVERY";
  public static final String CALL_RECORD_NUMBER = "customer_number";
  public static final String CALL_RECORD_ACTION = "call_action";
  public static final String CALL_RECORD_TALKTIME = "call_talktime";
  public static final String CUSTOMER_RELATION = "customer_relation";
  public static final String ACTION_RIDER_FLM_SCAN = "riderapp_flm_scan";
  public static final String VALIDATE_CHILD_CN = "RiderApp/validateFLMScannedConsignments";

  public static final String FRAGMENT_SWITCH_ADD = "ADD";
  public static final String FRAGMENT_SWITCH_REPLACE = "REPLACE";
  public static final String GET_RIDER_DETAILS_TAG = "GET_RIDER_DETAILS_TAG";
  public static final String LOGIN_API = "RiderApp/login";
  public static final String LOGIN_TAG = "LOGIN";
  public static final String LOGOUT_API = "RiderApp/logout";
  public static final String LOGOUT_API_TAG = "LOGOUT_API_TAG";
  public static final String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD_TAG";
  public static final String RESET_PASS_TAG = "RESET_PASS";
  public static final String GET_RIDER_DETAILS = "RiderApp/riderDetails";


  public static final String POST_ADM_RESET_TASK = "RiderApp/resetAdmPickup";

  /**
   * These two navigation ids, 12 and 13, continue the set started at NAV_PROFILE_ID.
   * NAV_CASH_BALANCE_ID (14), NAV_SYNC_STATUS_ID (5) and NAV_SUMMARY_ID (3) complete the set.
   */
  public static final int NAV_DOWNLOAD_LATEST_APP_ID = 12;
  public static final int NAV_SMS_SYNC = 13;

  public static final String APP_UPDATE = "app_update";
  public static final String GET_APP_UPDATE_TAG = "GET_APP_UPDATE";
  /**
   * Used as a Retrofit relative URL, the braces mark a replacement block, so this path is entirely
   * a placeholder. The full address is supplied at call time through a parameter named url.
   */
  public static final String GET_LATEST_APP = "{url}";
  public static final String GET_APP_CONFIGURATION_API = "RiderApp/appSettings";
  public static final String GET_APP_CONFIGURATION_TAG = "GET_APP_CONFIGURATION";

  /**
   * These are twelve major-version ints, one per message kind, and all are set to 1. Each is an
   * independent field, so raising one kind's version leaves the other eleven at 1.
   */
  public static final int FCM_ADD_PICKUP_TASK_MAJOR_VERSION = 1;
  public static final int FCM_ADD_DELIVERY_TASK_MAJOR_VERSION = 1;
  public static final int FCM_REMOVE_PICKUP_TASK_MAJOR_VERSION = 1;
  public static final int FCM_REMOVE_DELIVERY_TASK_MAJOR_VERSION = 1;
  public static final int FCM_ADD_OPEN_PRS_TASK_MAJOR_VERSION = 1;
  public static final int FCM_ADD_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;
  public static final int FCM_REMOVE_OPEN_PRS_TASK_MAJOR_VERSION = 1;
  public static final int FCM_REMOVE_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;
  public static final int FCM_GET_S3_LINK_TO_SEND_APP_STATE_MAJOR_VERSION = 1;
  public static final int FCM_DELIVERY_TASK_DETAILS_UPDATE_MAJOR_VERSION = 1;
  public static final int FCM_ALTERNATE_RECEIVER_DETAILS_MAJOR_VERSION = 1;
  public static final int FCM_DELIVERY_RESCHEDULE_MAJOR_VERSION = 1;

  public static final String RIDER_APP_TIME_ZONE = "rider_app_time_zone";
  /**
   * RESP_STATUS is the field name "status", the same string as KEY_ERROR_STATUS. The values after
   * it are upper case ("SUCCESS", "OK", "OTP_REQUIRED", "REMOVE_TASK") and compare
   * case-sensitively. A lower-case "success", as used by the consignment statuses, does not equal
   * RESP_STATUS_SUCCESS.
   */
  public static final String RESP_STATUS = "status";
  public static final String RESP_STATUS_SUCCESS = "SUCCESS";
  public static final String RESP_STATUS_OK = "OK";
  public static final String RESP_OTP_REQUIRED = "OTP_REQUIRED";
  public static final String REST_STATUS_REMOVE_TASK = "REMOVE_TASK";
  /**
   * Transaction states mix spellings. "Failed" is capitalised, while TRANSACTION_PICKED is
   * "success" and TRANSACTION_ADHOC_PICKED is "adhoc_success". equals between this "Failed" and
   * PICKUPTASK_STATUS_FAILED ("failed") is false, so compare each state only with constants from
   * its own group.
   */
  public static final String TRANSACTION_PICKUP_FAILED = "Failed";
  public static final String TRANSACTION_ADHOC_PICKED = "adhoc_success";
  public static final String TRANSACTION_ACCEPTANCE_SCAN = "Acceptance_Scan";
  public static final String TRANSACTION_ACCEPTANCE_TASK = "Acceptance_Task";
  public static final String TRANSACTION_PICKED = "success";
  public static final String EVENT_FILE_SAMPLING_KEY = "event_file_sampling_key";

  //Notification Action
  public static final String NOTIFICATION_ACTION = "actionNotification";

  /**
   * Each fragment tag here is a distinct string. A tag lookup such as Android's
   * FragmentManager.findFragmentByTag returns the fragment added under that exact value, so a tag
   * has to stay unique among the fragments shown together.
   */
  public static final String FRAGMENT_TAG_NPR = "fragment_npr";
  public static final String FRAGMENT_TAG_PAYMENT_DD_DETAILS = "fragment_payment_dd_details";
  public static final String FRAGMENT_TAG_PAYMENT_CHEQUE_DETAILS = "fragment_payment_check_details";
  public static final String FRAGMENT_TAG_PAYMENT_CASH_DETAILS = "fragment_payment_cash_details";
  public static final String FRAGMENT_TAG_READING = "fragment_reading";
  public static final String FRAGMENT_TAG_RESCHEDULE_PICKUP =
      "fragment_reschedule_pickup";
  /**
   * These ids, 5 and 3, fill the two gaps left in the navigation set started at NAV_PROFILE_ID,
   * completing its 0 through 14 range.
   */
  public static final int NAV_SYNC_STATUS_ID = 5;
  public static final int NAV_SUMMARY_ID = 3;

  public static final String GET_CURRENT_TRIP = "GET_CURRENT_TRIP";
  public static final String GET_ALL_PICKUPTASKS_MAIN_LANDING_TAG =
      "GET_ALL_PICKUPTASKS_MAIN_LANDING";
  public static final String SERVICE_KEY = "service_key";
  public static final String IS_FRANCHISE = "is_franchise";

  public static final String GET_RECONCILIATION_CASH_AND_CONSIGNMENT = "RiderApp/getCashAndConsignmentsForReturn";
  public static final String FILE_WRITE_JSON_KEY_KM_READING = "reading";
  public static final String FILE_WRITE_JSON_KEY_REFERENCE_NUMBER = "reference_number";


  public static final String DB_DUMP_NAME = "GARLAFENRiderApp.db";
  public static final String CLEVERTAP_CONSIGNMENT_ADDED_SUCCESS = "Consignment added successfully";

  public static final String APP_DATABASE_FILE = "app_database";

  public static final String SHARED_PREFERENCES_NAME = "garlafen_rider_app";

  /**
   * Each enabled flag and *_KEY field in this group stores its own identifier as its value. They
   * are names only and carry no credential or setting themselves.
   */
  public static final String IS_APP_DYNAMICS_ENABLED = "IS_APP_DYNAMICS_ENABLED";

  public static final String NEWRELIC_KEY = "NEWRELIC_KEY";
  public static final String IS_NEW_RELIC_ENABLED = "IS_NEW_RELIC_ENABLED";
  public static final String SENTRY_KEY = "SENTRY_KEY";
  public static final String IS_SENTRY_ENABLED = "IS_SENTRY_ENABLED";

  public static final String TAKE_TIME_SLOT = "TAKE_TIME_SLOT";
  /**
   * This path and RESCHEDULE_PICKUP begin with "/api/". Like GET_APP_VERSIONS, the leading slash
   * makes them resolve from the host root. The neighbouring tags and keys are plain labels, not
   * paths.
   */
  public static final String GET_TIME_SLOT_FOR_DATE = "/api/RiderApp/getReschedulingPickupSlots";
  public static final String ADD_PICKUP_TASK = "ADD_PICKUP_TASK";

  public static final String GET_TIME_SLOT_FOR_DATE_TAG = "GET_TIME_SLOT_FOR_DATE_TAG";
  public static final String RESCHEDULE_PICKUP = "/api/RiderApp/reschedulePickupTask";
  public static final String RESCHEDULE_PICKUP_TASK_ID = "reschedule_pickup_task_id";
  public static final String RESCHEDULE_PICKUP_TASK_DATE = "reschedule_pickup_task_date";
  /**
   * These are display labels: English words with capitals and spaces, such as "Pending Tasks".
   * DELIVERED_TAG, SUMMARY_LABEL_DELIVERED and TRANSACTION_DELIVERED all hold "Delivered".
   * UNDELIVERED_TAG, SUMMARY_LABEL_UNDELIVERED and TRANSACTION_UNDELIVERED all hold "Undelivered".
   * None of them equals the lower-case status strings "success", "failed" or "incomplete".
   */
  public static final String DELIVERED_TAG = "Delivered";
  public static final String PENDING_TASK_TAG = "Pending Tasks";
  public static final String COMPLETED_PICKUP_TASK_TAG = "Completed Tasks";
  public static final String FAILED_PICKUP_TASK_TAG = "Failed Tasks";
  public static final String UNDELIVERED_AND_RETAINED_TAG = "Undelivered and Retained";
  public static final String DELIVERY_TAG = "delivery";
  public static final String SUMMARY_LABEL_DELIVERED = "Delivered";
  public static final String SUMMARY_LABEL_PENDING = "Pending";
  public static final String SUMMARY_LABEL_UNDELIVERED = "Undelivered";

  public static final String FREEZE_TRIP_TAG = "FREEZE_TRIP_TAG";
  public static final String UNDELIVERED_TAG = "Undelivered";
  public static final String SHARED_PREF_APP_UPDATE_EVENT = "APP_SETTING_OBJECT";

  public static final String CONSIGNMENT_SERVICEABILITY_CHECK = "consignment_serviceability_check";
  public static final String ADD_CONSIGNMENT_SINGLE_SCAN = "ADD_CONSIGNMENT_SINGLE_SCAN";
  public static final String ADD_CONSIGNMENT_BULK_SCAN = "ADD_CONSIGNMENT_BULK_SCAN";
  //Crashlytics and logging constants
  public static final String APPDYNAMICS_KEY = "APPDYNAMICS_KEY";
  public static final String LOGENTRIES_KEY = "LOGENTRIES_KEY";
  public static final String SHOW_DRS_SLOT_SELECTION = "show_drs_slot_selection";
  public static final String DELIVERY_TIMESLOTS = "delivery_timeslots";
  public static final String SHOW_PROFILE_CHANGE_PHONE = "show_profile_change_phone";
  public static final String FRANCHISE_SEARCH_ONLINE = "franchise_search_online";
  public static final String CUSTOMER_SEARCH_ONLINE = "customer_search_online";
  public static final String FREEZE_DELIVERY_OPTIONS = "FREEZE_DELIVERY_OPTIONS";
  public static final String CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE = "CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE";
  /**
   * This int is a plain number, not a key. MAX_CN_ADD_LIMIT_DEFAULT_VALUE (500) and
   * STATUS_SEND_DISTANCE_FALLBACK (500) follow the same pattern of an int declared next to a
   * String key on the same topic.
   */
  public static final int DEFAULT_GEOFENCE_DISTANCE = 100;
  /**
   * Event-CSV names come in two kinds. *_KEY constants name columns or fields, such as "speed",
   * "worker_id" and "bulk_id". *_VALUE constants are contents, many of them event names such as
   * "login", "gps_state_on" and "kmstart". Some values overlap with other groups:
   * EVENT_CSV_FILE_PICKED_VALUE is "success", EVENT_CSV_FILE_DELIVERED_VALUE is "delivered", and
   * EVENT_CSV_FILE_KM_READING_KEY is "km_reading", like TRANSACTION_KM_READING.
   */
  public static final String EVENT_CSV_FILE_KM_START_VALUE = "kmstart";
  public static final String EVENT_CSV_FILE_KM_END_VALUE = "kmend";
  public static final String EVENT_CSV_FILE_INCOMING_CALL_VALUE = "call_record_incoming";
  public static final String EVENT_CSV_FILE_OUTGOING_CALL_VALUE = "call_record_outgoing";
  public static final String EVENT_CSV_FILE_KM_READING_KEY = "km_reading";
  public static final String EVENT_CSV_FILE_ADHOC_PICKUP_ACCEPTED_VALUE = "adhoc_pickup_accepted";
  public static final String EVENT_CSV_FILE_ACCEPTED_VALUE = "accepted";
  public static final String EVENT_CSV_FILE_PICKED_VALUE = "success";
  public static final String EVENT_CSV_FILE_DELIVERED_VALUE = "delivered";
  public static final String EVENT_CSV_FILE_ATTEMPTED_VALUE = "attempted";
  public static final String EVENT_CSV_FILE_REF_NUMBER_KEY = "reference_number";
  public static final String EVENT_CSV_FILE_GPS_VALUE = "gps";
  public static final String EVENT_CSV_FILE_PICKUP_ATTEMPTED_VALUE = "pickup_attempted";
  public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_ON_VALUE = "internet_state_on";
  public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_OFF_VALUE = "internet_state_off";
  public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_ON_VALUE = "gps_state_on";
  public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_OFF_VALUE = "gps_state_off";
  public static final String KEY_UNDELIVERED_TAG = "failed";
  public static final String KEY_DELIVERED_TAG = "success";
  public static final String KEY_PENDING_TASK_TAG = "incomplete";
  /**
   * Retained is written as the text "1" or "0", and EVENT_CSV_FILE_DEFAULT_NO_VALUE is "-1". All
   * three are Strings, so comparing one with an int needs parsing first; for example,
   * Integer.parseInt("-1") gives -1.
   */
  public static final String EVENT_CSV_FILE_RETAINED_TRUE_VALUE = "1";
  public static final String EVENT_CSV_FILE_RETAINED_FALSE_VALUE = "0";
  public static final String EVENT_CSV_FILE_PICKUP_ACCEPTED_VALUE = "pickup_accepted";
  public static final String EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE = "outstation_scan";
  public static final String EVENT_CSV_FILE_DEVICE_TYPE_KEY = "device_type";
  public static final String EVENT_CSV_FILE_DEVICE_ID_KEY = "device_id";
  public static final String EVENT_CSV_FILE_DEVICE_TYPE_VALUE = "android";
  public static final String EVENT_CSV_FILE_APP_VERSION_KEY = "app_version";
  public static final String EVENT_CSV_FILE_SDK_VERSION_KEY = "sdk_version";
  public static final String EVENT_CSV_FILE_DEVICE_IMEI_KEY = "device_imei";
  public static final String EVENT_CSV_FILE_WORKER_ID_KEY = "worker_id";
  public static final String EVENT_CSV_FILE_BATTERY_LEVEL_KEY = "battery_level";
  public static final String EVENT_CSV_FILE_APP_TRANSACTION_ID_KEY = "app_transaction_id";
  public static final String EVENT_CSV_FILE_IS_RETAINED_KEY = "is_retained";
  public static final String EVENT_CSV_FILE_EMPTY_COL1_KEY = "empty_column1";
  public static final String EVENT_CSV_FILE_EMPTY_COL2_KEY = "empty_column2";
  public static final String EVENT_CSV_FILE_EMPTY_COL3_KEY = "empty_column3";
  public static final String EVENT_CSV_FILE_EMPTY_COL4_KEY = "empty_column4";
  public static final String EVENT_CSV_FILE_ACCURACY_KEY = "accuracy";
  public static final String EVENT_CSV_FILE_ADD_CONSIGNMENT_VALUE = "add_consignment";
  public static final String EVENT_CSV_FILE_BULK_ID_KEY = "bulk_id";
  public static final String EVENT_CSV_FILE_DEFAULT_NO_VALUE = "-1";
  public static final String EVENT_CSV_FILE_EVENT_NAME_KEY = "event_name";
  /**
   * The latitude and longitude columns are "lat" and "lng". The longitude value is "lng", not
   * "long", even though the constant says LONG, so a header built from these two constants reads
   * lat,lng.
   */
  public static final String EVENT_CSV_FILE_LAT_KEY = "lat";
  public static final String EVENT_CSV_FILE_LONG_KEY = "lng";
  public static final String EVENT_CSV_FILE_LOCATION_CAPTURED_AT_VALUE = "location_captured_at";
  public static final String EVENT_CSV_FILE_LOGIN_VALUE = "login";
  public static final String EVENT_CSV_FILE_LOGOUT_VALUE = "logout";
  public static final String EVENT_CSV_FILE_ON_DUTY_VALUE = "onduty";
  public static final String EVENT_CSV_FILE_OFF_DUTY_VALUE = "offduty";
  public static final String EVENT_CSV_FILE_SPEED_KEY = "speed";
  // CLEVERTAP_TAG'S
  public static final String CLEVERTAP_GPS_EVENT_TITLE = "Gps Status";
  /**
   * The event title on the line above is "Gps Status", and this status label is "Gps status". They
   * differ only in the case of one letter, so equals treats them as two different strings.
   */
  public static final String CLEVERTAP_GPS_EVENT_STATUS = "Gps status";
  public static final String CLEVERTAP_GPS_EVENT_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_GPS_EVENT_RIDER_HUB_CODE = "Hub Code";
  public static final String CLEVERTAP_GPS_EVENT_RIDER_NAME = "Name";

  /**
   * The login event, login profile and logout event groups reuse the same labels: "Rider ID", "Hub
   * Code", "Name", "Device OS", "Device Name" and "Device IMEI". The upload-error and
   * network-error groups further down use "Rider hub code" and "Rider Name" instead, so these
   * property names differ between the groups.
   */
  public static final String CLEVERTAP_LOGIN_EVENT_TITLE = "Login";
  public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_OS_VERSION = "Device OS";
  public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_NAME = "Device Name";
  public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_IMEI = "Device IMEI";
  public static final String CLEVERTAP_LOGIN_EVENT_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_LOGIN_EVENT_RIDER_HUB_CODE = "Hub Code";
  public static final String CLEVERTAP_LOGIN_EVENT_RIDER_NAME = "Name";

  public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_NAME = "Device Name";
  public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_OS_VERSION = "Device OS";
  public static final String CLEVERTAP_LOGIN_PROFILE_HUB_CODE = "Hub Code";
  public static final String CLEVERTAP_LOGIN_PROFILE_IMEI = "Device IMEI";
  public static final String CLEVERTAP_LOGIN_PROFILE_NAME = "Name";
  public static final String CLEVERTAP_LOGIN_PROFILE_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_LOGIN_PROFILE_WORKER_CODE = "Worker Code";

  public static final String CLEVERTAP_LOGOUT_EVENT_TITLE = "Logout";
  public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_OS_VERSION = "Device OS";
  public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_NAME = "Device Name";
  public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_IMEI = "Device IMEI";
  public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_HUB_CODE = "Hub Code";
  public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_NAME = "Name";
  public static final String CLEVERTAP_LOGOUT_EVENT_FORCE_LOGOUT = "Force Logout";


  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TITLE = "S3 Upload Error";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_NAME = "Rider Name";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE = "Upload Type";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_SIGN_IMAGE_VALUE = "Signature image";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_KM_IMAGE_VALUE = "KM image";
  /**
   * These keys for image width, height and quality are Strings. The numeric defaults
   * DEFAULT_IMAGE_WIDTH (150), DEFAULT_IMAGE_HEIGHT (250), DEFAULT_IMAGE_COMPRESSION (85) and
   * DEFAULT_IMAGE_NO_COMPRESSION (100) are separate ints declared much later.
   */
  public static final String SIGNATURE_IMAGE_WIDTH = "signature_image_width";
  public static final String SIGNATURE_IMAGE_HEIGHT = "signature_image_height";
  public static final String SIGNATURE_IMAGE_QUALITY = "signature_image_quality";
  public static final String POC_IMAGE_WIDTH = "poc_image_width";
  public static final String POC_IMAGE_HEIGHT = "poc_image_height";
  // Events Tags
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_POC_IMAGE_VALUE = "Poc image";
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_EVENT_FILE_VALUE = "Event file";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_TITLE = "Network Error";
  // NETWORK_CALL_ERROR
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS_CODE = "Error status code";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_ID = "Rider ID";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_NAME = "Rider Name";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS = "Error status";
  /**
   * The upload-error and network-error status-code labels both hold "Error status code", so equals
   * cannot tell which group a given label came from.
   */
  public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_STATUS_CODE = "Error status code";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_CODE = "Error code";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_REASON = "Error reason";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_MESSAGE = "Error message";
  public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_APP_LINK = "App link";
  public static final String CLEVERTAP_BARCODE_SCANNER_USED = "Barcode Scanner Used";
  public static final String CLEVERTAP_BARCODE_SCANNER_NOT_USED = "Barcode Scanner Not Used";
  public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN = "Barcode Scanner TimeTaken";
  public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN_IN_SECONDS = "Barcode Scanner Time Taken metric";
  public static final String CLEVERTAP_OCR_SCANNER_TIME_TAKEN = "OCR Scanner TimeTaken";
  public static final String CLEVERTAP_OCR_FOR_PINCODE_SUCCESS = "OCR successfully found the PinCode";
  //Paperworks pop up
  public static final String SHOW_PAPERWORK_DIALOG = "SHOW_PAPERWORK_DIALOG";
  public static final String PAPERWORK_DIALOG_TAG = "PaperWorkDialogFragment";
  public static final String IS_THEME_CHANGED = "IS_THEME_CHANGED";
  public static final String THEME_RUN_SHEET_HEADER = "RUN_SHEET_HEADER";
  public static final String THEME_TASK_DETAIL_SCREEN_FAIL_BTN = "TASK_DETAIL_SCREEN_FAIL_BTN";
  public static final String THEME_TASK_DETAIL_SCREEN_HEADER = "TASK_DETAIL_SCREEN_HEADER";
  public static final String THEME_TASK_DETAIL_SCREEN_SUCCESS_BTN = "TASK_DETAIL_SCREEN_SUCCESS_BTN";
  public static final String THEME_TASK_LIST_SCREEN_HEADER = "TASK_LIST_SCREEN_HEADER ";
  public static final String IS_FROM_LOGIN_SCREEN = "is_from_login_screen";
  public static final String IS_FROM_OTP_SCREEN = "is_from_otp_screen";
  public static final String APP_SETTINGS_RENEW_INTERVAL = "app_settings_renew_interval";
  public static final String OLD_SCANNER_USED = "old_scanner_used";
  public static final String WHICH_SCANNER_TO_USE = "which_scanner_to_use";
  public static final String CHANGE_PASSWORD = "RiderApp/changePassword";

  public static final String SCAN_TYPE = "SCAN_TYPE";
  public static final String SCAN_COUNT = "SCAN_COUNT";
  public static final String SHOW_HUB_OPS_ACTION = "show_hub_ops_action";
  public static final String FROM_PICKUP_TASK_DETAIL = "from_pickup_task_detail";
  public static final String ON_DUTY_OTP = "RiderApp/ondutywithotp";
  public static final String GET_FEEDBACK_REASON = "RiderApp/feedback/getDeliveredFeedbackReasons";
  public static final String GET_FEEDBACK_REASONS_TAG = "GET_FEEDBACK_REASONS_TAG";
  public static final String NOT_TODAY = "not_today";
  /**
   * IS_OUTSTATION_SCAN holds "outstation_scan", the same string as
   * EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE. The two compare equal even though one is grouped as a
   * flag and the other as an event value.
   */
  public static final String IS_OUTSTATION_SCAN = "outstation_scan";
  public static final String REATTEMPT_FAILED_TASK = "RiderApp/reattemptFailedTask";
  public static final String REATTEMPT_FAILED_TASK_TAG = "DUTY_STATUS";
  public static final String RESCHEDULE_PICKUP_TAG = "RESCHEDULE_PICKUP_TAG";
  public static final String KEY_LATEST_UPDATE_VERSION = "latest_version_code";
  public static final String KEY_MIN_SUPPORTED_VERSION = "min_supported_version_code";
  public static final String TMS_DEPRECATED_CONFIG = "tms_deprecated_config";
  public static final String TMS_DEPRECATED_DIALOG_TAG = "TMSDeprecatedTag";
  //QC
  public static final String SHARED_PREF_QC_LIST = "SHARED_PREF_QC_LIST";
  public static final String SHARED_PREF_SHOW_QC_TMS = "SHARED_PREF_SHOW_QC_TMS";
  //Foreground Service Const
  public static final String GPS_SERVICE_NAME = "GPSTrackerService";
  public static final String UPLOAD_SERVICE_NAME = "UploadService";
  public static final String PLUTO_SHARED_PREF = "shared-preferences";
  public static final String PLUTO_NETWORK = "network";
  public static final String PLUTO_EXCEPTIONS = "exceptions";
  public static final String PLUTO_LOGGER = "logger";
  public static final String PLUTO_ROOMS_DATABASE = "rooms-database";
  public static final String GET_KM_READINGS = "RiderApp/getKMReading";
  public static final String GET_KM_READINGS_TAG = "GET_KM_READINGS_TAG";
  public static final String ADD_KM_READING = "RiderApp/addKMReading";
  public static final String ADD_KM_TAG = "ADD_KM";
  public static final String GET_SUMMARY_PICKUP_TAG = "GET_SUMMARY_PICKUP_TAG";
  public static final String GET_SUMMARY_DELIVERY_TAG = "GET_SUMMARY_DELIVERY_TAG";
  public static final String GET_CALL_LOG_LIST = "GET_CALL_LOG_LIST";
  public static final String ODOMETER_CAPTURE_MANDATORY = "ODOMETER_CAPTURE_MANDATORY";
  public static final String DELIVERY_STATUS_API_CODE = "1";
  public static final String TAPLYTICS_KEY = "TAPLYTICS_KEY";
  public static final String IS_TAPLYTICS_ENABLED = "IS_TAPLYTICS_ENABLED";
  public static final String IS_LOGENTRIES_ENABLED = "IS_LOGENTRIES_ENABLED";
  // Hindi Locale
  public static final String LOCALE_HINDI = "हिन्दी";
  /**
   * Each language has a display name in its own script and a two-letter ISO 639-1 code ("hi",
   * "en", "ar", "kn", "te") that java.util.Locale accepts. HINDI_LOCALE holds the English word
   * "Hindi", distinct from the native-script LOCALE_HINDI. The non-ASCII literals stay correct
   * only if the source is compiled as UTF-8.
   */
  public static final String LOCALE_HINDI_CODE = "hi";
  public static final String HINDI_LOCALE = "Hindi";
  //English Locale
  public static final String LOCALE_ENGLISH_CODE = "en";
  public static final String LOCALE_ENGLISH = "English";
  // Arabic Locale
  public static final String LOCALE_ARABIC = "عربى";
  public static final String LOCALE_ARABIC_CODE = "ar";
  // Kannada Locale
  public static final String LOCALE_kANNADA = "ಕನ್ನಡ";
  public static final String LOCALE_KANNADA_CODE = "kn";
  // Telugu Locale
  public static final String LOCALE_TELUGU = "తెలుగు";
  public static final String LOCALE_TELEGUU_CODE = "te";
  // BOOLEAN_CONST
  public static final boolean isContinuousScanning = true;
  // LOGGING_TAGS
  public static final String TAG = "hello";
  public static final String NETWORK_TAG = "OkHttp";
  /**
   * These are alpha values on Android's 0-to-1 scale, where 1.0 is fully opaque. At 0.3, a view is
   * drawn at 30% opacity.
   */
  public static final float ON_DUTY_ALPHA = 1.0f;
  public static final float OFF_DUTY_ALPHA = 0.3f;
  public static final int UPDATE_PROGRESS = 8344;
  public static final String FORGOT_PASS_API = "RiderApp/forgotPassword";
  public static final String GET_OTP = "RiderApp/getondutyotp";
  public static final int OTP_WAIT_TIME = 30000;
  public static final String WORKER_CURRENT_PHONE = "worker_current_phone";
  /**
   * Some transaction-status tag values end in "_TAG" (pickup failed, adhoc picked-up failed,
   * accepted) and some do not (delivered/undelivered, scanned). Take a tag from its constant
   * rather than rebuilding it from the name.
   */
  public static final String UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED_TAG =
      "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED";
  public static final String UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG =
      "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG";
  public static final String UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG =
      "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG";
  public static final String UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG =
      "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG";
  public static final String UPDATE_TRANSACTION_STATUS_SCANNED_TAG =
      "UPDATE_TRANSACTION_STATUS_SCANNED";
  public static final String UPDATE_STATUS_TAG = "UPDATE_STATUS";
  public static final String VALIDATE_CONSIGNMENT_TAG = "VALIDATE_CONSIGNMENT_TAG";
  /**
   * DUTY_STATUS_ON and DUTY_STATUS_OFF are URL paths, while DUTY_STATUS_ONLINE and
   * DUTY_STATUS_OFFLINE are the plain values "online" and "offline". Despite the shared prefix,
   * the two pairs are not interchangeable.
   */
  public static final String DUTY_STATUS_ON = "RiderApp/onDuty";
  public static final String DUTY_STATUS_OFF = "RiderApp/offDuty";
  public static final String DUTY_STATUS_ONLINE = "online";
  public static final String DUTY_STATUS_OFFLINE = "offline";
  // WORKER APIs
  public static final String CHANGE_WORKER_VEHICLE = "RiderApp/changeWorkerVehicle";

  public static final String UPDATE_JOB_STATUS_MULTIPLE = "RiderApp/updateJobTaskStatusMultiple";

  public static final String GET_APP_UPDATE_API = "RiderApp/checkForceUpdate";
  // EXTRAS
  public static final String FROM_COMPLETED_TASK = "from_completed_task";
  public static final String GET_SEARCH_DROPOFF_BRANCH = "RiderApp/cpdpBranchSearch";

  public static final String RUNSHEET_MANDATORY = "NotMandatory";

  public static final String VERIFY_OTP_TAG = "VERIFY_OTP_TAG";
  //Check Package
  public static final String OTHER_APP_PACKAGE_NAME = "other_app_package_name";

  //CHANGE VEHICLE
  public static final String TRIP_START_READING = "trip_start_reading";
  /**
   * The trip start and end reading keys differ from SHARED_PREF_LAST_TRIP_START_READING
   * ("last_trip_start_reading"), and TRIP_START and TRIP_END ("trip_start", "trip_end") differ
   * again. Each of these strings names its own entry.
   */
  public static final String TRIP_END_READING = "trip_end_reading";
  public static final String TRIP_START = "trip_start";
  public static final String TRIP_END = "trip_end";
  public static final String CHANGE_VEHICLE_NUMBER = "CHANGE_VEHICLE_NUMBER";
  public static final String GET_VEHICLE_NUMBER = "GET_VEHICLE_NUMBER";

  /**
   * GET_ORG_DETAILS_API starts with "/api/", like GET_APP_VERSIONS. The franchise and
   * pickup-status paths beside it start with "RiderApp/", so they are appended to the base URL's
   * /api/ path instead.
   */
  public static final String GET_ORG_DETAILS_TAG = "GET_ORG_DETAILS_TAG";
  public static final String HOLIDAYS = "holidays";
  public static final String GET_ORG_DETAILS_API = "/api/RiderApp/orgdetails";
  public static final String UPDATE_SINGLE_PICKUP_STATUS = "RiderApp/updatePickupConsignmentStatusMultiple";
  public static final String GET_FRANCHISE = "RiderApp/getFranchiseList";
  public static final int MAX_CN_ADD_LIMIT_DEFAULT_VALUE = 500;
  public static final String MAX_CN_ADD_LIMIT = "max_cn_add_limit";
  public static final String UNRESOLVE_DAYS = "unresolve_days";
  /**
   * STATUS_SEND_DISTANCE_FALLBACK is 500. The upload fallbacks STATUS_UPLOAD_FALLBACK_MIN and
   * STATUS_UPLOAD_FALLBACK_MAX below are 30000 and 60000, so the maximum is twice the minimum. The
   * three STATUS_SEND_INTERVAL keys are separate strings for the interval, maximum and minimum.
   */
  public static final String STATUS_SEND_DISTANCE = "status_send_distance";
  public static final int STATUS_SEND_DISTANCE_FALLBACK = 500;
  public static final String STATUS_SEND_INTERVAL = "status_send_interval";
  public static final String STATUS_SEND_INTERVAL_MAX = "status_send_interval_max";
  public static final String STATUS_SEND_INTERVAL_MIN = "status_send_interval_min";
  public static final String SHARED_PREF_CURRENT_EVENT_FILE_PATH = "CURRENT_EVENT_FILE_PATH";

  /**
   * SORTING VALUES
   */
  public static final String SORTING_CURRENT_KEY = "pending_current_sort";
  public static final int STATUS_UPLOAD_FALLBACK_MIN = 30000;
  public static final int STATUS_UPLOAD_FALLBACK_MAX = 60000;
  /**
   * Sorting uses one key, "pending_current_sort", and three values (default, priority and custom),
   * all sharing the "pending_" prefix. The key string is not one of the three values, so reading
   * it back can never be confused with a choice.
   */
  public static final String SORTING_CURRENT_DEFAULT = "pending_default_sort";
  public static final String SORTING_CURRENT_PRIORITY = "pending_priority_sort";
  public static final String SORTING_CURRENT_CUSTOM = "pending_custom_sort";
  public static final String POC_IMAGE_QUALITY = "poc_image_quality";
  public static final String KYC_IMAGE_HEIGHT = "kyc_image_height";
  public static final String KYC_IMAGE_WIDTH = "kyc_image_width";
  public static final String KYC_IMAGE_QUALITY = "kyc_image_quality";
  public static final int GPS_SAMPLING_LAST_FALLBACK = 30000;
  public static final String BOOKING_ADDRESS_IMAGE_QUALITY = "booking_address_img_quality";
  public static final String IS_BACK_PRESSED = "is_back_presssed";
  public static final String GPS_CACHED_LOCATION_KEY = "gps_cached_location_key";
  public static final String GPS_CACHE_EXPIRY_TIME = "gps_cache_expiry_time";

  /**
   * Risk Surcharge
   */
  public static final String SHOW_RISK_SURCHARGE = "show_risk_surcharge";

  /**
   * Each screen gets a pair of keys, a flag and a time, whose values differ only by a "_time"
   * suffix; for example, "task_list_screen_sync" and "task_list_screen_sync_time". The pickup pair
   * near TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH_TAG follows the same pattern.
   */
  public static final String TASK_LIST_SCREEN_SYNC = "task_list_screen_sync";
  public static final String TASK_LIST_SCREEN_SYNC_TIME = "task_list_screen_sync_time";
  public static final String PREPARE_DRS_SCREEN_SYNC = "prepare_drs_screen_sync";
  public static final String PREPARE_DRS_SCREEN_SYNC_TIME = "prepare_drs_screen_sync_time";
  public static final String PREPARE_PRS_SCREEN_SYNC = "prepare_prs_screen_sync";
  public static final String PREPARE_PRS_SCREEN_SYNC_TIME = "prepare_prs_screen_sync_time";
  public static final String PREASSIGNED_SELECT_ALL = "preassigned_select_all";
  public static final String IS_NEW_ITEM_SELECTED = "is_new_item_selected";
  public static final String POST_ALL_ADDED_CONSIGNMENTS_TAG = "POST_ALL_ADDED_CONSIGNMENTS";
  public static final String GET_ALL_CONSIGNMENTS_TAG = "GET_ALL_CONSIGNMENTS";
  public static final String GET_ALL_CONSIGNMENTS_MAIN_LANDING_TAG = "GET_ALL_CONSIGNMENTS_MAIN_LANDING";
  public static final String GET_ALL_PICKUPTASKS_TAG = "GET_ALL_PICKUPTASKS";
  public static final String GET_ALL_OUTSTATION_CONSIGNMENTS_TAG = "GET_ALL_OUTSTATION_CONSIGNMENTS";
  public static final String POST_ALL_SELECTED_CONSIGNMENTS_TAG = "POST_ALL_SELECTED_CONSIGNMENTS";
  public static final String POST_OUTSTATION_CONSIGNMENTS_TAG = "POST_OUTSTATION_SELECTED_CONSIGNMENTS";
  public static final String SELECTED_LIST_TAG = "selected_list";
  public static final String S3_POD_IMAGE = "S3_POD_IMAGE";
  public static final String S3_POD_VIDEO = "S3_POD_VIDEO";
  public static final String S3_KYC_IMAGE = "S3_KYC_IMAGE";
  public static final String GET_IMAGE_UPLOAD_URL = "RiderApp/consignment/generateTaskImageUrl";
  public static final String GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG = "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG";
  public static final String GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG = "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG";
  public static final String S3_DOWNLOAD_RECEIVER_TAG = "latest_app_download_receiver";
  public static final String S3_DOWNLOAD_URL_TAG = "latest_app_download_link";

  public static final String COLLECTOR_NAME_SIGNATURE_SCREEN_TAG = "collector_name_signature_screen";
  /**
   * Regex
   */
  public static String pincodeRegex = "(\\s|:|-|^)([1-9][0-9]{2})(-| )?([0-9]{3})(\\s[^0-9]|$|[^a-zA-Z0-9 ])";
  /**
   * pinCodePattern compiles pincodeRegex once, when the class loads, so reassigning the String
   * later leaves the Pattern unchanged. The regex needs whitespace, a colon, a hyphen or the input
   * start first. Then come a digit 1-9 and two more digits, an optional hyphen or space, and three
   * digits. Last comes whitespace plus a non-digit, a non-alphanumeric non-space, or the input
   * end. For ":560 001," group 2 is "560", group 4 is "001" and group 5 is ","; "0123456" fails on
   * its first digit.
   */
  public static Pattern pinCodePattern = Pattern.compile(pincodeRegex);
  /**
   * This regex matches ten digits, or eleven with the optional last one, starting at a word
   * boundary. The digits are grouped as three, then one, one, one, then four, with optional space
   * or hyphen separators (only a hyphen after the fourth digit). It must be followed by whitespace
   * or the input end. "123-4567890" matches as "123", "-", "4", "5", "6", "7890"; "12345" does
   * not.
   */
  public static String phoneNumberRegex = "\\b(\\d{3}[ -]?\\d[-]?\\d{1}[ -]?\\d[ -]?\\d{4}\\d?)(\\s|$)"
      ;
  /**
   * Compiled once at class load from phoneNumberRegex. Both fields are non-final, so a replacement
   * String takes effect only if this Pattern is recompiled from it.
   */
  public static Pattern phoneNumberPattern = Pattern.compile(phoneNumberRegex);
  /**
   * The path has no leading slash, which is the form Android's AssetManager.open takes for a file
   * under the app's assets folder.
   */
  public static final String BANK_SEED_ASSET_FILE_PATH = "seed/banks.json";
  public static final String SIGNATURE_URI_PATH = "SIGNATURE_URI_PATH";
  /**
   * FROM_SIGNATURE is neither final nor a compile-time constant, so every reader shares one
   * process-wide value that any class may reassign. Its starting value is "from_signature".
   */
  public static String FROM_SIGNATURE = "from_signature";
  public static final String UPDATE_RIDER_STATE_UPLOAD_REQUEST = "RiderApp/updateRiderUploadRequest";
  public static final String USER_LOGIN_RIDER_USERNAME = "USER_LOGIN_RIDER_USERNAME";
  public static final String USER_LOGIN_RIDER_ID = "USER_LOGIN_RIDER_ID";
  public static final String USER_LOGIN_ORG_ID = "USER_LOGIN_ORG_ID";
  public static final String USER_LOGIN_ORG_ID_OLD = "USER_LOGIN_ORG_ID_OLD";
  public static final String USER_LOGIN_ORG_LOGO_URL = "USER_LOGIN_ORG_LOGO_URL";
  public static final String USER_LOGIN_ORG_PRETTY_NAME = "USER_LOGIN_ORG_PRETTY_NAME";
  public static final String USER_LOGIN_WORKER_CODE = "USER_LOGIN_WORKER_CODE";
  public static final String USER_LOGIN_STATUS = "USER_LOGIN_STATUS";
  public static final String GET_FILE_UPLOAD_URL_TAG = "GET_FILE_UPLOAD_URL_TAG";
  public static final String EVENT_CSV_FILE_EMPTY_JSON_KEY = "data";
  public static final String EVENT_CSV_FILE_TIMEZONE_KEY = "timezone";
  public static final String EVENT_CSV_FILE_TIMESTAMP_KEY = "event_timestamp";
  public static final String GET_APP_STATE_UPLOAD_URL = "RiderApp/generateStateUploadUrl";
  public static final String GET_FILE_UPLOAD_URL = "RiderApp/generateEventsUploadUrl";
  public static final String GET_APP_STATE_UPLOAD_URL_TAG = "GET_APP_STATE_UPLOAD_URL_TAG";
  public static final String STATE_UPLOAD_URL_TAG = "STATE_UPLOAD_URL_TAG";
  public static final String RIDER_APP_STATE_FILE = "riderapp_state";
  public static final String STORE_OTP_STATUS = "STORE_OTP_STATUS";
  public static final String S3_DIRECT_BOOKING = "S3_DIRECT_BOOKING";
  public static final String SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED = "SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED";
  public static final String SHARED_PREF_GENERAL_SHOW_ETA_SIMULATED = "SHARED_PREF_GENERAL_SHOW_ETA_SIMULATED";
  public static final String SHARED_PREF_SHOW_ETA_DETAILS_ON_LINKED_JOB = "SHARED_PREF_SHOW_ETA_DETAILS_ON_LINKED_JOB";
  public static final String SHARED_PREF_SUCCESS_ATTEMPT_PROOF_CONFIG = "SHARED_PREF_SUCCESS_ATTEMPT_PROOF_CONFIG";
  public static final String SHARED_PREF_SHOW_PARENT_REASON_NDR = "SHARED_PREF_SHOW_PARENT_REASON_NDR";
  public static final String SHARED_PREF_PARENT_REASON_LIST = "SHARED_PREF_PARENT_REASON_LIST";
  /**
   * UPDATE_STATUS_PICKEDUP is "pickup_completed", while UPDATE_STATUS_PICKUP further down is
   * "success", so these similarly named constants do not compare equal. UPDATE_STATUS_DELIVERED
   * ("delivered") matches FINAL_DELIVERY_STATUS_DELIVERED and EVENT_CSV_FILE_DELIVERED_VALUE, but
   * not TRANSACTION_DELIVERED ("Delivered").
   */
  public static final String UPDATE_STATUS_RESET_ADM = "reset_adm";
  public static final String UPDATE_STATUS_NOT_PICKEDUP = "not_picked_up";
  public static final String UPDATE_STATUS_PICKEDUP = "pickup_completed";
  public static final String UPDATE_STATUS_ATTEMPTED = "attempted";
  public static final String UPDATE_STATUS_DELIVERED = "delivered";
  public static final String UPDATE_STATUS_ARRIVED_AT_LOCATION = "arrived_at_location";
  public static final String UPDATE_STATUS_CN_INSCAN = "cn_inscan";
  public static final String VALIDATE_ADD_ADM_TASK = "RiderApp/validateTaskAdmPickup";
  public static final String VALIDATE_ADD_DELIVERY_TASK = "RiderApp/checkAddDeliveryTaskFCM";
  public static final String VALIDATE_ADD_OPEN_PICKUP_TASK = "RiderApp/checkAddOpenPickupTaskFCM";
  public static final String VALIDATE_ADD_PICKUP_TASK = "RiderApp/checkAddPickupTaskFCM";
  public static final String VALIDATE_ADD_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkAddPreAssignedPickupTaskFCM";
  public static final String VALIDATE_REMOVE_ADM_TASK = "RiderApp/validateTaskAdmPickup";
  public static final String VALIDATE_REMOVE_DELIVERY_TASK = "RiderApp/checkRemoveDeliveryTaskFCM";
  public static final String VALIDATE_REMOVE_OPEN_PICKUP_TASK = "RiderApp/checkRemoveOpenPickupTaskFCM";
  public static final String VALIDATE_REMOVE_PICKUP_TASK = "RiderApp/checkRemovePickupTaskFCM";
  public static final String VALIDATE_REMOVE_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkRemovePreAssignedPickupTaskFCM";
  public static final String USER_LOGIN_ORG_NAME = "USER_LOGIN_ORG_NAME";
  public static final String POST_FEEDBACK_TAG = "POST_FEEDBACK_TAG";

  public static final String FINAL_JOB_STATUS_SUCCESS = "success";
  public static final String FINAL_JOB_STATUS_FAILED = "failed";
  public static final String UPDATE_STATUS_PICKUP = "success";
  public static final String SHARED_PREF_ENABLE_FEEDBACK = "SHARED_PREF_ENABLE_FEEDBACK";
  public static final String FINAL_DELIVERY_STATUS_DELIVERED = "delivered";
  /**
   * CHANGE_LANGUAGE and CURRENT_LOCALE are mutable statics with one copy per process. They start
   * at false and "English" whenever the class loads in a new process, and nothing here persists
   * them. "English" is the same string as LOCALE_ENGLISH, not the code "en".
   */
  public static boolean CHANGE_LANGUAGE = false;
  public static String CURRENT_LOCALE = "English";
  public static final String SHARED_PREF_RESTRICT_OFFLINE_UPDATE_REGEX_LIST = "RESTRICT_OFFLINE_UPDATE_REGEX_LIST";
  public static final String USE_KM_READING_IN_TRIP_ACTION = "SHOW_KM_READING_IN_IST_ACTION";
  public static final String FROM_MAINLANDING_ACTIVITY = "FROM_MAINLANDING_ACTIVITY";
  public static final String LOG_TIME_STAMP_CAll_TAG = "LOG_TIME_STAMP_CAll_TAG";
  public static final String CURRENT_CURRENCY_SYMBOL = "CURRENT_CURRENCY_SYMBOL";
  public static final String PICKUP_TASK_LIST_SCREEN_SYNC = "pickup_task_list_screen_sync";
  public static final String PICKUP_TASK_LIST_SCREEN_SYNC_TIME = "pickup_task_list_screen_sync_time";
  public static final String PICKUP_TASK_LIST_MAIN_LANDING_REFRESH_TAG = "PICKUP_TASK_LIST_MAIN_LANDING_REFRESH";
  public static final String TASK_LIST_MAIN_LANDING_REFRESH_TAG = "TASK_LIST_MAIN_LANDING_REFRESH";
  public static final String TRIP_TASK_LIST_MAIN_LANDING_REFRESH_TAG = "TRIP_TASK_LIST_MAIN_LANDING_REFRESH";
  public static final String TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH_TAG = "TMS_TRIP_TASK_LIST_MAIN_LANDING_REFRESH";
  // Transaction states
  public static final String TRANSACTION_DELIVERED = "Delivered";
  /**
   * In these transaction states, "Delivered" and "Undelivered" are capitalised and the ADM states
   * carry an "adm_" prefix. TRANSACTION_KM_READING shares "km_reading" with
   * EVENT_CSV_FILE_KM_READING_KEY.
   */
  public static final String TRANSACTION_ADM_RESET = "adm_reset";
  public static final String TRANSACTION_UNDELIVERED = "Undelivered";
  public static final String TRANSACTION_ADM_ARRIVED = "adm_arrived";
  public static final String TRANSACTION_ADM_PICKED = "adm_success";
  public static final String TRANSACTION_ADM_PICKUP_START = "adm_pickup_start";
  public static final String TRANSACTION_DIRECT_BOOKING_SUCCESS = "direct_booking_success";
  public static final String TRANSACTION_KM_READING = "km_reading";
  public static final String S3_ERROR_403 = "s3_error_403";
  public static final String SLOT1 = "slot1";
  public static final String SLOT2 = "slot2";
  public static final String TRIP_STATUS_ASSIGNED = "assigned";
  public static final String TRIP_STATUS_STARTED = "started";
  public static final String TRIP_STATUS_COMPLETED = "completed";

  public static final String SHARED_PREF_CURRENCY_NAME = "SHARED_PREF_CURRENCY_NAME";

  //app types
  public static final String APP_TYPE = "android";
  public static final String SHARED_PREF_SHOW_TIME_SLOTS_IN_TMS = "SHARED_PREF_SHOW_TIME_SLOTS_IN_TMS";
  public static final String SHARED_PREF_ENABLE_POS_CARD_PAYMENT = "SHARED_PREF_ENABLE_POS_CARD_PAYMENT";
  public static final String FIREBASE_LIVE_TRACKING = "firebase_live_tracking";
  public static final String CALL_ACTION_RECEIVED = "received";
  public static final String CALL_ACTION_REJECTED = "rejected";
  public static final String CALL_ACTION_UNREACHABLE = "unreachable";
  public static final String SHARED_PREF_SHOW_JOB_VIEW = "SHARED_PREF_SHOW_JOB_VIEW";
  /**
   * 30 × 60 × 1000 = 1,800,000, which the trailing note gives in milliseconds, so 30 minutes. The
   * product is evaluated in int arithmetic and fits easily, since an int holds up to
   * 2,147,483,647, about 24.8 days of milliseconds.
   */
  public static final int APP_SETTINGS_RENEW_FALLBACK = (30 * 60 * 1000); // Stored time in ms
  public static final int DEFAULT_IMAGE_NO_COMPRESSION = 100;
  public static final int DEFAULT_IMAGE_WIDTH = 150;
  public static final int DEFAULT_IMAGE_HEIGHT = 250;
  public static final int DEFAULT_IMAGE_COMPRESSION = 85;
  public static final String CURRENT_CACHED_LAT = "current_cached_lat";
  public static final String CURRENT_CACHED_LONG = "current_cached_long";
  public static final String S3_KM_READING_IMAGE = "S3_KM_READING_IMAGE";
  public static final String POST_CALL_FETCH_LAST_TRANSACTION_URL = "RiderApp/transactions/v1/fetch";

  public static final String S3_SIGNATURE_IMAGE = "S3_SIGNATURE_IMAGE";
  /**
   * "images/" already ends in a slash, so appending a file name directly, as in "images/" +
   * "a.jpg", gives "images/a.jpg". Adding another "/" would double the separator.
   */
  public static final String OFFLINE_DUMP_IMAGES_DIR = "images/";
  public static final String POST_CALL_DEPOSIT = "RiderApp/bank-deposit/transaction/v1/create";
  //SERVICE CONSTANTS
  public static final String FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY = "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY";
  public static final String FILE_WRITE_TYPE_KM_READING = "FILE_WRITE_TYPE_KM_READING";
  public static final String FILE_WRITE_TYPE_GPS = "FILE_WRITE_TYPE_GPS";
  public static final String GPS_SAMPLING_INTERVAL = "gps_sampling_interval";
  public static final String GPS_SAMPLING_KEY = "gps_sample_rate";
  /**
   * 3 is the value Android's Settings.Secure.LOCATION_MODE_HIGH_ACCURACY holds, so a location mode
   * read from system settings can be compared with this int directly.
   */
  public static final int LOCATION_MODE_HIGH_ACCURACY = 3;
  public static final String IS_CALL_LOG_ENABLED = "IS_CALL_LOG_ENABLED";

  public static final String METADATA_FILE = "metadata";

  // ODOMETER/KM VALUE
  public static final String SHARED_PREF_USE_KM_IMAGE_PROOF = "SHARED_PREF_USE_KM_IMAGE_PROOF";
  public static final String SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP = "SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP";
  public static final String SHAREF_PREF_REMOVE_ODOMETER = "SHAREF_PREF_REMOVE_ODOMETER";

  public static final String DIRECT_BOOKING_CUSTOMER_SEARCH_ONLINE = "direct_booking_customer_search_online";
  public static final String POST_DIRECT_BOOKING_CONSIGNMENTS = "RiderApp/createCPDPDirectBooking";
  public static final String SERVICEABILITY_CHECK_FOR_DIRECT_BOOKING = "RiderApp/serviceabilityCheckForDirectBooking";
  public static final String HIDE_ADD_CONSIGNMENT_DRS = "hide_add_consignment_drs";

  public static final String SHARED_PREF_SUPPORT_NUMBER = "SHARED_PREF_SUPPORT_NUMBER";
  public static final String SHARED_PREF_SHOW_SUPPORT_NUMBER = "SHARED_PREF_SHOW_SUPPORT_NUMBER";
  public static final String DIRECT_BOOKING_IMAGE_LIST = "direct_booking_image_list";
  public static final String DISABLE_PARTIAL_CONSIGNMENT_DELIVERY = "disable_partial_consignment_delivery";
  public static final String GENERAL_ERROR_MSG = "api.company.example";
  public static final String CALL_TYPE_IN_APP_MSG = "Rider clicked on in-app call button";
  public static final String CALL_TYPE_IN_APP = "RIDER_IN_APP";
  public static final String CALL_TYPE_LOG = "RIDER_LOG";
  public static final String CALL_RECORD_RIDER_PHONE_NUMBER = "worker_phone_number";
  public static final String CALL_RECORD_DURATION_ZERO = "0";
  public static final String CALL_RECORD_DURATION = "call_duration";
  public static final String CLEVERTAP_PICKUP_ACTION_EVENT_NETWORK_STATUS = "Network Status";

  public static final String SMS_DELIVERY_NUMBER = "5550100000";
  public static final String SMS_DELIVERY_ORG = "COMPANY";
  public static final String SMS_PREFIX_KEYWORD = "sms_prefix_keyword";
  public static final String SMS_SYNC_NUMBER = "sms_sync_number";

  public static final String GENERATE_OTP_TAG = "GENERATE_OTP_TAG";
  public static final String GENERATE_OTP_ON_DELIVERY = "RiderApp/generateOtpOnDelivery";

  /**
   * Failed Attemp Proof Config
   */
  public static final String SHARED_PREF_FAILED_ATTEMPT_PROOF_CONFIG = "SHARED_PREF_FAILED_ATTEMPT_PROOF_CONFIG";
  public static final String PICKUPTASK_STATUS_PICKED = "success";
  public static final String PICKUPTASK_STATUS_FAILED = "failed";
  public static final String PICKUPTASK_STATUS_PENDING = "incomplete";

  /**
   * FCM Token refresh Tag
   */
  public static final String FCM_TOKEN_REFRESH_TAG = "FCM_TOKEN_REFRESH_TAG";
  public static final String FCM_UPDATE_TOKEN = "RiderApp/fcm/updatetoken";

  public static final String DOCUMENT_VALID_TAG = "DOCUMENT_VALID_TAG";

  public static final String USER_LOGIN_ORG_SWITCH = "USER_LOGIN_ORG_SWITCH";

  public static final String POST_ADM_ARRIVED_AT_LOCATION = "RiderApp/arrivedForAdmPickup";
  public static final String GET_OTP_FOR_PHONE_UPDATE = "RiderApp/getphoneotp";
  public static final String VERIFY_OTP_FOR_PHONE_UPDATE = "RiderApp/updatephoneusingotp";

  public static final String SHARED_PREF_TRIP_CREDITS = "TRIP_CREDITS";
  public static final String SHARED_PREF_TRIP_HUB_ID = "TRIP_HUB_ID";

  public static final String XIAOMI_DEVICE_NAME = "xiaomi";
  /**
   * The address-label bounds are 800 by 800, larger than the 600 by 600 of
   * COMPRESSION_IMAGE_MAX_WIDTH/HEIGHT and MAX_WIDTH/HEIGHT.
   */
  public static final int ADDRESS_LABEL_MAX_WIDTH = 800;
  public static final int ADDRESS_LABEL_MAX_HEIGHT = 800;
  public static final String ONEPLUS3_DEVICE_NAME = "OnePlusONEPLUS A3003";
  /**
   * Error Constants
   */

  public static final String KEY_ERROR_JSON_OBJECT = "error";
  /**
   * Error-body names are matched exactly. "statusCode" is camel case while "app_link" uses an
   * underscore, so "statuscode" or "appLink" would find nothing. KEY_ERROR_JSON_OBJECT ("error")
   * names an object member, and the remaining keys name fields, including KEY_ERROR_CODE,
   * KEY_ERROR_LINK and KEY_ERROR_REASON below PLAY_SERVICES_RESOLUTION_REQUEST.
   */
  public static final String KEY_ERROR_MESSAGE = "message";
  public static final String KEY_ERROR_NAME = "name";
  public static final String KEY_ERROR_STATUS_CODE = "statusCode";
  public static final String KEY_ERROR_STATUS = "status";
  // LOCATION_CONFIG
  public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10;
  public static final String KEY_ERROR_CODE = "code";
  public static final String KEY_ERROR_LINK = "app_link";
  public static final String KEY_ERROR_REASON = "reason";
  public static final String SHARED_PREF_SHOW_TUTORIAL = "show_tutorial";
  public static final String SHARED_PREF_SHOW_INTRO = "show_intro_screen";

  /* Video compression */
  public static final int COMPRESSION_VIDEO_MAX_HEIGHT = 1920;
  /**
   * The maximum height of 1920 exceeds the maximum width of 1080, giving a portrait-shaped bound.
   * The duration limit of 5 and the bit rates of 1,000,000 (video) and 64,000 (audio) are plain
   * ints whose units this class does not state.
   */
  public static final int COMPRESSION_VIDEO_MAX_WIDTH = 1080;
  public static final int COMPRESSION_VIDEO_MAX_BIT_RATE = 1000000;
  public static final int COMPRESSION_MAX_AUDIO_BIT_RATE = 64000;
  public static final int COMPRESSION_VIDEO_MAX_DURATION = 5;

  /**
   * 10 * 1000 * 1000 is evaluated in int arithmetic as 10,000,000 and only then widened to long.
   * That is the decimal reading of the trailing "10MB", not 10 × 1024 × 1024 = 10,485,760. A limit
   * above 2,147,483,647 would overflow before widening unless written with an L suffix.
   */
  public static final long COMPRESSION_VIDEO_MAX_FILE_SIZE = 10 * 1000 * 1000; // 10MB
  /**
   * Image compression caps at 600 by 600 with quality 80, and MAX_WIDTH and MAX_HEIGHT repeat 600.
   * They are separate fields, so changing one pair leaves the other at 600.
   */
  public static final int COMPRESSION_IMAGE_MAX_WIDTH = 600;
  public static final int COMPRESSION_IMAGE_MAX_HEIGHT = 600;
  public static final int COMPRESSION_IMAGE_QUALITY = 80;
  public static final int MAX_WIDTH = 600;
  public static final int MAX_HEIGHT = 600;

  public static final String EVENT_CSV_LOGIN_EVENT_STATE = "event_login_state";
  /**
   * These directory strings differ in their slashes. "/RiderEventFiles/" and "/Rider/" have both,
   * "/RiderDump" and "/RiderLogs" have only a leading one, and "Events/" has only a trailing one.
   * Joining "/Rider/" + "Events/" gives "/Rider/Events/", but a file name appended to "/RiderDump"
   * needs its own separator, as in "/RiderDump" + "/" + "gzipFile.gz".
   */
  public static final String RIDER_EVENT_FILES = "/RiderEventFiles/";
  public static final String RIDER_FILES_DIR = "/Rider/";
  public static final String RIDER_FILES_DUMP_DIR = "/RiderDump";
  public static final String RIDER_FILES_EVENTS_DIR = "Events/";
  public static final String RIDER_FILES_LOGGING_DIR = "/RiderLogs";
  public static final String LOGSGZIP_FILENAME = "logsGzipFile.zip";
  public static final String TMS_TRIP_TYPE = "TMS_TRIP_TYPE";


  /**
   * The adhoc-pickup and PRS/DRS paths start with "RiderApp/" and are appended to the base URL.
   * GET_ALL_PRS_CONSIGNMENTS_API and GET_ALL_CONSIGNMENTS_API differ only in their last segment,
   * consignmentsForPRS versus consignmentsForDRS, so swapping them reaches the other list.
   */
  public static final String POST_ADD_ADHOC_PICKUP = "RiderApp/tripdetails/add";

  public static final String GET_ALL_PRS_CONSIGNMENTS_API = "RiderApp/consignmentsForPRS";
  public static final String GET_ALL_CONSIGNMENTS_API = "RiderApp/consignmentsForDRS";

  public static final String GET_SEARCH_BOOKING_CUSTOMER = "RiderApp/searchBookingCustomers";
  public static final String POST_ALL_SELECTED_CONSIGNMENTS_API = "RiderApp/prepareDRS";
  public static final String POST_ALL_SELECTED_PICKUPTASKS_API = "RiderApp/preparePRS";
  public static final String POST_OUTSTATION_CONSIGNMENTS_API = "RiderApp/markAsReachedHub";
  public static final String ALL_CURRENT_PICKUP_TASKS = "RiderApp/currentTasksPickup";
  public static final String CURRENT_TASKS_BY_STATUS = "RiderApp/currentTasksByStatus";
  public static final String POST_CN_INSCAN_API = "RiderApp/markConsignmentAsInscanAtHub";
  public static final String GET_SEARCH_ADHOC_CUSTOMER = "RiderApp/searchAdHocCustomers";
  public static final String GET_SECONDARY_DROPS = "RiderApp/secondarydrops";

  public static final String ACTIVE_FOR_RETAIL_HUB_OPS = "active_for_retail_hub_ops";

  public static final String CHECK_WORKER_HEALTH = "CHECK_WORKER_HEALTH";

  public static final String SHARED_PREF_REGEX_LIST = "REGEX_LIST";

  public static final String UPDATE_VITAL_STATS_API = "RiderApp/vitalStats";
  public static final String UPDATE_VITAL_STATS_TAG = "UPDATE_VITAL_STATS_TAG";

  /**
   * UPDATE_UNDELIVERED_STATUS_API and UPDATE_UNDELIVERED_STATUS_THROUGH_SMS_API point at different
   * endpoints, updateConsignmentStatusMultiple and partialUpdateConsignmentMultiple. A request
   * built from one reaches only its own endpoint.
   */
  public static final String UPDATE_PICKUP_STATUS_API = "RiderApp/updatePickupTaskStatus";
  public static final String UPDATE_ADHOC_PICKUP_STATUS_API = "RiderApp/createAdhocPickupTask";
  public static final String UPDATE_ADM_PICKUP_STATUS_API = "RiderApp/updateAdmTaskStatus";
  public static final String UPDATE_UNDELIVERED_STATUS_API = "RiderApp/updateConsignmentStatusMultiple";
  public static final String UPDATE_UNDELIVERED_STATUS_THROUGH_SMS_API = "RiderApp/partialUpdateConsignmentMultiple";
  public static final String UPDATE_JOB_TRANSACTION_STATUS_TAG = "UPDATE_JOB_TRANSACTION_STATUS_TAG";

  public static final String DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT = "DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT";

  public static final String BULK_ARRAY_TAG = "BULK_ARRAY";
  public static final String BULK_RECYCLER_POS = "pos";

  public static final String GET_NEW_S3_URL = "RiderApp/logS3ErrorDelete";

  /*Consignment Scan Constant*/
  public static final String GET_VALIDATE_CONSIGNMENT = "RiderApp/consignment/v1/fetchAndValidate";


  public static final String UPDATE_HEALTH_STATUS_API = "RiderApp/updateWorkerHealthCheck";

  public static final String BOOKING_ADDRESS_IMAGE_MAX_WIDTH = "booking_address_img_max_width";
  public static final String BOOKING_ADDRESS_IMAGE_MAX_HEIGHT = "booking_address_img_max_height";

  /**
   * Bank APIS
   */
  public static final String GET_BANK_IMAGE_UPLOAD_URL = "/api/RiderApp/aws/v1/fileUploadUrl";
  /**
   * The bank upload path just above starts with "/api/", so, like GET_APP_VERSIONS, it resolves
   * from the host root. Its "aws/v1" segments make it the only path in this class under
   * RiderApp/aws.
   */
  public static final String BANK_SLIP_UPLOAD_TAG = "BANK_SLIP_UPLOAD_TAG";

}
