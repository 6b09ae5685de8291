/*
 * Sends queued SMS texts one per minute on a background thread until the stored queue is empty.
 * onHandleIntent starts the thread only when no earlier one is alive, so repeated start requests
 * still give a single sender. The thread re-reads the shared-preferences set each round so it
 * stays in step with what has been sent, and clears it at the end.
 */
package com.garlafen.riderapp.transport.sms_delivery;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SMSIntentService extends IntentService {

    public SMSIntentService() {
        this("sms-tag");
    }

    public SMSIntentService(String name) {
        super(name);
    }

    /**
     * Static so the alive check spans every instance the system creates; guarded by the class lock
     * in onHandleIntent.
     */
    private static Thread sActiveThread;

    private final Runnable smsTask = new Runnable() {
        @Override
        public void run() {

            Set<String> smsList = RiderUtils.getSharedPrefs(SMSIntentService.this).
                    getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
            if (smsList == null) {
                return;
            }

            ArrayList<String> pendingSms = new ArrayList<>(smsList);
            SmsLib smsLib = new SmsLib(SMSIntentService.this);

            // A send that returns false, for example in airplane mode, leaves the text in the set,
            // so it is retried a minute later.
            while (pendingSms.size() > 0) {
                // The list comes from a set, so the text sent first follows the set's iteration
                // order, not the order in which texts were queued.
                String sms = pendingSms.get(0);
                boolean sent = smsLib.sendSms(sms);

                // The stored set is read again, so SMS queued while this thread runs are kept.
                Set<String> remaining = new HashSet<String>(RiderUtils.getSharedPrefs(SMSIntentService.this).
                        getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()));
                if (sent) {
                    remaining.remove(sms);
                }
                SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(SMSIntentService.this);
                editor.putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, remaining).commit();

                try {
                    //sleep for 60 sec
                    Thread.sleep(1 * 60 * 1000);
                } catch (InterruptedException e) {
                    // An interrupt only ends the wait early; the loop carries on.
                    e.printStackTrace();
                }
                pendingSms = new ArrayList<>(RiderUtils.getSharedPrefs(SMSIntentService.this).
                        getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()));
            }

            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(SMSIntentService.this);
            editor.putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()).commit();


        }
    };

    private final Thread smsThread = new Thread(smsTask);

    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (SMSIntentService.class) {
            if (sActiveThread == null || !sActiveThread.isAlive()) {
                // A Thread can be started only once, so the field thread is used while it is still
                // NEW and a fresh one is made otherwise.
                sActiveThread = smsThread.getState() == Thread.State.NEW ? smsThread : new Thread(smsTask);
                sActiveThread.start();
            }
        }
    }
}
