/*
 * Turns incoming Firebase messages that carry a notification payload and a channel id into system
 * notifications that open a link when tapped. onMessageReceived pulls out title, body, image and
 * the "deeplinkUrl" data entry. showNotification builds the notification, then starts a Glide
 * bitmap load, and NotificationImageListener posts it once that load succeeds or fails. New FCM
 * tokens are saved in AppConfig.
 */
package com.alrelio.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import config.AppConfig
import logging.Logger2
import res.ColorIds
import app.res.DrawableIds
import app.res.StringIds

class AppMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages, and notifications without a channel id, end here silently: nothing
        // is shown or logged.
        val notification: RemoteMessage.Notification = message.notification
        ?: return
        val channelId: String = notification.channelId
        ?: return
        val deeplinkUrl: String = message.data["deeplinkUrl"] ?: ("https://" + applicationContext.resources.getString(StringIds.website_host) + "/")
        // Only failures in parsing or in the synchronous part of showNotification land in this
        // catch; errors raised later inside the Glide callback do not.
        try {
            val title = notification.title
            val body = notification.body
            val imageUri = notification.imageUrl
            val deeplinkUri = Uri.parse(deeplinkUrl)
            showNotification(title, body, imageUri, channelId, deeplinkUri)
        } catch (e: Exception) {
            Logger2.e(e, "Failed to generate notification from message")
        }
    }

    override fun onDeletedMessages() {
    }

    override fun onMessageSent(message: String) {
    }

    override fun onSendError(message: String, e: Exception) {
    }

    override fun onNewToken(token: String) {
        // Each rotation overwrites the previously stored token.
        AppConfig.from(baseContext).fcmToken = token
    }

    fun showNotification(title: String?, body: String?, imageUri: Uri?, channelId: String, deeplinkUri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 is shared by every notification. From API 31 a PendingIntent must declare
        // its mutability, hence FLAG_IMMUTABLE; older levels use FLAG_ONE_SHOT, so the intent can
        // fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(DrawableIds.ic_notification_logo)
            .setColor(ContextCompat.getColor(applicationContext, ColorIds.ic_launcher_background))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. The channel must exist before notify runs in the
        // listener, and creating an id that already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelId, "com.alrelio.fcm", NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(notificationChannel)
        }
        // The load runs even when imageUri is null; a null or unloadable image ends in
        // onLoadFailed, which still posts the text-only notification.
        Glide.with(applicationContext)
            .asBitmap()
            .load(imageUri)
            .listener(NotificationImageListener(manager, builder))
            .submit()
    }
}
