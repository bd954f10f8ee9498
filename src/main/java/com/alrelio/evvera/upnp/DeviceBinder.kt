/*
 * Fills the shared DescriptionHolder's device from a <device> child element. The Device type
 * adapter registered in the TikXml config does the parsing, while the root adapter handles the
 * element boundaries.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

class DeviceBinder : ChildElementBinder<`UpnpDeviceDescription$$TypeAdapter`.DescriptionHolder> {
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        description: `UpnpDeviceDescription$$TypeAdapter`.DescriptionHolder
    ) {
        description.device = config.getTypeAdapter<Device>(Device::class.java).fromXml(reader, config)
    }
}
