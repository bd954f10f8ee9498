/*
 * Shows one channel's programme entry through an EpgChannelItemFactory built with this view, which
 * supplies a tile view and its PrimetimePresenter. showDetails binds and attaches the tile, then
 * asks the presenter for the item's metadata. release refreshes the presenter and resets the bound
 * view.
 */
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

class ChannelEpgItemView : ConstraintLayout, DetailView<ItemIdProvider> {

    private val presenter = EpgChannelItemFactory(context, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Throws a NullPointerException once inflation finishes if the factory has no view.
        Objects.requireNonNull(presenter.getView())
    }

    override fun release() {
        presenter.getPresenter().refresh()
        presenter.resetView()
    }

    override fun showEmpty() {
    }

    override fun showDetails(scope: CoroutineScope, itemId: ItemIdProvider) {
        // The item must be a FeedItem, or the cast throws ClassCastException.
        val item = (itemId as FeedItem)
        presenter.bindView(this)
        presenter.getPresenter().apply {
            this.attachView(presenter.getView())
            // Set before getMetadata so the request runs with the flag already on.
            state.omitUnavailableProgram = true
            getMetadata(scope, item, null, null, true, UnitSupplier.instance)
        }
    }

    // Progress and errors are shown by the tile this view hosts.
    override fun showProgress() = presenter.getView().showProgress()

    override fun hideProgress() = presenter.getView().hideProgress()

    override fun showError(message: String) = presenter.getView().showError(message)

    fun getEpgTilePresenter(): PrimetimePresenter {
        return presenter.getPresenter()
    }
}
