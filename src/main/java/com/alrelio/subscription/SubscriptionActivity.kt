/*
 * Subscription list screen built on SubscriptionActivity2. It sets up a toolbar with a close icon
 * and no title, attaches the inherited offersAdapter to the list, then calls
 * setupRefreshAndObservers.
 */
package com.alrelio.subscription

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.resources2.SubscriptionActivity2
import com.alrelio.diamondcore.R

class SubscriptionActivity : SubscriptionActivity2() {

    /**
     * Looked up on first use, here in onCreate, and cached afterwards.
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

        subscriptionList.adapter = offersAdapter
        setupRefreshAndObservers()
    }

}
