/*
 * Lets the user edit which playable channels are favourites, working on a private list of copies
 * shown in a grid. The menu's select-all action, clicks reported through EventBus as
 * FavouriteChannelUpdated, and menu creation all call updateUi, which refreshes the title count,
 * the select-all icon and the validate button from the copies. updateUi reads the lateinit menu,
 * so it relies on onCreateOptionsMenu having run first. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and it exposes the edited copies and a change check to
 * other code.
 */
package com.alrelio.diamondcore.ui.channellist

import app.resources4.R
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.authority.ChannelsManager
import app.card.MultiClickListener
import app.channellist2.FavouriteChannelAdapter
import app.channellist2.FavouriteChannelUpdated
import app.drawable.DispatchClickListener
import app.feed2.Channel
import app.navigation2.NavigationActivity
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.Menus
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.ObjectFactory
import com.alrelio.diamondcore.tools.AutoGridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoritesChannelsActivity :
    NavigationActivity(
        LayoutIds.favorites_channels_activity
    ) {

    companion object {}

    private val recyclerView by lazy {
        findViewById<RecyclerView>(ViewIds.recycler_view)
    }

    private val toolbar by lazy {
        findViewById<Toolbar>(ViewIds.toolbar)
    }

    private val tileWidthResId by lazy {
        R.dimen.tile_channel_width
    }

    private val tileHeightResId by lazy {
        R.dimen.tile_channel_height
    }

    private lateinit var menu: Menu

    private val favouriteAdapter by lazy {
        FavouriteChannelAdapter(ObjectFactory())
                .apply {
                    layoutId = LayoutIds.favorite_channel_item
                }
    }

    private val validateButton by lazy {
        findViewById<AppCompatButton>(ViewIds.buttonValidate)
    }

    /**
     * Each copy is a new Channel built from epgId, lcn and the favourite flag, so toggling
     * favourite here changes these objects rather than the ones ChannelsManager returned. Channels
     * whose epgId is null are dropped, so the list can be shorter than the playable channels.
     */
    private val channelCopies: ArrayList<Channel> = ChannelsManager.getPlayableChannels().mapNotNullTo(ArrayList()) { channel ->

        channel.epgId?.let { epgId ->
            Channel(epgId, channel.lcn).apply {
                favourite = channel.favourite
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault()
                .register(this)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener(MultiClickListener(this, 3))

        validateButton.setOnClickListener(DispatchClickListener(this, 4))
        // The grid gets the tile width in pixels, and the list's minimum height is set to one tile
        // height.
        recyclerView.layoutManager = AutoGridLayoutManager(
            baseContext,
            resources.getDimensionPixelSize(tileWidthResId)
        )
        recyclerView.minimumHeight = resources.getDimensionPixelSize(tileHeightResId)
        recyclerView.adapter = favouriteAdapter
        favouriteAdapter.submitList(channelCopies)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(Menus.menu_selection_mode, menu)
        this.menu = menu
        updateUi()
        return true
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            ViewIds.action_select_all -> {

                // Select-all toggles: if any copy is selected, all are cleared, otherwise all are
                // selected. For example, 3 of 10 selected ends with 0 of 10.
                if (getSelectedChannels().isNotEmpty()) {

                    channelCopies.forEach {

                        it.favourite = false
                    }
                } else {

                    channelCopies.forEach {

                        it.favourite = true
                    }
                }
                updateUi()
                // The flags were changed in place on the same objects, so the adapter is told to
                // redraw every item.
                favouriteAdapter.notifyDataSetChanged()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If the selection has as many channels as the saved favourites, it can be validated only when
     * some saved favourite's epgId is missing from it. With saved {A, B}, the selection {A, C}
     * gives true and {B, A} gives false. With a different count, it needs a non-empty selection
     * while favourites are activated, and otherwise it is always true.
     */
    private fun canValidate(): Boolean {

        val selectedCount = getSelectedChannels().size

        if (selectedCount == ChannelsManager.getFavouriteChannelCount()) {

            val selectedChannels = getSelectedChannels()

            // Same count: validation is only possible if the selection differs from the saved favourites
            return !ChannelsManager.getFavouriteChannels().all { favouriteChannel ->

                val selectedChannel = selectedChannels.find { channel ->

                    channel.epgId == favouriteChannel.epgId
                }
                selectedChannel != null
            }
        } else if (ChannelsManager.isFavouritesActivated()) {
            return getSelectedChannels().isNotEmpty()
        }
        return true
    }

    /**
     * The validate button saves only when the selection differs from the saved favourites.
     */
    fun hasChanges(): Boolean = canValidate()

    /**
     * The edited copies, each with its favourite flag as the user left it.
     */
    val channels: List<Channel>
        get() = channelCopies

    /**
     * Builds a new filtered list on every call, so its callers each rescan all copies.
     */
    private fun getSelectedChannels(): List<Channel> {

        return channelCopies.filter { channel ->

            channel.favourite
        }
    }

    private fun updateUi() {

        // Produces the favourites label followed by selected/total, for example " (2/10)".
        toolbar.title = getString(StringResources.s_channels_filter_favourite) + " (" + getSelectedChannels().size + "/" +
                channelCopies.size + ")"

        // The icon is select_partially only when validation is possible and the copies are partly
        // selected. Otherwise it is unselect_all if anything is selected and select_all if nothing
        // is.
        menu.findItem(ViewIds.action_select_all)?.let { item ->

            val iconId = if (canValidate()) {
                if (getSelectedChannels().isNotEmpty()) {

                    val unselectedChannels = channelCopies.filter { channel ->

                        !channel.favourite
                    }
                    if (unselectedChannels.isNotEmpty()) {
                        DrawableIds.select_partially
                    } else {
                        if (getSelectedChannels().isNotEmpty()) {
                            DrawableIds.unselect_all
                        } else {
                            DrawableIds.select_all
                        }
                    }
                } else {
                    if (getSelectedChannels().isNotEmpty()) {
                        DrawableIds.unselect_all
                    } else {
                        DrawableIds.select_all
                    }
                }
            } else if (getSelectedChannels().isNotEmpty()) {
                DrawableIds.unselect_all
            } else {
                DrawableIds.select_all
            }
            item.setIcon(iconId)
        }
        // The button is enabled by the same rule as canValidate, so it stays disabled while the
        // selection matches the saved favourites.
        validateButton.isEnabled = canValidate()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )

    /**
     * The event's contents are ignored, and any update simply recomputes the UI from the copies.
     */
    fun onFavouriteChannelUpdated(@Suppress("UNUSED_PARAMETER") event: FavouriteChannelUpdated) {

        updateUi()
    }
}
