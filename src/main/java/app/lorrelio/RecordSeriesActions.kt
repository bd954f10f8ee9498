package app.lorrelio

/**
 * The click actions of the recordings screens' bindings (NpvrFragmentDetailsBindingImpl*, RecordSeriesItemBinding).
 * A binding acts on a click only while it holds one; the confirmation dialogs it then opens carry
 * their own click handlers.
 */
class RecordSeriesActions
