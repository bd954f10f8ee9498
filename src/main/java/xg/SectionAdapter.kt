/*
 * Shows section tiles in a RecyclerView. load converts feed items on a computation thread,
 * delivers them on the main thread to a ResultCallback, and disposes any earlier load first.
 * Binding gives each row a fresh main-thread scope and registers a section tile's presenter with
 * the section contract. Rebinding and recycling unregister that presenter.
 */
package xg

import app.ui.callbacks.ResultCallback
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.tile.SectionTileView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import app.feed2.ItemBase
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.Single
import feed.epg.SectionFeedContract
import fragments.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import io.reactivex.schedulers.Schedulers

class SectionAdapter(private val callback: SectionFeedContract) : BaseItemAdapter<Any?, ItemBase>() {
    private var disposable: ConsumerSingleObserver<*>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListViewHolder<ItemBase>
        val itemView = holder.itemView
        // A non-null scope means this holder was bound before, so its presenter is removed before
        // being added again.
        holder.scope?.let { previous ->
            previous.cancel()
            (itemView as? SectionTileView)?.let { callback.removeRow(it.presenter) }
        }
        (itemView as? SectionTileView)?.let { callback.addRow(it.presenter) }
        holder.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        (holder.itemView as ContentView<Any?, ItemBase>).showContent(holder.scope!!, extra, items[position], ItemUpdater)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ListViewHolder<ItemBase>
        val itemView = holder.itemView
        (itemView as? SectionTileView)?.let { callback.removeRow(it.presenter) }
        releaseHolder(holder)
    }

    fun load(data: List<FeedItem>, viewType: Int) {
        // Disposing the earlier observer stops its result from being delivered after this newer
        // load starts.
        disposable?.apply {
            if (!isDisposed)
                DisposableHelper.dispose(this)
        }

        // Set before loading because onCreateViewHolder inflates this value as the layout resource
        // id.
        this.viewType = viewType
        val itemsSource = ItemsSource(this, data)

        // The conversion in ItemsSource runs off the main thread, and the result comes back on the
        // main thread where the adapter can be changed.
        val single = Single.fromCallable(itemsSource).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver(ResultCallback(this, data, 6), Functions.ON_ERROR_MISSING)
        single.subscribe(observer)
        // Keeping the observer lets the next load call dispose it.
        disposable = observer
    }
}
