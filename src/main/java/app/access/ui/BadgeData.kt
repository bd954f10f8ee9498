package app.access.ui

/**
 * A row of a mesh list that leads somewhere: its [title], an optional [subtitle] and an optional
 * [count] shown as a badge.
 */
data class BadgeData(
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @JvmField val count: Int? = null
) : ItemData
