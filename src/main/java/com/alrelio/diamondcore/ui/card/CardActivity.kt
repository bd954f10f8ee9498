/*
 * Hosts the card screen. Callers start it through the companion helpers, which pack the feed item,
 * series id, card type and either a focused card key or an API endpoint into a params bundle.
 * onCreate and onNewIntent pass that bundle as arguments to a single-card or series-card fragment
 * placed in the cards container. The options menu carries a Cast route button and is rebuilt
 * whenever the login state changes.
 */
package com.alrelio.diamondcore.ui.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteActionProvider
import cast.CastDialogFactory
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.login.LoginStateManager
import config.AppConfig
import app.navigation2.NavigationActivity
import app.resources4.LayoutIds
import app.resources4.Menus
import app.resources4.StyleIds
import app.resources4.ViewIds
import app.subscription2.AppUtils

open class CardActivity : NavigationActivity() {
    companion object {
        fun startCardActivity(
            context: Context, feedItem: FeedItem?, seriesId: String?,
            cardType: String?, focusedCardId: String?
        ) {
            val extras = Bundle().apply {
                putParcelable("feedItem", feedItem)
                putString("seriesId", seriesId)
                putString("card_type", cardType)
                // card_key holds the focused card id, and the transition image URL is explicitly
                // stored as null.
                putString("card_key", focusedCardId)
                putString("card_transition_image_url", null)
            }
            val intent = Intent(context, CardActivity::class.java).apply {
                // Everything travels in one bundle under params, which loadCardFromIntent hands on
                // whole as fragment arguments.
                putExtra("params", extras)
            }
            ContextCompat.startActivity(context, intent, null)
        }

        fun startCardActivityWithEndpoint(
            context: Context, feedItem: FeedItem?, seriesId: String?,
            cardType: String?, platformApiEndpoint: PlatformApiEndpoint?
        ) {
            val extras = Bundle().apply {
                putParcelable("feedItem", feedItem)
                putString("seriesId", seriesId)
                putString("card_type", cardType)
                putParcelable("card_endpoint", platformApiEndpoint)
            }
            val intent = Intent(context, CardActivity::class.java).apply {
                putExtra("params", extras)
            }
            ContextCompat.startActivity(context, intent, null)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The card theme is applied before setContentView so the inflated layout uses it, unless
        // the config says to skip it.
        if (!AppConfig.getInstance(applicationContext).skipCardTheme)
            setTheme(StyleIds.AppTheme_Card)
        setContentView(LayoutIds.card_activity)
        // On recreation the fragment manager restores the fragment itself, so a fragment is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            loadCardFromIntent(intent)
        }
        // Each login state change invalidates the options menu so it is rebuilt.
        LoginStateManager.stateData.observe(this) { invalidateOptionsMenu() }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(Menus.menu_card, menu)

        val mediaRouteMenuItem =
            CastButtonFactory.setUpMediaRouteButton(this, menu, ViewIds.media_route_menu_item)
        val mediaRouteActionProvider =
            MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider
        // Route dialogs come from CastDialogFactory, and the route item is always made visible.
        mediaRouteActionProvider.dialogFactory = CastDialogFactory()
        mediaRouteMenuItem.isVisible = true
        return true
    }

    final override fun onDestroy() {
        super.onDestroy()
        LoginStateManager.stateData.removeObservers(this)
    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent adds a fragment for the new card to the same container.
        this.loadCardFromIntent(intent)
    }

    fun loadCardFromIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val intentParams = intent.getBundleExtra("params")

        val fragment: Fragment
        val tag: String
        // A missing seriesId selects the single card and any seriesId selects the series card,
        // each with its own fragment tag.
        if (intentParams.getString("seriesId") == null) {
            fragment = SingleCardFragment.newInstance().apply {
                arguments = intentParams
            }
            tag = "CardSingleFragment"
        } else {
            fragment = SeriesCardFragment.newInstance().apply {
                arguments = intentParams
            }
            tag = "CardSeriesFragment"
        }
        AppUtils.addFragment(
            supportFragmentManager, fragment, ViewIds.cards_container, tag
        )
    }
}
