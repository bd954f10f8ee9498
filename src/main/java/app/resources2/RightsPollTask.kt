package app.resources2

import app.dialogs.PlatformRightsManager
import kotlinx.coroutines.runBlocking
import java.util.TimerTask

/**
 * Run once a subscription is paid and acknowledged: reloads the user's rights until they grant the
 * offer (at most [TRIES] times, [INTERVAL_MS] apart), then runs [onDone].
 */
internal class RightsPollTask(private val offer: SubscriptionOffer, private val onDone: Runnable) : TimerTask() {

    override fun run() {
        for (attempt in 1..TRIES) {
            runBlocking { PlatformRightsManager.retrieveUserRights() }
            if (PlatformRightsManager.isOfferAvailable(offer.sku) || attempt == TRIES) break
            Thread.sleep(INTERVAL_MS)
        }
        onDone.run()
    }

    private companion object {
        const val TRIES = 10
        const val INTERVAL_MS = 3000L
    }
}
