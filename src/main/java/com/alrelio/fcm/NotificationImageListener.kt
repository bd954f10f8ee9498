/*
 * Glide listener that posts the prepared notification once the image request settles, adding the
 * bitmap as large icon and big picture when it loaded. Both paths post with id 0, so a newer
 * notification replaces the one shown before.
 */
package com.alrelio.fcm

import android.app.NotificationManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

internal class NotificationImageListener(
        private val manager: NotificationManager,
        private val builder: NotificationCompat.Builder
    ) : RequestListener<Bitmap?> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
            manager.notify(0, builder.build())
            // Returning false lets Glide still pass the failure on to its target.
            return false
        }

        override fun onResourceReady(resource: Bitmap?, model: Any, target: com.bumptech.glide.request.target.Target<Bitmap?>, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            builder.setLargeIcon(resource)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
            manager.notify(0, builder.build())
            // Returning true marks the bitmap as handled, so Glide does not also deliver it to the
            // target.
            return true
        }


    }
