package app.feed2

import android.os.Bundle

/**
 * The options an avenue or a section is opened with (for example "searchString" or a channel's
 * parameters). They travel in bundles as a serializable map and fill the placeholders of the
 * widgets' request urls.
 */
class AvenueOptions() : HashMap<String, Any?>() {

    constructor(values: Map<*, *>) : this() {
        for ((key, value) in values) {
            if (key is String) put(key, value)
        }
    }

    /** The parameters a section request is built with: a copy, so the request may not change them. */
    fun getParameters(): AvenueOptions = AvenueOptions(this)

    /** The parameters a widget load is sorted and built with: a copy, as for [getParameters]. */
    fun sortOrder(): AvenueOptions = AvenueOptions(this)

    /** A plain copy that a caller may change and hand on in a bundle. */
    fun snapshot(): AvenueOptions = AvenueOptions(this)

    companion object {
        @JvmField
        val INSTANCE = this

        /** The options stored under [key], or null when the bundle holds no map there. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?, key: String): AvenueOptions? = parse(bundle, key)

        fun parse(bundle: Bundle?, key: String): AvenueOptions? {
            @Suppress("DEPRECATION")
            val values = bundle?.getSerializable(key) as? Map<*, *> ?: return null
            return AvenueOptions(values)
        }
    }
}
