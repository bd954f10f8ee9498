/*
 * Hosts a full-screen card: launch stores an image URL in a "params" bundle, and on first creation
 * the activity passes that bundle as arguments to a CardFullscreenFragment placed in the cards
 * container.
 */
package com.alrelio.diamondcore.ui.cardfullscreen

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.fullscreen.CardFullscreenFragment
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.subscription2.AppUtils

class CardFullScreenActivity : NavigationActivity(LayoutIds.card_activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unspecified orientation lets the system choose, so this screen can rotate.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            val extras = intent

            extras?.let {
                val params = it.getBundleExtra("params")

                // Without a params bundle the container stays empty.
                params?.let {

                    val fragment = CardFullscreenFragment.newInstance()

                    fragment.arguments = it

                    AppUtils.addFragment(
                        supportFragmentManager,
                        fragment,
                        ViewIds.cards_container,
                        CardFullScreenActivity::class.java.name
                    )
                }
            }
        }
    }

    companion object {
        fun launch(context: Context, imageUrl: String) {

            val bundle = Bundle()
            bundle.putString("imageUrl", imageUrl)

            val intent = Intent(context, CardFullScreenActivity::class.java)
            intent.putExtra("params", bundle)

            ContextCompat.startActivity(context, intent, null)
        }
    }
}
