/*
 * Hosts the TV payment flow: it attaches itself through ActivityCallbacks and shows
 * PayChoiceStepFragmentTV as the root guided step. Each user interaction calls markStarted on the
 * application holder, and closeActivity finishes the activity with its exit transition.
 */
package com.alrelio.purchase

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import callbacks.ActivityCallbacks
import com.alrelio.diamondcore.base.DiamondApplication
import app.resources.PayChoiceStepFragmentTV

class PayActivityTV : FragmentActivity(), ActivityCallbacks {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCallbacks.attach(this, this)

        val fragment = PayChoiceStepFragmentTV()
        // The fragment receives the "params" bundle extra as its arguments, or null arguments when
        // that extra is absent.
        fragment.arguments = intent.getBundleExtra("params")

        GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        val diamondApplication = DiamondApplication.Companion.instanceHolder
        diamondApplication.markStarted()
    }

    override fun closeActivity() {
        finishAfterTransition()
    }

    companion object
}
