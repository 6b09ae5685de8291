/*
 * Holds the configuration that a server sends to the rider app as one JSON object, which Gson maps
 * onto fields. A field with @SerializedName binds the key named there. Any other field binds a key
 * equal to its Java name under Gson's default naming. Most methods are getter and setter pairs
 * that each read or write one field and return the stored reference as it is, so lists and nested
 * objects are shared with callers, not copied. Some pairs use names that differ from their field,
 * and some fields can be reached through more than one pair. isUPIModuleFlowEnable works out its
 * result from a nested object. toString prints a subset of the fields.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable bean with no validation. No setter checks ranges, nulls or list contents, so each
 * value is whatever the parsed JSON or the last caller stored. The class declares no constructor,
 * so Java supplies a no-argument one. Gson uses that constructor when it parses, which means field
 * initializers run before the JSON values are applied.
 */
public class AppConfigurationData {

    private ArrayList<GenericIdName> failure_reason_list;
    /**
     * Binds the key pickup_failure_reason, but its accessors are getPickup_failure_reason_list and
     * setPickup_failure_reason_list. A search by the key will not find them.
     */
    private ArrayList<GenericIdName> pickup_failure_reason;

    private ArrayList<GenericIdName> receiver_relation_list;
    private ArrayList<GenericIdName> address_type_list;
    private ArrayList<DeliveryProcessValue> delivery_process;
    private ArrayList<PaymentModeOption> payment_mode_options;
    /**
     * The consignment patterns are kept as plain strings. Nothing in this class compiles or checks
     * them. A missing key gives null, while an explicit empty array gives an empty list, and
     * callers must handle the two states separately.
     */
    private ArrayList<String> consignment_regex_list;
    /**
     * Two accessor pairs reach this one list: getService_type/setService_type and
     * getServiceTypeDeliveryProcessList/setServiceTypeDeliveryProcessList. A write through either
     * setter is seen by both getters.
     */
    private ArrayList<ServiceTypeConfig> service_type;
    /**
     * Like every boolean here, this is false when its key is absent. An absent key and an explicit
     * false therefore look the same to callers.
     */
    private boolean preassigned_select_all;
    private AppUpdate app_update;

    /**
     * The numeric settings from here down are stored exactly as parsed. The class enforces no
     * unit, range or sign. An absent key yields 0, which is the same value an explicit zero from
     * the server would give.
     */
    private long status_send_interval;
    private long gps_sampling_interval;
    private boolean create_event_file;
    private long event_file_interval;
    private long get_settings_interval;
    /**
     * The signature, poc and KYC image settings each come as a width, height and quality triple of
     * plain ints, with one getter and setter per value. Nothing here ties a triple together or
     * clamps quality to any range.
     */
    private int signature_image_width;
    private int signature_image_height;
    private int signature_image_quality;
    private int poc_image_width;
    private int kyc_image_width;
    private int kyc_image_height;
    private int kyc_image_quality;
    /**
     * The booking address image limits have getters further down but no setters in this class.
     * Callers can read them but cannot change them through its methods.
     */
    private int booking_address_img_max_width;
    private int booking_address_img_max_height;
    private int booking_address_img_quality;
    /**
     * The field name starts with is_, so Gson binds the key is_direct_booking_worker_enabled. The
     * accessors then take the names isIs_direct_booking_worker_enabled and
     * setIs_direct_booking_worker_enabled.
     */
    private boolean is_direct_booking_worker_enabled;
    private int poc_image_height;
    private int poc_image_quality;
    private boolean outstation_scan;
    /**
     * Read by Isdirect_booking_customer_search_online, with a capital I, and written by
     * setdirect_booking_customer_search_online, with a lowercase d. Code that looks for the usual
     * isX/setX pattern will not find this property. It is separate from customer_search_online,
     * which has its own key.
     */
    private boolean direct_booking_customer_search_online;
    private boolean skip_km_reading_image_on_error;
    private boolean skip_poc_image_on_error;
    private boolean delete_image_on_error;
    /**
     * This list of battery-based interval entries is only stored and returned. This class never
     * reads or chooses among the entries.
     */
    private ArrayList<BatteryIntervalObject> battery_based_intervals;
    private boolean onduty;
    /**
     * The min, max and distance values sit beside status_send_interval as independent longs. The
     * class does not check that min is at most max, and does not relate them to the base interval.
     */
    private long status_send_interval_min;
    private long status_send_interval_max;
    private long status_send_distance;
    /**
     * A plain String that is null when the key is absent. toString is the only place in the class
     * that prints it in single quotes.
     */
    private String other_app_package_name;
    private long gps_cache_expiry;
    /**
     * Each hide_ flag here is a separate boolean under its own key, and it is false when its key
     * is absent. No method combines these flags with the allow_ or show_ flags that look related
     * to them.
     */
    private boolean hide_add_consignment;
    private boolean hide_add_consignment_drs;
    private boolean hide_bulk_delivery;
    private boolean hide_rvp_generic_feature;


    private boolean allow_cash_edit;
    @SerializedName("allow_multi_currency_acceptance")
    private boolean allowMultiCurrencyAcceptance;
    /**
     * An int count that is 0 when the key is absent. Nothing in the class checks whether it is
     * negative.
     */
    private int unresolve_days;
    private boolean hide_undelivered_retained;
    /**
     * Declared as List rather than ArrayList. Gson fills a List field with its own default list
     * type, while ArrayList fields get exactly that type. Code that casts the result of
     * getApp_flow_config to ArrayList depends on that Gson default.
     */
    private List<FlowConfig> app_flow_config;
    private boolean show_profile_change_phone;


    private boolean consignment_serviceability_check;

    private boolean firebase_live_tracking;
    /**
     * The annotation value matches the field name, so it binds the key Gson would pick anyway. The
     * annotation only matters if a field naming policy is applied, in which case it keeps the key
     * fixed.
     */
    @SerializedName("show_hub_ops_action")
    private boolean show_hub_ops_action;

    @SerializedName("allow_partial_cod")
    private boolean allowPartialCod;

    @SerializedName("show_retail_options")
    private boolean showRetailOptions;

    /**
     * The key active_for_retail_hub_ops maps to the field activeForRetailHuOps. The accessors and
     * the toString label follow the field spelling, so a search by the key will not find them.
     */
    @SerializedName("active_for_retail_hub_ops")
    private boolean activeForRetailHuOps;

    /**
     * These accessors come before the field they serve. Member order in a Java class does not
     * affect Gson binding or behaviour, so moving declarations around is harmless.
     */
    public boolean isAllowBulkPickup() {
        return allowBulkPickup;
    }

    public void setAllowBulkPickup(boolean allowBulkPickup) {
        this.allowBulkPickup = allowBulkPickup;
    }

    @SerializedName("allow_bulk_pickup")
    private boolean allowBulkPickup;

    /**
     * Binds show_sms_sync. It is read by isShow_sms_sync and printed by toString alongside
     * sms_sync_number and sms_prefix_keyword, which are declared much further down.
     */
    @SerializedName("show_sms_sync")
    private boolean show_sms_sync;
    @SerializedName("allow_bulk_delivery")
    private boolean allowBulkDelivery;

