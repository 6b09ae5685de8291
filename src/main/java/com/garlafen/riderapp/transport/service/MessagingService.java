/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns them into local
 * notifications and EventBus events. For a data message, updateTaskDetailEvent parses the JSON
 * under the payload key into an FCMPayLoadRequest and adds MESSAGE_TYPE and MAX_VERSION from the
 * data map. It then lets wayToNotifications act on the type and posts the object on the default
 * EventBus. The NotificationManager field is set in updateTaskDetailEvent and read by showNotif,
 * so showNotif must run after it. A new token is wrapped in an FCMTokenRequest and posted on the
 * bus as well.
 */
package com.garlafen.riderapp.transport.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.utils.AppStateUtils;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {
    /**
     * Channel ID used both by the builder and by the channel created in showNotif; on API 26 and
     * above the two must match for a notification to appear.
     */
    public static final String CHANNEL_ID = "random";
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("hello", "From: " + remoteMessage.getFrom());

        // Only data messages are acted on; a notification-only message is just logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("hello", "Message data payload: " + remoteMessage.getData());


            updateTaskDetailEvent(remoteMessage.getData()
                    , remoteMessage.getData().get("MESSAGE_TYPE")
                    , remoteMessage.getData().get("MAX_VERSION"));
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("hello", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


    }


    /**
     * A malformed payload throws JSONException, which is caught, so nothing is posted for that
     * message.
     */
    private void updateTaskDetailEvent(Map<String, String> fcmDataMap, String messageType, String maxVersionFcm) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        try {
            FCMPayLoadRequest payLoadRequest = RiderUtils.convertFCMRequestFromJSONObject(
                    new JSONObject(fcmDataMap.get("payload")));

            payLoadRequest.setMESSAGE_TYPE(messageType);
            Log.d("FCM Update service", String.valueOf(messageType));
            Log.d("FCM Update service ", fcmDataMap.get("payload"));

            // Notifications depend on the message naming a type, but the event is posted either
            // way.
            if (messageType != null) {
                wayToNotifications(messageType, payLoadRequest.getReference_number(), payLoadRequest.getId(), payLoadRequest.getUpload_url());
            }

            if (maxVersionFcm != null) {
                // MAX_VERSION arrives as text and is stored as an int, for example "42" becomes
                // 42.
                payLoadRequest.setMAX_VERSION(Integer.valueOf(maxVersionFcm));
            }

            // Subscribers receive the payload after any notification for it has been built.
            EventBus.getDefault().post(payLoadRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);
    }

    /**
     * The token leaves this service only through EventBus; whichever subscriber is registered
     * receives the FCMTokenRequest.
     */
    private void sendRegistrationToServer(@NonNull String refreshedToken) {
        try {

            FCMTokenRequest tokenRequest = new FCMTokenRequest();
            tokenRequest.setFcm_token(refreshedToken);
            EventBus.getDefault().post(tokenRequest);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Sets the look shared by every notification; auto-cancel removes the notification when it is
     * tapped.
     */
    private void createNotif(String title, String message, @NonNull NotificationCompat.Builder builder) {
        builder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT);
    }

    /**
     * On API 26 and above a notification needs a channel. Creating it again with the same ID keeps
     * the existing one, so repeat calls do not add channels.
     */
    private void showNotif(NotificationCompat.Builder builder, int notifId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") NotificationChannel notificationChannel
                    = new NotificationChannel(CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // notifId is random in 0 to 9999, so two notifications seldom replace each other, though a
        // repeated ID will.
        mNotificationManager.notify(notifId, builder.build());
    }

    private void wayToNotifications(String messageType, String referenceNumber,
                                    String id, String stateFileUploadUrl) {
        // SINGLE_TOP reuses MainLandingActivity when it is already on top, so the activity gets
        // these extras through onNewIntent instead of as a new instance.
        Intent i = new Intent(this, MainLandingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int notificationIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability, so the flags become FLAG_MUTABLE
        // alone and FLAG_UPDATE_CURRENT is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            notificationIntentFlags = PendingIntent.FLAG_MUTABLE;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

        // A message type that matches no case produces no notification.
        switch (messageType) {
            case "DELIVERY_TASK_DETAILS_UPDATE":
                i.putExtra("actionNotification", "ADD_DELIVERY_TASK");
                i.putExtra("TASK_LIST", referenceNumber);
                createNotif("Delivery Task Details Updated", "Check for a delivery task update", builder);
                // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT
                // only overwrites an earlier notification's extras when two codes collide.
                builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), i, notificationIntentFlags));
                showNotif(builder, new Random().nextInt(10000));
                break;
            // This case does not display a notification; its effect is uploading the app state to
            // stateFileUploadUrl.
            case "ON_DEMAND_RIDER_STATE":

                i.putExtra("actionNotification", "ON_DEMAND_RIDER_STATE");
                i.putExtra("STATE_UPLOAD_URL_TAG", stateFileUploadUrl);

                createNotif("On demand Rider state", " App state sent to server", builder);
                builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(10000), i, notificationIntentFlags));

                AppStateUtils.sendAppStateToGivenS3Link(stateFileUploadUrl, getApplicationContext());
                break;
        }

    }


}
