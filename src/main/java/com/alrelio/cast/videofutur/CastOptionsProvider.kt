package com.alrelio.cast.videofutur

import android.content.Context
import app.res2.StringRes
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import app.dispatch2.h_2
import o8.c_2
import o8.j_2
import o8.w_2
import app.cast.media.a_2
import app.cast.media.f_2

class CastOptionsProvider : j_2 {
    override fun getCastOptions(context: Context): c_2 {
        val buttonImages = ArrayList<String>()
        val receiverAction = h_2()
        // The receiver id comes from a string resource rather than being fixed in code.
        val receiverId = context.getString(StringRes.cast_receiver_app_id)

        val mediaNotification = f_2.a_2()
            .a()

        val imagePicker = ImageSelector()
        val activity = ExpandedControllerActivity::class.java
            .name
        val notificationOptions = f_2.a_2()
            .apply { a = ExpandedControllerActivity::class.java.name }
            .a()
        // The receiver is named by its fully qualified class name string.
        val launchConfig = a_2(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                activity,
                imagePicker.a,
                notificationOptions,
                false,
                true
        )

        // 0.05000000074505806 is the exact double value of the float 0.05f. Keep this value if the
        // literal is rewritten.
        return c_2(receiverId, buttonImages, false, receiverAction, true, launchConfig, true, 0.05000000074505806, false, false, false)
    }

    override fun getAdditionalSessionProviders(context: Context): List<w_2>? {
        // Returning null adds no session providers beyond the default.
        return null
    }
}
