package com.alrelio.evvera.upnp

/**
 * Holds the values read so far while parsing a [Device].
 */
class DeviceBuilder {
    /**
     * Stays null until the first <icon> is read, and each later icon is appended to it.
     */
    var icons: ArrayList<Icon>? = null
    var friendlyName: String? = null
    var manufacturer: String? = null
    var modelDescription: String? = null
    var modelNumber: String? = null
    var presentationUrl: String? = null
}
