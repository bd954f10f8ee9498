/*
 * Adapter that shows items of a single view type, each bound to a detail view with its own
 * main-thread coroutine scope. Binding cancels the holder's previous scope before making a new
 * one. Recycling cancels the scope and releases the view. Detaching from the RecyclerView switches
 * visible rows to their empty state. setItems replaces the whole list and refreshes every row.
 */
package xg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.ItemIdProvider
import fragments.DetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.ArrayList

open class ListItemAdapter<T : ItemIdProvider>(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<T>()

    init {
        setHasStableIds(true)
    }

    final override fun getItemCount() = items.size
    final override fun getItemId(position: Int): Long = items[position].getItemId()
    final override fun getItemViewType(position: Int): Int = viewType
    /**
     * The view type from the constructor arrives here and is inflated as a layout resource id.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, itemLayoutResId: Int): RecyclerView.ViewHolder {
        return ListViewHolder<T>(inflateItemView(parent, itemLayoutResId))
    }

    open fun inflateItemView(parent: ViewGroup, itemLayoutResId: Int): View = LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListViewHolder<T>
        val item = items[position]
        // Cancelling first stops coroutines started for the item this holder showed before from
        // updating the view after it shows the new item.
        holder.scope?.cancel()
        // With a SupervisorJob, one failing child coroutine does not cancel the other coroutines
        // in the same scope.
        holder.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        (holder.itemView as DetailView<T>).showDetails(holder.scope, item)
    }

    open fun setItems(list: List<T>?) {
        items.clear()

        // A null or empty list leaves the adapter empty, and the refresh below still runs.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ListViewHolder<T>
        super.onViewRecycled(holder)
        holder.scope?.cancel()
        (holder.itemView as DetailView<T>).release()
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        val lm = recyclerView.layoutManager ?: return

        // Only positions with a laid-out view are found. For other positions findViewByPosition
        // returns null, and they are skipped.
        for (i in 0 until itemCount) {
            lm.findViewByPosition(i)?.let { recyclerView.getChildViewHolder(it) as ListViewHolder<T>? }?.let { (it.itemView as DetailView<T>).showEmpty() }
        }
    }
}
