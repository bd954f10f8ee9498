/*
 * Parses the text of a width child element as an integer and stores it in the builder's width.
 * Attributes are drained first, and if width repeats, the later value wins.
 */
package com.alrelio.evvera.upnp


import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

import java.io.IOException

class IconWidthBinder : ChildElementBinder<IconBuilder> {
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, builder: IconBuilder) {
        while (reader.hasAttribute()) {

            val attributeName = reader.nextAttributeName()
            // With exceptionOnUnreadXml on, any attribute not prefixed xmlns aborts parsing with
            // an IOException.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
            }
            reader.skipAttributeValue()
        }
        builder.width = reader.nextTextContentAsInt()
    }
}
