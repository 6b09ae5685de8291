/*
 * Holds only public static final String constants, with no methods and no state, named as
 * analytics event names, action titles and event property keys. Many constants share one value.
 * For example, CHANGE_PASS_EVENT and CHANGE_PASS_EVENT_TITLE are both "change_password", so
 * anything comparing by value treats them as one identifier. Values that differ only by case, a
 * space or word order count as distinct. Code receiving these identifiers sees only the text of
 * each value, never the constant name, so editing a value changes the identifier.
 */
package com.garlafen.riderapp.transport.utils;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * After a value changes, every referencing class must be recompiled, or it keeps the old text.
 */
public class AnalyticsConst {
    /**
     * Key text is matched exactly, case included, so a differently cased spelling of "worker_code"
     * is a separate key.
     */
    public static final String WORKER_CODE_PROPERTY = "worker_code";

    public static final String LANDING_SCREEN_LAUNCHED = "landing_screen_launched";
    /**
     * The value is just "google_play_services". The two keys below extend the same stem with
     * "_version" and "_availability".
     */
    public static final String CLEVERTAP_GOOGLE_PLAY_SERVICE_EVENT = "google_play_services";
    public static final String GOOGLE_PLAY_SERVICE_VERSION = "google_play_services_version";
    public static final String GOOGLE_PLAY_SERVICE_AVAILABILITY = "google_play_services_availability";

    public static final String LOGIN = "login";
    /**
     * Both constants hold the same text, so either one yields an identical identifier and a value
     * comparison cannot tell which was used.
     */
    public static final String CHANGE_PASS_EVENT = "change_password";
    public static final String CHANGE_PASS_EVENT_TITLE = "change_password";
    public static final String FORGOT_PSWD_EVENT = "forgot_password_event";
    /**
     * FORGOT_PSWD_SEND and FORGOT_PSWD_SEND_EVENT share one value, while FORGOT_PSWD_EVENT and
     * FORGOT_PASSWORD_ACTION further down are two different strings.
     */
    public static final String FORGOT_PSWD_SEND = "forgot_pswd_send";
    public static final String FORGOT_PSWD_SEND_EVENT = "forgot_pswd_send";
    /**
     * The two force-update identifiers are separate strings, one for each update path named in
     * their text: the store update and the background download and install.
     */
    public static final String FORCE_UPDATE_PRIMARY_EVENT = "playstore_force_update_event";
    public static final String FORCE_UPDATE_SECONDARY_EVENT = "download_install_in_background_force_update_event";
    public static final String PENDING_TRANSACTION_TITLE = "pending_transaction";
    /**
     * The setting done pair and the setting reset pair each use one string for both the event
     * constant and the title constant.
     */
    public static final String SETTING_DONE_EVENT = "setting_done";
    public static final String SETTING_DONE_EVENT_TITLE = "setting_done";
    /**
     * REFRESH ("refresh") and REFRESH_EVENT ("refresh_event") are different values despite their
     * similar names.
     */
    public static final String REFRESH = "refresh";
    public static final String SETTING_RESET_EVENT = "setting_reset";
    public static final String SETTING_RESET_EVENT_TITLE = "setting_reset";

    /**
     * Unlike most event and title pairs here, these two differ: the title inserts "pickup_" before
     * "consignment".
     */
    public static final String EDIT_NUM_CONSIGNMENT_EVENT = "edit_num_of_consignment";
    public static final String EDIT_NUM_CONSIGNMENT_EVENT_TITLE = "edit_num_of_pickup_consignment";

    public static final String OLD_VERSION = "old_version";
    public static final String UPDATED_VERSION = "updated_version";

    public static final String USER_LANGUAGE_PROPERTY = "current_langauge";

