package com.alrelio.subscription

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import subscriptions.BaseSubscriptionActivity

class SubscriptionActivity : BaseSubscriptionActivity() {

    /**
     * Resolved on first access in onCreate, so the layout must already be set by then.
     */
    val subscriptionList by lazy { findViewById<RecyclerView>(R.id.subscription_list) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.close0)
            setDisplayHomeAsUpEnabled(resources.getBoolean(R.bool.display_back_button))
            setDisplayShowTitleEnabled(false)
        }

        // The adapter is attached before observers start, so the first data has a target.
        subscriptionList.adapter = offersAdapter
        setupRefreshAndObservers()
    }

}
