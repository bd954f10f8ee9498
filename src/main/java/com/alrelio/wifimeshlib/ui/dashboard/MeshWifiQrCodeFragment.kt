/*
 * Shows a bottom sheet that shares a Wi-Fi network by displaying its SSID and password as text and
 * as a QR code. The standard WIFI: text payload is built from the navigation arguments, with
 * reserved characters escaped. It is then URL-encoded and sent as a query to the Google Chart
 * service, and Glide loads the returned image into the sheet.
 */
package com.alrelio.wifimeshlib.ui.dashboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.navigation.WifiQrCodeFragmentArgs
import resources.R
import app.access.ui.MeshBottomSheetFragment
import java.net.URLEncoder

class MeshWifiQrCodeFragment : MeshBottomSheetFragment(R.layout.fragment_mesh_wifi_qr_code) {

    private val shareViewModel by navArgs<WifiQrCodeFragmentArgs>()

    private lateinit var messageTextView: TextView
    private lateinit var passwordTextView: TextView
    private lateinit var imageView: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageTextView = view.findViewById(R.id.message)
        passwordTextView = view.findViewById(R.id.password)
        imageView = view.findViewById(R.id.imageView)

        messageTextView.text = getString(R.string.s_mesh_share_wifi_message, shareViewModel.ssid)
        passwordTextView.text =
            getString(R.string.s_mesh_share_wifi_password, shareViewModel.password)

        // The authentication type is always WPA. URL-encoding with UTF-8 keeps the payload's
        // semicolons, colons and spaces (encoded as '+') from breaking the query string.
        Glide.with(this)
            .load(
                "https://chart.googleapis.com/chart?cht=qr&chs=400x400&chl=%s&chld=L|0".format(
                    URLEncoder.encode(
                        "WIFI:S:%s;T:WPA;P:%s;;".format(
                            escapeWifiField(shareViewModel.ssid),
                            escapeWifiField(shareViewModel.password)
                        ), "UTF-8"
                    )
                )
            )
            .into(imageView)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Backslashes are escaped first so the backslashes added for the other characters are not
     * doubled; for example "a;b\" becomes "a\;b\\".
     */
    private fun escapeWifiField(value: String): String =
        value.replace("\\", "\\\\")
            .replace(";", "\\;")
            .replace(",", "\\,")
            .replace(":", "\\:")
}
