/*
 * Reads the text of one <duration> child into the duration field of the MutablePurchaseStatus
 * being filled. The caller opens the element first and calls endElement afterwards.
 */
package com.alrelio.vf.api.model

import com.alrelio.vf.api.model.`PurchaseStatus$$TypeAdapter`.MutablePurchaseStatus
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

import java.io.IOException

class DurationBinder : ChildElementBinder<MutablePurchaseStatus> {

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, currentConfig: TikXmlConfig, report: MutablePurchaseStatus) {
        while (reader.hasAttribute()) {
            val attributeKey = reader.nextAttributeName()
            if (currentConfig.exceptionOnUnreadXml() && !attributeKey.startsWith("xmlns")) {
                throw IOException("Unread attribute '$attributeKey' at path " + reader.getPath())
            } else {
                reader.skipAttributeValue()
            }
        }
        // The element's text is stored as a raw string, so it is not checked or converted. A
        // repeated <duration> tag overwrites the earlier value, so the last one wins.
        report.duration = reader.nextTextContent()
    }
}
