package com.garlafen.riderapp.transport.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.lang.ref.WeakReference;

/**
 * Landing screen that routes notification taps to the pickup or delivery task lists. Its nested
 * tasks each check connectivity and then send one validation request to the rider service.
 */
public class MainLandingActivity extends RiderActivity {
    DBHelper dbHelper;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    /**
     * Reached when the activity is brought back to the front by a new intent. The extras are read
     * from that new intent, not from getIntent().
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Either extra may be absent, in which case getStringExtra returns null and the null check
        // below ends the handling.
        String actionFromNotif = intent.getStringExtra("actionNotification");
        String referenceNumber = intent.getStringExtra("TASK_LIST");
        parseNotificationIntent(actionFromNotif, referenceNumber);
    }

    /**
     * referenceNumber holds a task id for pickup actions and a consignment reference number for
     * delivery actions.
     */
    private void parseNotificationIntent(String actionFromNotif, final String referenceNumber) {
        // Both extras must be present. A notification missing either one is ignored without any
        // message.
        if (actionFromNotif != null && referenceNumber != null) {
            if (actionFromNotif.equalsIgnoreCase("ADD_PICKUP_TASK")) {
                // The task must already be stored locally before its list is opened. Otherwise the
                // user only gets a wait message and no retry is scheduled from here.
                if (dbHelper.pickuptaskExistsTaskId(referenceNumber)) {
                    // Posting through the toolbar view runs the jump on the main thread 200 ms
                    // later, after onNewIntent has returned. Any exception thrown while opening
                    // the list is printed and swallowed, so a failed jump leaves the user on this
                    // screen.
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                openPickupTaskList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.notif_toast_wait), Toast.LENGTH_SHORT).show();
                }
            } else if (actionFromNotif.equalsIgnoreCase("ADD_DELIVERY_TASK")) {
                if (dbHelper.consignmentExistsReferenceNumber(referenceNumber)) {
                    ivToolbarRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The delivery path passes the reference number on to the list,
                                // while the pickup path opens its list without it.
                                openDeliveryTaskList(referenceNumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.notif_toast_wait), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Each nested task follows the same three steps: skip if the activity is finishing, check the
     * network in the background, then send one request on the main thread. It holds the activity
     * weakly, so a task still running does not keep a closed screen alive. The class is static for
     * the same reason.
     */
    public static class sendRemoveAdmTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemoveAdmTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                // If the activity has been collected, get() returns null and the resulting
                // exception lands in the catch below, which removes the loader. Returning here
                // does not cancel the task, so doInBackground and onPostExecute still run
                // afterwards.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                // super is called only after the finishing check, and any failure in the check
                // removes the loader before it is logged.
                super.onPreExecute();
            } catch (Exception e) {
                // Every failure path removes the loader, so a thrown exception never leaves it
                // spinning on this step.
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The connectivity check runs off the main thread. If it throws, isOnline stays
                // false and onPostExecute takes the offline branch.
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                // isOnline is written on the background thread and read here on the main thread;
                // AsyncTask makes fields set in doInBackground visible in onPostExecute, so it
                // needs no volatile or lock.
                if (isOnline) {
                    // On the online path this class leaves the loader in place; only the offline
                    // branch and the catch remove it here. activityReference.get() is called
                    // twice, once for the call and once for the headers, and either may return
                    // null.
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveAdmTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_ADM_TASK", null, null);
                } else {
                    // Offline, no request is made and the loader is removed without telling the
                    // user why.
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                // A failure while building or sending the request removes the loader and reports
                // the exception, so the caller sees no result either way.
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow as the removal of an ADM task, sending the pickup task id to the remove-pickup
     * validation.
     */
    public static class sendRemovePickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemovePickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                // If the activity has been collected, get() returns null and the catch removes the
                // loader. The task itself still runs to the end.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemovePickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PICKUP_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow as the other validations. This one also writes an error-level log line each time
     * the request is sent while online.
     */
    public static class sendAddAdmTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddAdmTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    Log.e("adm-validation", "called");
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddAdmTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_ADM_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow, sending the task id to the add-pickup validation under the ADD_PICKUP_TASK tag.
     */
    public static class sendAddPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddPickupTask(HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PICKUP_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow for open pickup tasks. The tag sent is REMOVE_OPEN_PRS_TASK, not a name taken from
     * the class.
     */
    public static class sendRemoveOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemoveOpenPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveOpenPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_OPEN_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow for pre-assigned pickup tasks, sent under the REMOVE_PRE_ASSIGNED_PRS_TASK tag.
     */
    public static class sendRemovePreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendRemovePreAssignedPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemovePreAssignedPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "REMOVE_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow for adding an open pickup task, sent under the ADD_OPEN_PRS_TASK tag.
     */
    public static class sendAddOpenPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddOpenPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddOpenPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_OPEN_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow for adding a pre-assigned pickup task, sent under the ADD_PRE_ASSIGNED_PRS_TASK
     * tag.
     */
    public static class sendAddPreAssignedPickupTaskValidation extends AsyncTask<Void, Void, Void> {

        private String task_id;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddPreAssignedPickupTaskValidation(String task_id, MainLandingActivity context) {
            this.task_id = task_id;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddPreAssignedPickupTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    task_id), "ADD_PRE_ASSIGNED_PRS_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Delivery validations are keyed by the consignment reference number rather than a task id,
     * matching the delivery branch of parseNotificationIntent.
     */
    public static class sendRemoveDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {

        private String reference_number;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        /**
         * The order of the two assignments has no effect, because nothing reads these fields until
         * onPreExecute.
         */
        public sendRemoveDeliveryTaskValidation(String reference_number, MainLandingActivity context) {
            this.activityReference = new WeakReference<>(context);
            this.reference_number = reference_number;
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateRemoveDeliveryTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "REMOVE_DELIVERY_TASK", null, null);
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Same flow as the delivery removal, sent under the ADD_DELIVERY_TASK tag. This is the same
     * string the notification handler matches, ignoring case.
     */
    public static class sendAddDeliveryTaskValidation extends AsyncTask<Void, Void, Void> {

        private String reference_number;
        private boolean isOnline = false;
        private WeakReference<MainLandingActivity> activityReference;

        public sendAddDeliveryTaskValidation(String reference_number, MainLandingActivity context) {
            this.reference_number = reference_number;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                            RiderApplication.riderService.validateAddDeliveryTask(
                                    HeaderGenerator.createHeaderMap(activityReference.get()),
                                    reference_number), "ADD_DELIVERY_TASK", null, null);

                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Sends the current FCM token to the rider service. It follows the same connectivity gate as
     * the validation tasks but checks its payload before building a request.
     */
    public static class sendFcmToken extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;
        private String fcmToken;
        private WeakReference<MainLandingActivity> activityReference;

        public sendFcmToken(String fcmToken, MainLandingActivity context) {
            this.fcmToken = fcmToken;
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            try {
                // A finishing activity only removes the loader. The token is still sent later if
                // the device is online.
                if (activityReference.get().isFinishing()) {
                    RiderUtils.removeLoader(RiderApplication.context);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A null activity here makes the check throw. The catch then logs it and isOnline
                // stays false.
                if (RiderUtils.isNetworkConnected(activityReference.get())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // When online but the token is null or empty, nothing is sent and the loader
                    // is left as it is; only the offline branch and the catch remove it.
                    if (fcmToken != null && !fcmToken.equals("")) {
                        // The request body carries only the token. Headers come from the activity
                        // at send time, not from when the task was created.
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(activityReference.get(),
                                RiderApplication.riderService.sendFCMToken(HeaderGenerator.createHeaderMap
                                        (activityReference.get()), fcmTokenRequest)
                                , "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    RiderUtils.removeLoader(RiderApplication.context);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(RiderApplication.context);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
