package content

import app.feed2.ContentLocator

/**
 * A viewing status id read as a locator. [type] is the key the id is stored under; an id that
 * differs from it is rewritten by the viewing history cleanup.
 */
class ContentId(@JvmField val id: String?) : ContentLocator(id) {

    fun type(): String = toKey() ?: ""
}
