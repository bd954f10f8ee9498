/*
 * Builds a MeshHelp for the stop-Wi-Fi path from the host, pin and the view model's Application;
 * the work runs synchronously on whatever dispatcher calls fetch.
 */
package app.dalrivo.ui

import android.app.Application
import com.alrelio.wifimeshlib.help.MeshHelp

class StopWifiResultCoroutine(
    private val host: String, private val viewModel: StopWifiViewModel, private val pin: String
)
{
    suspend fun fetch(): MeshHelp
    {
        return MeshHelp.Builder()
            .withUrl(host, UriPathFactory.STOP_WIFI, viewModel.getApplication<Application>(), pin)
            .build()
    }
}
