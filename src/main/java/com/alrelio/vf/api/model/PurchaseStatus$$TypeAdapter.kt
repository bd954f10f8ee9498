/*
 * Converts between a <purchase> XML element and PurchaseStatus in both directions. On reading,
 * each child tag is looked up in a fixed map of binders, and each binder writes one field of a
 * shared MutablePurchaseStatus; once no child or text is left, the collected values build an
 * immutable PurchaseStatus. On writing, every non-null field becomes a child element with the same
 * tag names, and null fields are left out. The binder map is filled once at construction and only
 * read afterwards.
 */
package com.alrelio.vf.api.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `PurchaseStatus$$TypeAdapter` : TypeAdapter<PurchaseStatus> {

    /**
     * Acts as a scratch builder for one fromXml call. Every field starts null, so a tag that is
     * missing from the XML leaves its property null in the result. A tag that appears twice ends
     * with the value from its last occurrence.
     */
    class MutablePurchaseStatus {
        var status: String? = null
        var errorMessage: String? = null
        var url: String? = null
        var signedUrl: String? = null
        var keyId: String? = null
        var vhiId: String? = null
        var reattrib: Boolean? = null
        var licenceIssuer: String? = null
        var price: String? = null
        var duration: String? = null
        var state: String? = null
        var challenge: String? = null
    }

    /**
     * The keys are exact, case-sensitive tag names; "errormsg" and "signedURL" differ from their
     * property names. Adding a property needs an entry here, a field in MutablePurchaseStatus, an
     * argument in the constructor call and a block in toXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<MutablePurchaseStatus>> = HashMap()

    init {
        childElementBinders["status"] = StatusBinder()
        childElementBinders["url"] = UrlBinder()
        childElementBinders["errormsg"] = ErrormsgBinder()
        childElementBinders["vhiId"] = VhiIdBinder()
        childElementBinders["signedURL"] = SignedUrlBinder()
        childElementBinders["state"] = StateBinder()
        childElementBinders["challenge"] = ChallengeBinder()
        childElementBinders["keyId"] = KeyIdBinder()
        childElementBinders["reattrib"] = ReattribBinder()
        childElementBinders["price"] = PriceBinder()
        childElementBinders["licenceIssuer"] = LicenceIssuerBinder()
        childElementBinders["duration"] = DurationBinder()
    }

    /**
     * The reader must be inside the purchase element with its attributes still unread. The method
     * never ends that element itself, so closing it is left to the caller, just as this adapter
     * closes each child element for its binder.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, currentConfig: TikXmlConfig): PurchaseStatus {
        val report = MutablePurchaseStatus()
        while (reader.hasAttribute()) {
            val attributeKey = reader.nextAttributeName()
            // This is the same rule the binders apply: names starting with "xmlns" are always
            // skipped, and other names throw only when exceptionOnUnreadXml is on.
            if (currentConfig.exceptionOnUnreadXml() && !attributeKey.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeKey + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Each pass handles one child element or one run of loose text. The loop leaves only
        // through the return below or a thrown IOException.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tag = reader.nextElementName()
                // For example, <errormsg>Denied</errormsg> finds ErrormsgBinder, which sets
                // errorMessage to "Denied". An unknown tag such as <foo> gets null here and falls
                // through to the branches below.
                val binder: ChildElementBinder<MutablePurchaseStatus>? = childElementBinders[tag]
                if (binder != null) {
                    binder.fromXml(reader, currentConfig, report)
                    // Binders read only attributes and text, so the child must be ended here
                    // before the next sibling can be read.
                    reader.endElement()
                } else if (currentConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tag + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // When the flag is off, the unknown element is skipped, so its content is lost
                    // and parsing goes on with the next sibling.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly inside <purchase>, outside any child, has no matching
                // field, so it either throws or is skipped.
                if (currentConfig.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Nothing is left to read, so the result is built in constructor order. A missing
                // <reattrib> gives a null here, unlike the no-argument constructor, which uses
                // false.
                return PurchaseStatus(
                    report.status,
                    report.errorMessage,
                    report.url,
                    report.signedUrl,
                    report.keyId,
                    report.vhiId,
                    report.reattrib,
                    report.licenceIssuer,
                    report.price,
                    report.duration,
                    report.state,
                    report.challenge
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun toXml(xmlWriter: XmlWriter, currentConfig: TikXmlConfig, purchaseStatus: PurchaseStatus?, elementName: String?) {
        if (purchaseStatus != null) {
            if (elementName == null) {
                xmlWriter.beginElement("purchase")
            } else {
                xmlWriter.beginElement(elementName)
            }
            // Fields are written in the reverse of constructor order, with duration first and
            // status last. Reading does not depend on this order, because it matches each tag
            // through the map.
            purchaseStatus.duration?.let {
                xmlWriter.beginElement("duration")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.licenceIssuer?.let {
                xmlWriter.beginElement("licenceIssuer")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.price?.let {
                xmlWriter.beginElement("price")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            // The Boolean is passed to textContent, and ReattribBinder reads it back with
            // nextTextContentAsBoolean.
            purchaseStatus.reattrib?.let {
                xmlWriter.beginElement("reattrib")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.keyId?.let {
                xmlWriter.beginElement("keyId")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.challenge?.let {
                xmlWriter.beginElement("challenge")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.state?.let {
                xmlWriter.beginElement("state")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.signedUrl?.let {
                xmlWriter.beginElement("signedURL")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.vhiId?.let {
                xmlWriter.beginElement("vhiId")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.errorMessage?.let {
                xmlWriter.beginElement("errormsg")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.url?.let {
                xmlWriter.beginElement("url")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            purchaseStatus.status?.let {
                xmlWriter.beginElement("status")
                xmlWriter.textContent(it)
                xmlWriter.endElement()
            }
            // This closes the element opened by one of the two beginElement calls above.
            xmlWriter.endElement()
        }
    }
}
