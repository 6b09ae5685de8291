/*
 * Joins the parts of each received SMS broadcast into one string and passes it to a single
 * listener kept in a static field, which bindListener sets or replaces.
 */
package com.garlafen.riderapp.transport.smsreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import com.garlafen.riderapp.transport.listeners.SmsListener;

/**
 * Receives incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands each message's text
 * to the listener bound last, so OTP screens can fill in the code.
 */
public class IncomingSms extends BroadcastReceiver {

    private static final String TAG = "IncomingSms";
    /**
     * Static, so whichever receiver instance gets the broadcast reaches the same listener; null
     * means nobody is told.
     */
    private static SmsListener smsListener;

    public static void bindListener(SmsListener listener) {
        smsListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        try {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null) {
                return;
            }
            StringBuilder body = new StringBuilder();
            // A long SMS arrives as several parts, which are appended in array order with null
            // parts skipped; an intent with no usable parts yields an empty string.
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
            Log.d(TAG, "sms received");
            // Read once into a local, so the null check and the call use the same listener even if
            // it is rebound in between.
            SmsListener listener = smsListener;
            if (listener != null) {
                listener.messageReceived(body.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
