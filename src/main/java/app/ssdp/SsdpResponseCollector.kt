/*
 * Parses each received SSDP packet into upper-cased headers and takes the device id and type from
 * USN. If the owner searches for that type or for "*", alive and update notifications and HTTP
 * search responses go to handleResponse, and byebye goes to removeDevice.
 */
package app.ssdp

import kotlinx.coroutines.flow.FlowCollector

internal class SsdpResponseCollector(
    private val owner: SsdpDiscovery
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse the packet headers
        val headers = mutableMapOf<String, String>()
        for (line in value.split("\r\n")) {
            val matcher = SsdpDiscovery.headerPattern.matcher(line)
            if (matcher.find()) {
                // Keys are upper-cased so lookups like "USN" and "NTS" match in any case; a
                // repeated header keeps its last value.
                val key = matcher.group(1)?.uppercase()
                val `val` = matcher.group(2)
                if (key != null && `val` != null)
                    headers[key] = `val`.trim()
            }
        }

        // Get notification type and identifier
        val usn = headers["USN"]
        // USN must split into exactly two parts: "uuid:a::urn:x" gives id "uuid:a" and type
        // "urn:x", and anything else drops the packet.
        val endpoint = usn?.split("::")?.takeIf { it.size == 2 }?.let {
            Pair(it[0], it[1])
        }

        // Process response
        endpoint?.let { (id, type) ->
            // Check if we're interested
            if (owner.getSearchTargets().contains("*") || owner.getSearchTargets().contains(type)) {
                // Notification
                if (SsdpDiscovery.notifyPattern.matcher(value).find()) {
                    // Handle message
                    when (headers["NTS"]) {
                        // Alive / update notification
                        "ssdp:alive", "ssdp:update" -> owner.handleResponse(id, headers)

                        // Byebye notification
                        "ssdp:byebye" -> owner.removeDevice(id)
                    }
                }
                // M-SEARCH response
                else if (!SsdpDiscovery.searchPattern.matcher(value).find()) {
                    // Handle message
                    if (SsdpDiscovery.httpPattern.matcher(value).find())
                        owner.handleResponse(id, headers)
                }
            }
        }
    }
}
