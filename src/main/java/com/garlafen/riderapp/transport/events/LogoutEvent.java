package com.garlafen.riderapp.transport.events;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Rider;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LogoutEvent {

    private boolean isForceLogout;

    public boolean isForceLogout() {
        return isForceLogout;
    }

    public void setForceLogout(boolean forceLogout) {
        isForceLogout = forceLogout;
    }

    /**
     * Steps run in order: read the rider, push the analytics event, post the logout record,
     * complete the active event file. A failure reading the rider or pushing the analytics event
     * is only printed and does not stop the logout file steps.
     */
    public LogoutEvent(boolean isForceLogout, Context context) {
        this.isForceLogout = isForceLogout;
        try {
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            pushLogoutEvent(rider,isForceLogout);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            writeLogoutEventToFile(context);
            RiderUtils.completeActiveEventFile();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void writeLogoutEventToFile(Context context) {
        String timeStamp = RiderUtils.getCurrentTimestamp();
        // The (BulkArray) cast selects the delivery constructor. A bare null would not compile.
        FileWriteEvent event = new FileWriteEvent("logout", (BulkArray) null, null, GPSTrackerService.getCurrentCachedLocation(context), timeStamp, null);
        // Posted sticky, so a subscriber that registers later still receives the latest such
        // event.
        EventBus.getDefault().postSticky(event);

    }



    /**
     * A null rider makes the first getter throw. The constructor catches that, and the logout
     * file steps still run.
     */
    private void pushLogoutEvent(Rider rider,boolean isForceLogout) throws Exception {

        HashMap<String, Object> prop = new HashMap<>();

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
        prop.put("Force Logout", isForceLogout);

        RiderApplication.cleverTapAPI.event.push("Logout", prop);

    }
}
