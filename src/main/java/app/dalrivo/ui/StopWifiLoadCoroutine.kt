/*
 * Fetches the stop-Wi-Fi result on the IO dispatcher and writes its stopWifi value into the view
 * model's state; on any exception the state keeps its old value.
 */
package app.dalrivo.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.a_2

class StopWifiLoadCoroutine(
    private val viewModel: StopWifiViewModel, private val host: String, private val pin: String
)
{
    suspend fun load()
    {
        try
        {
            val result = withContext(Dispatchers.IO) {
                StopWifiResultCoroutine(host, viewModel, pin).fetch()
            }
            viewModel.stopWifiState.value = result.stopWifi
        }
        catch (ex: Exception)
        {
            a_2.a.b(ex)
        }
    }
}
