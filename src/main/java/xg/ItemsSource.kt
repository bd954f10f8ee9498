package xg

import app.feed2.ItemBase
import java.util.concurrent.Callable

/**
 * Builds the rows of [adapter] from the loaded feed items, off the main thread. The list is a
 * copy, so later changes to [data] do not reach the adapter.
 */
class ItemsSource(private val adapter: BaseItemAdapter<*, ItemBase>, private val data: List<ItemBase>) : Callable<List<ItemBase>> {
    override fun call(): List<ItemBase> = ArrayList<ItemBase>(data.size).apply { addAll(data) }
}
