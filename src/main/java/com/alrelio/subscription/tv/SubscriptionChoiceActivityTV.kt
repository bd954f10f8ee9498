/*
 * Shows the subscription choice screen as a leanback guided step. The fragment takes its arguments
 * from the launching intent's bundle extra, and the fragment manager gets a subscription-choice
 * listener tied to this activity.
 */
package com.alrelio.subscription.tv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import app.fragment.setSubscriptionChoiceListener
import app.subscription2.CallbackAdapter
import app.resources2.SubscriptionItem2
import app.subscription.choice.SubscriptionChoiceFragment

class SubscriptionChoiceActivityTV : FragmentActivity() {
    companion object {
        var resultCallback: ((SubscriptionItem2?) -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frag = SubscriptionChoiceFragment().apply {
            // If the intent has no such extra, the fragment gets null arguments.
            arguments = intent.getBundleExtra("subscription_choice_params")
        }
        GuidedStepSupportFragment.addAsRoot(this, frag, android.R.id.content)
        supportFragmentManager.setSubscriptionChoiceListener(this, CallbackAdapter(this, 13))
    }
}
