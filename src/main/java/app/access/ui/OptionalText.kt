package app.access.ui

/**
 * A text offered for choice (e.g. a suggested pod name); [showImage] marks the chosen one with its
 * check image.
 */
data class OptionalText(
    @JvmField val id: Long,
    @JvmField val text: String,
    @JvmField var showImage: Boolean = false
)
