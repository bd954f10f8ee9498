/*
 * Handles remote-control digit entry on the TV guide screen. On the first key press a
 * NumberInputController is built around the last fragment's number view. When it resolves a
 * channel, SharedEpg looks up that channel's programme on this activity's main scope, falling back
 * to the channel itself, and the result is opened behind a parental PIN check. Destroying the
 * activity cancels pending digit input and the scope.
 */
package com.alrelio.tvguide

import android.view.KeyEvent
import app.authority.ParentalControl
import app.epg.LayoutIds
import app.navigation2.NavigationActivity
import util.toTileData
import app.ui2.NumberInputController
import epg.SharedEpg
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class EpgActivityFragmentTV : NavigationActivity(LayoutIds.epg_activity) {

    companion object {}

    private val scopeContext = MainScope()
    private var keyHandler: NumberInputController? = null

    override fun onDestroy() {
        keyHandler?.cancelPending()
        scopeContext.cancel(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyHandler == null) {
            // Expects the last fragment to be an EpgFragmentTV; an empty list or another type
            // throws here.
            val fragment = supportFragmentManager.fragments.last() as EpgFragmentTV
            keyHandler = NumberInputController(fragment.rcuNumberView) { channel ->
                SharedEpg.getFeedItem(
                        scopeContext,
                        channel.epgId
                ) { programme ->
                    // Fall back to the channel itself when no programme was found
                    val feedItem = programme ?: channel.toFeedItem()
                    // If the channel fallback is also null, nothing is shown.
                    feedItem?.run {
                        val params = this.toTileData()
                        // The finish action gets the item shown: the programme or the
                        // channel fallback.
                        ParentalControl.INSTANCE.guardWithPin(
                                this@EpgActivityFragmentTV,
                                params,
                                EpgFinishAction(this@EpgActivityFragmentTV, feedItem)
                        )
                    }
                }
            }
        }
        keyHandler?.let { numberInputController ->
            if (numberInputController.onDigitPressed(keyCode))
                return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
