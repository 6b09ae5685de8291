/*
 * Records GPS on and off transitions in two ways. First, it posts a sticky FileWriteEvent on the
 * default EventBus, tagged "gps_state_on" or "gps_state_off", carrying the given timestamp and
 * null payload fields. Second, it pushes an analytics event named "Gps Status" with rider details
 * read from shared preferences. Both package methods post first and then push, using the same
 * status string for both records.
 */
package com.garlafen.riderapp.transport.gps;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class GPSHelper {

    void writeGpsEnabledEvent(Context mContext, String timestamp) {
        FileWriteEvent fileWriteEvent = new FileWriteEvent("gps_state_on", (BulkArray) null, null,
                null, timestamp, null);
        // A sticky post keeps the latest FileWriteEvent so a subscriber that registers later still
        // receives it, and each new post replaces the previous one.
        EventBus.getDefault().postSticky(fileWriteEvent);
        pushClevertapGpsEvent(mContext, "gps_state_on");
    }

    void writeGpsDisabledEvent(Context mContext, String timestamp) {
        FileWriteEvent fileWriteEvent = new FileWriteEvent("gps_state_off", (BulkArray) null, null,
                null, timestamp, null);
        EventBus.getDefault().postSticky(fileWriteEvent);
        pushClevertapGpsEvent(mContext, "gps_state_off");
    }

    private void pushClevertapGpsEvent(Context context, String gpsStatus) {
        HashMap<String, Object> eventMap = new HashMap<>();
        // Missing keys default to empty strings, so the event is still pushed, with blank fields,
        // before any rider is stored.
        String riderId = RiderUtils.getSharedPrefs(context).getString("RIDER_ID", "");
        String riderName = RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "");
        String riderCode = RiderUtils.getSharedPrefs(context).getString("RIDER_CODE", "");
        eventMap.put("Rider ID", riderId);
        eventMap.put("Name", riderName);
        // The "Hub Code" entry takes the value of the RIDER_CODE preference.
        eventMap.put("Hub Code", riderCode);
        eventMap.put("Gps status", gpsStatus);
        RiderApplication.cleverTapAPI.event.push("Gps Status", eventMap);
    }
}
