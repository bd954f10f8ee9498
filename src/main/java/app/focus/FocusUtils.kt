package app.focus

import android.view.View
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.google.android.material.snackbar.Snackbar
import tile.TileData

/**
 * Helpers shared by the card, tile and recording screens: feed item filtering, the tile data a
 * PIN check reads, and D-pad focus for transient views.
 */
object FocusUtils {

    /**
     * The items of [items] whose kind (derived from their id prefix) is [kind]; a null list gives
     * an empty one.
     */
    @JvmStatic
    fun filterByKind(items: List<FeedItem>?, kind: String): List<FeedItem> =
        items.orEmpty().filter { it.kind == kind }

    /**
     * Tile data for [item]: its first location, whose parental rating the PIN check reads, and
     * the cached programme title when there is one.
     */
    @JvmStatic
    fun toTileData(item: FeedItem): TileData =
        // i2 bit 256 gives the default buttons data, which TileData requires.
        TileData(0, MetadataProgram.getCached(item.id)?.title, null, item.firstLocation(), 0, 256)

    /**
     * Makes the snackbar's action button reachable with the D-pad and gives it focus, so a remote
     * control user can trigger it.
     */
    @JvmStatic
    fun applyFocus(snackbar: Snackbar) {
        val action = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action) ?: return
        action.isFocusable = true
        action.requestFocus()
    }
}
