package app.access.ui

import android.widget.TextView
import app.groupadapter.GroupViewHolder
import app.groupadapter.ItemGroup
import app.groupadapter.OnItemClickListener
import app.groupadapter.Item
import app.resources4.LayoutIds

/**
 * A section of a mesh list: a header row with [title] when there is one, then the rows that
 * [buildItems] makes from [data]. Clicks on its rows go to [itemClickListener].
 */
abstract class BaseSection<T>(
    val title: String?,
    val data: T,
    val itemClickListener: OnItemClickListener? = null
) : ItemGroup {

    /** The rows (or groups of rows) showing [data]. */
    abstract fun buildItems(data: T): List<ItemGroup>

    private val rows: List<Item<*>> by lazy {
        val groups = listOfNotNull<ItemGroup>(title?.let { HeaderItem(it) }) + buildItems(data)
        groups.flatMap { group -> (0 until group.itemCount).map { group.getItem(it) } }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItem(position: Int): Item<*> = rows[position]

    /** Whether [other] shows the same thing, so that the list keeps its rows. */
    open fun matches(other: ItemGroup): Boolean =
        other is BaseSection<*> && other.javaClass == javaClass && other.title == title && other.data == data

    override fun onAttach() = rows.forEach { it.onAttach() }

    override fun onDetach() = rows.forEach { it.onDetach() }

    override fun onRecycle() = rows.forEach { it.onRecycle() }

    /** The title row of a section (layout section_header, its text view tagged binding_1). */
    class HeaderItem(val title: String) : Item<GroupViewHolder>(title.hashCode().toLong()) {
        override fun getLayoutId(): Int = LayoutIds.section_header

        override fun bind2(viewHolder: GroupViewHolder) {
            viewHolder.itemView.findViewWithTag<TextView>("binding_1")?.text = title
        }

        override fun matches(other: Item<*>?): Boolean = other is HeaderItem && other.title == title
    }
}
