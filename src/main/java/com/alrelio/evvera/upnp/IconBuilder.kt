package com.alrelio.evvera.upnp

/**
 * Holds the values read so far while parsing an [Icon].
 */
class IconBuilder {
    /**
     * A missing <width> or <height> leaves 0, which cannot be told apart from an explicit 0.
     */
    var width = 0
    var height = 0
    var url: String? = null
}
