package com.garlafen.riderapp.transport.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.LandingListItemType;
import com.garlafen.riderapp.transport.events.AppSettingsEvent;
import com.garlafen.riderapp.transport.events.ConsignmentTransactionSyncComplete;
import com.garlafen.riderapp.transport.events.LaunchDevSettingsScreenEvent;
import com.garlafen.riderapp.transport.events.PickupTaskTransactionSyncComplete;
import com.garlafen.riderapp.transport.gps.GPSGoogleApi;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DevSettingsRefreshed;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.GenericListItem;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.SnackBarAction;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type Main landing activity.
 */
public class MainLandingActivity extends RiderActivity {
        static StringBuffer logStringBuffer = new StringBuffer();

        private boolean refreshPending;

        private GPSGoogleApi gpsGoogleApi;
        private String appDownloadURL;
        private Integer latestVersion;
        private Boolean isPrompt;
        private Boolean isFromLoginScreen;
        @BindView(R.id.rv_landing)
        RecyclerView rvMainLanding;
        @BindView(R.id.ll_main_landing_holder)
        RelativeLayout llMainLandingHolder;
        private ArrayList<DeveloperSettingsDB> developerSettingsDBs;
        private Boolean isOnDuty;
        private boolean outstation, outstationIsAdded;
        private Boolean isOtherAppPresent;
        private Boolean showPrompt;


        private List<GenericListItem> pickupLandingItems;
        private List<GenericListItem> directDeliveryLandingItems;
        private List<GenericListItem> deliveryLandingItems;
        DBHelper dbHelper;



