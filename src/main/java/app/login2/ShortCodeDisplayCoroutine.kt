/*
 * For each unexpired short code, it replaces the refresh timer, shows the remaining time and hides
 * the refresh button. When the code fits the nine boxes, it also shows the instructions, a QR
 * image of the registration URL carrying the code, and one character per box.
 */
package app.login2

import app.util.setVisibleOrGone
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import data.image.ImageUrlProvider
import app.resources4.StringResources
import app.subscription2.AppUtils.Companion.getRemainingDurationString
import app.subscription2.AppUtils.Companion.isExpired
import androidx.core.view.children
import java.util.Timer
import util.coroutine.collectOn

suspend fun ShortCodeFragment.shortCodeDisplayCoroutine() {
    viewModel.shortCodeFlow.collectOn { shortCodeData ->
        shortCodeData?.takeUnless { shortCodeData.isExpired() }?.let {
            timer?.cancel()
            val newTimer = Timer()
            infoTextView.text = resources.getString(
                StringResources.s_signin_short_code_expiration_message,
                shortCodeData.getRemainingDurationString(requireContext())
            )

            refreshCodeButton.visibility = View.GONE
            // The previous timer was cancelled above, so only one task runs: first after 5 s, then
            // every 5 s.
            newTimer.schedule(ShortCodeTimerTask(this, shortCodeData), 5000L, 5000L)
            timer = newTimer

            val shortCode = shortCodeData.shortCode
            val size = shortCode.length

            // Only codes that fit into the nine character boxes are displayed
            if (size <= 9) {
                shortCodeLabelTextView.setText(highlightedInstructionsText, TextView.BufferType.SPANNABLE)
                val registrationBaseUrl: String = registrationUrl

                logoImageView.visibility = View.VISIBLE
                // The registration URL with ?code= is encoded as a whole, so it stays a single chl
                // parameter of the QR image request.
                val url = String.format(
                    "https://chart.googleapis.com/chart?cht=qr&chs=400x400&chl=%s&chld=L|0",
                    Uri.encode("$registrationBaseUrl?code=$shortCode")
                )
                ImageUrlProvider.companion.instance.requestManager
                    .load(url)
                    .into(logoImageView)

                val boxes = shortCodeContainer.children.toList()
                // This needs at least nine RelativeLayout children, each with a TextView first; a
                // six-character code fills boxes 0–5 and hides and clears boxes 6–8.
                for (i in 0 until 9) {
                    val child = boxes[i] as RelativeLayout
                    child.setVisibleOrGone(i < size)
                    val grandchild = child.children.first() as TextView

                    grandchild.text = if (i < size) {
                        shortCode[i].toString()
                    } else {
                        ""
                    }
                }
            }

            setProgressVisible(false)
        }
    }
}