    /**
     * This is the only key starting with a capital letter, so "Type" and "type" would be separate
     * keys.
     */
    public static final String KILOMETER_READING_EVENT_TYPE = "Type";
    /**
     * The "rider_id" key is reused by the S3 upload error, home refresh, delivery action and
     * pickup action groups, so one key name spans several event types.
     */
    public static final String KILOMETER_READING_EVENT_RIDER_ID = "rider_id";
    public static final String KILOMETER_READING_EVENT_RIDER_NAME = "rider_name";
    public static final String KILOMETER_READING_EVENT_IMAGE_NOT_TAKEN = "image_not_taken";
    public static final String LOCATION_SERVICE_EVENT = "location_service_event";

    public static final String LOGIN_EVENT = "login_event";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT = "s3_upload_error";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_ID = "rider_id";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_HUB_CODE = "rider_hub_code";
    /**
     * The capital N makes "rider_Name" a different key from the "rider_name" used for kilometer
     * reading events.
     */
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_NAME = "rider_Name";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TITLE = "upload_error_event";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TYPE = "upload_type";
    /**
     * Unlike the snake_case strings around it, this string holds a space and capital letters, and
     * it is matched exactly as written.
     */
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TYPE_EVENT_FILE_VALUE = "Event file";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_STATUS_CODE = "error_status_code";

    public static final String KILOMETER_READING_EVENT = "km_reading";
    public static final String HOME_REFRESH_EVENT = "home_screen_refresh";
    public static final String HOME_REFRESH_EVENT_RIDER_ID = "rider_id";
    /**
     * Its name groups it with the duty status keys below, and its mixed case ("oS") is part of the
     * key.
     */
    public static final String DUTY_STATUS_EVENT_DEVICE_OS_VERSION = "device_oS";

    public static final String DUTY_STATUS_EVENT = "duty_status_event";
    public static final String DUTY_STATUS_EVENT_ACTION = "duty_action";
    /**
     * "rider_iD" here and "device_iMEI" below carry capitals, so they do not match the lowercase
     * "rider_id" used in other groups.
     */
    public static final String DUTY_STATUS_EVENT_RIDER_ID = "rider_iD";
    public static final String DUTY_STATUS_EVENT_RIDER_HUB_CODE = "hub_code";
    public static final String DUTY_STATUS_EVENT_DEVICE_IMEI = "device_iMEI";
    /**
     * "name" is also the rider name key for delivery and pickup actions, while the kilometer
     * reading group uses "rider_name".
     */
    public static final String DUTY_STATUS_EVENT_RIDER_NAME = "name";
    public static final String DUTY_STATUS_EVENT_DEVICE_NAME = "device_name";

    public static final String DELIVERY_TASK_EVENT = "delivery_tasks_list";
    public static final String PENDING_TASK_EVENT = "pending_task";
    /**
     * PENDING_TASK_SORTING_TYPE_EVENT and PENDING_TASK_SEARCH_EVENT further down repeat these two
     * values exactly.
     */
    public static final String PENDING_TASK_SORTING_TYPE = "sort_type";
    public static final String PENDING_TASK_SEARCH = "pendingTask_search";
    /**
     * The "search_query" key is shared by the pending task, prepare PRS and prepare DRS search
     * events.
     */
    public static final String PENDING_TASK_SEARCH_EVENT_QUERY = "search_query";

    public static final String PREPARE_DRS_EVENT = "prepare_drs_opened";
    public static final String PREPARE_DRS_REFRESH = "prepareDRS_refresh";
    /**
     * These popup identifiers differ from READING_POPUP_OK_EVENT and READING_POPUP_CANCEL_EVENT,
     * whose values end in "_event".
     */
    public static final String KM_READING_POPUP_OK = "km_reading_popup_ok";
    public static final String KM_READING_POPUP_CANCEL = "km_reading_popup_cance";
    public static final String PREPARE_PRS_EVENT = "prepare_prs_opened";
    /**
     * PREPARE_PRS_ACCEPT and PREPARE_PRS_ACCEPT_EVENT are equal, and PREPARE_PRS_DONE_EVENT below
     * uses a third string, "accept_prs".
     */
    public static final String PREPARE_PRS_ACCEPT = "prepare_prs_accept";
    public static final String PREPARE_PRS_ACCEPT_EVENT = "prepare_prs_accept";
    /**
     * The camelCase "preparePRS" here, and "prepareDRS" in the DRS scan and refresh values, sit
     * beside snake_case "prepare_prs" and "prepare_drs" in other values. The two spellings never
     * match each other.
     */
    public static final String PREPARE_PRS_SCAN = "preparePRS_scan";
    public static final String PREPARE_PRS_SCAN_EVENT = "preparePRS_scan";
    public static final String PREPARE_PRS_SEARCH_EVENT = "prepare_prs_search_query";
    public static final String PREPARE_PRS_SEARCH_EVENT_QUERY = "search_query";
    /**
     * This equals TASK_DELIVERED and TASK_DELIVERED_EVENT, so all three constants produce
     * "task_delivered".
     */
    public static final String DELIVERY_ACTION_DELIVERED_EVENT_TITLE = "task_delivered";
    public static final String DELIVERY_ACTION_UNDELIVERED_EVENT_TITLE = "task_undelivered";
    public static final String DELIVERY_ACTION_UNDELIVERED_AND_RETAINED_EVENT_TITLE = "task_undeliveredRetained";

