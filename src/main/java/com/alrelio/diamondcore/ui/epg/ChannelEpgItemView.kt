package com.alrelio.diamondcore.ui.epg

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.epg.ui.EpgChannelItemFactory
import app.epg.ui.UnitSupplier
import app.epg3.PrimetimePresenter
import app.epg3.PrimetimePresenterImpl
import app.feed2.ItemIdProvider
import app.tile.EpgTile
import com.alrelio.diamondcore.base.data.model.FeedItem
import fragments.DetailView
import kotlinx.coroutines.CoroutineScope
import java.util.Objects

class ChannelEpgItemView : ConstraintLayout, DetailView {

    private val presenter = EpgChannelItemFactory<EpgTile, PrimetimePresenter>(context, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fails at inflate time if the factory has no view.
        Objects.requireNonNull(presenter.view)
    }

    override fun release() {
        presenter.presenter.refresh()
        presenter.resetView()
    }

    override fun showEmpty() {
    }

    override fun showDetails(scope: CoroutineScope, itemId: ItemIdProvider) {
        // The item must be a FeedItem, and the presenter a PrimetimePresenterImpl. Otherwise these
        // casts throw.
        val item = (itemId as FeedItem)
        presenter.bindView(this)
        (presenter.presenter as PrimetimePresenterImpl).apply {
            this.attachView(presenter.view)
            state.isActive = true
            getMetadata(scope, item, null, null, true, UnitSupplier)
        }
    }

    fun getEpgTilePresenter(): PrimetimePresenter {
        return presenter.presenter
    }
}