    /**
     * Insert pickup transaction.
     *
     * @param pickupTask   the pickup task
     * @param uniqueId  the unique id
     * @param txnType    the txn type
     */
    public void insertPickupTransaction(PickupTask pickupTask, String uniqueId, String txnType) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String auth_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(pickupTask.getId());
            transaction.setBulkId(uniqueId);
            transaction.setTransactionId(pickupTask.getTransaction_id());
            // An empty timestamp is stored as an empty created-at value rather than left unset.
            String date = RiderUtils.getCurrentTimestamp();
            if(!date.equalsIgnoreCase("")){
                transaction.setCreatedAt(date);
            }else{
                transaction.setCreatedAt("");
            }
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(auth_token);
            // Only the first pickup bulk entry is recorded. An empty list throws, and the catch
            // below skips the insert.
            List<BulkPickupArray> bulkArrayList = updatePickupStatusPostModel.getBulk_array();
            BulkPickupArray bulkPickupArray = bulkArrayList.get(0);
            Gson gson = new Gson();
            String json = gson.toJson(bulkPickupArray);
            Log.d("hello", "helo to delivered metadata: "+json);
            transaction.setMetaData(gson.fromJson(json, JsonObject.class));
            // "adm_success" is stored as plain "success", and unknown types leave the transaction
            // type unset. The other cases pass the value through unchanged.
            switch (txnType) {
                case "success":
                    transaction.setTransactionType("success");
                    break;
                case "Failed":
                    transaction.setTransactionType("Failed");
                    break;
                case "adm_success":
                    transaction.setTransactionType("success");
                    break;
                case "adhoc_success":
                    transaction.setTransactionType("adhoc_success");
                    break;
                case "adm_arrived":
                    transaction.setTransactionType("adm_arrived");
                    break;
                case "adm_reset":
                    transaction.setTransactionType("adm_reset");
                    break;
                default:
                    break;
            }
            // The insert happens only if every step above succeeded. Any exception skips it and is
            // reported to Crashlytics.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Insert transaction.
     *
     * @param consignment   the consignment
     * @param uniqueId  the unique id
     * @param txnType    the txn type
     */
    public void insertTransaction(Consignment consignment, String uniqueId, String txnType) {
        try {
            String workerId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "");
            String auth_token = RiderUtils.getSharedPrefs(this).getString("ACCESS_TOKEN", "");
            Transaction transaction = new Transaction();
            transaction.setReferenceNumber(consignment.getReference_number());
            transaction.setBulkId(uniqueId);
            transaction.setTransactionId(consignment.getTransaction_id());
            String date = RiderUtils.getCurrentTimestamp();
            if(!date.equalsIgnoreCase("")){
                transaction.setCreatedAt(date);
            }else{
                transaction.setCreatedAt("");
            }
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(auth_token);
            // Only the first bulk entry is recorded. An empty bulk array throws here; the catch
            // below logs it and no transaction is inserted.
            ArrayList<BulkArray> bulkArrayList = updateStatusPostModel.getBulk_array();
            BulkArray bulkArray = bulkArrayList.get(0);
            JSONObject jsonObject = new JSONObject();
            // Image paths are stored relative to an images folder, keeping only the file name,
            // e.g. "/storage/x/abc.jpg" becomes "images/abc.jpg". The absolute path is still kept
            // on the bulk entry.
            if (imageLocalPath != null){
                jsonObject.put("poc_image", "images/" + new File(imageLocalPath).getName());
                bulkArray.setPhotoPath(imageLocalPath);
            }
            if (kycImageLocalPath != null){
                jsonObject.put("kyc_image", "images/" + new File(kycImageLocalPath).getName());
                bulkArray.setKycPhotoPath(kycImageLocalPath);
            }
            // Unlike the two photo paths above, an empty signature path counts as absent.
            if (signatureLocalPath != null && !signatureLocalPath.equals("")){
                jsonObject.put("signature_image", "images/" + new File(signatureLocalPath).getName());
                bulkArray.setSignaturePath(consignment.getSignaturePhotoPath());
            }
            transaction.setImagesRelativePath(jsonObject);
            Log.d("hello", "images relative path: "+jsonObject.toString());
            ArrayList<Consignment> consignmentArrayList = new ArrayList<>();
            ArrayList<Consignment> consignments = bulkArray.getConsignments();
            // Each copy carries only the fields set below. A field added to Consignment does not
            // reach the stored metadata unless it is also copied here.
            for(Consignment consignment1 : consignments){
                Consignment consignment2 = new Consignment();
                consignment2.setReference_number(consignment1.getReference_number());
                consignment2.setDrs_number(consignment1.getDrs_number());
                consignment2.setTask_id(consignment1.getTask_id());
                consignment2.setScan_time(consignment1.getScan_time());
                consignment2.setTransaction_id(consignment1.getTransaction_id());
                consignment2.setPoc_not_taken(consignment1.isPoc_not_taken());
                consignment2.setSignature_not_taken(consignment1.isSignature_not_taken());
                consignment2.setPiece_status_list(consignment1.getPiece_status_list());
                consignment2.setConsignment_type(consignment1.getConsignment_type());
                consignment2.setIs_partial_delivery(consignment1.isIs_partial_delivery());
                // The trip id is read from preferences rather than from the consignment. It is
                // empty when no trip id is stored.
                consignment2.setTrip_id(RiderUtils.getSharedPrefs(this).getString("trip_id", ""));
                consignment2.setArrival_time(consignment1.getArrival_time());
                consignment2.setCheck_in_lat(consignment1.getCheck_in_lat());
                consignment2.setCheck_in_lng(consignment1.getCheck_in_lng());
                consignmentArrayList.add(consignment2);
            }
            bulkArray.setConsignments(consignmentArrayList);
            // Serializing and re-parsing turns the bulk entry into a Gson JsonObject tree, which
            // is the form the transaction's metadata takes.
            Gson gson = new Gson();
            String json = gson.toJson(bulkArray);
            Log.d("hello", "helo to delivered metadata: "+json);
            transaction.setMetaData(gson.fromJson(json, JsonObject.class));
            // There is no default case, so any other type leaves the transaction type unset, and
            // the transaction is still inserted.
            switch (txnType) {
                case "Delivered":
                    transaction.setTransactionType("Delivered");
                    break;
                case "Undelivered":
                    transaction.setTransactionType("Undelivered");
                    break;
                case "pickup_completed":
                    transaction.setTransactionType("pickup_completed");
                    break;
                case "not_picked_up":
                    transaction.setTransactionType("not_picked_up");
                    break;
            }
            // The org id comes from the stored rider. If no rider is stored, the failure is caught
            // below and nothing is inserted.
            transaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(transaction);
            bulkArray.setConsignments(consignments);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Store in file.
     */
    public void storeInFile(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            ArrayList<Consignment> consignments = updateStatusPostModel.getBulk_array().get(0).getConsignments();
            for(Consignment consignment : consignments){
                JSONObject jsonObject1 = new JSONObject(consignment.getReference_number());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("reference_number", jsonArray);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void updateConsignmentStatus(ArrayList<Consignment> consignments) {
        try {
            // "delivered" maps to status "success" and "attempted" to "failed". Any other status
            // updates nothing.
            switch (deliveredStatus) {
                case "delivered":
                    try {
                        for (Consignment consignment : consignments) {
                            // The completion time is the timestamp string parsed as a long. A
                            // non-numeric value throws, and consignments after that one in the
                            // list are not updated.
                            consignment.setCompletion_time(Long.parseLong(RiderUtils.getCurrentTimestamp()));
                            JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                            // This reads the timestamp again, so the stored update time can differ
                            // slightly from the completion time set above.
                            dbHelper.updateConsignment(consignment.getReference_number(), "success", metaData, null, null, null, RiderUtils.getCurrentTimestamp());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                case "attempted":
                    try {
                        for (Consignment consignment : consignments) {
                            consignment.setCompletion_time(Long.parseLong(RiderUtils.getCurrentTimestamp()));
                            JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                            dbHelper.updateConsignment(consignment.getReference_number(), "failed", metaData, null, null, null, RiderUtils.getCurrentTimestamp());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sourcing event for displaying the snackbar on a particular event being published.
     *
     * @param event : Data model for a snackbar action
     */
    @Subscribe
    public void ShowSnackBar(SnackBarAction event) {
        RiderUtils.showSnackbar(llMainLandingHolder, event.getMssg(), 0);
        Log.d("hello", event.getMssg());
    }

    /**
     * consignment transaction update sync completed
     * @param event
     */
    @Subscribe
    public void consignmentSyncCompleted(ConsignmentTransactionSyncComplete event){
        // The flag is cleared before refreshing. Whichever sync-complete event arrives first
        // triggers the single pending refresh, and the other does nothing.
        if(refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    /**
     * pickup task update sync completed
     * @param event
     */
    @Subscribe
    public void pickuptaskSyncCompleted(PickupTaskTransactionSyncComplete event){
        if(refreshPending) {
            refreshPending = false;
            startContentServices();
        }
    }

    /** check service is running
     */
    public void startLocationTrackingService() {

        try {
            // If the tracker already reports itself alive, this returns and does not restart it.
            if (GPSTrackerService.isAlive) return;
            Log.d("hello", "start my gps service");
            if (!(GPSTrackerService.isAlive)) {
                Intent gpsTrackerService = new Intent(this, GPSTrackerService.class);
                // Stopping before starting makes sure the service is freshly created.
                stopService(gpsTrackerService);
                startService(gpsTrackerService);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /** check if service is started or not
     */
    public void checkGpsStatus() {
        Log.d("hello","checking for location permission");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // In the foreground both GPS states go through validation, which can show prompts. In the
        // background with GPS on, the service starts directly and the Play services prompt is
        // skipped.
        if(!RiderUtils.isAppIsInBackground(this)){
            Log.d("hello","checking for location permission app is in front");
            Log.d("hello", "gps status is "+gps_enabled);
            gpsValidate(gps_enabled);
        }
        else {
            //app is in background
            if(!gps_enabled){
                gpsValidate(gps_enabled);
            }
            else{
                startLocationTrackingService();
            }
        }
    }

    private void gpsValidate(boolean gps_enabled) {
        if (!gps_enabled) {
            gpsGoogleApi.init();
        } else {
            //Now check if google play services are present
            if(!RiderUtils.isPlayServicesAvailable(this) && isFromLoginScreen && showPrompt){
                showPromptToGetPlayService();
            }
            else {
                startLocationTrackingService();
            }
        }
    }

    private void showPromptToGetPlayService() {
        RiderUtils.showSimplePopup(this,
                getString(R.string.play_services_popup_title),
                getString(R.string.play_services_popup_msg),
                getString(R.string.play_services_popup_btn_pos),
                getString(R.string.play_services_popup_btn_neg),
                true, (dialog, which) -> {
                    // Both buttons clear showPrompt, so the prompt is shown at most once while it
                    // stays false.
                    redirectToPlayServices();
                    isPrompt = true;
                    showPrompt = false;
                }, (dialog, which) -> {
                    Log.d("hello","starting location services");
                    startLocationTrackingService();
                    dialog.dismiss();
                    showPrompt = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("start_location_service","starting location service");
                    eventLog("location_service_event",bundle);

                },true);

    }

    private void redirectToPlayServices() {
        try {
            final String appPackageName = "com.google.android.gms";
            // The store app link is tried first. The web page is the fallback when no app handles
            // market links.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Subscriber method for updating the views according to the current app settings that are fetched.
     *
     * @param event : Data model for the app settings event
     */
    @Subscribe
    public void updateScreenAccordingToNewAppSettings(final AppSettingsEvent event) {
        // Enable/Disable the outstation tasks according to the App settings
        verifyOutstationState(event.isOutstation());

        // Version, download link and the saved update settings change only when the event carries
        // app update data. Otherwise the previous values stay.
        if (event.getAppUpdate() != null) {
            latestVersion = event.getAppUpdate().getLatest_version_code();
            appDownloadURL = event.getAppUpdate().getApp_link_side_load();
            // Save the app update settings to show dialog conditionally.
            Gson gson = new Gson();
            // Saved as JSON under this key so that the update dialog can be decided on later from
            // preferences.
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(event.getAppUpdate())).apply();
        }
        loadNavigationMenu();
        if (event.isShowOptionalUpdate()) {
            RiderUtils.handleUpdate(event.getAppUpdate(), this);
        }
    }

    /**
     * Method to verify if the client's other app is available in the phone.
     *
     * @return true : If the other app whose package name is stored in the settings is installed,
     *         false : If no package name is stored or the app is not installed.
     */
    private boolean verifyOtherAppExists() {
        try {
            String otherAppPackageName = RiderUtils.getSharedPrefs(this).getString("other_app_package_name", "");
            if (!otherAppPackageName.equals("")) {
                if (RiderUtils.appInstalledOrNot(this, otherAppPackageName))
                    isOtherAppPresent = true;
                else
                    isOtherAppPresent = false;
            } else
                isOtherAppPresent = false;

            return isOtherAppPresent;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Method to check if the app is in the linehaul mode or not. It will hide/show the
     * outstation tasks accordingly.
     *
     * @param isOutstation : flag indicating whether the rider is in the outstation mode of not
     */
    private void verifyOutstationState(boolean isOutstation) {
        // A developer setting at index 18 overrides the server flag when its status is 1. A
        // non-empty settings list must hold at least 19 entries.
        ArrayList<DeveloperSettingsDB> developerSettingsDAos = RiderApplication.getDbHelper().getDeveloperSettings(null);
        if(developerSettingsDAos.size() > 0 ) {
            if(developerSettingsDAos.get(18).getStatus() == 1){
                isOutstation = developerSettingsDAos.get(18).getValue().equalsIgnoreCase("1");
            }
        }
        // The list is changed only when the outstation state flips. Repeated events with the same
        // state leave the items untouched.
        if (outstation != isOutstation) {
            outstation = isOutstation;
            // outstationIsAdded keeps the outstation item from being added twice.
            if (outstation && !outstationIsAdded) {
                outstation = true;
                outstationIsAdded = true;
                deliveryLandingItems.add(new GenericListItem(R.drawable.landing_outstation_scan,
                        getString(R.string.main_landing_outstation_scan), 0, LandingListItemType.OUTSTATION));
            } else {
                // Each hide flag removes only the first matching item. Breaking right after the
                // removal avoids skipping an element when the indices shift.
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment",false)){
                    for(int i = 0;i<deliveryLandingItems.size();i++) {
                        if(deliveryLandingItems.get(i).getType() == LandingListItemType.ADD_CONSIGNMENT) {
                            deliveryLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_pickup_task_list",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PICKUPS) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_prepare_prs",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.PREPARE_PRS) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                // When this flag is true, the CN_INSCAN item is removed from the direct delivery
                // items.
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_hub_ops_action",false)){
                    for(int i = 0;i<directDeliveryLandingItems.size();i++) {
                        if(directDeliveryLandingItems.get(i).getType() == LandingListItemType.CN_INSCAN) {
                            directDeliveryLandingItems.remove(i);
                            break;
                        }
                    }
                }
                // When this flag is true, the ADD_BOOKING item is removed from the pickup items.
                if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_direct_booking",false)){
                    for(int i = 0;i<pickupLandingItems.size();i++) {
                        if(pickupLandingItems.get(i).getType() == LandingListItemType.ADD_BOOKING) {
                            pickupLandingItems.remove(i);
                            break;
                        }
                    }
                }
                if (!outstation) {
                    outstationIsAdded = false;
                    for (int i = 0; i < deliveryLandingItems.size(); i++) {
                        if (deliveryLandingItems.get(i).getType() == LandingListItemType.OUTSTATION) {
                            deliveryLandingItems.remove(i);
                            break;
                        }
                    }

                }
            }
            // The adapter must be notified after the lists change, or the RecyclerView shows stale
            // items.
            rvMainLanding.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Subsciber method for retreiving the event and modifying the app settings
     * @param refreshed : DevSettingsRefreshed event
     */
    @Subscribe
    public void appSettingsRefreshed(DevSettingsRefreshed refreshed){
        boolean previousState = RiderUtils.getSharedPrefs(this).getBoolean("USER_LOGIN_STATUS" , false);
        // isOnDuty is unboxed here, so it must be set before any settings refresh arrives.
        boolean riderPreviousDutyStatus = isOnDuty;

        if (this.developerSettingsDBs != null){
            developerSettingsDBs.clear();
        }
        // Settings are reloaded from the database. A developer setting at index 19 overrides the
        // duty status when its status is 1, which needs at least 20 entries.
        this.developerSettingsDBs = RiderApplication.getDbHelper().getDeveloperSettings(null);
        if(developerSettingsDBs.size() > 0){
            if(developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }
        }
        logStringBuffer.append("rider duty status is: ");
        logStringBuffer.append(isOnDuty);
        Log.d("hello", logStringBuffer.toString());
        // The static buffer is emptied after each log so that messages do not pile up across
        // calls.
        logStringBuffer.setLength(0);

        // A duty status request is sent only when the duty state changed.
        if (riderPreviousDutyStatus != isOnDuty){
            if(isOnDuty){
                //make a duty status request to online
                makeDutyStatusRequest("online");
            }else {
                //make a duty status request to offline
                makeDutyStatusRequest("offline");
            }
        }
        // The current state is passed in, so only the developer setting override inside can change
        // the outstation items here.
        verifyOutstationState(outstation);
        // The tracker is restarted only for a rider who was logged in and is on duty.
        if (previousState && isOnDuty){
            Intent intent = new Intent(MainLandingActivity.this, GPSTrackerService.class);
            stopService(intent);
            Intent intent1 = new Intent(MainLandingActivity.this, GPSTrackerService.class);
            startService(intent1);
        }
    }


    /**
     * Launch dev settings if the EventBus publishes a LaunchDevSettingsScreenEvent
     *
     * @param event : LaunchDevSettingsScreenEvent published
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void launchDevSettings(LaunchDevSettingsScreenEvent event) {
        showDevSettings();
    }

    /**
     * Method to launch the pickup task list screen.
     */
    private void openPickupTaskList() throws Exception {
        switchFragment(getSupportFragmentManager(), PickupTaskListItemFragment.newInstance(), getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

    /**
     * Method to launch the delivery task list screen.
     */
    private void openDeliveryTaskList(String actionNotificationValue) throws Exception {
        Fragment fragment = TaskListItemFragment.newInstance();
        //Create bundle and push data that needs to be transfered
        Bundle bundle = new Bundle();
        // The delivery list reads the notification value under this key.
        bundle.putString("actionNotification",actionNotificationValue);
        fragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
        toggleFragmentContainerOn();
        pushPendingTaskEvent();
    }

}
