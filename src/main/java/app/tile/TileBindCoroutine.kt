/*
 * Binds a TVCardTileView to new TileData: stores it, pushes it into the data binding, and either
 * restarts the current presenter or flushes pending bindings. It then resolves image pixel sizes
 * from imageFormat and attaches menuHelper. A new presenter is created, the card variant when
 * layoutType is 1. Finally it installs a long-press handler and a state observer, attaches the
 * data, and updates the menu helper's feed item.
 */
package app.tile

import app.resources4.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tile.CardTileDataPresenterDefault
import tile.TileData
import tile.TileDataPresenter

/**
 * A property whose getter returns a new lambda on each access. The scope argument goes to the
 * presenter and the observer, not to the view's own scope field.
 */
internal val TVCardTileView.bindTileData: (TileData?, CoroutineScope, (() -> Unit)?, String, Boolean) -> Unit
    get() = { tileData, scope, detailsAction, externalSessionId, showChannelLogo ->
        tileData?.showChannelLogo = showChannelLogo
        val previousTileData = this.tileData
        this.tileData = tileData
        if (binding != null) binding!!.setVariable(6, tileData)
        // metadata already built for the same channel: only restart the presenter
        if (tileData != null && tileData.metadataBuilt == true && tileData.channel?.epgId == previousTileData?.channel?.epgId) {
            showPresenter()
        } else {
            if (binding != null) binding!!.executePendingBindings()
        }

        val highRes = when (imageFormat) {
            // Width resource per format, with any value outside 0–5 falling back to 16:9
            // landscape. lowRes mirrors this for heights, so 3 gives the portrait 2:3 width and
            // height.
            0 -> R.integer.tile_image_landscape_16_9_width_px
            1 -> R.integer.tile_image_landscape_16_9_big_width_px
            2 -> R.integer.tile_image_landscape_4_3_width_px
            3 -> R.integer.tile_image_portrait_2_3_width_px
            4 -> R.integer.tile_image_portrait_2_3_big_width_px
            5 -> R.integer.tile_image_portrait_3_4_width_px
            else -> R.integer.tile_image_landscape_16_9_width_px
        }
        val lowRes = when (imageFormat) {
            0 -> R.integer.tile_image_landscape_16_9_height_px
            1 -> R.integer.tile_image_landscape_16_9_big_height_px
            2 -> R.integer.tile_image_landscape_4_3_height_px
            3 -> R.integer.tile_image_portrait_2_3_height_px
            4 -> R.integer.tile_image_portrait_2_3_big_height_px
            5 -> R.integer.tile_image_portrait_3_4_height_px
            else -> R.integer.tile_image_landscape_16_9_height_px
        }
        menuHelper.attach(this)

        presenter = if (layoutType == 1) {
            // Both presenter types get the resolved pixel width and height plus the buttons value.
            CardTileDataPresenterDefault(context, scope, resources.getInteger(highRes), resources.getInteger(lowRes), buttons)
        } else {
            TileDataPresenter(context, scope, resources.getInteger(highRes), resources.getInteger(lowRes), buttons)
        }
        this.detailsAction = detailsAction
        setOnLongClickListener {
            // Long press opens the player with true, while the play key path passes false.
            menuHelper.openPlayer(it.context, true)
            true
        }
        presenter?.observeState { _: Boolean ->
            withContext(Dispatchers.Main) {
                // Each state change re-reads the feed item for menuHelper on the main dispatcher,
                // and the Boolean state is ignored.
                setTileReaderData(tileData)
            }
        }
        presenter?.attach(tileData, externalSessionId)
        setTileReaderData(tileData)
    }
