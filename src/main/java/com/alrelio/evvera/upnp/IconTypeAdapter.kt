/*
 * Converts between XML and Icon, filling an IconBuilder while reading. fromXml first drains the
 * attributes, then routes each child to the binder registered under its tag, and finally builds
 * the Icon from the builder. Unknown content throws or is skipped, according to
 * exceptionOnUnreadXml. toXml writes the icon back as width, url and height children.
 */
package com.alrelio.evvera.upnp



import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

class `Icon$$TypeAdapter` : TypeAdapter<Icon> {
    /**
     * There is one binder per child tag. width and height parse their text as Int, and url fills
     * the builder's url, which becomes Icon.path.
     */
    private val childElementBinders =
        mutableMapOf<String, ChildElementBinder<IconBuilder>>().apply {
            put("width", IconWidthBinder())
            put("url", IconUrlBinder())
            put("height", IconHeightBinder())
        }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Icon {

        // IconBuilder starts width and height at 0, so a missing width or height element yields 0
        // rather than an error.
        val builder = IconBuilder()
        var binder: ChildElementBinder<IconBuilder>? = null

        // attribute assignment
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Namespace declarations pass; any other attribute throws in strict mode.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the " +
                                    "name '" + attributeName + "' at path " + reader.path +
                        " to java class. Have you annotated such a field " +
                                "in your java class to map this xml attribute? Otherwise you can " +
                                "turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }

        // child element and text assignment, until neither is left
        while (true) {
            while (reader.hasElement()) {
                reader.beginElement()
                val currentElementName = reader.nextElementName()
                binder = childElementBinders[currentElementName]
                // After a binder reads the child's text, endElement closes that child before the
                // next sibling is checked.
                if (binder != null) {
                    binder.fromXml(reader, config, builder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the " +
                                        "tag name <" + currentElementName + "> at path '" + reader.path +
                        "' to java class. Have you annotated such a field " +
                                    "in your java class to map this xml attribute? " +
                                    "Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // With strict mode off, an unmapped child is skipped together with all its
                    // nested content.
                    reader.skipRemainingElement()
                }
            }

            if (!reader.hasTextContent()) {
                break
            }
            if (config.exceptionOnUnreadXml()) {
                throw IOException(
                    "Could not map the xml element's text content " +
                                    "at path '" + reader.path +
                        " to java class. Have you annotated such a field " +
                                "in your java class to map the xml element's text content? Otherwise " +
                                "you can turn this error message off with TikXml.Builder()." +
                                "exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipTextContent()
            }
        }

        // Example: <icon><width>48</width><height>32</height></icon> gives Icon(48, 32, null).
        return Icon(builder.width, builder.height, builder.url)
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Icon?, tagName: String?) {
        if (value == null) {
            return
        }

        if (tagName == null) {
            // The default root tag is icon, and DeviceTypeAdapter also passes icon explicitly.
            writer.beginElement("icon")
        } else {
            writer.beginElement(tagName)
        }

        // width
        writer.beginElement("width")
        writer.textContent(value.width)
        writer.endElement()

        // url
        if (value.path != null) {
            writer.beginElement("url")
            if (value.path != null) {
                writer.textContent(value.path)
            }
            writer.endElement()
        }

        // height
        writer.beginElement("height")
        writer.textContent(value.height)
        writer.endElement()

        writer.endElement()
    }
}
