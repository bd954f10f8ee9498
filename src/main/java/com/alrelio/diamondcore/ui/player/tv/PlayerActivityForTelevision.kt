package com.alrelio.diamondcore.ui.player.tv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.audio2.PlayerSession
import app.playback2.PlayerActivityLauncher
import app.ui2.BackNavigable
import app.util.getParcelableCompat
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.login.LoginStateManager
import kotlinx.coroutines.launch

/**
 * Full-screen player on TV. It hosts PlayerFragmentForTelevision and starts the playback its intent
 * extras ask for; back goes to the fragment while it has something to close.
 */
class PlayerActivityForTelevision : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PlayerFragmentForTelevision(), FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment stops the player in onStop. As on the phone player, what the intent extras
        // ask for is played again on every start while signed in: LiveData hands over the current
        // login state on registration, and earlier observers are removed first.
        LoginStateManager.stateData.run {
            removeObservers(this@PlayerActivityForTelevision)
            observe(this@PlayerActivityForTelevision) { state ->
                if (LoginStateManager.isLoggedIn(state)) {
                    intent?.extras?.let { extras ->
                        DiamondApplication.get().playerViewModel.playerData.reset()
                        val seriesId = extras.getString("series_id")
                        val item = extras.getParcelableCompat("feed_item", FeedItem::class.java)
                        lifecycleScope.launch {
                            startPlayback(extras, this@PlayerActivityForTelevision, PlayerSession(), item, seriesId)
                        }
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? BackNavigable
        if (fragment != null && fragment.canGoBack()) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    companion object : PlayerActivityLauncher(PlayerActivityForTelevision::class.java) {
        private const val FRAGMENT_TAG = "player_fragment"

        /** The launcher as the callers name it. */
        @JvmField
        val companion = this
    }
}
