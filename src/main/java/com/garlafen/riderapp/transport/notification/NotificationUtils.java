/*
 * Shows and cancels a single ongoing "app running" notification that opens SplashActivity when
 * tapped. One id is fixed per class load and shared by sendNotification and cancelNotification.
 * Repeated sends therefore replace the same notification, and a cancel removes it. Exceptions are
 * logged to Crashlytics and swallowed.
 */
package com.garlafen.riderapp.transport.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.ui.activities.SplashActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;

public class NotificationUtils {
    /**
     * Casting the millisecond clock to int keeps only the low 32 bits, so the id can be any int,
     * including a negative one. It stays fixed for the life of the class.
     */
    private static int id = (int)System.currentTimeMillis();
    public static int sendNotification(Context context){
        try {
            int NOTIFICATION_ID = id;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, SplashActivity.class);
            // The request code equals the notification id. With FLAG_UPDATE_CURRENT, a repeated
            // send updates the existing PendingIntent instead of creating a new one.
            PendingIntent intent = PendingIntent.getActivity(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.notification_app_running_text))
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setOngoing(true)
                    .setContentIntent(intent);

            Notification notification;
            // Builder.build() exists from API 16; older releases use getNotification() instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }

            notificationManager.notify(NOTIFICATION_ID, notification);
            // Returns the id on success; the 0 below means posting failed.
            return NOTIFICATION_ID;
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return 0;
    }

    public static void cancelNotification(Context context){
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // id is 0 only if the truncated timestamp happened to be 0. In that case every
            // notification of the app is cleared.
            if (id != 0)
                notificationManager.cancel(id);
            else
                notificationManager.cancelAll();

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Removes every notification the app has posted, not just the one from sendNotification.
     */
    public static void cancelAllNotifications(Context context){
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