    public boolean isAllowBulkDelivery() {
        return allowBulkDelivery;
    }

    public void setAllowBulkDelivery(boolean allowBulkDelivery) {
        this.allowBulkDelivery = allowBulkDelivery;
    }

    @SerializedName("allow_checkin_otp")
    private boolean allowCheckinOtp;

    public boolean isAllowCheckinOtp() {
        return allowCheckinOtp;
    }

    public void setAllowCheckinOtp(boolean allowCheckinOtp) {
        this.allowCheckinOtp = allowCheckinOtp;
    }

    @SerializedName("allow_call_log_in_rider_app")
    private boolean allowCallLogInRiderApp;

    /**
     * The key allow_call_log_in_tms_app maps to allowCallLogTmsApp, a name without the "In" that
     * allowCallLogInRiderApp has. The accessors follow the field spelling.
     */
    @SerializedName("allow_call_log_in_tms_app")
    private boolean allowCallLogTmsApp;

    /**
     * getCallLogStatusList returns this very list. Adding or removing entries through it changes
     * the configuration object itself and everything else holding a reference to it.
     */
    @SerializedName("call_log_status_list")
    private ArrayList<String> callLogStatusList;

    /**
     * These accessors serve allow_child_cn_scanning_in_delivery_and_pickup, whose field is
     * declared just after them and binds a key of the same name.
     */
    public boolean isAllow_child_cn_scanning_in_delivery_and_pickup() {
        return allow_child_cn_scanning_in_delivery_and_pickup;
    }

    public void setAllow_child_cn_scanning_in_delivery_and_pickup(boolean allow_child_cn_scanning_in_delivery_and_pickup) {
        this.allow_child_cn_scanning_in_delivery_and_pickup = allow_child_cn_scanning_in_delivery_and_pickup;
    }

    private boolean allow_child_cn_scanning_in_delivery_and_pickup;

    public ArrayList<String> getCallLogStatusList() {
        return callLogStatusList;
    }

    public void setCallLogStatusList(ArrayList<String> callLogStatusList) {
        this.callLogStatusList = callLogStatusList;
    }

    public boolean isAllowCallLogInRiderApp() {
        return allowCallLogInRiderApp;
    }

    public void setAllowCallLogInRiderApp(boolean allowCallLogInRiderApp) {
        this.allowCallLogInRiderApp = allowCallLogInRiderApp;
    }

    public boolean isAllowCallLogTmsApp() {
        return allowCallLogTmsApp;
    }

    public void setAllowCallLogTmsApp(boolean allowCallLogTmsApp) {
        this.allowCallLogTmsApp = allowCallLogTmsApp;
    }

    public TmsTheme getTmsTheme() {
        return tmsTheme;
    }

    public void setTmsTheme(TmsTheme tmsTheme) {
        this.tmsTheme = tmsTheme;
    }

    /**
     * A nested object parsed from the key tms_theme_object. If that key is missing, the field
     * stays null and getTmsTheme returns null.
     */
    @SerializedName("tms_theme_object")
    private TmsTheme tmsTheme;

    @SerializedName("use_km_reading_in_trip_actions")
    private boolean useKmReadingInTripActions;

    public boolean isUseKmReadingInTripActions() {
        return useKmReadingInTripActions;
    }

    public void setUseKmReadingInTripActions(boolean useKmReadingInTripActions) {
        this.useKmReadingInTripActions = useKmReadingInTripActions;
    }

    /**
     * Written by setShow_drs_slot_selection but read by IsShow_drs_slot_selection, with a capital
     * I, further down. toString prints it under its field name.
     */
    private boolean show_drs_slot_selection;
    @SerializedName("allow_hand_delivery")
    private boolean allowHandDelivery;
    @SerializedName("allow_partial_loading")
    private boolean allowPartialLoading;

    @SerializedName("allow_excess_loading")
    private boolean allowExcessLoading;

    public boolean isAllowHandDelivery() {
        return allowHandDelivery;
    }

    public void setAllowHandDelivery(boolean allowHandDelivery) {
        this.allowHandDelivery = allowHandDelivery;
    }

    /**
     * delivery_kyc_list and the lists after it are declared as List. Their setters store whatever
     * List implementation the caller passes, without copying it.
     */
    private List<GenericIdName> delivery_kyc_list;
    /**
     * The receiver phone patterns are plain strings, the same as consignment_regex_list. No method
     * here compiles or applies them.
     */
    private List<String> receiver_phone_regex_list;
    private List<String> restrict_offline_update;
    /**
     * customer_list holds PickupCustomer entries and direct_booking_customer_list holds
     * BookingCustomer entries. They are separate lists under separate keys, and nothing in the
     * class links their entries.
     */
    private List<PickupCustomer> customer_list;
    private List<BookingCustomer> direct_booking_customer_list;
    /**
     * Binds booking_service_type, but its accessors are getBooking_regex_list and
     * setBooking_regex_list. Their element type is BookingServiceType, not String, so callers must
     * read the entries as objects.
     */
    private ArrayList<BookingServiceType> booking_service_type;
    private List<TimeSlotsModel> delivery_timeslots;
    /**
     * Reached through getHolidayList/setHolidayList, while the JSON key stays holidays.
     */
    private List<Holiday> holidays;
    /**
     * Reached through getMax_consignment_count/setMax_consignment_count, while the key stays
     * max_cn_add_limit. An absent key gives 0.
     */
    private int max_cn_add_limit;
    private List<RiskSurchargeOption> risk_surcharge_policy;
    @SerializedName("enable_task_address_tag")
    private boolean enableTaskAddressTag;

    public boolean isShowPickupValidateOTPScreen() {
        return showPickupValidateOTPScreen;
    }

    public void setShowPickupValidateOTPScreen(boolean showPickupValidateOTPScreen) {
        this.showPickupValidateOTPScreen = showPickupValidateOTPScreen;
    }

    /**
     * The key show_pickup_validate_otp_screen binds here. The accessors declared just above use
     * the capitalised OTP spelling of the field.
     */
    @SerializedName("show_pickup_validate_otp_screen")
    private boolean showPickupValidateOTPScreen;
    /**
     * The key follow_deliveries_sequence maps to followDeliverySequence. It is separate from
     * freeze_delivery_sequence, which is stored in freezeDeliverySequence.
     */
    @SerializedName("follow_deliveries_sequence")
    private boolean followDeliverySequence;

    public boolean isFollowDeliverySequence() {
        return followDeliverySequence;
    }

    public void setFollowDeliverySequence(boolean followDeliverySequence) {
        this.followDeliverySequence = followDeliverySequence;
    }

    public boolean isShowRetailOptions() {
        return showRetailOptions;
    }

    public void setShowRetailOptions(boolean showRetailOptions) {
        this.showRetailOptions = showRetailOptions;
    }

    public boolean isActiveForRetailHuOps() {
        return activeForRetailHuOps;
    }

