package com.alrelio.datacollection.ntg

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** J67: playback events go to the collector's stacks, tagged with the collector id. */
@RunWith(RobolectricTestRunner::class)
class NtgEventHubTest {
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun hub(collectorIdUri: String) = NtgEventHub(OkHttpClient(), collectorIdUri, server.baseUrl + "collector/hot",
        3600, "send", "key", "app", "1.0#1", "device-1", "phone")

    @Test
    fun eventsArePostedUnderTheCollectorId() = runBlocking {
        val hub = hub(server.baseUrl + "collector/id")
        assertTrue(hub.getCollectorId().data?.collectorId == "collector-7f3a")
        assertTrue(hub.sendMessages(listOf("{\"messageType\":\"v1_playerState\"}")))
    }

    @Test
    fun withoutCollectorIdNothingIsSent() = runBlocking {
        assertFalse(hub(server.baseUrl + "collector/none").sendMessages(listOf("{}")))
    }
}
