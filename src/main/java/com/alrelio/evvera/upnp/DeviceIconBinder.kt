/*
 * Adds one Icon per icon element to the builder's list, decoding each with the Icon adapter that
 * config supplies.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

import java.io.IOException

class DeviceIconBinder : ChildElementBinder<DeviceBuilder> {
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: DeviceBuilder) {
        // The list is created on the first icon, so a device with no icon elements keeps icons
        // null.
        if (builder.icons == null) {
            builder.icons = ArrayList<Icon>()
        }
        builder.icons!!.add(config.getTypeAdapter(Icon::class.java).fromXml(reader, config))
    }
}
