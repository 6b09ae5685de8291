/*
 * Enqueues Retrofit calls and turns their outcomes into EventBus events and shared-preference
 * flags. On a successful response the x-duty-status header is compared with the stored
 * SHIFT_ONLINE flag. A mismatch is posted as a DutyStatusChangeEvent in the foreground, or
 * recorded as API_RESPONSE_DUTY_SWITCH in the background, and then a RetrofitSuccessEvent carrying
 * the caller's tag follows. Error bodies are parsed into an Error model and routed to force
 * update, wrong time, 401 logout or a generic RetrofitErrorEvent, each followed by an analytics
 * push. handleSuccess and handleError repeat these branches for responses received elsewhere, but
 * post no success or generic error event.
 */
package com.garlafen.riderapp.transport.network;

import android.content.Context;
import android.util.Log;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.AppSettingsEvent;
import com.garlafen.riderapp.transport.events.DutyStatusChangeEvent;
import com.garlafen.riderapp.transport.events.LogoutEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.AppUpdate;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitNetworkCalls {

    // set the new base url
    public static void setBaseUrl(Context context, String url) {
        // The url is trimmed before it is stored, and a null url throws here. The saved value
        // replaces the base_url resource for every later getBaseUrl call.
        RiderUtils.getSharedPrefEditor(context).putString("DEV_BASE_URL", url.trim()).apply();
    }

    // get the current base url
    public static String getBaseUrl(Context context) {
        // Falls back to the base_url string resource until setBaseUrl has stored a DEV_BASE_URL.
        return RiderUtils.getSharedPrefs(context).getString("DEV_BASE_URL", context.getString(R.string.base_url));
    }


    // the main function for making a retrofit call
    public static void makeRetrofitCall(final Context context, final Call call, final String tag, String transactionWorkerId, String transactionAccessToken) {
        // The tag is copied into every RetrofitSuccessEvent and RetrofitErrorEvent this call
        // produces, so subscribers can match a result to its request. Exceptions thrown while
        // logging or enqueuing are sent to Crashlytics rather than rethrown.
        try {
            Log.d("wriuwnr", tag);
            final EventBus bus = EventBus.getDefault();
            int i = 0;
            while (i < call.request().headers().size()) {

                // only header names are logged, values may carry credentials
                Log.d("hello", "hello im the header " + call.request().headers().name(i));
                i++;
            }
            Log.d("hello", "hitting it with api: " + call.request().toString());
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {

                        // A missing header gives null, and then no duty change is considered. The
                        // comparisons below ignore case, so "FALSE" and "false" act alike.
                        String header_value = response.headers().get("x-duty-status");
                        boolean isShiftOnline = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);
                        Log.d("hello", "current status :" + isShiftOnline + " from header : " + header_value);
                        // Example: stored SHIFT_ONLINE is true and the header says "false", so the
                        // server has the rider off duty and DutyStatusChangeEvent(false) is
                        // raised. The preference defaults to false, so before any shift state is
                        // saved only a "true" header can trigger a change.
                        if (header_value != null && isShiftOnline == true && header_value.equalsIgnoreCase("false")) {


                            // In the background no event is posted. Both mismatch branches store
                            // the same true flag, so the flag records that a switch was seen, not
                            // its direction.
                            if (RiderUtils.isAppIsInBackground(context)) {
                                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
                            } else {
                                // In the foreground with no subscriber registered, the mismatch is
                                // neither posted nor stored.
                                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                                    DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(false);
                                    bus.post(dutyStatusChangeEvent);
                                }
                            }


                        } else {

                            // Reverse case: stored offline and header "true" gives
                            // DutyStatusChangeEvent(true). A header that agrees with the stored
                            // state, or has any other value, causes no action.
                            if (!isShiftOnline && header_value != null && header_value.equalsIgnoreCase("true")) {


                                if (RiderUtils.isAppIsInBackground(context)) {
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
                                } else {

                                    if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                                        DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(true);
                                        bus.post(dutyStatusChangeEvent);
                                    }
                                }

                            }
                        }

                        Log.d("wriuwnr", tag + ": RetrofitNetworkCalls");
                        // Posted for every successful response, after any duty-status handling
                        // above.
                        RetrofitSuccessEvent successEvent = new RetrofitSuccessEvent(response, tag);
                        bus.post(successEvent);

                    } else {
                        try {
                            // The error body can be read only once. A null body or a parse failure
                            // jumps to the catch below, so no event reaches the requester for this
                            // tag.
                            String error_string = response.errorBody().string();
                            com.garlafen.riderapp.transport.models.Error error = RetrofitErrorUtils.parseErrorResponse(error_string);


                            // Example: statusCode 403 with reason "force_update" matches because
                            // case is ignored. The update details are copied into an AppUpdate and
                            // posted sticky, so a subscriber that registers later still receives
                            // it.
                            if (error.getStatusCode() == 403 && error.getReason() != null && error.getReason().equalsIgnoreCase("FORCE_UPDATE")) {

                                AppUpdate appUpdate = new AppUpdate();
                                appUpdate.setUpdate_type("FORCE_UPDATE");
                                appUpdate.setMessage(error.getMessage());
                                appUpdate.setLink(error.getApp_link());
                                appUpdate.setApp_link_side_load(error.getApp_link_side_load());
                                appUpdate.setLatest_version_code(error.getLatest_version_code());
                                appUpdate.setMin_supported_version_code(error.getMin_supported_version_code());
                                AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                                appSettingsEvent.setShowOptionalUpdate(true);
                                appSettingsEvent.setAppUpdate(appUpdate);
                                EventBus.getDefault().postSticky(appSettingsEvent);
                                Log.d("hello", "found 403, let's show the force update popup");


                            } else if (error.getStatusCode() == 403 && error.getReason() != null && error.getReason().equalsIgnoreCase("WRONG_TIME")) {

                                // Wrong-time handling is delegated, and no RetrofitErrorEvent is
                                // posted for this tag. A 403 with any other reason falls through
                                // to the generic branch.
                                RiderUtils.handleWrongTime(error, context);
                                Log.d("hello", "found 403, let's show wrong time popup");

                            } else if (error.getStatusCode() == 401) {

                                // Same foreground/background split as the duty switch: a
                                // LogoutEvent is posted live, or APP_ERROR_FORCED_LOGOUT is stored
                                // for later.
                                if (RiderUtils.isAppIsInBackground(context)) {
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT", true).apply();

                                } else {
                                    if (bus.hasSubscriberForEvent(LogoutEvent.class)) {
                                        LogoutEvent logoutEvent = new LogoutEvent(true, context);
                                        bus.post(logoutEvent);
                                    }
                                }
                                // Runs for every 401, whether or not the logout event was posted.
                                RiderUtils.stopBackgroundServices(context);


                            } else {

                                // Only this branch notifies the original requester. The three
                                // special cases above post nothing under this tag.
                                RetrofitErrorEvent networkErrorEvent = new RetrofitErrorEvent(error, tag);
                                bus.post(networkErrorEvent);
                            }
                            // Runs after any event has been posted, so an exception thrown while
                            // building the analytics data cannot undo the routing above.
                            pushErrorEvent(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure has no HTTP status, so status code -1 marks it, and the
                    // message may be null. There is no analytics push or special routing on this
                    // path.
                    com.garlafen.riderapp.transport.models.Error error = new com.garlafen.riderapp.transport.models.Error(-1, t.getMessage());
                    RetrofitErrorEvent networkErrorEvent = new RetrofitErrorEvent(error, tag);
                    bus.post(networkErrorEvent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Applies the same duty-status reconciliation as the success path of makeRetrofitCall, but
     * posts no RetrofitSuccessEvent.
     */
    public static void handleSuccess(Response response, Context context) {
        EventBus bus = EventBus.getDefault();
        String header_value = response.headers().get("x-duty-status");
        boolean isShiftOnline = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);
        if (header_value != null && isShiftOnline == true && header_value.equalsIgnoreCase("false")) {


            if (RiderUtils.isAppIsInBackground(context)) {
                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
            } else {
                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(false);
                    bus.post(dutyStatusChangeEvent);
                }
            }


        } else {

            if (isShiftOnline == false && header_value != null && header_value.equalsIgnoreCase("true")) {


                if (RiderUtils.isAppIsInBackground(context)) {
                    RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
                } else {

                    if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                        DutyStatusChangeEvent dutyStatusChangeEvent = new DutyStatusChangeEvent(true);
                        bus.post(dutyStatusChangeEvent);
                    }
                }

            }
        }
    }

    /**
     * Applies the same force-update, wrong-time and 401 routing as makeRetrofitCall. Any other
     * error only reaches analytics, with no event posted.
     */
    public static void handleError(Response response, Context context) {
        EventBus bus = EventBus.getDefault();

        try {
            String error_string = response.errorBody().string();
            com.garlafen.riderapp.transport.models.Error error = RetrofitErrorUtils.parseErrorResponse(error_string);

            if (error.getStatusCode() == 403 && error.getReason() != null && error.getReason().equalsIgnoreCase("FORCE_UPDATE")) {

                AppUpdate appUpdate = new AppUpdate();
                appUpdate.setUpdate_type("FORCE_UPDATE");
                appUpdate.setMessage(error.getMessage());
                appUpdate.setLink(error.getApp_link());
                appUpdate.setApp_link_side_load(error.getApp_link_side_load());
                appUpdate.setLatest_version_code(error.getLatest_version_code());
                appUpdate.setMin_supported_version_code(error.getMin_supported_version_code());
                AppSettingsEvent appSettingsEvent = new AppSettingsEvent();
                appSettingsEvent.setShowOptionalUpdate(true);
                appSettingsEvent.setAppUpdate(appUpdate);
                EventBus.getDefault().postSticky(appSettingsEvent);

            } else if (error.getStatusCode() == 403 && error.getReason() != null && error.getReason().equalsIgnoreCase("WRONG_TIME")) {

                RiderUtils.handleWrongTime(error, context);

            } else if (error.getStatusCode() == 401) {

                if (RiderUtils.isAppIsInBackground(context)) {
                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT", true).apply();

                } else {
                    if (bus.hasSubscriberForEvent(LogoutEvent.class)) {
                        LogoutEvent logoutEvent = new LogoutEvent(true, context);
                        bus.post(logoutEvent);
                    }
                }
                RiderUtils.stopBackgroundServices(context);


            }
            pushErrorEvent(error);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Builds the analytics payload. Rider ID, error status and status code are always put, and the
     * other fields are skipped when null. Exceptions propagate to the caller's catch.
     */
    private static void pushErrorEvent(com.garlafen.riderapp.transport.models.Error e) throws Exception {

        HashMap<String, Object> params = new HashMap<>();

        // Reads the stored rider. If there is none, the getter calls below throw, and the caller's
        // catch logs the exception.
        Rider rider = RiderApplication.getDbHelper().getRider(null);

        if (rider.getName() != null)
            params.put("Rider Name", rider.getName());
        params.put("Rider ID", rider.getId());
        if (rider.getHubCode() != null)
            params.put("Rider hub code", rider.getHubCode());

        params.put("Error status", e.getStatus());

        if (e.getCode() != null)
            params.put("Error code", e.getCode());

        params.put("Error status code", e.getStatusCode());

        if (e.getMessage() != null)
            params.put("Error message", e.getMessage());

        if (e.getReason() != null)
            params.put("Error reason", e.getReason());

        if (e.getApp_link() != null)
            params.put("App link", e.getApp_link());

        // Sends the map as a "Network Error" event through the analytics client held by
        // RiderApplication.
        RiderApplication.cleverTapAPI.event.push("Network Error", params);
    }
}
