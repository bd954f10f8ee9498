package com.alrelio.diamondcore.ui.player.tv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.playback2.PlayerActivityLauncher
import app.ui2.BackNavigable

/**
 * Full-screen player on TV. It hosts PlayerFragmentForTelevision, which reads the playback request
 * from this activity's intent extras; back goes to the fragment while it has something to close.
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
