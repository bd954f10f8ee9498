/*
 * Specialises the section tile for cards. Its binding builds a DetailedTileView driven by a
 * VodDetailsPresenter, and the public methods forward expansion, focus, listeners and playback
 * controls to that view. setCardType loads the expanded and collapsed constraint sets that
 * setExpanded later switches between.
 */
package com.alrelio.diamondcore.ui.tile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.programdetails.DetailsAdapterHost
import app.programdetails.VodDetailsPresenter
import app.feed.MetadataPresenterImpl
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTV
import app.tile.BaseTileView
import app.tile.DetailedTileView
import app.tile.SectionTile
import app.tile.TileHolder
import app.resources4.R
import tile.TileDataPresenter2
import app.details.PlaybackControlsView

class CardTileView(context: Context, attrs: AttributeSet?) : SectionTileView(context, attrs) {

    /**
     * Acts only when the view is expandable and the state really changes, so repeated calls with
     * the same value do not rerun applyExpandedState.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        cardTilePresenterView.run {
            if (isExpandable && this.expanded != expanded) {
                this.expanded = expanded
                applyExpandedState(animate)
            }
        }
    }

    /**
     * The controls are stored even when null. Only a non-null control attaches its presenter and
     * hands the restart-play and playback presenters to setAdapters; a missing restart-play
     * control passes null.
     */
    fun setActionAdapter(playbackControlsView: PlaybackControlsView?) {
        cardTilePresenterView.run {
            tileActions = playbackControlsView
            val detailsAdapterHost = presenter
            playbackControlsView?.run {
                attachPresenter()
                detailsAdapterHost.setAdapters(
                        restartPlayButtons?.presenter,
                        playbackControlsView.presenter)
            }
        }
    }

    /**
     * Only the exact value "vod" picks the VOD layouts; any other value picks the default ones.
     */
    fun setCardType(cardType: String) {
        val expandRes: Int
        val collapseRes: Int
        when {
            "vod" == cardType -> {
                expandRes = R.layout.card_vod_episode_tile_scene_expanded
                collapseRes = R.layout.card_vod_episode_tile_scene_collapsed
            }
            else -> {
                expandRes = R.layout.card_default_episode_tile_scene_expanded
                collapseRes = R.layout.card_default_episode_tile_scene_collapsed
            }
        }
        cardTilePresenterView.run {
            val c = sourceView.context
            // On the card and more-info TV screens the constraint sets stay untouched. Because run
            // is inline, this return leaves setCardType as a whole.
            if (c is CardActivityTV || c is MoreInfoTileActivityTV) {
                return
            }
            // Copies both constraint sets from the layout resources, then applies the current
            // state with animate set to false.
            expandedConstraints.clone(c, expandRes)
            collapsedConstraints.clone(c, collapseRes)
            applyExpandedState(false)
        }
    }

    fun setOnTileExpandedListener(listener: DetailedTileView.TileStateListener?) {
        cardTilePresenterView.stateListener = listener
    }

    fun setOnTileImageClickedListener(listener: DetailedTileView.TileImageLoader?) {
        cardTilePresenterView.imageLoader = listener
    }

    /**
     * Throws ClassCastException if the binding's view is not a DetailedTileView. CardTileBinding
     * always creates one.
     */
    private val cardTilePresenterView get() = presenterViewBinding.getView() as DetailedTileView

    fun setFocused(focusEnter: Boolean) {
        cardTilePresenterView.setFocused(focusEnter)
    }

    fun setSeriesId(seriesId: String?) {
    }

    /**
     * SectionTileView creates the binding lazily, so this override runs on first use, after
     * imageFormat and the other constructor fields are set.
     */
    override fun createPresenterBinding(context: Context): SectionTile<*, *> =
            CardTileBinding(context, this, imageFormat, adjustImage, applyBlurring, isTv)

    /**
     * Fixes the binding's presenter and view types to the VOD details pair that the casts in
     * CardTileView depend on.
     */
    private class CardTileBinding(context: Context, view: CardTileView, imageFormat: Int, adjustImage: Boolean, applyBlurring: Boolean, isTv: Boolean)
        : SectionTile<VodDetailsPresenter, DetailedTileView>(context, view, imageFormat, adjustImage, applyBlurring, isTv) {

        override fun createPresenter(): VodDetailsPresenter {
            return VodDetailsPresenter()
        }

        override fun createView(context: Context, sourceView: View, imageFormat: Int, adjustImage: Boolean, applyBlurring: Boolean, isTv: Boolean): DetailedTileView {
            // The new view gets the binding's presenter from getPresenter.
            return DetailedTileView(context, sourceView, getPresenter(), imageFormat, adjustImage, applyBlurring, isTv)
        }
    }
}
