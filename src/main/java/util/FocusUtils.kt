package util

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.ui.FeedItemFormatter
import app.groupadapter.ItemGroup
import app.groupadapter.Item
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt
import tile.TileData

/**
 * Focus, view and list helpers shared by the screens: D-pad moves into a synopsis only when its
 * text overflows, pager pages are reached through the pager's inner RecyclerView, and group lists
 * are counted and indexed item by item.
 */
object FocusUtils {

    /**
     * The RecyclerView a ViewPager2 pages with (its only child), or null before it is laid out.
     */
    @JvmStatic
    fun getRecyclerView(pager: ViewPager2?): RecyclerView? = pager?.getChildAt(0) as? RecyclerView

    @JvmStatic
    fun isViewVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /**
     * True when the text of [view] is cut with an ellipsis on its last shown line.
     */
    @JvmStatic
    fun isEllipsized(view: TextView): Boolean {
        val layout = view.layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    /**
     * True when the text of [view] does not fit: it is ellipsized or can scroll.
     */
    @JvmStatic
    fun isScrollable(view: TextView): Boolean =
        isEllipsized(view) || view.canScrollVertically(1) || view.canScrollVertically(-1)

    /**
     * A synopsis takes focus only when it is shown, focusable and its text overflows, so that
     * focusing it lets the user read the rest.
     */
    @JvmStatic
    fun canFocus(view: TextView): Boolean = isViewVisible(view) && view.isFocusable && isScrollable(view)

    @JvmStatic
    fun canTakeFocus(view: TextView): Boolean = canFocus(view)

    @JvmStatic
    fun focus(view: TextView): Boolean = view.requestFocus()

    @JvmStatic
    fun takeFocus(view: TextView): Boolean = focus(view)

    @JvmStatic
    fun requestTextFocus(view: TextView?): Boolean = view != null && focus(view)

    /**
     * True when [child] is [parent] or lies inside it.
     */
    @JvmStatic
    fun containsView(parent: View, child: View?): Boolean {
        var current: View? = child
        while (current != null) {
            if (current === parent) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * Drops the focus held inside the fragment's view and hides the keyboard it may have opened.
     */
    @JvmStatic
    fun clearFocus(fragment: Fragment) {
        val focused = fragment.view?.findFocus() ?: return
        hideKeyboard(focused.context, focused.windowToken)
        focused.clearFocus()
    }

    @JvmStatic
    fun hideKeyboard(context: Context, windowToken: IBinder?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * A button of [fragment] that gains focus closes the soft keyboard its text fields opened.
     */
    @JvmStatic
    fun onFocusGained(fragment: Fragment) {
        val view = fragment.view ?: return
        hideKeyboard(view.context, view.windowToken)
    }

    /**
     * A text field that gains focus brings up the soft keyboard for it.
     */
    @JvmStatic
    fun onViewFocused(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Redraws every row of a leanback adapter after their data changed in place.
     */
    @JvmStatic
    fun notifyItemsChanged(objectAdapter: ObjectAdapter) {
        objectAdapter.notifyItemRangeChanged(0, objectAdapter.size())
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment, activity: FragmentActivity) {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
    }

    /**
     * On a D-pad device the snackbar's action must be reachable: it becomes focusable and takes
     * the focus once the snackbar is shown.
     */
    @JvmStatic
    fun applyFocus(snackbar: Snackbar) {
        val action = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action) ?: return
        action.isFocusable = true
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                if (action.visibility == View.VISIBLE) action.requestFocus()
            }
        })
    }

    @JvmStatic
    fun styleSnackbar(snackbar: Snackbar) = applyFocus(snackbar)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /**
     * Number of rows of a group list: a Item is one row, a section as many as it holds.
     */
    @JvmStatic
    fun sizeOf(groups: Collection<ItemGroup>?): Int = groups?.sumOf { it.itemCount } ?: 0

    /**
     * The row at [position] of a group list.
     */
    @JvmStatic
    fun itemAt(groups: Collection<ItemGroup>, position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            val count = group.itemCount
            if (position < offset + count) return group.getItem(position - offset)
            offset += count
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $offset items")
    }

    /**
     * The items of [items] whose kind is [kind] (such as "program").
     */
    @JvmStatic
    fun filterByKind(items: Iterable<FeedItem>?, kind: String): List<FeedItem> =
        items?.filter { it.kind == kind } ?: emptyList()

    @JvmStatic
    fun filterByType(items: Iterable<FeedItem>?, type: String): List<FeedItem> = filterByKind(items, type)

    /**
     * Ties each of a section's loaded items to [section], which their findSection() then returns.
     */
    @JvmStatic
    fun filterForSection(items: List<FeedItem>?, section: Section?) {
        items?.forEach { it.section = section }
    }

    /**
     * With a grouping set, keeps the first item of each parent (the item that owns its first
     * location), in a new list; without one, [items] itself is returned.
     */
    @JvmStatic
    fun groupBy(items: List<FeedItem>, groupItemsBy: String?): List<FeedItem> {
        if (groupItemsBy.isNullOrEmpty()) {
            return items
        }
        val seen = HashSet<String?>()
        val grouped = ArrayList<FeedItem>(items.size)
        for (item in items) {
            if (seen.add(item.parentItem()?.id ?: item.id)) {
                grouped.add(item)
            }
        }
        return grouped
    }

    /**
     * True when [item] has the id [id].
     */
    @JvmStatic
    fun matchesId(item: FeedItem?, id: String?): Boolean = item != null && id != null && item.id == id

    /**
     * The primary text shown for [item]: its cached programme title, as [toTileData] titles the
     * tile; null while the programme is not cached.
     */
    @JvmStatic
    fun primaryText(item: FeedItem): String? = MetadataProgram.getCached(item.id)?.title

    /**
     * Tile data for [item]: its first location, whose parental rating the PIN check reads, that
     * location's channel, whose blocked state the PIN check reads, and the cached programme title
     * when there is one.
     */
    @JvmStatic
    fun toTileData(item: FeedItem): TileData =
        // i2 bit 256 gives the default buttons data, which TileData requires.
        TileData(0, MetadataProgram.getCached(item.id)?.title, FeedItemFormatter.getPlayableAsset(item.firstLocation()), item.firstLocation(), 0, 256)
}

/**
 * Tile data for this item, as [FocusUtils.toTileData] builds it.
 */
fun FeedItem.toTileData(): TileData = FocusUtils.toTileData(this)

/**
 * The items of this list whose kind is [kind], as [FocusUtils.filterByKind] picks them.
 */
fun Iterable<FeedItem>?.filterFocusedChildren(kind: String): List<FeedItem> = FocusUtils.filterByKind(this, kind)
