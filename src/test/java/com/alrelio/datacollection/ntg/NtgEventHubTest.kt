/*
 * Checks, against a local backend server on a free port, that the hub fetches a collector id and
 * then sends messages, and that without an id it sends nothing.
 */
package com.alrelio.datacollection.ntg

import com.alrelio.diamondcore.base.BackendServerRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J67: playback events go to the collector's stacks, tagged with the collector id. */
@RunWith(RobolectricTestRunner::class)
class NtgEventHubTest {
    @get:Rule
    val backend = BackendServerRule(0)

    /**
     * Only the collector-id URL differs between the tests. The hot-stack URL on the same server
     * and the other arguments stay fixed, so each test differs only in that lookup.
     */
    private fun hub(collectorIdUri: String) = NtgEventHub(OkHttpClient(), collectorIdUri, backend.server().baseUrl + "collector/hot",
        3600, "send", "key", "app", "1.0#1", "device-1", "phone")

    @Test
    fun eventsArePostedUnderTheCollectorId() = runBlocking {
        val hub = hub(backend.server().baseUrl + "collector/id")
        // The safe call on data makes a response without a body fail the assertion rather than
        // throw.
        assertTrue(hub.getCollectorId().data?.collectorId == "collector-7f3a")
        assertTrue(hub.sendMessages(listOf("{\"messageType\":\"v1_playerState\"}")))
    }

    @Test
    fun withoutCollectorIdNothingIsSent() = runBlocking {
        // Pointed at the collector/none path, the hub gets no id, and sendMessages returns false
        // even for the minimal "{}" message.
        assertFalse(hub(backend.server().baseUrl + "collector/none").sendMessages(listOf("{}")))
    }
}
