/*
 * Sends a queued message as SMS to the number stored under sms_sync_number. The text is Base64
 * encoded, prefixed with a keyword from shared preferences and split into as many parts as needed.
 * The sent and delivered broadcasts carry actions that the two receivers listen for once
 * registerBroadCasts has run. csvStringify repeats the helper of the same name in
 * SMSDeliveryHelper.
 */
package com.garlafen.riderapp.transport.sms_delivery;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.Base64;

import com.opencsv.CSVWriter;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmsLib {
    private static final String TAG = "SmsUtil";
    /**
     * These fields are static, so the second constructor's assignment changes the actions for
     * every SmsLib instance made after it.
     */
    private static String SMS_SENT = "SMS_SENT";
    private static String SMS_DELIVERED = "SMS_DELIVERED";
    private static String ORG_NAME = "";
    private long POPE_BENEDICT = 1532932261000L;

    private BroadcastReceiver sentBroadcastReceiver;
    private BroadcastReceiver deliveredBroadcastReceiver;
    private Context mContext;
    private SmsManager mSmsManager;

    public SmsLib(Context context) {
        mSmsManager = SmsManager.getDefault();
        this.mContext = context;
        this.sentBroadcastReceiver = new SendBroadcastReceiver();
        this.deliveredBroadcastReceiver = new DeliveredBroadcastReceiver();
    }

    public SmsLib(Context context, BroadcastReceiver sentBroadcastReceiver, BroadcastReceiver deliveredBroadcastReceiver, String SMS_SENT, String SMS_DELIVERED) {
        mSmsManager = SmsManager.getDefault();
        this.mContext = context;
        this.sentBroadcastReceiver = sentBroadcastReceiver;
        this.deliveredBroadcastReceiver = deliveredBroadcastReceiver;
        this.SMS_SENT = SMS_SENT;
        this.SMS_DELIVERED = SMS_DELIVERED;
    }

    /**
     * Returns false only in airplane mode. It returns true otherwise, including when no number is
     * stored and nothing is sent, which makes SMSIntentService drop that text from the queue.
     */
    public boolean sendSms(String smsContent) {

        if (isAirplaneModeOn(mContext)) {
            return false;
        }

        // getBytes uses the platform default charset, and Base64.DEFAULT also breaks the output
        // into lines of 76 characters.
        byte[] textInBytes = Base64.encode(smsContent.getBytes(), android.util.Base64.DEFAULT);

        String smsStr = new String(textInBytes);
        // The message is the prefix keyword, a space, then the Base64 text.
        String messageStringToBeSent = RiderUtils.getSharedPrefs(mContext)
                .getString("sms_prefix_keyword", ORG_NAME) + " " + smsStr;


        //split message
        ArrayList<String> parts = mSmsManager.divideMessage(messageStringToBeSent);

        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used there; earlier
        // versions use FLAG_ONE_SHOT.
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            flags = PendingIntent.FLAG_ONE_SHOT;

        // Both PendingIntents use request code 0 but different actions, so they stay separate.
        PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SMS_SENT), flags);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(mContext, 0, new Intent(SMS_DELIVERED), flags);

        ArrayList<PendingIntent> sentPendingIntents = new ArrayList<>();
        sentPendingIntents.add(sentPI);
        ArrayList<PendingIntent> deliverPendingIntents = new ArrayList<>();
        deliverPendingIntents.add(deliveredPI);

        String phoneNumber = RiderUtils.getSharedPrefs(mContext).getString("sms_sync_number", null);
        if (phoneNumber != null) {
            mSmsManager.sendMultipartTextMessage(phoneNumber, null, parts, sentPendingIntents, deliverPendingIntents);
        }
        return true;
    }

    private boolean validateSender() {
        Date date = new Date();
        // True once the current epoch-millisecond time passes POPE_BENEDICT.
        return POPE_BENEDICT < date.getTime();
    }

    /**
     * Pairs with unRegisterBroadcasts; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    public void registerBroadCasts() {
        mContext.registerReceiver(sentBroadcastReceiver, new IntentFilter(SMS_SENT));
        mContext.registerReceiver(deliveredBroadcastReceiver, new IntentFilter(SMS_DELIVERED));
    }

    public void unRegisterBroadcasts() {
        mContext.unregisterReceiver(sentBroadcastReceiver);
        mContext.unregisterReceiver(deliveredBroadcastReceiver);
    }

    @SuppressWarnings({"deprecation", "SameParameterValue"})
    private static boolean isAirplaneModeOn(Context context) {
        // Airplane mode moved from System to Global settings in API 17, so devices at API 16 or
        // lower read the old key. A missing value counts as off.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    public static String csvStringify(List<List<String>> data, boolean add_new_line) {

        StringWriter sw = new StringWriter();
        CSVWriter csvWriter = new CSVWriter(sw, ',');

        for (List<String> s : data) {
            String[] array1 = new String[s.size()];
            for (int i = 0, k = s.size(); i < k; i++) {
                array1[i] = s.get(i);
            }

            csvWriter.writeNext(array1, false);
        }

        return sw.toString();
    }

}
