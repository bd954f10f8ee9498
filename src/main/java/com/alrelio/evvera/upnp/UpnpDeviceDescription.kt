/*
 * Models the XML root of a UPnP device description, which holds an optional device element.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "root")
data class UpnpDeviceDescription(
    @Element(name = "device")
    val device: Device? = null
)
