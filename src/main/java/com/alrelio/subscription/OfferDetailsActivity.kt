/*
 * Shows one offer's details from the OfferTemplate in the "template" intent extra. It titles the
 * action bar with the localized title and fills the title and description views, hiding any view
 * whose text is null or blank.
 */
package com.alrelio.subscription

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alrelio.subscription.network.OfferTemplate
import app.util.setVisibleOrGone
import intents.getParcelableExtraCompat
import app.authority.LocaleManager
import app.navigation2.NavigationActivity

class OfferDetailsActivity : NavigationActivity(R.layout.offer_details_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "template" extra is required; when it is absent, the !! throws and onCreate fails.
        val offer: OfferTemplate = intent.getParcelableExtraCompat("template", OfferTemplate::class.java)!!
        val locale = LocaleManager.instance.locale

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.back0)
            setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
            setTitle(
                getString(
                    R.string.s_ias_offer_details_title,
                    offer.getLocalizedTitle(locale)
                )
            )
            setDisplayShowTitleEnabled(true)
        }

        bindTextOrHide(R.id.title, offer.getLocalizedTitle(locale))
        // Passing null leaves the pricing and subtitle views hidden on every launch.
        bindTextOrHide(R.id.pricing, null)
        bindTextOrHide(R.id.subtitle, null)
        bindTextOrHide(R.id.description, offer.getLocalizedDescription(locale))
    }

    /**
     * Sets the text, then passes true to setVisibleOrGone only when the text has a non-blank
     * character, so null, "" or "  " all hide the view.
     */
    private fun bindTextOrHide(viewId: Int, text: String?) {
        val view: TextView = findViewById<AppCompatTextView>(viewId)

        view.text = text
        view.setVisibleOrGone(!text.isNullOrBlank())
    }

}
