/*
 * Maps a <root> UPnP description to and from UpnpDeviceDescription with TikXml. Reading collects
 * child results into a mutable DescriptionHolder and dispatches each child element by tag name to
 * a registered binder. It builds the immutable data class only once the root's content runs out.
 * Unread attributes, elements and text either raise IOException or are skipped, depending on
 * config.exceptionOnUnreadXml(). Writing mirrors this and emits the device through the Device
 * adapter.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `UpnpDeviceDescription$$TypeAdapter` : TypeAdapter<UpnpDeviceDescription> {
    /**
     * The map is keyed by tag name and only "device" is registered, so every other child counts as
     * unread XML.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<DescriptionHolder>> =
        HashMap<String, ChildElementBinder<DescriptionHolder>>()

    init {
        childElementBinders["device"] = DeviceBinder()
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): UpnpDeviceDescription {
        val descriptionHolder = DescriptionHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Namespace declarations such as xmlns or xmlns:ns are tolerated even in strict mode;
            // any other attribute fails.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val nextElementName = reader.nextElementName()
                val childElementBinder = childElementBinders[nextElementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, descriptionHolder)
                    // The binder reads the child's body, so endElement then closes that child
                    // before the next loop pass.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element with the tag name <" + nextElementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Lenient mode discards the whole unknown subtree, including any nested
                    // elements.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    // This breaks to the throw below instead of skipping, so in strict mode any
                    // text directly inside the root fails.
                    break
                }
                reader.skipTextContent()
            } else {
                // Having neither an element nor text left means the root's content is exhausted;
                // device stays null if no <device> child appeared.
                return UpnpDeviceDescription(descriptionHolder.device)
            }
        }
        throw IOException(
            "Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
        )
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        description: UpnpDeviceDescription?,
        elementName: String?
    ) {
        // A null description writes nothing at all, not even an empty element.
        if (null != description) {
            // A null name falls back to the "root" tag declared by @Xml on the data class.
            if (null == elementName) {
                writer.beginElement("root")
            } else {
                writer.beginElement(elementName)
            }
            if (description.device != null) {
                config.getTypeAdapter<Device>(Device::class.java).toXml(writer, config, description.device, "device")
            }
            writer.endElement()
        }
    }

    /**
     * This is a mutable scratch object that binders fill during parsing, because the data class's
     * fields are read-only.
     */
    class DescriptionHolder {
        var device: Device? = null
    }
}
