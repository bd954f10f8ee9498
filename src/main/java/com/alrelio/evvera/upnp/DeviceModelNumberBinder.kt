/*
 * Puts the text content of a modelNumber child into the builder's modelNumber field. Attributes
 * come before the text in the reader, so they are drained first, and a repeated element overwrites
 * the earlier value.
 */
package com.alrelio.evvera.upnp


import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

import java.io.IOException

class DeviceModelNumberBinder : ChildElementBinder<DeviceBuilder> {
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: DeviceBuilder) {
        while (reader.hasAttribute()) {

            val attributeName = reader.nextAttributeName()
            // With exceptionOnUnreadXml on, any attribute not prefixed xmlns aborts parsing with
            // an IOException.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
            }
            reader.skipAttributeValue()
        }
        builder.modelNumber = reader.nextTextContent()
    }
}
