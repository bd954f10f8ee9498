/*
 * Base RecyclerView adapter that holds an item list, one view type for every row and an optional
 * extra value for subclasses. It inflates rows using the view type as a layout resource id.
 * releaseHolder cancels a row's coroutine scope and releases its content view.
 */
package xg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.ItemBase
import fragments.ContentView
import kotlinx.coroutines.cancel

abstract class BaseItemAdapter<T, U : ItemBase> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var viewType: Int = 0
    var extra: T? = null
    val items = ArrayList<U>()

    init {
        // Stable ids come from each item's getItemId, so those ids must stay unique and unchanged
        // for the same item.
        setHasStableIds(true)
    }

    open fun releaseHolder(holder: ListViewHolder<U>) {
        super.onViewRecycled(holder)
        holder.scope?.cancel()
        (holder.itemView as ContentView<T, U>).release()
    }

    final override fun getItemCount() = items.size
    final override fun getItemId(position: Int): Long = items[position].getItemId()
    final override fun getItemViewType(position: Int): Int = viewType
    /**
     * The second argument is whatever getItemViewType returned, so viewType must hold a layout
     * resource id.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, itemLayoutResId: Int): RecyclerView.ViewHolder {
        return ListViewHolder<U>(LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false))
    }
}
