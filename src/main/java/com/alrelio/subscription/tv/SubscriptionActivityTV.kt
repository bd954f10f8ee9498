package com.alrelio.subscription.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.leanback.widget.HorizontalGridView
import app.resources2.OfferListAdapter
import app.resources2.SubscriptionActivity2
import app.resources2.ViewIds
import app.resources2.ViewResourceIds
import app.subscription.choice.OfferAdapter

class SubscriptionActivityTV : SubscriptionActivity2() {
    override fun showPlans(plans: List<OfferListAdapter.OfferViewItem>) {
        val parent = findViewById<RelativeLayout>(ViewIds.subscription_list_container)
        // Each call replaces the previous list. Four or more offers use the scrolling grid, fewer
        // use the linear list; both are looked up by the same id in the layout just inflated.
        parent.removeAllViews()
        if (plans.size >= 4) {
            // With attachToRoot true, the layout is added to the container before the list is
            // looked up by id.
            LayoutInflater.from(parent.context).inflate(
                ViewResourceIds.subscription_list_1,
                parent,
                true
            )
            // The grid reuses the shared offersAdapter, while the linear list gets a new
            // OfferAdapter built from plans.
            parent.findViewById<HorizontalGridView>(ViewIds.subscription_list)?.apply { adapter = offersAdapter }?.requestFocus()
        } else {
            LayoutInflater.from(parent.context).inflate(
                ViewResourceIds.subscription_list_2,
                parent,
                true
            )
            parent.findViewById<SubscriptionLinearList>(ViewIds.subscription_list)?.apply {
                adapter = OfferAdapter(plans)
            }?.requestFocus()
        }
        // Runs after the list has its adapter and has asked for focus.
        super.showPlans(plans)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRefreshAndObservers()
    }
}
