/*
 * Holds one icon entry: width and height as integers, and the text of the url element in path.
 */
package com.alrelio.evvera.upnp

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "icon")
data class Icon(
    @PropertyElement(name = "width")
    val width: Int,

    @PropertyElement(name = "height")
    val height: Int,

    @PropertyElement(name = "url")
    val path: String?
) {
    /**
     * Gives a 0 by 0 icon with no path.
     */
    constructor() : this(0, 0, null)
}
