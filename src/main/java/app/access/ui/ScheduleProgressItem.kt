/*
 * Draws a day's schedule as a segmented bar: each time range becomes a red segment, and gaps
 * before, between and after ranges become green, each weighted by its share of 86400 seconds. It
 * also sets or clears the row's click action.
 */
package app.access.ui

import android.graphics.Color
import app.ui.R
import com.alrelio.wifimeshlib.ui.custom.SegmentedProgressBar
import app.groupadapter.GroupViewHolder
import app.groupadapter.Item

class ScheduleProgressItem(
    private val data: ScheduleProgressData,
    private val onClick: (() -> Unit)? = null,
    private val layoutId: Int = R.layout.item_schedule_progress
) : Item<GroupViewHolder>(data.id) {

    override fun getLayoutId(): Int = layoutId

    override fun bind2(viewHolder: GroupViewHolder) {
        viewHolder.itemView.apply {
            val segmentProgressBar = findViewById<SegmentedProgressBar>(R.id.segment_progress_bar)
            val segments = ArrayList<SegmentedProgressBar.ScheduleSegment>()
            // Ranges are in seconds of the day; weights are fractions of the day
            var lastEnd = 0L
            var progress = 0f
            data.schedule
                .timeRanges
                .forEach { range ->
                    if (lastEnd < range.start) {
                        // A gap before a range becomes green: a range starting at 21600 with
                        // progress 0 gives start 0.25 and a green weight of 0.25.
                        val start = range.start.toFloat().div(86400)
                        segments.add(
                            SegmentedProgressBar.ScheduleSegment(
                                onColor = Color.GREEN,
                                offColor = Color.GREEN,
                                weight = start - progress
                            )
                        )
                        progress = start
                    }
                    // Red runs from the current progress to this range's end, e.g. end 43200 after
                    // progress 0.25 gives 0.5 - 0.25 = 0.25.
                    segments.add(
                        SegmentedProgressBar.ScheduleSegment(
                            onColor = Color.RED,
                            offColor = Color.RED,
                            weight = range.end / 86400f - progress
                        )
                    )
                    lastEnd = range.end
                    progress = lastEnd / 86400f
                }
            // Fills the rest of the day with green; with no ranges this is one green segment of
            // weight 1.
            if (lastEnd < 86400L) {
                segments.add(
                    SegmentedProgressBar.ScheduleSegment(
                        onColor = Color.GREEN,
                        offColor = Color.GREEN,
                        weight = 1f - progress
                    )
                )
            }
            segmentProgressBar.setContexts(segments)
            // Clearing the listener keeps a reused view from running an earlier row's action.
            onClick?.let { onClickAction ->
                setOnClickListener { onClickAction() }
            } ?: setOnClickListener(null)
        }
    }
}
