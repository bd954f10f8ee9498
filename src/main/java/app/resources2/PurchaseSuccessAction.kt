package app.resources2

import android.app.Dialog
import android.os.Handler
import android.os.Looper

/** Ends a paid subscription on the panel: closes the rights dialog and loads the offers again, the new one active. */
internal class PurchaseSuccessAction(private val dialog: Dialog, private val panel: SubscriptionPanel2) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            dialog.dismiss()
            panel.loadWithGooglePlay(panel.selectedSkus, panel.allSkus)
        }
    }
}
