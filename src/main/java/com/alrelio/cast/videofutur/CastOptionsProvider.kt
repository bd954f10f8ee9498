/*
 * Supplies the Cast framework's configuration and one extra session type. The receiver app id
 * comes from a string resource. The media options name the expanded controller activity, use
 * ImageSelector for artwork and enable a media session. The framework resumes saved sessions,
 * reconnects and leaves the receiver running when a session ends. getAdditionalSessionProviders
 * adds a provider for a custom category whose sessions are RemoteMediaSessionController objects.
 */
package com.alrelio.cast.videofutur

import android.content.Context
import app.remotemedia.RemoteMediaSessionController
import app.res2.StringRes
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // This list stays empty, so no custom message namespaces are declared.
        val buttonImages = ArrayList<String>()
        val receiverAction = LaunchOptions()
        val receiverId = context.getString(StringRes.cast_receiver_app_id)

        val mediaNotification = NotificationOptions.Builder()
            .build()

        val imagePicker = ImageSelector()
        val activity = ExpandedControllerActivity::class.java
            .name
        // Tapping the media notification opens the expanded controller activity.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(ExpandedControllerActivity::class.java.name)
            .build()
        val launchConfig = CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setExpandedControllerActivityClassName(activity)
                .setImagePicker(imagePicker)
                .setNotificationOptions(notificationOptions)
                .setMediaSessionEnabled(true)
                .build()

        return CastOptions.Builder()
                .setReceiverApplicationId(receiverId)
                .setSupportedNamespaces(buttonImages)
                .setStopReceiverApplicationWhenEndingSession(false)
                .setLaunchOptions(receiverAction)
                .setResumeSavedSession(true)
                .setCastMediaOptions(launchConfig)
                .setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
                .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // The set-top box's routes (EvveraMediaRouteProvider's category) get their sessions here.
        return listOf(object : SessionProvider(context, "com.alrelio.cast.CATEGORY_EVVERA") {
            // Each session is built with this provider's category and the session id the framework
            // supplies.
            override fun createSession(sessionId: String): Session = RemoteMediaSessionController(context, category, sessionId)

            // Always true, so the framework may try to resume these sessions too.
            override fun isSessionRecoverable(): Boolean = true
        })
    }
}
