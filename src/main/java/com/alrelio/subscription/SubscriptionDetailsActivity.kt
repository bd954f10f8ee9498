/*
 * Shows the details of a held subscription, using a SubscriptionOffer and its OfferTemplate from
 * intent extras. It titles the action bar from the template and fills a title, a subtitle and
 * three description blocks. The subtitle joins an optional duration line with the status details,
 * one per line. Each text view hides itself when its text is null or blank. bindTextOrHideVisible
 * reports this, so the description1 and description2 containers can be hidden along with their
 * text.
 */
package com.alrelio.subscription

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alrelio.subscription.network.OfferTemplate
import app.util.setVisibleOrGone
import intents.getParcelableExtraCompat
import app.authority.LocaleManager
import app.navigation2.NavigationActivity
import app.resources2.SubscriptionOffer

class SubscriptionDetailsActivity : NavigationActivity(R.layout.subscription_details_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are required; a missing one makes the !! throw.
        val offer: SubscriptionOffer = intent.getParcelableExtraCompat("offer", SubscriptionOffer::class.java)!!
        val template: OfferTemplate = intent.getParcelableExtraCompat("template", OfferTemplate::class.java)!!
        val locale = LocaleManager.instance.locale

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.back0)
            setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
            setTitle(
                getString(
                    R.string.s_ias_subscription_details_title,
                    template.getLocalizedTitle(locale)
                )
            )
            setDisplayShowTitleEnabled(true)
        }

        // The offer must have a primary product with a status, or the !! throws.
        val primaryProduct = offer.primaryProduct!!
        val status = primaryProduct.status!!

        val subtitle = mutableListOf<String>().apply {
            // Only "year" and "month" yield a duration line, formatted with the productId; any
            // other displayName adds nothing.
            val duration =
                when (primaryProduct.displayName) {
                    "year" ->
                        getString(
                            R.string.s_ias_subscription_details_duration_yearly,
                            primaryProduct.productId
                        )
                    "month" ->
                        getString(
                            R.string.s_ias_subscription_details_duration_monthly,
                            primaryProduct.productId
                        )
                    else -> null
                }

            duration?.let(::add)
            // Status details follow the duration. For example, "year" plus two details gives three
            // lines.
            addAll(status.getDetails(this@SubscriptionDetailsActivity))
        }

        bindTextOrHideVisible(R.id.title, template.getLocalizedTitle(locale))
        bindTextOrHideVisible(R.id.subtitle, subtitle.joinToString("\n"))

        // A play_store channel picks the Google management wording, and any other channel picks
        // the generic one.
        val canManage =
            bindTextOrHideVisible(
                R.id.description1text,
                if (status.channel == "play_store")
                    getString(R.string.s_ias_subscription_details_manage_google)
                else
                    getString(R.string.s_ias_subscription_details_manage_other)
            )

        findViewById<View>(R.id.description1).setVisibleOrGone(canManage)

        val hasTeasing =
            bindTextOrHideVisible(R.id.description2text, template.getLocalizedSubscribedTeasing(locale))

        findViewById<View>(R.id.description2).setVisibleOrGone(hasTeasing)

        bindTextOrHideVisible(R.id.description3text, template.getLocalizedDescription(locale))
    }

    /**
     * Returns whether the view was left visible, so callers can hide a surrounding container as
     * well.
     */
    private fun bindTextOrHideVisible(viewId: Int, text: String?): Boolean {
        val visible = !text.isNullOrBlank()
        val view: TextView = findViewById<AppCompatTextView>(viewId)

        view.text = text
        view.setVisibleOrGone(visible)

        return visible
    }

}
