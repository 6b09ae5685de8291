package com.garlafen.riderapp.transport.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

/**
 * Builds an ongoing, high-priority notification that opens launcherClass when tapped. On API 26
 * and later it first registers a channel whose id is the heading and whose name is the subheading.
 * Older releases pass an empty channel id. Any exception is printed and null is returned, so
 * callers must handle a null notification.
 */
object NotificationUtil {
    fun createNotification(
        context: Context,
        heading: String,
        subHeading: String,
        launcherClass: Class<*>,
        notificationId: Int,
        notificationIcon: Int
    ): Notification? {
        var notificationBuilder: NotificationCompat.Builder? = null
        var notification: Notification? = null

        try {

            // Because the heading is also the channel id, each distinct heading creates its own
            // channel. Registering an id that already exists does not create a second channel.
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context, heading, subHeading)
            } else {
                ""
            }
            // notificationId is used as the request code, so each id gets its own PendingIntent.
            val contentIntent = PendingIntent.getActivity(
                context, // context
                notificationId, // request code
                Intent(context, launcherClass), // intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // flags
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            // Before API 26 the channel id is ignored, so the empty string there is harmless.
            notificationBuilder = NotificationCompat.Builder(context, channelId)

            // The two branches differ only in setting CATEGORY_SERVICE, which needs Lollipop or
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notification = notificationBuilder
                    .setOngoing(true)
                    .setSmallIcon(notificationIcon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentTitle(heading)
                    .setContentText(subHeading)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(contentIntent)
                    .build()
            } else {
                notification = notificationBuilder
                    .setOngoing(true)
                    .setSmallIcon(notificationIcon)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentTitle(heading)
                    .setContentText(subHeading)
                    .setContentIntent(contentIntent)
                    .build()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return notification
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String
    ): String {
        // On API 26 and later, the channel's IMPORTANCE_HIGH controls how the notification is
        // shown. The builder's PRIORITY_HIGH does so only on older releases.
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_HIGH
        )
        chan.lightColor = Color.BLUE
        // A secure lock screen shows the notification but hides its content.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }
}
