package com.alrelio.diamondcore.ui.home.tv

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.leanback.widget.BaseGridView
import app.home.avenues.MoreInfoFragment
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.ViewIds
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section

class MoreInfoTileActivityTV : NavigationActivity(LayoutIds.tile_more_info_activity) {

    /**
     * Callers set these static fields before launch. The fragment gets section, feedItem and row;
     * title (the card type) is read by MoreInfoAdapter to pick its row layout.
     */
    companion object {

        @JvmField
        var title: String? = null

        @JvmField
        var feedItem: FeedItem? = null

        @JvmField
        var section: Section? = null

        @JvmField
        var row: BaseGridView? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation; a recreated activity keeps the fragment
        // the manager restored.
        if (savedInstanceState == null) {
            intent
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                MoreInfoFragment(section, feedItem, row).apply {
                    add(
                        ViewIds.cards_container,
                        this,
                        this::class.java.name
                    )
                }
            }
        }
    }
}