    public static final String PICKUP_ACTION_FAILED_TITLE = "task_failed";
    /**
     * "network_status", "ref_no", "latitude" and "longitude" are the same keys in both the
     * delivery action and pickup action groups.
     */
    public static final String DELIVERY_ACTION_EVENT_NETWORK_STATUS = "network_status";

    public static final String DELIVERY_ACTION_EVENT_RIDER_ID = "rider_id";
    public static final String DELIVERY_ACTION_EVENT_RIDER_NAME = "name";
    public static final String DELIVERY_ACTION_EVENT_REF = "ref_no";
    public static final String DELIVERY_ACTION_EVENT_LAT = "latitude";
    public static final String DELIVERY_ACTION_EVENT_LONG = "longitude";
    public static final String DELIVERY_ACTION_EVENT_POC_NOT_TAKEN = "poc_not_taken";
    public static final String DELIVERY_ACTION_EVENT_SIGNATURE_NOT_TAKEN = "signature_not_taken";

    public static final String PREPARE_PRS_DONE_EVENT = "accept_prs";

    /**
     * This uses the same words as SCAN_PICKUP_CONSIGNMENT_REFERENCE_NUMBER in a different order,
     * so the two values are distinct.
     */
    public static final String PICKUP_SCAN_CONSIGNMENT_REFERENCE_NUMBER_EVENT = "pickup_scan_consignment_ref_number";

    public static final String PENDING_TASK_EVENT_TITLE = "pending_task_opened";
    /**
     * This equals PENDING_TASK_DELIVERED_TASK_LIST_OPENED_TITLE_EVENT further down, and the
     * undelivered pair below also shares one value.
     */
    public static final String PENDING_TASK_DELIVERED_TASK_LIST_OPENED_TITLE = "deliveredTask_opened";
    public static final String PENDING_TASK_UNDELIVERED_TASK_LIST_OPENED_EVENT = "undeliveredTask_opened";
    public static final String PENDING_TASK_UNDELIVERED_TASK_LIST_OPENED_TITLE = "undeliveredTask_opened";
    public static final String SIGNATURE_DONE = "signature_done";
    public static final String SIGNATURE_DONE_EVENT = "signature_done";
    public static final String SIGNATURE_REFRESH = "signature_refresh";
    public static final String SIGNATURE_REFRESH_EVENT = "signature_refresh";

    public static final String CHANGE_LOCALE_EVENT = "change_locale_event";

    /**
     * English and Hindi are written in lowercase Latin letters, while Kannada, Telugu and Arabic
     * are in their own scripts. Those non-ASCII literals keep their characters only when the
     * source is compiled as UTF-8.
     */
    public static final String LOCALE_ENGLISH = "english";
    public static final String LOCALE_KANNADA = "ಕನ್ನಡ";
    public static final String LOCALE_TELUGU = "తెలుగు";
    public static final String LOCALE_HINDI = "hindi";
    public static final String LOCALE_ARABIC = "عربى";


