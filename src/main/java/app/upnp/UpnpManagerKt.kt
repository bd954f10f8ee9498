/*
 * Resolves an SSDP device into a UpnpDevice by fetching its description document. It returns null
 * when the UDN or description URL is missing, the fetch fails, or the presentation URL is absent
 * or not a web URL.
 */
package app.upnp

import android.util.Patterns
import timber.log.Timber
import app.result2.Result
import app.result2.toResult
import app.ssdp.SsdpDevice

suspend fun SsdpDevice.toUpnpDevice(service: DescriptionService): UpnpDevice? {
    if (udn == null || descriptionUrl == null) {
        return null
    }
    val result = service.fetchDescription(descriptionUrl).toResult()
    return when (result) {
        is Result.Success -> {
            result.data?.device?.let {
                if (it.presentationUrl == null || !Patterns.WEB_URL.matcher(it.presentationUrl).matches()) {
                    return null
                }
                // Takes the icon with the largest height; a null or empty list gives a null
                // iconUrl.
                val iconUrl = it.icons?.maxByOrNull { icon -> icon.height }?.path
                UpnpDevice(udn.removePrefix("uuid:"), it.presentationUrl, iconUrl,
                    it.friendlyName, it.manufacturer, it.modelDescription, it.modelNumber)
            }
        }
        else -> {
            Timber.e(result.exception, "UpnpManager: SsdpDevice.toUpnpDevice")
            return null
        }
    }
}
