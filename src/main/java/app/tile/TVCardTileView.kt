/*
 * A card view for one tile that keeps its TileData, data binding, presenter job and coroutine
 * scope, and sends play keys, info keys and context-menu requests through menuHelper. The bind
 * extension in this package fills these fields. setTileReaderData then gives menuHelper the tile's
 * feed item, and for kind 4 it first looks the item up asynchronously in SharedEpg. Focus and live
 * state arrive through setFocused2, showProgress2 and setLiveState and are kept in pressed and
 * live, which onKeyDown and the context menu read. reset cancels the scope and the presenter and
 * detaches the helper.
 */
package app.tile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.authority.AuthoritiesManager
import app.authority.ParentalControl
import app.feed.ui.PlaybackData
import app.feed3.FeedRanker
import app.resources4.R
import app.subscription2.AppUtils
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.tile.custom.CustomCardView
import contextmenu.TileContextMenuInfo
import contextmenu.TileContextMenuProvider
import epg.SharedEpg
import util.FocusUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import player.RecordingPlayerLauncher
import tile.TileData
import tile.TileJob
import util.findActivityFromView
import logging.Logger2

open class TVCardTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialCardViewStyle) : CustomCardView(context, attrs, defStyleAttr), TileDetailsView, TileContextMenuProvider {

    /**
     * Set by bindTileData, started by showPresenter, and cancelled and cleared by reset.
     */
    open var presenter: TileJob? = null
    var layoutId = R.layout.tile
    open var tileData: TileData? = null
    open var binding: ViewDataBinding? = null

    open var imageFormat = 0

    open var adjustImage = false
    /**
     * setTileReaderData launches only when this is non-null. reset cancels it but does not clear
     * it, so later launches on it do not run.
     */
    var scope: CoroutineScope? = null
    /**
     * Run by handleInfoAction behind the parental PIN guard. reset clears it.
     */
    var detailsAction: (() -> Unit)? = null
    var applyBlurring = false
    open var buttons = 0

    val menuHelper = TilePresenter()

    var layoutType = 0
    /**
     * When true, play keys open the player and the context menu reports itself dismissable.
     */
    var live = false
    @JvmField
    var pressed = false

    private fun setPresenterData(feedItem: FeedItem?) {
        // The id is passed only for kind "program". For any other kind the item and its first
        // location are still passed, but the id is null.
        menuHelper.setInfo(true, false, if (feedItem != null && "program" == feedItem.kind) feedItem.id else null, feedItem, feedItem?.firstLocation())
    }

    /**
     * Prefers the EPG location's parent item and falls back to the original location's parent. The
     * result is null when tileData is null or both are missing.
     */
    fun extractFeedItem(tileData: TileData?) = tileData?.epgLocationRef?.parentFeedItem ?: tileData?.originalLocationRef?.parentFeedItem

    internal fun setTileReaderData(tileData: TileData?) {
        // Kind 4 tiles need a lookup by channel epgId, and the callback falls back to
        // extractFeedItem. If scope is null, nothing is set for such tiles.
        if (tileData?.kind == 4) {
            scope?.let { tileScope ->
                tileScope.launch {
                    // obtain the event item if any
                    SharedEpg.getFeedItem(tileScope, tileData.channel?.epgId, TileReaderDataCallback(this@TVCardTileView, tileData))
                }
            }
        } else {
            setPresenterData(extractFeedItem(tileData))
        }
    }

    open fun showPresenter() {
        presenter?.start()
    }