    public static final String TOOLBAR_BACK_EVENT = "toolbar_back_event";
    /**
     * TOOLBAR_BACK lacks the "_event" suffix that TOOLBAR_BACK_EVENT carries, so the two are
     * different strings.
     */
    public static final String TOOLBAR_BACK = "toolbar_back";

    public static final String OPEN_RIDER_PROFILE = "open_rider_profile";
    public static final String KILOMETER_READING_PHOTO = "km_reading_photo";
    public static final String TASK_DELIVERED = "task_delivered";
    public static final String OUTSTATION_ACTION = "outstation";
    public static final String OUTSTATION_EVENT = "outstation_opened";
    public static final String OUTSTATION_DRS_DONE = "outstation_drs_done";
    public static final String OUTSTATION_DRS_DONE_EVENT = "outstation_drs_done";
    public static final String OUTSTATION_DRS_SCAN = "outstation_drs_scan";
    public static final String OUTSTATION_DRS_SCAN_EVENT = "outstation_drs_scan";

    /**
     * CLOSE_APP and CLOSE_APP_EVENT further down hold the same value.
     */
    public static final String CLOSE_APP = "close_app";
    public static final String KILOMETER_PHOTO_EVENT = "km_photo_event";
    public static final String DUTY_STATUS = "duty_status";
    public static final String DUTY_STATUS_OFFLINE = "offline";
    public static final String PENDING_TASK_SORTING_TYPE_EVENT = "sort_type";
    public static final String PENDING_TASK_SEARCH_EVENT = "pendingTask_search";
    public static final String CLOSE_APP_EVENT = "close_app";
    public static final String READING_POPUP_CANCEL_EVENT = "km_reading_popup_cancel_event";
    public static final String KILOMETER_READING_DONE_EVENT = "km_reading_done_event";

    public static final String PREPARE_DRS_DONE = "prepare_drs_done";
    public static final String PREPARE_DRS_DONE_EVENT = "prepare_drs_done";
    /**
     * The photo-again action and event differ by an "_event" suffix, as the kilometer reading done
     * constants do.
     */
    public static final String KILOMETER_READING_PHOTO_AGAIN = "km_reading_photo_again";
    public static final String KILOMETER_READING_PHOTO_AGAIN_EVENT = "km_reading_photo_again_event";
    public static final String RIDER_PROFILE_EVENT = "rider_profile_event";

    /**
     * "km_reading_done" here and KILOMETER_READING_DONE_EVENT's "km_reading_done_event" are
     * separate identifiers.
     */
    public static final String KILOMETER_READING_DONE = "km_reading_done";
    public static final String PREPARE_DRS_TITLE = "prepare_drs";

    public static final String PICKUP_ACTION_EVENT_NETWORK_STATUS = "network_status";
    public static final String PICKUP_ACTION_EVENT_RIDER_ID = "rider_id";
    public static final String PICKUP_ACTION_EVENT_RIDER_NAME = "name";
    public static final String PICKUP_ACTION_EVENT_REF = "ref_no";
    public static final String PICKUP_ACTION_EVENT_LAT = "latitude";
    public static final String PICKUP_ACTION_EVENT_LONG = "longitude";
    /**
     * The OTP request, OTP verify and complete pickup pairs each reuse one string.
     * OTP_VERIFICATION and OTP_VERIFICATION_EVENT further down differ.
     */
    public static final String REQUEST_OTP = "request_otp";
    public static final String REQUEST_OTP_EVENT = "request_otp";

    public static final String VERIFY_OTP = "verify_otp";
    public static final String VERIFY_OTP_EVENT = "verify_otp";
    public static final String COMPLETE_PICKUP_EVENT = "complete_pickup";
    public static final String COMPLETE_PICKUP_EVENT_TITLE = "complete_pickup";

    public static final String PREPARE_DRS_SEARCH_EVENT = "prepare_drs_search_query";
    public static final String PREPARE_DRS_SEARCH_EVENT_QUERY = "search_query";
    public static final String PICKUP_TASK_EVENT = "pickup_task";
    public static final String FORGOT_PASSWORD_ACTION = "forgot_password";
    /**
     * This equals PREPARE_DRS_REFRESH above, and the DRS scan pair below also shares one value.
     */
    public static final String PREPARE_DRS_REFRESH_EVENT = "prepareDRS_refresh";

