package app.feed2

import java.util.Locale

/**
 * A channel language the user can exclude from the channel lists: its ISO code (also the
 * observable value) and whether it is excluded. Shown by the language's display name.
 */
class ExcludedLanguage(@JvmField val code: String, @JvmField var excluded: Boolean) :
    ObservableItem<String>(code, excluded) {

    @JvmField
    val iso: String = code

    /** The phone screen's name for the exclusion flag. */
    var selected: Boolean
        get() = excluded
        set(value) {
            excluded = value
        }

    /** The row's check icon shows only for an excluded language. */
    val hideIcon: Boolean
        get() = !excluded

    val displayName: String
        get() = Locale(code).displayLanguage.ifEmpty { code }

    /** Sort key of LanguageComparator. */
    val language: String
        get() = displayName

    /** Publishes a changed flag to the row bound to this item; Validate stores the selection. */
    fun save() = notifyChanged()

    override fun isExcluded(): Boolean = excluded

    override fun getSummary(): String = displayName

    // Equal by code and flag, so a screen's copies match ChannelsManager's options.
    override fun equals(other: Any?): Boolean =
        other is ExcludedLanguage && other.code == code && other.excluded == excluded

    override fun hashCode(): Int = code.hashCode() * 31 + excluded.hashCode()
}
