package app.ui.callbacks

import app.feed2.ItemBase
import io.reactivex.functions.Consumer
import xg.BaseItemAdapter

/**
 * Delivers rows built for [adapter] on the main thread. [variant] names the call site, as in
 * the other merged callbacks; [data] is the list the rows were built from.
 */
class ResultCallback(
    private val adapter: BaseItemAdapter<*, ItemBase>,
    private val data: List<ItemBase>,
    private val variant: Int
) : Consumer<List<ItemBase>> {

    /** The adapter shows exactly the built rows, and is redrawn whole. */
    override fun accept(rows: List<ItemBase>) {
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
    }
}
