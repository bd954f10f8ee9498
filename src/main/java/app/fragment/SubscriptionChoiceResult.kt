package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import app.feed3.ResultCallback
import app.resources2.SubscriptionItem2

/** Request key of the subscription choice screens' result (chosen plan, or manage an offer). */
const val SUBSCRIPTION_CHOICE_REQUEST_KEY = "subscription_choice_request"

/** Hands the choice made on this screen to the listener its activity registered. */
fun Fragment.setFragmentResult(result: Bundle) {
    parentFragmentManager.setFragmentResult(SUBSCRIPTION_CHOICE_REQUEST_KEY, result)
}

/** Listens, while [owner] is started, for the choice made on a subscription choice screen. */
fun FragmentManager.setSubscriptionChoiceListener(owner: LifecycleOwner, listener: FragmentResultListener) {
    setFragmentResultListener(SUBSCRIPTION_CHOICE_REQUEST_KEY, owner, listener)
}

/** Same, handing [onPlan] the chosen plan (null when the result holds none). */
fun FragmentManager.setSubscriptionChoiceListener(owner: LifecycleOwner, onPlan: (SubscriptionItem2?) -> Unit) {
    setSubscriptionChoiceListener(owner, ResultCallback(onPlan, 0))
}
