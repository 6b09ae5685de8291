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

    private final Thread smsThread = new Thread(new Runnable() {
        @Override
        public void run() {

            Set<String> smsList = RiderUtils.getSharedPrefs(SMSIntentService.this).
                    getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
            if (smsList == null) {
                return;
            }

            ArrayList<String> List = new ArrayList<>(smsList);
            SmsLib smsLib = new SmsLib(SMSIntentService.this);

            while (List.size() > 0) {
                smsLib.sendSms(List.get(0));
                List.remove(0);

                SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(SMSIntentService.this);
                editor.putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>(List)).commit();

                try {
                    //sleep for 60 sec
                    Thread.sleep(1 * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(SMSIntentService.this);
            editor.putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()).commit();


        }
    });

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!smsThread.isAlive()) {
            smsThread.start();
        }
    }
}