    public static final String PREPARE_DRS_SCAN = "prepareDRS_scan";
    public static final String PREPARE_DRS_SCAN_EVENT = "prepareDRS_scan";

    public static final String SAVE_KYC_EVENT = "save_kyc";
    public static final String SAVE_KYC_IMAGE = "save_kyc_image";

    public static final String TASK_DELIVERED_EVENT = "task_delivered";

    public static final String REFRESH_EVENT = "refresh_event";

    public static final String OTP_GENERATED_EVENT = "otp_generated_event";
    public static final String OTP_VERIFICATION = "otp_verification";
    public static final String OTP_VERIFICATION_EVENT = "otp_verification_event";

    public static final String CREATE_PICKUP_TASK_EVENT = "create_pickup_task";

    /**
     * This value uses a space where CREATE_PICKUP_TASK_EVENT uses an underscore, so "create_pickup
     * task" and "create_pickup_task" are different strings.
     */
    public static final String CREATE_PICKUP_TASK_ACTION = "create_pickup task";

    /**
     * The add consignment constants all hold different strings, so each one names its own
     * identifier.
     */
    public static final String ADD_CONSIGNMENT_EVENT = "add_consignment_opened";
    public static final String ADD_CONSIGNMENT = "add_consignment";
    public static final String ADD_CONSIGNMENT_EVENT_TITLE = "add_consignment_to_list";
    public static final String ADD_CONSIGNMENT_DONE_EVENT = "add_consignment_done_event";
    public static final String ADD_CONSIGNMENT_DONE = "add_consignment_done";
    public static final String ADD_CONSIGNMENT_LIST_EVENT = "add_consignment_list_event";
    public static final String PICKUP_FAILED = "pickup_failed";
    public static final String PICKUP_FAILED_EVENT = "pickup_failed";
    public static final String PROCEED_PICKUP = "proceed_pickup";
    public static final String PROCEED_PICKUP_EVENT = "proceed_pickup";
    public static final String RESCHEDULE_PICKUP = "reschedule_pickup";
    public static final String RESCHEDULE_PICKUP_EVENT = "reschedule_pickup";

    public static final String SCAN_CONSIGNMENT_EVENT = "scan_consignment_event";
    public static final String SCAN_CONSIGNMENT_EVENT_TITLE = "scan_consignment";
    public static final String SAVE_ADDED_PROOF_EVENT = "save_added_proof";
    /**
     * This value has a space after "save", unlike SAVE_ADDED_PROOF_EVENT, so the two do not match.
     */
    public static final String SAVE_ADDED_PROOF_TITLE = "save added_proof";

    public static final String DEV_SETTING_UNLOCK_EVENT = "dev_setting_unlock";
    public static final String DEV_SETTING_UNLOCK = "dev_setting_unlock";

    public static final String ORG_SUBMIT_EVENT = "org_submit_event";


    public static final String LAUNCH_LANDING_SCREEN_EVENT = "launch_landing_screen_event";
    public static final String ORG_NAME = "org_name_entered";

    public static final String SELECT_CUSTOMER = "select_customer";
    public static final String SELECT_CUSTOMER_EVENT = "select_customer";
    public static final String READING_POPUP_OK_EVENT = "km_reading_popup_ok_event";

