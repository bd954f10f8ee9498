package services

import app.resources2.SubscriptionManager
import callbacks2.BillingBackend

/**
 * The services that plugins hand in at process start, for screens that only know them by role.
 * A slot stays null while no plugin provides that service.
 */
object ServiceRegistry {

    /** The subscription service; set by the subscription plugin's initializer. */
    @JvmStatic
    var subscriptionHandler: BillingBackend? = null

    /** The backend the subscription screens (SubscriptionActivity2) load offers from; set by the same plugin. */
    @JvmStatic
    var subscriptionManager: SubscriptionManager? = null
}