    /**
     * Play keys are checked first, and live takes precedence over pressed. If neither applies,
     * INFO is consumed only when handleInfoAction succeeds, and every other key goes to super.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (live) {
                menuHelper.openPlayer(context, false)
                return true
            } else if (pressed) {
                menuHelper.updateView()
                return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_INFO && handleInfoAction()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new object is built on each call. location, feedItem and restricted are captured at that
     * moment, while pressed and live are read whenever they are queried.
     */
    override fun getTileContextMenuInfo(): TileContextMenuInfo {
        return object : TileContextMenuInfo {

            private val location = tileData?.epgLocationRef
            private val feedItem = location?.parentFeedItem
            /**
             * restricted is null when AuthoritiesManager reports no availability for the item.
             */
            private val restricted = if (AuthoritiesManager.isAvailable(feedItem)) AuthoritiesManager.isFavourite(feedItem?.id, feedItem, null) else null

            /**
             * Visible only with an EPG location that is recording-like, purchasable or of kind
             * "internalapp".
             */
            override fun isVisible() = if (location == null) false else location.isRecordingLike() || location.isPurchasable() || location.getKind() == "internalapp"
            override fun isEnabledFor(context: Context?) = handleInfoAction()
            override fun isSelectable() = pressed
            override fun getPriority() = restricted
            override fun isDismissable() = live
            override fun onShow(context: Context) = menuHelper.openPlayer(context, false)
            override fun onHide(context: Context) {
                AuthoritiesManager.toggleFavourite(context, feedItem?.id, feedItem, null)
            }

            override fun canShow(context: Context?): Boolean {
                menuHelper.updateView()
                return true
            }
        }
    }

    /**
     * Returns true only when an action was started. For "internalapp" locations it never falls
     * through to detailsAction: if the item id, cache entry or activity is missing, it returns
     * false.
     */
    fun handleInfoAction(): Boolean {
        val tileData = tileData
        tileData?.epgLocationRef?.takeIf { it.getKind() == "internalapp" }?.let {
            it.parentFeedItem?.id?.let { itemId ->
                FeedRanker.scoreCache.get(itemId)?.let {
                    findActivityFromView(this)?.let { activity ->
                        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${it.id}")))
                        return true
                    }
                }
            }
            return false
        }
        detailsAction?.let { detailsAction ->
            ParentalControl.INSTANCE.guardWithPin(context, tileData) {
                detailsAction.invoke()
            }
            // Returns true as soon as the action is handed to guardWithPin, whatever the guard
            // then decides.
            return true
        }
        return false
    }

    final override fun showDetails(contentId: String?, feedItem: FeedItem?, recData: PlaybackData?) {
        (AppUtils.findActivity(context) as? FragmentActivity)?.let { context ->
            recData?.live = true
            if (feedItem != null) {
                // recData is marked live even when feedItem is null. Without a FragmentActivity or
                // a feedItem, nothing is launched.
                ParentalControl.INSTANCE.guardWithPin(context, FocusUtils.toTileData(feedItem), RecordingPlayerLauncher(context, contentId, feedItem, recData, false))
            }
        }
    }

    final override fun setFocused2(focused: Boolean) {
        pressed = focused
    }

    override fun getTileContextView(): TVCardTileView = this

    final override fun showProgress2(state: Boolean) {
        // Only raises live; passing false leaves it unchanged. setLiveState below sets it either
        // way and ignores progress.
        if (state) {
            live = state
        }
    }

    final override fun setLiveState(showProgress: Boolean, progress: Int) {
        live = showProgress
    }

    /**
     * The tile shows its loading state through its data's isLoading, which its binding reads.
     */
    override fun showProgress() {
        tileData?.apply {
            isLoading = true
            refresh()
        }
    }

    override fun hideProgress() {
        tileData?.apply {
            isLoading = false
            refresh()
        }
    }

    /**
     * A tile has no room for a message: loading stops and the message is logged.
     */
    override fun showError(message: String?) {
        hideProgress()
        Logger2.log("Tile error: $message")
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            // The stroke comes from a resource integer while selected and is 0 otherwise, so only
            // the selected tile shows a border.
            strokeWidth = context.resources.getInteger(R.integer.tile_stroke_width)
        } else {
            strokeWidth = 0
        }
    }

    /**
     * Handles the SharedEpg result: uses the fetched item when non-null, else the item referenced
     * by the tile data.
     */
    class TileReaderDataCallback(private val tileView: TVCardTileView, private val tileData: TileData?) : (FeedItem?) -> Unit {

        override fun invoke(p1: FeedItem?) {
            // read data from parent (if available)
            val feedItem = p1 ?: tileView.extractFeedItem(tileData)
            tileView.setPresenterData(feedItem)
        }
    }

    open fun reset() {
        // Cancelling the scope stops coroutines still running in it, such as a pending kind 4
        // lookup launch. Clearing presenter makes showPresenter a no-op until the next bind.
        scope?.cancel()
        menuHelper.detach()
        presenter?.cancel()
        presenter = null
        detailsAction = null
    }

    companion object {
        const val ZERO = 0
    }
}
