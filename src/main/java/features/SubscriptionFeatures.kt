package features

import callbacks2.ResultHandler

/**
 * Holds the purchase handler that the subscriptions plug-in registers at start (the billing
 * manager); card buttons and tiles hand purchase locations to it, and show "unsupported" while
 * none is registered.
 */
object SubscriptionFeatures {
    @JvmStatic
    var resultHandler: ResultHandler? = null
}
