// Stand-in for the Android TV program-guide library's fragment (not served by any registry), with the
// members the tvguide files call and override: it loads the selected day, lays out one row a channel with
// its scheduled items, and hands focus, click, long-click, play and info keys to the hooks.
package programguide

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.drawable.GuideTimeline
import com.dratarel.androidtvprogramguide.R
import guideentity.ScheduledItem
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Sets the timeline to the two hours from now and listens to it until onDestroy, then asks the
 * subclass to load the day once the view exists. Each onDataChanged rebuilds the grid as one row
 * per channel: a label, then one cell per item at 4 dp a minute (30 minutes gives 120 dp). Focus
 * goes to the first cell of the last-seen channel's row, else of the first row. Cells hand focus,
 * clicks and play or info key-ups to the hooks, and setState shows the grid only for Content.
 */
abstract class GuideFragment<T> : Fragment(), GuideTimeline.Listener {

    sealed class State {
        object Loading : State()
        class Empty(val message: String? = null) : State()
        object Content : State()
    }

    private val timeline = GuideTimeline<T>()
    val guideManager: GuideTimeline<T> get() = timeline
    var currentDate: LocalDate = LocalDate.now()
    var state: State = State.Loading
        private set

    abstract fun getZoneId(): ZoneId
    abstract fun getLocale(): Locale
    abstract fun loadCurrentDay()
    abstract fun loadDay(localDate: LocalDate)
    abstract fun onScheduleEmpty()
    abstract fun onScheduleSelected(programGuideSchedule: ScheduledItem<T>?)
    abstract fun onScheduleInfoClicked(programGuideSchedule: ScheduledItem<T>)
    abstract fun onSchedulePlayClicked(programGuideSchedule: ScheduledItem<T>)
    abstract fun onScheduleClicked(programGuideSchedule: ScheduledItem<T>)
    abstract fun onScheduleLongClicked(view: View, programGuideSchedule: ScheduledItem<T>)
    abstract fun getLastSeenChannelId(): String?

    fun getGuideTimeline(): GuideTimeline<T> = timeline

    fun getGuideGrid(): GuideGrid = requireView().findViewById(R.id.programguide_grid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentDate = LocalDate.now(getZoneId())
        val now = System.currentTimeMillis()
        timeline.setRange(now, now + VISIBLE_SPAN)
        timeline.listeners.add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.programguide_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCurrentDay()
    }

    override fun onDestroy() {
        timeline.listeners.remove(this)
        super.onDestroy()
    }

    fun setState(state: State) {
        this.state = state
        view?.findViewById<View>(R.id.programguide_grid)?.visibility =
            if (state is State.Content) View.VISIBLE else View.GONE
        if (state is State.Empty) onScheduleEmpty()
    }

    override fun onDataChanged() {
        val grid = view?.findViewById<GuideGrid>(R.id.programguide_grid) ?: return
        grid.removeAllViews()
        val density = resources.displayMetrics.density
        var focusRow: View? = null
        val lastSeen = getLastSeenChannelId()
        for (channel in timeline.rows) {
            val row = LinearLayout(requireContext())
            row.orientation = LinearLayout.HORIZONTAL
            val label = TextView(requireContext())
            label.text = channel.lcn?.let { "$it ${channel.id}" } ?: channel.id
            row.addView(label, LinearLayout.LayoutParams((CHANNEL_WIDTH_DP * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            for (item in timeline.itemsByChannel[channel.id].orEmpty()) {
                row.addView(scheduleCell(item), LinearLayout.LayoutParams(
                    ((item.end - item.start) / 60_000L * MINUTE_WIDTH_DP * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            grid.addView(row)
            if (focusRow == null || channel.id == lastSeen) focusRow = row
        }
        if (focusRow is ViewGroup && focusRow.childCount > 1) focusRow.getChildAt(1).requestFocus()
    }

    private fun scheduleCell(item: ScheduledItem<T>): TextView {
        val cell = TextView(requireContext())
        cell.isFocusable = true
        cell.isClickable = true
        cell.isSingleLine = true
        item.action?.let { title -> viewLifecycleOwner.lifecycleScope.launch { cell.text = title() } }
        cell.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onScheduleSelected(item) }
        cell.setOnClickListener { onScheduleClicked(item) }
        cell.setOnLongClickListener { onScheduleLongClicked(it, item); true }
        cell.setOnKeyListener { _, keyCode, event ->
            when {
                event.action != KeyEvent.ACTION_UP -> false
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> { onSchedulePlayClicked(item); true }
                keyCode == KeyEvent.KEYCODE_INFO -> { onScheduleInfoClicked(item); true }
                else -> false
            }
        }
        return cell
    }

    private companion object {
        const val VISIBLE_SPAN = 2L * 60 * 60 * 1000
        const val CHANNEL_WIDTH_DP = 120
        const val MINUTE_WIDTH_DP = 4
    }
}