    public void setActiveForRetailHuOps(boolean activeForRetailHuOps) {
        this.activeForRetailHuOps = activeForRetailHuOps;
    }

    public List<String> getRestrict_offline_update() {
        return restrict_offline_update;
    }

    public void setRestrict_offline_update(List<String> restrict_offline_update) {
        this.restrict_offline_update = restrict_offline_update;
    }

    /**
     * Stores its argument straight into hide_rvp_generic_feature. For example,
     * setRvpGenericFeature(true) leaves the field true, and hideRvpGenericFeature() then returns
     * true.
     */
    public void setRvpGenericFeature(boolean hide_rvp_generic_feature) {
        this.hide_rvp_generic_feature = hide_rvp_generic_feature;
    }

    /**
     * Has no is or get prefix, so tools that find properties through bean-style getter names will
     * not see this one.
     */
    public boolean hideRvpGenericFeature() {
        return hide_rvp_generic_feature;
    }

    public int getMax_consignment_count() {
        return max_cn_add_limit;
    }

    public void setMax_consignment_count(int max_cn_add_limit) {
        this.max_cn_add_limit = max_cn_add_limit;
    }

    public List<Holiday> getHolidayList() {
        return holidays;
    }

    public void setHolidayList(List<Holiday> holidays) {
        this.holidays = holidays;
    }

    public List<TimeSlotsModel> getDelivery_timeslots() {
        return delivery_timeslots;
    }

    public void setDelivery_timeslots(List<TimeSlotsModel> delivery_timeslots) {
        this.delivery_timeslots = delivery_timeslots;
    }

    public boolean isShow_hub_ops_action() {
        return show_hub_ops_action;
    }

    public void setShow_hub_ops_action(boolean show_hub_ops_action) {
        this.show_hub_ops_action = show_hub_ops_action;
    }

    /**
     * Nested payment settings under the key payment_mode_configs, reached through
     * getPaymentModeConfigs and setPaymentModeConfigs. It is a separate value from the
     * payment_mode_options list, and nothing here keeps the two consistent.
     */
    private PaymentModeConfig payment_mode_configs;


    public PaymentModeConfig getPaymentModeConfigs() {
        return payment_mode_configs;
    }

    public void setPaymentModeConfigs(PaymentModeConfig payment_mode_configs) {
        this.payment_mode_configs = payment_mode_configs;
    }

    public List<RiskSurchargeOption> getRisk_surcharge_policy() {
        return risk_surcharge_policy;
    }

    public void setRisk_surcharge_policy(List<RiskSurchargeOption> risk_surcharge_policy) {
        this.risk_surcharge_policy = risk_surcharge_policy;
    }

    public boolean isShow_profile_change_phone() {
        return show_profile_change_phone;
    }

    public void setShow_profile_change_phone(boolean show_profile_change_phone) {
        this.show_profile_change_phone = show_profile_change_phone;
    }

    public boolean isHide_undelivered_retained() {
        return hide_undelivered_retained;
    }

    public void setHide_undelivered_retained(boolean hide_undelivered_retained) {
        this.hide_undelivered_retained = hide_undelivered_retained;
    }


    /**
     * These three getters return the booking image width, height and quality as parsed, with 0 for
     * any absent key.
     */
    public int getBooking_address_img_max_width() {
        return booking_address_img_max_width;
    }

    public int getBooking_address_img_max_height() {
        return booking_address_img_max_height;
    }

    public int getBooking_address_img_quality() {
        return booking_address_img_quality;
    }

    public boolean isConsignment_serviceability_check() {
        return consignment_serviceability_check;
    }

    public void setConsignment_serviceability_check(boolean consignment_serviceability_check) {
        this.consignment_serviceability_check = consignment_serviceability_check;
    }

    public boolean isFirebase_live_tracking() {
        return firebase_live_tracking;
    }

    public void setFirebase_live_tracking(boolean firebase_live_tracking) {
        this.firebase_live_tracking = firebase_live_tracking;
    }

    public int getUnresolve_days() {
        return unresolve_days;
    }

    public void setUnresolve_days(int unresolve_days) {
        this.unresolve_days = unresolve_days;
    }

    public boolean isHide_add_consignment() {
        return hide_add_consignment;
    }

    public void setHide_add_consignment(boolean hide_add_consignment) {
        this.hide_add_consignment = hide_add_consignment;
    }

    public boolean isHide_add_consignment_drs() {
        return hide_add_consignment_drs;
    }

    public void setHide_add_consignment_drs(boolean hide_add_consignment_drs) {
        this.hide_add_consignment_drs = hide_add_consignment_drs;
    }

    public boolean isAllow_cash_edit() {
        return allow_cash_edit;
    }

    public void setAllow_cash_edit(boolean allow_cash_edit) {
        this.allow_cash_edit = allow_cash_edit;
    }

    public boolean isDelete_image_on_error() {
        return delete_image_on_error;
    }

    public void setDelete_image_on_error(boolean delete_image_on_error) {
        this.delete_image_on_error = delete_image_on_error;
    }

    public long getStatus_send_interval() {
        return status_send_interval;
    }

