package errors

import app.tile.DetailedTileView

/**
 * Posted to the UI thread by DetailedTileView.bindLocation: the primary fields become the title,
 * as TileHolder.bindLocation does, and the description the extra info line (null clears both).
 */
class TileTextUpdater(
    private val tile: DetailedTileView,
    private val description: CharSequence?,
    private val primaryFields: String?
) : Runnable {
    override fun run() {
        tile.titleView?.text = primaryFields
        tile.extraInfoView?.text = description
    }
}