    public static final String SCAN_PICKUP_CONSIGNMENT = "scan_pickup_consignment";
    public static final String SCAN_PICKUP_CONSIGNMENT_EVENT = "scan_pickup_consignment";
    public static final String SCAN_PICKUP_CONSIGNMENT_REFERENCE_NUMBER = "scan_pickup_consignment_ref_number";
    public static final String COMPLETE_ADDING_PICKUP_CONSIGNMENT = "complete_adding_pickup_consignment";
    public static final String COMPLETE_ADDING_PICKUP_CONSIGNMENT_EVENT = "complete_adding_pickup_consignment";
    /**
     * The word order differs between these two: "detail_pickup_consignment" versus
     * "pickup_detail_consignment".
     */
    public static final String PICKUP_DETAIL_CONSIGNMENT = "detail_pickup_consignment";
    public static final String PICKUP_DETAIL_CONSIGNMENT_EVENT = "pickup_detail_consignment";
    /**
     * The contact number keys and the call events are separate strings, and the events add a
     * "call_on_" prefix.
     */
    public static final String ALTERNATE_NUMBER = "alternate_contact_number";
    public static final String CONTACT_NUMBER = "contact_number";
    public static final String ALTERNATE_NUMBER_EVENT = "call_on_alternate_contact_number";
    public static final String CONTACT_NUMBER_EVENT = "call_on_contact_number";
    public static final String DONE_PICKUP_CONSIGNMENT_EVENT = "done_pickup_consignment";
    public static final String DONE_PICKUP_CONSIGNMENT = "done_pickup_consignment";
    public static final String SCAN_PICKUP_CONSIGNMENT_ANOTHER = "scan_pickup_consignment_another";
    public static final String SCAN_PICKUP_CONSIGNMENT_ANOTHER_EVENT = "scan_pickup_consignment_another";
    public static final String PICKUP_EDIT_CONSIGNMENT_DONE = "pickup_edit_consignment_done";
    public static final String PICKUP_EDIT_CONSIGNMENT_DONE_EVENT = "pickup_edit_consignment_done";

    public static final String REFRESH_FORCE_UPDATE = "refresh_force_update";
    /**
     * ADD_ATTEMPT_PROOF's "add_attempt_proof" and ATTEMPT_PROOF_EVENT's "attempt_proof" are
     * different strings, though both pairs mention attempt proof.
     */
    public static final String ADD_ATTEMPT_PROOF = "add_attempt_proof";
    public static final String ADD_ATTEMPT_PROOF_EVENT = "add_attempt_proof";
    public static final String ATTEMPT_PROOF_EVENT = "attempt_proof";
    public static final String ATTEMPT_PROOF_EVENT_TITLE = "attempt_proof";
    public static final String ADD_PICKUP_CONSIGNMENT = "add_pickup_consignment";
    public static final String ADD_PICKUP_CONSIGNMENT_EVENT = "add_pickup_consignment";
    public static final String ADD_BOOKING_CONSIGNMENT = "add_booking_consignment";
    public static final String ADD_BOOKING_CONSIGNMENT_EVENT = "add_booking_consignment";
    public static final String GENERATE_DRS_EVENT = "generate_drs";
    public static final String GENERATE_DRS_EVENT_TITLE = "generate_drs";
    public static final String PAYMENT_COLLECTED = "payment_collected";
    public static final String PAYMENT_COLLECTED_EVENT = "payment_collected";
    public static final String UPDATE_PHONE = "update_phone";
    public static final String UPDATE_PHONE_EVENT = "update_phone";
    public static final String UPDATE_TRANSACTION_EVENT = "update_transaction_event";

    public static final String PICKUP_ACTION_PICKED_EVENT_TITLE = "task_picked";

    public static final String START_LOCATION_SERVICE = "start_location_service";

    public static final String PENDING_TASK_DELIVERED_TASK_LIST_OPENED_TITLE_EVENT = "deliveredTask_opened";
    public static final String RUNSHEET_NEXT = "runsheet_next";
    public static final String RUNSHEET_NEXT_EVENT = "runsheet_next";

    public static final String SCAN_PICKUP_CONSIGNMENT_EBOOKING_NUMBER = "scan_ebooking_number";
    public static final String SCAN_PICKUP_CONSIGNMENT_EBOOKING_NUMBER_EVENT = "scan_ebooking_number";
    /**
     * "done_scanning" and "DONE_SCANNING" differ only by case. String.equals treats them as
     * different, and equalsIgnoreCase treats them as the same.
     */
    public static final String DONE_SCANNING_EVENT = "done_scanning";
    public static final String DONE_SCANNING = "DONE_SCANNING";

}
