package com.alrelio.diamondcore.ui.player.tv

import android.os.Bundle
import android.widget.FrameLayout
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
        // The fragment's container takes the id of the playback fragment's own root view, so the
        // panels it adds in its container (track settings through its child manager, more info
        // through this activity's) find that container in both view trees.
        setContentView(FrameLayout(this).apply { id = androidx.leanback.R.id.playback_fragment_root })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(androidx.leanback.R.id.playback_fragment_root, PlayerFragmentForTelevision(), FRAGMENT_TAG)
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
