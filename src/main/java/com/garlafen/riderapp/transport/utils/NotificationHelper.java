/*
 * Builds and posts task notifications that open MainLandingActivity with the action and the task
 * list id as extras. showNotifOnTaskValidation picks the title and text for each action string.
 * createNotif fills in the builder, and showNotif makes sure the channel exists and then posts the
 * notification. The builder and the channel share CHANNEL_ID, so notifications on Android O and
 * later appear on the channel created here.
 */
package com.garlafen.riderapp.transport.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;

import java.util.Random;

public class NotificationHelper {
    public static final String CHANNEL_ID = "random";

    public static void createNotif(String title, String text, NotificationCompat.Builder notification) {
        notification
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    /**
     * On O and later the channel is registered on every call, and registering an existing id again
     * does not create a duplicate. number is the notification id, so posting with an id already
     * shown replaces that notification.
     */
    public static void showNotif(NotificationCompat.Builder notification, int number, NotificationManager mNotificationManager) {
        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(number, notification.build());
    }

    public static void showNotifOnTaskValidation(String actionString, String taskListId, Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainLandingActivity.class);
        // SINGLE_TOP sends the intent to onNewIntent when MainLandingActivity is already on top,
        // instead of starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag, so on those versions only
        // FLAG_MUTABLE is passed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // The pending intent is built after the extras are set so that they reach the activity
        switch (actionString) {
            case "ADD_ADM_TASK":
                intent.putExtra("actionNotification", "ADD_ADM_TASK");
                intent.putExtra("TASK_LIST", taskListId);
                createNotif("ADM Task Assigned", "Check for a new adm request", mBuilder);
                // A random request code in 0 to 9999 keeps this PendingIntent separate from
                // earlier ones, so its extras do not overwrite theirs.
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag));
                // A random id in 0 to 9999 lets notifications stack instead of replacing the
                // previous one.
                showNotif(mBuilder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "REMOVE_ADM_TASK":
                intent.putExtra("actionNotification", "REMOVE_ADM_TASK");
                intent.putExtra("TASK_LIST", taskListId);
                createNotif("ADM Task Cancelled", "Check your adm task list", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag));
                showNotif(mBuilder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "ADD_DELIVERY_TASK":
                intent.putExtra("actionNotification", "ADD_DELIVERY_TASK");
                intent.putExtra("TASK_LIST", taskListId);
                createNotif("Delivery Task Assigned", "Check for a new delivery request", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag));
                showNotif(mBuilder, new Random().nextInt(10000), mNotificationManager);
                break;
            case "ADD_PICKUP_TASK":
                intent.putExtra("actionNotification", "ADD_PICKUP_TASK");
                intent.putExtra("TASK_LIST", taskListId);
                createNotif("Pickup Assigned", "Check for a new pickup request", mBuilder);
                mBuilder.setContentIntent(PendingIntent.getActivity(context, new Random().nextInt(10000), intent, flag));
                showNotif(mBuilder, new Random().nextInt(10000), mNotificationManager);
                break;
        }
    }
}
