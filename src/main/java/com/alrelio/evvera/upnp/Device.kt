/*
 * Describes one device parsed from XML. Its icons come from icon elements nested under iconList,
 * and its five strings come from child elements of the same names, so any element that is absent
 * leaves its field null.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Device(
    @Element @Path("iconList") val icons: List<Icon>?,

    @PropertyElement(name = "friendlyName")
    val friendlyName: String?,

    @PropertyElement(name = "manufacturer")
    val manufacturer: String?,

    @PropertyElement(name = "modelDescription")
    val modelDescription: String?,

    @PropertyElement(name = "modelNumber")
    val modelNumber: String?,

    @PropertyElement(name = "presentationURL")
    val presentationUrl: String?
) {
    /**
     * Gives a Device with every field null.
     */
    constructor() : this(null, null, null, null, null, null)
}
