/*
 * Building the event saves the rider's id, name, worker code and phone to shared preferences and
 * marks the user as logged in. It then pushes a profile update and a Login event to CleverTap. The
 * two maps are nearly the same; Worker Code goes only in the profile. Any exception in these steps
 * is printed and logged to Crashlytics, so the constructor never throws, but every step after the
 * failing one is skipped.
 */
package com.garlafen.riderapp.transport.events;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.HashMap;

public class LoginEvent {

    private Rider rider;
    private boolean ask_otp;

    public LoginEvent(Context context, Rider rider, boolean ask_otp) {

        try {
            // The fields are set first, so getRider and isAsk_otp still return the inputs even if
            // a later step throws.
            this.rider = rider;
            this.ask_otp = ask_otp;

            // A null rider throws here and is caught below, and then nothing is stored and nothing
            // is pushed. Each put is applied on its own, so values already applied stay stored if
            // a later line throws.
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_ID", rider.getId()).apply();
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_NAME", rider.getName()).apply();
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_CODE", rider.getWorker_code()).apply();
            RiderUtils.getSharedPrefEditor(context).putString("RIDER_NUMBER", rider.getWorker_phone()).apply();
            RiderUtils.getSharedPrefEditor(context).putBoolean("USER_LOGIN_STATUS", true).apply();

            //adding profile to clevertap on login event only
            pushProfileEvent();
            pushLoginEvent();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void pushLoginEvent() throws Exception {
        HashMap<String, Object> prop = new HashMap<>();

        // A null field is left out of the map instead of being sent as null. Rider ID is always
        // put, even when it is null, since HashMap accepts null values.
        if (rider.getName() != null) {
            prop.put("Name", rider.getName());
        }
        prop.put("Rider ID", rider.getId());

        if (rider.getHubCode() != null) {
            prop.put("Hub Code", rider.getHubCode());
        }
        if (rider.getImei() != null) {
            prop.put("Device IMEI", rider.getImei());
        }
        if (rider.getDeviceName() != null) {
            prop.put("Device Name", rider.getDeviceName());
        }
        if (rider.getDeviceOSVersion() != null) {
            prop.put("Device OS", rider.getDeviceOSVersion());
        }
        RiderApplication.cleverTapAPI.event.push("Login", prop);

    }

    private void pushProfileEvent() throws Exception {
        HashMap<String, Object> prop = new HashMap<>();
        if (rider.getName() != null) {
            prop.put("Name", rider.getName());
        }
        prop.put("Rider ID", rider.getId());
        if (rider.getWorker_code() != null) {
            prop.put("Worker Code", rider.getWorker_code());
        }
        if (rider.getHubCode() != null) {
            prop.put("Hub Code", rider.getHubCode());
        }
        if (rider.getImei() != null) {
            prop.put("Device IMEI", rider.getImei());
        }
        if (rider.getDeviceName() != null) {
            prop.put("Device Name", rider.getDeviceName());
        }
        if (rider.getDeviceOSVersion() != null) {
            prop.put("Device OS", rider.getDeviceOSVersion());
        }
        RiderApplication.cleverTapAPI.profile.push(prop);
    }


    public Rider getRider() {
        return rider;
    }

    public void setRider(Rider rider) {
        this.rider = rider;
    }

    public boolean isAsk_otp() {
        return ask_otp;
    }
}
