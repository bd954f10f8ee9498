/*
 * Shows a MoreInfoFragment built from a feed list and one selected item, both read from static
 * companion fields rather than from the intent. Because of that, callers must set those fields
 * before the activity is created.
 */
package com.alrelio.diamondcore.ui.epg.tv

import android.os.Bundle
import androidx.fragment.app.commit
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.ui.info.MoreInfoFragment
import com.alrelio.diamondcore.base.data.model.FeedItem

class MoreInfoTileActivityTV2: NavigationActivity(LayoutIds.tile_more_info_activity) {
    
    companion object {

        @JvmField
        var feedItems: List<FeedItem>? = null

        @JvmField
        var feedItem: FeedItem? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            intent
            val fragment = MoreInfoFragment(feedItems, feedItem)
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.cards_container, fragment, fragment::class.java.name)
            }
        }
    }
}
