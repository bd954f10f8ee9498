// Stand-in for the Android TV program-guide library's schedule entity (not served by any registry):
// one programme (or a filler, itemId -1 with no programme) of a channel row, times in milliseconds.
package guideentity

data class ScheduledItem<T>(
    val itemId: Long,
    val start: Long,
    val end: Long,
    val range: TimeRange,
    val eligibleForRecording: Boolean,
    /** Builds the text shown in the schedule's cell; null for fillers. */
    val action: (suspend () -> CharSequence)?,
    val playableAsset: T?
) {
    val program: T? get() = playableAsset

    data class TimeRange(val start: Long, val end: Long)
}