    public void setStatus_send_interval(long status_send_interval) {
        this.status_send_interval = status_send_interval;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public void setGps_sampling_interval(long gps_sampling_interval) {
        this.gps_sampling_interval = gps_sampling_interval;
    }

    public int getSignature_image_width() {
        return signature_image_width;
    }

    public void setSignature_image_width(int signature_image_width) {
        this.signature_image_width = signature_image_width;
    }

    public int getSignature_image_height() {
        return signature_image_height;
    }

    public void setSignature_image_height(int signature_image_height) {
        this.signature_image_height = signature_image_height;
    }

    public int getKyc_image_width() {
        return kyc_image_width;
    }

    public void setKyc_image_width(int kyc_image_width) {
        this.kyc_image_width = kyc_image_width;
    }

    public int getKyc_image_height() {
        return kyc_image_height;
    }

    public void setKyc_image_height(int kyc_image_height) {
        this.kyc_image_height = kyc_image_height;
    }

    public int getKyc_image_quality() {
        return kyc_image_quality;
    }

    public void setKyc_image_quality(int kyc_image_quality) {
        this.kyc_image_quality = kyc_image_quality;
    }

    public int getPoc_image_width() {
        return poc_image_width;
    }

    public void setPoc_image_width(int poc_image_width) {
        this.poc_image_width = poc_image_width;
    }

    public int getPoc_image_height() {
        return poc_image_height;
    }

    public void setPoc_image_height(int poc_image_height) {
        this.poc_image_height = poc_image_height;
    }

    /**
     * Returns the stored list itself. A caller that sorts or filters it in place changes what
     * every later caller sees. The same holds for each list getter in this class.
     */
    public ArrayList<GenericIdName> getFailure_reason_list() {
        return failure_reason_list;
    }

    public void setFailure_reason_list(ArrayList<GenericIdName> failure_reason_list) {
        this.failure_reason_list = failure_reason_list;
    }

    public ArrayList<GenericIdName> getPickup_failure_reason_list() {
        return pickup_failure_reason;
    }

    /**
     * The parameter is named failure_reason_list, but the method writes pickup_failure_reason and
     * leaves the failure_reason_list field untouched.
     */
    public void setPickup_failure_reason_list(ArrayList<GenericIdName> failure_reason_list) {
        this.pickup_failure_reason = failure_reason_list;
    }

    public ArrayList<GenericIdName> getReceiver_relation_list() {
        return receiver_relation_list;
    }

    public void setReceiver_relation_list(ArrayList<GenericIdName> receiver_relation_list) {
        this.receiver_relation_list = receiver_relation_list;
    }

    public ArrayList<GenericIdName> getAddress_type_list() {
        return address_type_list;
    }

    public void setAddress_type_list(ArrayList<GenericIdName> address_type_list) {
        this.address_type_list = address_type_list;
    }

    public AppUpdate getApp_update() {
        return app_update;
    }

    public void setApp_update(AppUpdate app_update) {
        this.app_update = app_update;
    }

    public boolean isOnduty() {
        return onduty;
    }

    public void setOnduty(boolean onduty) {
        this.onduty = onduty;
    }

    public boolean isCreate_event_file() {
        return create_event_file;
    }

    public void setCreate_event_file(boolean create_event_file) {
        this.create_event_file = create_event_file;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public void setEvent_file_interval(long event_file_interval) {
        this.event_file_interval = event_file_interval;
    }

    public boolean isOutstation_scan() {
        return outstation_scan;
    }

    public void setOutstation_scan(boolean outstation_scan) {
        this.outstation_scan = outstation_scan;
    }

    /**
     * Returns the same service_type reference as getService_type, so the two getters can be used
     * in place of each other.
     */
    public ArrayList<ServiceTypeConfig> getServiceTypeDeliveryProcessList() {
        return service_type;
    }

    /**
     * Replaces service_type. After this call, getService_type also returns the list passed in
     * here.
     */
    public void setServiceTypeDeliveryProcessList(ArrayList<ServiceTypeConfig> serviceTypeConfigDeliveryProcessList) {
        this.service_type = serviceTypeConfigDeliveryProcessList;
    }


    public ArrayList<DeliveryProcessValue> getDelivery_process() {
        return delivery_process;
    }

    public void setDelivery_process(ArrayList<DeliveryProcessValue> delivery_process) {
        this.delivery_process = delivery_process;
    }

    public ArrayList<PaymentModeOption> getPayment_mode_options() {
        return payment_mode_options;
    }

    public void setPayment_mode_options(ArrayList<PaymentModeOption> payment_mode_options) {
        this.payment_mode_options = payment_mode_options;
    }

    public ArrayList<ServiceTypeConfig> getService_type() {
        return service_type;
    }

    public void setService_type(ArrayList<ServiceTypeConfig> service_type) {
        this.service_type = service_type;
    }

    public boolean isPreassigned_select_all() {
        return preassigned_select_all;
    }

    public void setPreassigned_select_all(boolean preassigned_select_all) {
        this.preassigned_select_all = preassigned_select_all;
    }

    public ArrayList<String> getConsignment_regex_list() {
        return consignment_regex_list;
    }

    public void setConsignment_regex_list(ArrayList<String> consignment_regex_list) {
        this.consignment_regex_list = consignment_regex_list;
    }


    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public void setGet_settings_interval(long get_settings_interval) {
        this.get_settings_interval = get_settings_interval;
    }

    public ArrayList<BatteryIntervalObject> getBattery_based_intervals() {
        return battery_based_intervals;
    }

    public void setBattery_based_intervals(ArrayList<BatteryIntervalObject> battery_based_intervals) {
        this.battery_based_intervals = battery_based_intervals;
    }

    public int getSignature_image_quality() {
        return signature_image_quality;
    }

    public void setSignature_image_quality(int signature_image_quality) {
        this.signature_image_quality = signature_image_quality;
    }

    public int getPoc_image_quality() {
        return poc_image_quality;
    }

    public void setPoc_image_quality(int poc_image_quality) {
        this.poc_image_quality = poc_image_quality;
    }


    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public void setStatus_send_interval_min(long status_send_interval_min) {
        this.status_send_interval_min = status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public void setStatus_send_interval_max(long status_send_interval_max) {
        this.status_send_interval_max = status_send_interval_max;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }

    public void setStatus_send_distance(long status_send_distance) {
        this.status_send_distance = status_send_distance;
    }

    public boolean isSkip_km_reading_image_on_error() {
        return skip_km_reading_image_on_error;
    }

    public void setSkip_km_reading_image_on_error(boolean skip_km_reading_image_on_error) {
        this.skip_km_reading_image_on_error = skip_km_reading_image_on_error;
    }

    public boolean isSkip_poc_image_on_error() {
        return skip_poc_image_on_error;
    }

    public void setSkip_poc_image_on_error(boolean skip_poc_image_on_error) {
        this.skip_poc_image_on_error = skip_poc_image_on_error;
    }

    public String getOther_app_package_name() {
        return other_app_package_name;
    }

    public void setOther_app_package_name(String other_app_package_name) {
        this.other_app_package_name = other_app_package_name;
    }

    public long getGps_cache_expiry() {
        return gps_cache_expiry;
    }

    public void setGps_cache_expiry(long gps_cache_expiry) {
        this.gps_cache_expiry = gps_cache_expiry;
    }

    public List<FlowConfig> getApp_flow_config() {
        return app_flow_config;
    }

    public void setApp_flow_config(List<FlowConfig> app_flow_config) {
        this.app_flow_config = app_flow_config;
    }

    public List<GenericIdName> getDelivery_kyc_list() {
        return delivery_kyc_list;
    }

    public void setDelivery_kyc_list(List<GenericIdName> delivery_kyc_list) {
        this.delivery_kyc_list = delivery_kyc_list;
    }

    public List<String> getReceiver_phone_regex_list() {
        return receiver_phone_regex_list;
    }

    public void setReceiver_phone_regex_list(List<String> receiver_phone_regex_list) {
        this.receiver_phone_regex_list = receiver_phone_regex_list;
    }


    /**
     * Returns booking_service_type, which holds BookingServiceType objects.
     */
    public ArrayList<BookingServiceType> getBooking_regex_list() {
        return booking_service_type;
    }

    public void setBooking_regex_list(ArrayList<BookingServiceType> booking_regex_list) {
        this.booking_service_type = booking_regex_list;
    }


    public List<PickupCustomer> getCustomer_list() {
        return customer_list;
    }

    public void setCustomer_list(List<PickupCustomer> customer_list) {
        this.customer_list = customer_list;
    }

    public List<BookingCustomer> getDirect_booking_customer_list() {
        return direct_booking_customer_list;
    }

    public void setDirect_booking_customer_list(List<BookingCustomer> direct_booking_customer_list) {
        this.direct_booking_customer_list = direct_booking_customer_list;
    }

    private boolean hide_prepare_prs;

    public boolean isHide_prepare_prs() {
        return hide_prepare_prs;
    }

    public void setHide_prepare_prs(boolean hide_prepare_prs) {
        this.hide_prepare_prs = hide_prepare_prs;
    }

    private boolean hide_pickup_task_list;

    public boolean isHide_pickup_task_list() {
        return hide_pickup_task_list;
    }

    public void setHide_pickup_task_list(boolean hide_pickup_task_list) {
        this.hide_pickup_task_list = hide_pickup_task_list;
    }

    /**
     * customer_search_online is a flag separate from direct_booking_customer_search_online.
     * Setting one leaves the other as it was.
     */
    private boolean customer_search_online;

    public boolean isCustomer_search_online() {
        return customer_search_online;
    }

    public void setCustomer_search_online(boolean customer_search_online) {
        this.customer_search_online = customer_search_online;
    }

    private boolean hide_adhoc_pickup;

    public boolean isHide_adhoc_pickup() {
        return hide_adhoc_pickup;
    }

    public void setHide_adhoc_pickup(boolean hide_adhoc_pickup) {
        this.hide_adhoc_pickup = hide_adhoc_pickup;
    }

    /**
     * An int number of days that is 0 when the key is absent. Nothing here applies it to any file.
     */
    private int log_file_ttl_days;

    public int getLog_file_ttl_days() {
        return log_file_ttl_days;
    }

    public void setLog_file_ttl_days(int log_file_ttl_days) {
        this.log_file_ttl_days = log_file_ttl_days;
    }

    /**
     * Uses the capital-I name Isdirect_booking_customer_search_online. Its setter is
     * setdirect_booking_customer_search_online, just below.
     */
    public boolean Isdirect_booking_customer_search_online() {
        return direct_booking_customer_search_online;
    }

    public void setdirect_booking_customer_search_online(boolean direct_booking_customer_search_online) {
        this.direct_booking_customer_search_online = direct_booking_customer_search_online;
    }

    public boolean isHide_bulk_delivery() {
        return hide_bulk_delivery;
    }

    public void setHide_bulk_delivery(boolean hide_bulk_delivery) {
        this.hide_bulk_delivery = hide_bulk_delivery;
    }

    public void setShow_drs_slot_selection(boolean show_drs_slot_selection) {
        this.show_drs_slot_selection = show_drs_slot_selection;
    }

    /**
     * A plain String that is null when absent. toString prints it without quotes.
     */
    private String in_favour_of;

    public String getIn_favour_of() {
        return in_favour_of;
    }

    public void setIn_favour_of(String in_favour_of) {
        this.in_favour_of = in_favour_of;
    }

    public boolean IsShow_drs_slot_selection() {
        return show_drs_slot_selection;
    }

    /**
     * Holds the phone string exactly as sent under worker_current_phone. No format is checked.
     */
    private String worker_current_phone;

    public String getWorker_current_phone() {
        return worker_current_phone;
    }

    public void setWorker_current_phone(String worker_current_phone) {
        this.worker_current_phone = worker_current_phone;
    }

    /**
     * Prints one line that covers only some fields. Among the fields declared after this method,
     * only show_adm_pickup, show_direct_booking, sms_sync_number and sms_prefix_keyword appear.
     * Fields such as pickup_failure_reason, tmsTheme and the call log settings do not appear at
     * all.
     */
    @Override
    public String toString() {
        // Lists and nested objects are appended through their own toString, and any null field
        // prints as null. show_adm_pickup is labelled show_adm_task, matching the name of its
        // accessors.
        return "AppConfigurationData{" +
                "failure_reason_list=" + failure_reason_list +
                ", receiver_relation_list=" + receiver_relation_list +
                ", address_type_list=" + address_type_list +
                ", delivery_process=" + delivery_process +
                ", payment_mode_options=" + payment_mode_options +
                ", consignment_regex_list=" + consignment_regex_list +
                ", app_update=" + app_update +
                ", status_send_interval=" + status_send_interval +
                ", gps_sampling_interval=" + gps_sampling_interval +
                ", create_event_file=" + create_event_file +
                ", event_file_interval=" + event_file_interval +
                ", get_settings_interval=" + get_settings_interval +
                ", signature_image_width=" + signature_image_width +
                ", signature_image_height=" + signature_image_height +
                ", signature_image_quality=" + signature_image_quality +
                ", poc_image_width=" + poc_image_width +
                ", poc_image_height=" + poc_image_height +
                ", poc_image_quality=" + poc_image_quality +
                ", outstation_scan=" + outstation_scan +
                ", direct_booking_customer_search_online=" + direct_booking_customer_search_online +
                ", skip_km_reading_image_on_error=" + skip_km_reading_image_on_error +
                ", skip_poc_image_on_error=" + skip_poc_image_on_error +
                ", preassigned_select_all=" + preassigned_select_all +
                ", service_type=" + service_type +
                ", onduty=" + onduty +
                ", battery_based_intervals=" + battery_based_intervals +
                ", status_send_interval_min=" + status_send_interval_min +
                ", status_send_interval_max=" + status_send_interval_max +
                ", status_send_distance=" + status_send_distance +
                ", other_app_package_name='" + other_app_package_name + '\'' +
                ", gps_cache_expiry=" + gps_cache_expiry +
                ", delete_image_on_error=" + delete_image_on_error +
                ", hide_add_consignment=" + hide_add_consignment +
                ", hide_add_consignment_drs=" + hide_add_consignment_drs +
                ", allow_cash_edit=" + allow_cash_edit +
                ", unresolve_days=" + unresolve_days +
                ", hide_undelivered_retained=" + hide_undelivered_retained +
                ", show_profile_change_phone=" + show_profile_change_phone +
                ", show_drs_slot_selection=" + show_drs_slot_selection +
                ",app_flow_config=" + app_flow_config +
                ",delivery_kyc_list=" + delivery_kyc_list +
                ",receiver_phone_regex_list=" + receiver_phone_regex_list +
                ",booking_service_type=" + booking_service_type +
                ",customer_list=" + customer_list +
                ",hide_adhoc_pickup=" + hide_adhoc_pickup +
                ",hide_prepare_prs=" + hide_prepare_prs +
                ",hide_pickup_task_list=" + hide_pickup_task_list +
                ",customer_search_online=" + customer_search_online +
                ",show_direct_booking=" + show_direct_booking +
                ",log_file_ttl_days=" + log_file_ttl_days +
                ",in_favour_of=" + in_favour_of +
                ",hide_bulk_delivery=" + hide_bulk_delivery +
                ",payment_mode_configs=" + payment_mode_configs +
                ",show_adm_task=" + show_adm_pickup +
                ",show_sms_sync=" + show_sms_sync +
                ",sms_sync_number=" + sms_sync_number +
                ",sms_prefix_keyword=" + sms_prefix_keyword +
                ",worker_current_phone=" + worker_current_phone +
                ",is_direct_booking_worker_enabled=" + is_direct_booking_worker_enabled +
                ",booking_address_img_max_height=" + booking_address_img_max_height +
                ",booking_address_img_max_width=" + booking_address_img_max_width +
                ",booking_address_img_quality=" + booking_address_img_quality +
                ",show_retail_options=" + showRetailOptions +
                ",activeForRetailHuOps=" + activeForRetailHuOps +
                "}";

    }

    /**
     * Binds the key timezone and is reached through getRider_app_time_zone/setRider_app_time_zone.
     * It is kept as a raw String, and nothing in the class parses it as a zone.
     */
    private String timezone;

    public String getRider_app_time_zone() {
        return timezone;
    }

    public void setRider_app_time_zone(String rider_app_time_zone) {
        this.timezone = rider_app_time_zone;
    }

    /**
     * The only field in the class with an initializer. Gson builds the object with the no-argument
     * constructor, so the value stays true when the key show_adm_pickup is missing and becomes
     * false only when the JSON sends false. It is reached as isShow_adm_task/setShow_adm_task.
     */
    private boolean show_adm_pickup = true;

    public boolean isShow_adm_task() {
        return show_adm_pickup;
    }

    public void setShow_adm_task(boolean show_adm_task) {
        this.show_adm_pickup = show_adm_task;
    }

    public boolean isIs_direct_booking_worker_enabled() {
        return is_direct_booking_worker_enabled;
    }

    public void setIs_direct_booking_worker_enabled(boolean is_direct_booking_worker_enabled) {
        this.is_direct_booking_worker_enabled = is_direct_booking_worker_enabled;
    }

    public boolean isShow_sms_sync() {
        return show_sms_sync;
    }

    public void setShow_sms_sync(boolean show_sms_sync) {
        this.show_sms_sync = show_sms_sync;
    }

    private boolean show_direct_booking;

    public boolean isShow_direct_booking() {
        return show_direct_booking;
    }

    public void setShow_direct_booking(boolean show_direct_booking) {
        this.show_direct_booking = show_direct_booking;
    }


    private String sms_sync_number;

    public String getSms_sync_number() {
        return sms_sync_number;
    }

    public void setSms_sync_number(String sms_sync_number) {
        this.sms_sync_number = sms_sync_number;
    }

    private String sms_prefix_keyword;

    public String getSms_prefix_keyword() {
        return sms_prefix_keyword;
    }

    public void setSms_prefix_keyword(String sms_prefix_keyword) {
        this.sms_prefix_keyword = sms_prefix_keyword;
    }

    /**
     * The key show_worker_health_check maps to checkWorkerHealth, and its accessors are named
     * after the field.
     */
    @SerializedName("show_worker_health_check")
    private boolean checkWorkerHealth;

    public boolean isCheckWorkerHealth() {
        return checkWorkerHealth;
    }

    public void setCheckWorkerHealth(boolean checkWorkerHealth) {
        this.checkWorkerHealth = checkWorkerHealth;
    }

    public boolean isAllowPartialCod() {
        return allowPartialCod;
    }

    public void setAllowPartialCod(boolean allowPartialCod) {
        this.allowPartialCod = allowPartialCod;
    }

    /**
     * The key currency_symbol maps to currentCurrencySymbol. It is a plain String, null when
     * absent, and not checked against any currency list.
     */
    @SerializedName("currency_symbol")
    private String currentCurrencySymbol;

    public String getCurrentCurrencySymbol() {
        return this.currentCurrencySymbol;
    }

    public void setCurrentCurrencySymbol(String currentCurrencySymbol) {
        this.currentCurrencySymbol = currentCurrencySymbol;
    }


    /**
     * The key names the unit as metres and binds to the field spelled geofenchingDistance, whose
     * accessors keep that spelling. It is an int, 0 when absent, and it is not kept in step with
     * allowGeofenceInTmsApp.
     */
    @SerializedName("consignment_deliver_geofencing_distance_metres")
    private int geofenchingDistance;

    public int getGeofenchingDistance() {
        return geofenchingDistance;
    }

    public void setGeofenchingDistance(int geofenchingDistance) {
        this.geofenchingDistance = geofenchingDistance;
    }

    /**
     * When true, this flag disables partial consignment delivery. It is false by default when the
     * key is absent, and it is independent of the pickup flag below.
     */
    @SerializedName("disable_partial_consignment_delivery")
    private boolean disablePartialConsignmentDelivery;

    public boolean isDisablePartialConsignmentDelivery() {
        return disablePartialConsignmentDelivery;
    }

    public void setDisablePartialConsignmentDelivery(boolean disablePartialConsignmentDelivery) {
        this.disablePartialConsignmentDelivery = disablePartialConsignmentDelivery;
    }

    @SerializedName("disable_partial_consignment_pickup")
    private boolean disablePartialConsignmentPickup;

    public boolean isDisablePartialConsignmentPickup() {
        return disablePartialConsignmentPickup;
    }

    public void setDisablePartialConsignmentPickup(boolean disablePartialConsignmentPickup) {
        this.disablePartialConsignmentPickup = disablePartialConsignmentPickup;
    }

    /**
     * The key allow_parent_bulk_pickup_delivery maps to allowParentScanBulkDeliveryPickup. It is
     * separate from allowBulkPickup and allowBulkDelivery, and nothing here relates them.
     */
    @SerializedName("allow_parent_bulk_pickup_delivery")
    private boolean allowParentScanBulkDeliveryPickup;

    public boolean isAllowParentScanBulkDeliveryPickup() {
        return allowParentScanBulkDeliveryPickup;
    }

    public void setAllowParentScanBulkDeliveryPickup(boolean allowParentScanBulkDeliveryPickup) {
        this.allowParentScanBulkDeliveryPickup = allowParentScanBulkDeliveryPickup;
    }

    @SerializedName("freeze_delivery_sequence")
    private boolean freezeDeliverySequence;

    public boolean isFreezeDeliverySequence() {
        return freezeDeliverySequence;
    }

    public void setFreezeDeliverySequence(boolean freezeDeliverySequence) {
        this.freezeDeliverySequence = freezeDeliverySequence;
    }

    /**
     * The key allow_consignment_reattempt maps to enableConsignmentReattemptFromTmsApp. It is
     * separate from enable_reattempt_for_failed_tasks_in_tms_app, which has its own field further
     * down.
     */
    @SerializedName("allow_consignment_reattempt")
    private boolean enableConsignmentReattemptFromTmsApp;

    public boolean isEnableConsignmentReattemptFromTmsApp() {
        return enableConsignmentReattemptFromTmsApp;
    }

    public void setEnableConsignmentReattemptFromTmsApp(boolean enableConsignmentReattemptFromTmsApp) {
        this.enableConsignmentReattemptFromTmsApp = enableConsignmentReattemptFromTmsApp;
    }

    @SerializedName("allow_geofence_in_tms_app")
    private boolean allowGeofenceInTmsApp;

    public boolean isAllowGeofenceInTmsApp() {
        return allowGeofenceInTmsApp;
    }

    public void setAllowGeofenceInTmsApp(boolean allowGeofenceInTmsApp) {
        this.allowGeofenceInTmsApp = allowGeofenceInTmsApp;
    }

    /**
     * odometer_capture_mandatory, use_km_image_proof, remove_odometer and
     * use_km_reading_in_trip_actions are four independent flags. The class does not resolve
     * combinations in which they disagree.
     */
    @SerializedName("odometer_capture_mandatory")
    private boolean odometerCaptureMandatory;

    public boolean isOdometerCaptureMandatory() {
        return odometerCaptureMandatory;
    }

    public void setOdometerCaptureMandatory(boolean odometerCaptureMandatory) {
        this.odometerCaptureMandatory = odometerCaptureMandatory;
    }

    @SerializedName("show_support_key")
    private boolean showSupportKey;

    public boolean isShowSupportKey() {
        return showSupportKey;
    }

    public void setShowSupportKey(boolean showSupportKey) {
        this.showSupportKey = showSupportKey;
    }


    /**
     * A plain String under support_number, independent of the showSupportKey flag just above.
     */
    @SerializedName("support_number")
    private String supportNumber;

    public String getSupportNumber() {
        return supportNumber;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    @SerializedName("enable_feedback_fragment")
    private boolean enableFeedbackFragment;

    public boolean isEnableFeedbackFragment() {
        return enableFeedbackFragment;
    }

    public void setEnableFeedbackFragment(boolean enableFeedbackFragment) {
        this.enableFeedbackFragment = enableFeedbackFragment;
    }

    @SerializedName("call_timestamp_capture_riderapp")
    private boolean callTimestampCaptureRiderApp;

    public boolean isCallTimestampCaptureRiderApp() {
        return callTimestampCaptureRiderApp;
    }

    public void setCallTimestampCaptureRiderApp(boolean callTimestampCaptureRiderApp) {
        this.callTimestampCaptureRiderApp = callTimestampCaptureRiderApp;
    }

    /**
     * A plain String under hub_id. Its accessors are declared after the multi-currency pair.
     */
    private String hub_id;

    public boolean isAllowMultiCurrencyAcceptance() {
        return allowMultiCurrencyAcceptance;
    }

    public void setAllowMultiCurrencyAcceptance(boolean allowMultiCurrencyAcceptance) {
        this.allowMultiCurrencyAcceptance = allowMultiCurrencyAcceptance;
    }


    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    private boolean allow_rider_bank_deposit;

    public boolean isAllow_rider_bank_deposit() {
        return allow_rider_bank_deposit;
    }

    public void setAllow_rider_bank_deposit(boolean allow_rider_bank_deposit) {
        this.allow_rider_bank_deposit = allow_rider_bank_deposit;
    }

    @SerializedName("show_qc_on_tms_app")
    private boolean showQcOnTmsApp;

    public boolean isShowQcOnTmsApp() {
        return showQcOnTmsApp;
    }

    public void setShowQcOnTmsApp(boolean showQcOnTmsApp) {
        this.showQcOnTmsApp = showQcOnTmsApp;
    }

    @SerializedName("use_km_image_proof")
    private boolean useKmImageProof;

    public boolean isUseKmImageProof() {
        return useKmImageProof;
    }

    public void setUseKmImageProof(boolean useKmImageProof) {
        this.useKmImageProof = useKmImageProof;
    }


    @SerializedName("remove_odometer")
    private boolean removeOdometer;

    public boolean isRemoveOdometer() {
        return removeOdometer;
    }

    public void setRemoveOdometer(boolean removeOdometer) {
        this.removeOdometer = removeOdometer;
    }

    @SerializedName("show_time_slots_on_tms_app")
    private boolean showTimeSlotsOnTmsApp;

    public boolean isShowTimeSlotsOnTmsApp() {
        return showTimeSlotsOnTmsApp;
    }

    public void setShowTimeSlotsOnTmsApp(boolean showTimeSlotsOnTmsApp) {
        this.showTimeSlotsOnTmsApp = showTimeSlotsOnTmsApp;
    }

    /**
     * The key show_reason_category maps to showParentReasonInNdr. The category data itself is read
     * from reason_category into parentReasonMasterItems just below.
     */
    @SerializedName("show_reason_category")
    private boolean showParentReasonInNdr;

    public boolean isShowParentReasonInNdr() {
        return showParentReasonInNdr;
    }

    public void setShowParentReasonInNdr(boolean showParentReasonInNdr) {
        this.showParentReasonInNdr = showParentReasonInNdr;
    }


    /**
     * reason_category is parsed into ParentReasonMaster, and reason_list into ChildReasonMaster
     * below it. Each is null when its key is absent, and the class does not link one to the other.
     */
    @SerializedName("reason_category")
    private ParentReasonMaster parentReasonMasterItems;

    public ParentReasonMaster getParentReasonMasterItems() {
        return parentReasonMasterItems;
    }

    public void setParentReasonMasterItems(ParentReasonMaster parentReasonMasterItems) {
        this.parentReasonMasterItems = parentReasonMasterItems;
    }

    @SerializedName("reason_list")
    private ChildReasonMaster childReasonMasterItems;

    public ChildReasonMaster getChildReasonMasterItems() {
        return childReasonMasterItems;
    }

    public void setChildReasonMasterItems(ChildReasonMaster childReasonMasterItems) {
        this.childReasonMasterItems = childReasonMasterItems;
    }

    @SerializedName("allow_multimedia_upload")
    private boolean allowMultimediaUpload;

    public boolean isAllowMultimediaUpload() {
        return allowMultimediaUpload;
    }

    public void setAllowMultimediaUpload(boolean allowMultimediaUpload) {
        this.allowMultimediaUpload = allowMultimediaUpload;
    }

    public boolean isAllowExcessLoading() {
        return allowExcessLoading;
    }

    public void setAllowExcessLoading(boolean allowExcessLoading) {
        this.allowExcessLoading = allowExcessLoading;
    }

    @SerializedName("allow_trip_edit_on_loading")
    private boolean allowTripEditOnLoading;

    public boolean isAllowTripEditOnLoading() {
        return allowTripEditOnLoading;
    }

    public void setAllowTripEditOnLoading(boolean allowTripEditOnLoading) {
        this.allowTripEditOnLoading = allowTripEditOnLoading;
    }

    public boolean isAllowPartialLoading() {
        return allowPartialLoading;
    }

    public void setAllowPartialLoading(boolean allowPartialLoading) {
        this.allowPartialLoading = allowPartialLoading;
    }

    /**
     * The key show_trip_loading_in_riderapp maps to showTripLoading, and the accessors use the
     * shorter name.
     */
    @SerializedName("show_trip_loading_in_riderapp")
    private boolean showTripLoading;

    public boolean isShowTripLoading() {
        return showTripLoading;
    }

    public void setShowTripLoading(boolean showTripLoading) {
        this.showTripLoading = showTripLoading;
    }

    @SerializedName("show_product_reference_image")
    private boolean showProductReferenceImage;

    public boolean isShowProductReferenceImage() {
        return showProductReferenceImage;
    }

    public void setShowProductReferenceImage(boolean showProductReferenceImage) {
        this.showProductReferenceImage = showProductReferenceImage;
    }

    @SerializedName("show_payment_card_types")
    private boolean showPaymentCardTypes;

    public boolean isShowPaymentCardTypes() {
        return showPaymentCardTypes;
    }

    public void setShowPaymentCardTypes(boolean showPaymentCardTypes) {
        this.showPaymentCardTypes = showPaymentCardTypes;
    }

    /**
     * The key capture_image_on_card_payment maps to showImageCardPayment. The Java name says show
     * while the key says capture, so search by the key.
     */
    @SerializedName("capture_image_on_card_payment")
    private boolean showImageCardPayment;

    public boolean isShowImageCardPayment() {
        return showImageCardPayment;
    }

    public void setShowImageCardPayment(boolean showImageCardPayment) {
        this.showImageCardPayment = showImageCardPayment;
    }

    @SerializedName("enable_pos_card_payment")
    private boolean enablePosCardPayment;

    public boolean isEnablePosCardPayment() {
        return enablePosCardPayment;
    }

    public void setEnablePosCardPayment(boolean enablePosCardPayment) {
        this.enablePosCardPayment = enablePosCardPayment;
    }

    @SerializedName("enable_reattempt_for_failed_tasks_in_tms_app")
    private boolean enableReattemptForFailedTasksInTmsApp;

    public boolean isEnableReattemptForFailedTasksInTmsApp() {
        return enableReattemptForFailedTasksInTmsApp;
    }

    public void setEnableReattemptForFailedTasksInTmsApp(boolean enableReattemptForFailedTasksInTmsApp) {
        this.enableReattemptForFailedTasksInTmsApp = enableReattemptForFailedTasksInTmsApp;
    }

    /**
     * The key show_simulated_eta_on_task_card maps to showSimulatedEta, while show_simulated_eta
     * maps to generalShowSimulatedEta further down. The two are easy to mix up when adding keys.
     */
    @SerializedName("show_simulated_eta_on_task_card")
    private boolean showSimulatedEta;

    public boolean isShowSimulatedEta() {
        return showSimulatedEta;
    }

    public void setShowSimulatedEta(boolean showSimulatedEta) {
        this.showSimulatedEta = showSimulatedEta;
    }

    @SerializedName("flm_trip_allow_partial_delivery")
    private boolean flmTripAllowPartialDelivery;

    public boolean isFlmTripAllowPartialDelivery() {
        return flmTripAllowPartialDelivery;
    }

    public void setFlmTripAllowPartialDelivery(boolean flmTripAllowPartialDelivery) {
        this.flmTripAllowPartialDelivery = flmTripAllowPartialDelivery;
    }

    @SerializedName("show_job_view")
    private boolean showJobView;

    public boolean isShowJobView() {
        return showJobView;
    }

    public void setShowJobView(boolean showJobView) {
        this.showJobView = showJobView;
    }

    /**
     * The key allow_adhoc_pickup_in_tms_app maps to allowAdhocPickup, which is separate from the
     * hide_adhoc_pickup flag. Both can be true at the same time.
     */
    @SerializedName("allow_adhoc_pickup_in_tms_app")
    private boolean allowAdhocPickup;

    public boolean isAllowAdhocPickup() {
        return allowAdhocPickup;
    }

    public void setAllowAdhocPickup(boolean allowAdhocPickup) {
        this.allowAdhocPickup = allowAdhocPickup;
    }

    @SerializedName("show_simulated_eta")
    private boolean generalShowSimulatedEta;

    public boolean isGeneralShowSimulatedEta() {
        return generalShowSimulatedEta;
    }

    public void setGeneralShowSimulatedEta(boolean generalShowSimulatedEta) {
        this.generalShowSimulatedEta = generalShowSimulatedEta;
    }

    @SerializedName("show_eta_details_on_linked_job")
    private boolean showEtaDetailsOnLinkedJob;

    public boolean isShowEtaDetailsOnLinkedJob() {
        return showEtaDetailsOnLinkedJob;
    }

    public void setShowEtaDetailsOnLinkedJob(boolean showEtaDetailsOnLinkedJob) {
        this.showEtaDetailsOnLinkedJob = showEtaDetailsOnLinkedJob;
    }

    public boolean isEnableTaskAddressTag() {
        return enableTaskAddressTag;
    }

    public void setEnableTaskAddressTag(boolean enableTaskAddressTag) {
        this.enableTaskAddressTag = enableTaskAddressTag;
    }

    /**
     * A nested object under attempt_proof_compression, null when absent. It is kept separately
     * from the int image width, height and quality settings declared at the top.
     */
    @SerializedName("attempt_proof_compression")
    private AttemptProofCompression attemptProofCompression;

    public AttemptProofCompression getAttemptProofCompression() {
        return attemptProofCompression;
    }

    public void setAttemptProofCompression(AttemptProofCompression attemptProofCompression) {
        this.attemptProofCompression = attemptProofCompression;
    }

    // Call logging is always on, whatever the server sends.
    public boolean isLogCall() {
        return true;
    }

    public void setLogCall(boolean logCall) {
        this.logCall = logCall;
    }

    @SerializedName("log_call")
    private boolean logCall;

    /**
     * Returns the primitive field boxed as a Boolean, so the result is never null. The setter
     * takes a primitive boolean.
     */
    public Boolean getUseGreenDeployment() {
        return useGreenDeployment;
    }

    public void setUseGreenDeployment(boolean useGreenDeployment) {
        this.useGreenDeployment = useGreenDeployment;
    }

    @SerializedName("use_green_deployment")
    private boolean useGreenDeployment;

    /**
     * Works out its result instead of storing one. It returns false when upiPaymentConfig is null,
     * which happens when the key upi_payment_config is absent or null was set. Otherwise it passes
     * through the nested getEnableNewFlowUpiPayment() result unchanged. For example, with no
     * upi_payment_config in the JSON, the result is false.
     */
    public Boolean isUPIModuleFlowEnable() {
        if (upiPaymentConfig != null) {
            return upiPaymentConfig.getEnableNewFlowUpiPayment();
        }
        return false;
    }

    /**
     * The only setter for upiPaymentConfig. The stored object is read only through
     * isUPIModuleFlowEnable.
     */
    public void setUpiPaymentConfig(UpiPaymentConfig upiPaymentConfig) {
        this.upiPaymentConfig = upiPaymentConfig;
    }

    @SerializedName("upi_payment_config")
    private UpiPaymentConfig upiPaymentConfig;

    public TmsDeprecatedConfig getTmsDeprecatedConfig() {
        return tmsDeprecatedConfig;
    }

    public void setTmsDeprecatedConfig(TmsDeprecatedConfig tmsDeprecatedConfig) {
        this.tmsDeprecatedConfig = tmsDeprecatedConfig;
    }

    /**
     * A nested banner config under the key tms_deprecated_banner_config. It is null when absent,
     * and getTmsDeprecatedConfig returns it as it is.
     */
    @SerializedName("tms_deprecated_banner_config")
    private TmsDeprecatedConfig tmsDeprecatedConfig;

}
