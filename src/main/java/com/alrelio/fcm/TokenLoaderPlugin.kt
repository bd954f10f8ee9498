package com.alrelio.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.alrelio.common.plugin.PluginService
import dispatch.FcmTokenListener
import app.res.StringIds

class TokenLoaderPlugin : PluginService() {

    override fun initialize(context: Context) {
        val host = context.getText(StringIds.website_host)
        // The length is read but not used
        host.length
        // The token arrives asynchronously; FcmTokenListener receives the completed task.
        val token = FirebaseMessaging.getInstance().token
        token.addOnCompleteListener(FcmTokenListener(context, 18))
    }

    override fun shutdown(context: Context) {
    }
}
