/*
 * Bridges the graph library's adapter to the Android Adapter interface, so subclasses only create
 * and fill view holders. getView either creates a holder through createViewHolder and stores it in
 * the new view's tag, or takes the holder back from the tag of a recycled view. Either way it
 * fetches the item for the position and hands both to bindItem. Observers registered through the
 * Adapter methods are kept in one shared DataSetObservable.
 */
package app.graph

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import de.blox.graphview.Graph
import de.blox.graphview.GraphAdapter
import de.blox.graphview.GraphView

/**
 *
 * BaseAdapter that does the generics magic between the adapter items and the ViewHolder class.
 * The idea is to minimize code and reuse the same ViewHolder instance, kept in the view tag.
 *
 */
abstract class BaseGraphAdapter<VH : GraphView.ViewHolder> constructor(var source: Graph) : GraphAdapter<VH>(source), Adapter {
    /**
     * Holds the observers added by registerDataSetObserver until unregisterDataSetObserver removes
     * them.
     */
    protected val observable = DataSetObservable()
    protected var observer: DataSetObserver? = null

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun bindItem(viewHolder: VH, item: Any)

    override fun getViewTypeCount(): Int {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        observable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        observable.unregisterObserver(observer)
    }

    override fun getItemId(position: Int): Long {
        return -1
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val yourHolder: VH
        val yourView: View
        if (convertView == null) {
            // The view type passed here is 0 unless a subclass overrides getItemViewType.
            yourHolder = createViewHolder(parent, getItemViewType(position))
            yourView = yourHolder.itemView
            yourView.tag = yourHolder
        } else {
            // A recycled view is expected to carry the holder that the branch above put in its
            // tag.
            @Suppress("UNCHECKED_CAST")
            yourHolder = convertView.tag as VH
            yourView = yourHolder.itemView
        }

        val item = getItem(position)
        bindItem(yourHolder, item)

        return yourView
    }
}
