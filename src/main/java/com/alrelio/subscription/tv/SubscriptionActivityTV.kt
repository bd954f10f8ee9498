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
    /**
     * Both lazies look up the same view id, so only the one matching the inflated layout is read.
     */
    private val lazyGridView = lazy {
        findViewById<HorizontalGridView>(ViewIds.subscription_list)
    }
    private val lazyLinearList = lazy {
        findViewById<SubscriptionLinearList>(ViewIds.subscription_list)
    }

    override fun showPlans(plans: List<OfferListAdapter.OfferViewItem>) {
        val parent = findViewById<RelativeLayout>(ViewIds.subscription_list_container)
        // Four or more offers use the scrolling grid, fewer use the linear list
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
            lazyGridView.value?.apply { adapter = offersAdapter }?.requestFocus()
        } else {
            LayoutInflater.from(parent.context).inflate(
                ViewResourceIds.subscription_list_2,
                parent,
                true
            )
            lazyLinearList.value?.apply {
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
