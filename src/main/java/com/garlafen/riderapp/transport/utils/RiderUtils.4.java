package com.garlafen.riderapp.transport.utils;

import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.db_helpers.TinyDB;
import com.garlafen.riderapp.transport.models.AppConfigurationData;
import com.garlafen.riderapp.transport.models.BatteryIntervalObject;
import com.garlafen.riderapp.transport.models.ChildReasonMaster;
import com.garlafen.riderapp.transport.models.ParentReasonMaster;
import com.garlafen.riderapp.transport.models.PaymentModeConfig;
import com.garlafen.riderapp.transport.models.PaymentModeOption;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

public class RiderUtils {

    /**
     * Copies one server configuration into three stores: the theme, the local database tables and
     * shared preferences. Everything runs inside a single try block. If any step throws, the steps
     * after it are skipped, but the steps before it stay written. The caller is never told that
     * the save failed.
     */
    public static void storeAppConfigurations(AppConfigurationData appConfigurationData, final Context context) {
        try {
                Log.d("Morgan", "App settings " + appConfigurationData.toString());

                // The theme is reset when the config carries none, so a theme set by an earlier
                // config does not carry over.
                if (appConfigurationData.getTmsTheme() != null) {
                    ThemeManager.set(appConfigurationData.getTmsTheme());
                    Log.d("Morgan", "storeAppConfigurations: Setting Theme");
                } else {
                    ThemeManager.reset();
                }

                DBHelper dbHelper = RiderApplication.getDbHelper();
                // TinyDB is used only for the parent reason list object. All other preferences go
                // through the shared-preference editor.
                TinyDB db = new TinyDB(context);

                ArrayList<PaymentModeOption> paymentList = appConfigurationData.getPayment_mode_options();
                PaymentModeConfig paymentModeConfigs = appConfigurationData.getPaymentModeConfigs();

                ArrayList<BatteryIntervalObject> batteryIntervalsList = appConfigurationData.getBattery_based_intervals();

                // The KYC list, the failure reason list and the receiver relation list go into the
                // flow config here. They are also passed to their own insert calls below, so each
                // list is written twice.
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

                // The payment options, the payment mode config and the battery intervals are
                // inserted only when present and, for the lists, non-empty. Otherwise the insert
                // is not called, and the tables keep their earlier contents.
                if (paymentList != null && !paymentList.isEmpty())
                    dbHelper.insertPaymentOptionModes(paymentList);
                if (paymentModeConfigs != null)
                    dbHelper.insertPaymentModeConfig(paymentModeConfigs);
                if (batteryIntervalsList != null && !batteryIntervalsList.isEmpty())
                    dbHelper.insertBatteryIntervals(batteryIntervalsList);

                // Each setting is put and applied through its own editor call. If one getter
                // throws, the keys before it are already applied and the keys after it are not
                // written. The key strings below are the only link to the code that reads these
                // values.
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

                getSharedPrefEditor(context).putBoolean("LOG_TIME_STAMP_CAll_TAG", appConfigurationData.isCallTimestampCaptureRiderApp()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_QC_TMS", appConfigurationData.isShowQcOnTmsApp()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_ADHOC_PICKUP", appConfigurationData.isAllowAdhocPickup()).apply();
                getSharedPrefEditor(context).putBoolean("CHECK_WORKER_HEALTH", appConfigurationData.isCheckWorkerHealth()).apply();
                getSharedPrefEditor(context).putBoolean("ALLOW_BULK_DELIVERY", appConfigurationData.isAllowBulkDelivery()).apply();
                getSharedPrefEditor(context).putBoolean("ALLOW_BULK_PICKUP", appConfigurationData.isAllowBulkPickup()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_TIME_SLOTS_IN_TMS", appConfigurationData.isShowTimeSlotsOnTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("allow_parent_scan_bulk", appConfigurationData.isAllowParentScanBulkDeliveryPickup()).apply();
                getSharedPrefEditor(context).putBoolean("show_retail_options", appConfigurationData.isCheckWorkerHealth()).apply();

                getSharedPrefEditor(context).putInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", appConfigurationData.getGeofenchingDistance()).apply();

                getSharedPrefEditor(context).putBoolean("FOLLOW_DELIVERY_SEQUENCE", appConfigurationData.isFollowDeliverySequence()).apply();

                getSharedPrefEditor(context).putBoolean("SHOW_PICKUP_VALIDATE_OTP_SCREEN", appConfigurationData.isShowPickupValidateOTPScreen()).apply();
                getSharedPrefEditor(context).putBoolean("SHOW_KM_READING_IN_IST_ACTION", appConfigurationData.isUseKmReadingInTripActions()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_HAND_DELIVERY", appConfigurationData.isAllowHandDelivery()).apply();


                // A missing time zone falls back to the "Asia/Kolkata" zone ID, so this key always
                // holds a non-null zone string.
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
            getSharedPrefEditor(context).putBoolean("allow_adhoc_pickup_shared_pref", appConfigurationData.isAllowAdhocPickup()).apply();
                getSharedPrefEditor(context).putBoolean("allow_cash_edit", appConfigurationData.isAllow_cash_edit()).apply();
            getSharedPrefEditor(context).putBoolean("hide_prepare_prs", appConfigurationData.isHide_prepare_prs()).apply();
                getSharedPrefEditor(context).putBoolean("hide_pickup_task_list", appConfigurationData.isHide_pickup_task_list()).apply();
                getSharedPrefEditor(context).putBoolean("hide_adhoc_pickup", appConfigurationData.isHide_adhoc_pickup()).apply();
                getSharedPrefEditor(context).putBoolean("hide_bulk_delivery", appConfigurationData.isHide_bulk_delivery()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_TRIP_LOADING", appConfigurationData.isShowTripLoading()).apply();
                getSharedPrefEditor(context).putBoolean("customer_search_online", appConfigurationData.isCustomer_search_online()).apply();
                getSharedPrefEditor(context).putInt("unresolve_days", appConfigurationData.getUnresolve_days()).apply();
                getSharedPrefEditor(context).putBoolean("hide_undelivered_retained", appConfigurationData.isHide_undelivered_retained()).apply();

                getSharedPrefEditor(context).putBoolean("show_profile_change_phone", appConfigurationData.isShow_profile_change_phone()).apply();

                // The risk surcharge policy is stored as a JSON string built by a helper, so
                // readers must parse it back rather than read a list.
                getSharedPrefEditor(context).putString("risk_surcharge_options_list", getGsonFromRiskSurchargeList(appConfigurationData.getRisk_surcharge_policy())).apply();

                getSharedPrefEditor(context).putBoolean("FREEZE_DELIVERY_OPTIONS", appConfigurationData.isFreezeDeliverySequence()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP", appConfigurationData.isEnableConsignmentReattemptFromTmsApp()).apply();

            // The hub id is stored as its String.valueOf form, so readers get a string and must
            // convert it back if they need a number.
            getSharedPrefEditor(context).putString("HUB_ID", String.valueOf(appConfigurationData.getHub_id())).apply();
            getSharedPrefEditor(context).putBoolean("ALLOW_BANK_DEPOSIT", appConfigurationData.isAllow_rider_bank_deposit()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_PARTIAL_DELIVERY", appConfigurationData.isFlmTripAllowPartialDelivery()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED", appConfigurationData.isShowSimulatedEta()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_REF_IMAGE_FOR_QC", appConfigurationData.isShowProductReferenceImage()).apply();
                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_JOB_VIEW", appConfigurationData.isShowJobView()).apply();

                getSharedPrefEditor(context).putBoolean("enable_reattempt_for_failed_tasks_in_tms_app", appConfigurationData.isEnableReattemptForFailedTasksInTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("enable_task_address_tag", appConfigurationData.isEnableTaskAddressTag()).apply();

                // The delivery time slots and the holiday list are also stored as JSON strings
                // produced by helpers.
                getSharedPrefEditor(context).putString("delivery_timeslots", getGsonFromDeliveryTimeSlotList(appConfigurationData.getDelivery_timeslots())).apply();

                getSharedPrefEditor(context).putString("holidays", getGsonFromHolidayList(appConfigurationData.getHolidayList())).apply();

            getSharedPrefEditor(context).putBoolean("SHARED_PREF_GENERAL_SHOW_ETA_SIMULATED", appConfigurationData.isGeneralShowSimulatedEta()).apply();

                getSharedPrefEditor(context).putBoolean("SHARED_PREF_SHOW_ETA_DETAILS_ON_LINKED_JOB", appConfigurationData.isShowEtaDetailsOnLinkedJob()).apply();

            getSharedPrefEditor(context).putBoolean("SHARED_USE_GREEN_DEPLOYMENT", appConfigurationData.getUseGreenDeployment()).apply();

            // Attempt proof compression is saved through the app shared-preference manager rather
            // than a raw editor.
            getAppSharedPrefManger(context).putAttemptProofCompression(appConfigurationData.getAttemptProofCompression());


            // A count of 0 means no limit was configured, so a default of 500 is stored
            if (appConfigurationData.getMax_consignment_count() != 0) {
                    getSharedPrefEditor(context).putInt("max_cn_add_limit", appConfigurationData.getMax_consignment_count()).apply();
                } else {
                    getSharedPrefEditor(context).putInt("max_cn_add_limit", 500).apply();
                }

                getSharedPrefEditor(context).putString("CURRENT_CURRENCY_SYMBOL", appConfigurationData.getCurrentCurrencySymbol()).apply();

                getSharedPrefEditor(context).putBoolean("ALLOW_PARTIAL_COD", appConfigurationData.isAllowPartialCod()).apply();

                getSharedPrefEditor(context).putBoolean("IS_CALL_LOG_ENABLED", appConfigurationData.isAllowCallLogTmsApp()).apply();

                getSharedPrefEditor(context).putBoolean("LOG_CALL", appConfigurationData.isLogCall()).apply();

                // The call log status list is serialized into the preferences object directly, not
                // through the editor calls used around it.
                storeSerializeArraylist(getSharedPrefs(context), "GET_CALL_LOG_LIST", appConfigurationData.getCallLogStatusList());

            getSharedPrefEditor(context).putString("SHARED_PREF_SUPPORT_NUMBER", appConfigurationData.getSupportNumber()).apply();


                getSharedPrefEditor(context).putInt("log_file_ttl_days", appConfigurationData.getLog_file_ttl_days()).apply();

                getSharedPrefEditor(context).putBoolean("firebase_live_tracking", appConfigurationData.isFirebase_live_tracking()).apply();
                getSharedPrefEditor(context).putString("worker_current_phone", appConfigurationData.getWorker_current_phone()).apply();

                ArrayList<String> consignment_regex_list = appConfigurationData.getConsignment_regex_list();

                // Both reason masters are read up front because the combined list needs the two
                // together.
                ParentReasonMaster parentReasonMasterItems = appConfigurationData.getParentReasonMasterItems();
                ChildReasonMaster childReasonMasterItems = appConfigurationData.getChildReasonMasterItems();


                // The parent reason list is built and stored only when both the parent master and
                // the child master are present. If either one is null, the list stored earlier is
                // left as it was.
                if (parentReasonMasterItems != null && childReasonMasterItems != null) {
                    db.putObject("SHARED_PREF_PARENT_REASON_LIST", ListExensionsKt.mapChildCnsToParent(parentReasonMasterItems, childReasonMasterItems));
                }


                // Each regex list is written only when it is non-null and non-empty, and only when
                // the conversion returns an array. An empty list from the server therefore leaves
                // the previously stored JSON unchanged instead of clearing it.
                if (consignment_regex_list != null && consignment_regex_list.size() > 0) {
                    JSONArray jsonArray = convertRegexListToJsonObject(consignment_regex_list);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("REGEX_LIST", jsonArray.toString()).apply();
                    }
                }

                // This list is a raw List and goes to the booking converter, not the string
                // converter used for the other regex lists.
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

                // The statuses that block offline updates are stored through the same string-list
                // converter as the regex lists. They land under a key of their own.
                List<String> lockTaskStatusListForOfflineAction = appConfigurationData.getRestrict_offline_update();
                if (lockTaskStatusListForOfflineAction != null && lockTaskStatusListForOfflineAction.size() > 0) {
                    JSONArray jsonArray = convertRegexListToJsonObject(lockTaskStatusListForOfflineAction);
                    if (jsonArray != null) {
                        getSharedPrefEditor(context).putString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", jsonArray.toString()).apply();
                    }
                }
                // Only a true value is written here. When the flag is false, the key keeps
                // whatever it held before, so a value of true that is already stored stays in
                // place.
                if (appConfigurationData.isCreate_event_file()) {
                    getSharedPrefEditor(context).putBoolean("create_event_file", appConfigurationData.isCreate_event_file()).apply();
                }

            // The deprecated config is stored as Gson JSON only when present. A null leaves any
            // earlier JSON under this key in place.
            if (appConfigurationData.getTmsDeprecatedConfig() != null) {
                getSharedPrefEditor(context).putString("tms_deprecated_config", new Gson().toJson(appConfigurationData.getTmsDeprecatedConfig())).apply();
            }

        } catch (Exception e) {
            // The exception is printed and reported to Crashlytics, then swallowed. Whatever was
            // written before the failure remains in place.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
