package services

import callbacks2.BillingBackend

/**
 * The services that plugins hand in at process start, for screens that only know them by role.
 * A slot stays null while no plugin provides that service.
 */
object ServiceRegistry {

    /** The subscription service; set by the subscription plugin's initializer. */
    @JvmStatic
    var subscriptionHandler: BillingBackend? = null
}
