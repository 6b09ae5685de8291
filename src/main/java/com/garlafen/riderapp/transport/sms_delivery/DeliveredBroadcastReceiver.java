/*
 * Logs whether an SMS reached its recipient, using the result code the system attaches to the
 * delivery broadcast that SmsLib requests.
 */
package com.garlafen.riderapp.transport.sms_delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DeliveredBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DeliveredBroadcast";

    public DeliveredBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // RESULT_OK is the only success code; any other value is logged as a failure.
        if (getResultCode() == Activity.RESULT_OK) {
            Log.d(TAG, "SMS Delivered");
        } else {
            Log.d(TAG, "Error Delivering SMS ");
        }
    }
}
