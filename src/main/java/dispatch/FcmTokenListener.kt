package dispatch

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import config.AppConfig
import logging.Logger2

/**
 * Receives the messaging token that TokenLoaderPlugin requests on each process start and keeps it
 * in [AppConfig.fcmToken], where onNewToken puts later ones. [requestCode] names the request in
 * the log when it fails.
 */
class FcmTokenListener(private val context: Context, private val requestCode: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            AppConfig.from(context).fcmToken = task.result
        } else {
            Logger2.e(task.exception, "Token request $requestCode failed")
        }
    }
}
