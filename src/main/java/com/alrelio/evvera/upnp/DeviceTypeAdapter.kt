/*
 * Converts between XML and Device, using a DeviceBuilder as mutable scratch state while reading.
 * fromXml drains the element's attributes, then hands each child element to the binder registered
 * under its tag, and each binder fills one builder field. When no element or text is left, the
 * builder becomes an immutable Device. Unknown attributes, elements and stray text either throw or
 * are skipped, depending on exceptionOnUnreadXml. toXml writes the reverse: the non-null strings
 * plus an iconList whose entries the Icon adapter writes.
 */
package com.alrelio.evvera.upnp



import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

class `Device$$TypeAdapter` : TypeAdapter<Device> {
    /**
     * Keys must equal the tag names that nextElementName returns. iconList maps to a nested binder
     * that goes down one more level to its icon children.
     */
    private val childElementBinders =
        mutableMapOf<String, ChildElementBinder<DeviceBuilder>>().apply {
            put("modelDescription", DeviceModelDescriptionBinder())
            put("iconList", DeviceIconListBinder())
            put("presentationURL", DevicePresentationUrlBinder())
            put("modelNumber", DeviceModelNumberBinder())
            put("friendlyName", DeviceFriendlyNameBinder())
            put("manufacturer", DeviceManufacturerBinder())
        }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Device {

        val builder = DeviceBuilder()
        var binder: ChildElementBinder<DeviceBuilder>? = null

        // attribute assignment
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // The xmlns prefix test exempts namespace declarations from strict mode.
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
                // beginElement has to come before nextElementName. After a binder returns,
                // endElement closes that same child, so the next hasElement check sees a sibling.
                reader.beginElement()
                val currentElementName = reader.nextElementName()
                // The lookup gives null for an unmapped tag, which then either throws or is
                // skipped whole, nested content included.
                binder = childElementBinders[currentElementName]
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
                    reader.skipRemainingElement()
                }
            }

            // Text lying between children is checked after each run of elements. The outer loop
            // repeats because more elements may follow skipped text, and it ends only when neither
            // elements nor text remain.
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

        // Example with strict mode off: <device><friendlyName>TV</friendlyName><foo/></device>
        // gives friendlyName TV, skips foo, and leaves every other field null, icons included.
        return Device(
            builder.icons,
            builder.friendlyName,
            builder.manufacturer,
            builder.modelDescription,
            builder.modelNumber,
            builder.presentationUrl
        )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Device?, tagName: String?) {
        // A null value writes nothing at all, not even an empty tag.
        if (value == null) {
            return
        }

        // Without a tagName, the root element is named device.
        if (tagName == null) {
            writer.beginElement("device")
        } else {
            writer.beginElement(tagName)
        }

        // model description
        if (value.modelDescription != null) {
            writer.beginElement("modelDescription")
            if (value.modelDescription != null) {
                writer.textContent(value.modelDescription)
            }
            writer.endElement()
        }

        // icons
        writer.beginElement("iconList")
        value.icons?.let {
            for (i in it.indices) {
                val childElementValue = it[i]
                // Each icon is written under the tag icon, which matches the tag
                // DeviceIconListBinder reads back.
                val typeAdapter = config.getTypeAdapter<Icon>(Icon::class.java)
                typeAdapter.toXml(writer, config, childElementValue, "icon")
            }
        }
        writer.endElement()

        // presentation url
        if (value.presentationUrl != null) {
            writer.beginElement("presentationURL")
            if (value.presentationUrl != null) {
                writer.textContent(value.presentationUrl)
            }
            writer.endElement()
        }

        // model number
        if (value.modelNumber != null) {
            writer.beginElement("modelNumber")
            if (value.modelNumber != null) {
                writer.textContent(value.modelNumber)
            }
            writer.endElement()
        }

        // friendly name
        if (value.friendlyName != null) {
            writer.beginElement("friendlyName")
            if (value.friendlyName != null) {
                writer.textContent(value.friendlyName)
            }
            writer.endElement()
        }

        // manufacturer
        if (value.manufacturer != null) {
            writer.beginElement("manufacturer")
            if (value.manufacturer != null) {
                writer.textContent(value.manufacturer)
            }
            writer.endElement()
        }

        // Closes the root element opened above.
        writer.endElement()
    }
}
