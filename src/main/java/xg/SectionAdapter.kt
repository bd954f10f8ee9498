package xg

import app.ui.callbacks.ResultCallback
import androidx.recyclerview.widget.RecyclerView
import ap.supervisorJob
import br.DispatcherSet
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.tile.SectionTileView
import fn.UiSchedulers
import gr.CardCoroutineScope
import kn.DisposalHelper
import ln.ConsumersKt
import app.feed2.ItemBase
import nn.SingleCallbackObserver
import pn.Source
import feed.epg.SectionFeedContract
import fragments.IBaseModelDataView2
import vn.BackgroundSchedulers
import app.subscription2.coroutineScopeOf

class SectionAdapter(private val callback: SectionFeedContract) : BaseItemAdapter<Any?, ItemBase>() {
    private var disposable: SingleCallbackObserver<*>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListViewHolder2<Any?, ItemBase>
        val itemView = holder.itemView
        (itemView as? SectionTileView)?.let { callback.addRow(it.presenter) }
        holder.scope = coroutineScopeOf(supervisorJob() + DispatcherSet.main) as CardCoroutineScope
        (holder.itemView as IBaseModelDataView2<Any?, ItemBase>).bindData(holder.scope!!, extra, items[position], ItemUpdater)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ListViewHolder2<Any?, ItemBase>
        val itemView = holder.itemView
        (itemView as? SectionTileView)?.let { callback.removeRow(it.presenter) }
        releaseHolder(holder)
    }

    fun load(data: List<FeedItem>, viewType: Int) {
        // An earlier load that is still running is disposed, so its result cannot arrive after
        // this one.
        disposable?.apply {
            if (!isDisposed)
                DisposalHelper.dispose(this)
        }

        // This applies to every row, because rows are inflated from viewType as a layout.
        this.viewType = viewType
        val itemsSource = ItemsSource(this, data)

        // Items are built on a background worker and delivered on the main thread.
        val single = Source(itemsSource).subscribeOn(BackgroundSchedulers.worker).observeOn(UiSchedulers.mainThread())
        val observer = SingleCallbackObserver(ResultCallback(this, data, 6), ConsumersKt.defaultOnError)
        single.subscribe(observer)
        // Kept so the next load can dispose it.
        disposable = observer
    }
}
