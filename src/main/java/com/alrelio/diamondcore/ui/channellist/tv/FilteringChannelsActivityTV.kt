/*
 * Opens one of three channel-filter layouts, chosen by a type name carried in the launching
 * Intent. start() turns an integer type into that name through ChannelFilterTypeNames.nameOf, and
 * onCreate matches the extra against nameOf(1), nameOf(2) and nameOf(3).
 */
package com.alrelio.diamondcore.ui.channellist.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alrelio.evvera.remotemediaclient.ChannelFilterTypeNames
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds

class FilteringChannelsActivityTV : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras, onCreate returns before setContentView, so no layout is set.
        val bundle = intent.extras ?: return
        val type = bundle.getString(TYPE_KEY)
        val layoutResId =
            when {
                type == ChannelFilterTypeNames.nameOf(1) -> LayoutIds.favourite_channel_activity_tv
                type == ChannelFilterTypeNames.nameOf(2) -> LayoutIds.blocked_channel_activity_tv
                type == ChannelFilterTypeNames.nameOf(3) -> LayoutIds.hidden_channel_activity_tv
                else -> LayoutIds.favourite_channel_activity_tv
            }
        setContentView(layoutResId)
    }

    companion object {
        /**
         * The same key is written by start() and read in onCreate.
         */
        const val TYPE_KEY = "type_key"

        fun start(context: Context, type: Int) {
            val intent = Intent(context, FilteringChannelsActivityTV::class.java)
            intent.putExtra(TYPE_KEY, ChannelFilterTypeNames.nameOf(type))
            context.startActivity(intent)
        }
    }
}
