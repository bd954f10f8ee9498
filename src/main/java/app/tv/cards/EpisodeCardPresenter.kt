/*
 * Presents episode cards in a Leanback row, inflating a VOD or default tile layout by card type.
 * Each bind starts a main-thread coroutine scope, stores it on the holder and hands it to the
 * tile's content view. Unbind cancels that scope and releases the view, so every bind must be
 * paired with an unbind on the same holder.
 */
package app.tv.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.details.CardItemViewHolderTV
import app.details.DetailActionPresenter
import app.details.NoOpCallback
import app.resources4.LayoutIds
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.ui.tile.CardTileView
import fragments.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class EpisodeCardPresenter(
    context: Context,
    val cardType: String,
    var seriesId: String?
) : AbstractTilePresenter()
{
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?)
    {
        // Items that are not a DetailActionPresenter leave the holder untouched, and no scope is
        // created for them.
        val actionPresenter = item as? DetailActionPresenter ?: return

        val holder = viewHolder as CardItemViewHolderTV
        // Each bind gets its own scope, kept on the holder so the unbind can cancel it. SupervisorJob
        // stops one failed child from cancelling the others.
        val fragment = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        holder.scope = fragment
        // section must be non-null here, or the !! throws after the scope is already stored on the
        // holder.
        @Suppress("UNCHECKED_CAST")
        (holder.rootView as? ContentView<Section, FeedItem>)?.showContent(fragment,
            actionPresenter.section!!, actionPresenter.feedItem, NoOpCallback.INSTANCE)
        val listRow = holder.rootView as CardTileView

        listRow.setCardType(cardType)
        listRow.setActionAdapter(actionPresenter)
        listRow.setFocused(false)
        listRow.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder
    {
        // Only an exact "vod" picks the VOD layout; any other string, such as "VOD", falls back to
        // the default tile.
        val type =
            if ("vod" == cardType)
                LayoutIds.card_vod_episode_tile
            else
                LayoutIds.card_default_episode_tile
        val card = LayoutInflater.from(parent.context).inflate(type, parent, false) as CardTileView
        seriesId?.let {
            card.setSeriesId(it)
        }

        return CardItemViewHolderTV(card)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?)
    {
        val holder = viewHolder as CardItemViewHolderTV
        holder.scope?.cancel(null)
        (holder.rootView as? ContentView<*, *>)?.release()
    }
}
