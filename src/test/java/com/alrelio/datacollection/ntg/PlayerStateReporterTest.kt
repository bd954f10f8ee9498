package com.alrelio.datacollection.ntg

import app.datacollection.playback.DataCollectionManager
import app.queue.BatchCounter
import app.queue.QueueItem
import app.queue.QueueStartAction
import app.queue.Uploader
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/**
 * J67: a player state goes through the reporter's pipeline, its stored queue and the "speed" stream's uploader
 * to the collector's hot stack, configured from the settings and endpoints the app loaded at start.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerStateReporterTest {
    @get:Rule
    val backend = BackendServerRule.startedOnFirstUse()

    @Test
    fun playerStateReachesTheHotStack() {
        val server = backend.server()
        try {
            HubsActivityHomeTest.launchAtHome()
            PlayerStateReporter.init(RuntimeEnvironment.getApplication(), false, false)
            DataCollectionManager.INSTANCE.configure()
            // What the data collection plugin does on each start: each stream's queue and uploader run.
            PlayerStateReporter.pipeline!!.handlers.values.forEach {
                it.job = it.scope.launch(block = QueueStartAction(it))
                it.uploader?.apply {
                    launch(block = BatchCounter(this))
                    restartTimer()
                }
            }

            DataCollectionManager.INSTANCE.startPlayerStateLogging {
                PlayerState(PlayerState.StreamType.Live, "ch-news", "prog-1", "loc-1", 1800, PlayerState.PlaybackState.Play, "session-1")
            }
            HubsActivityHomeTest.idleUntil { received().contains("ch-news") }

            val hot = received()
            assertTrue(hot, hot.contains("v1_playerState") && hot.contains("\\\"state\\\":\\\"start\\\""))
            assertEquals("[]", URL(server.baseUrl + "collector/received/cold").readText())
        } finally {
            PlayerStateReporter.stop()
        }
    }

    /** Rules the reports rest on: only allowed stream types are queued, nothing once stopped, and a failed upload keeps the queue. */
    @Test
    fun reportsFollowTheAllowListAndFailedUploadsStayQueued() = runBlocking(Dispatchers.IO) {
        PlayerStateReporter.init(RuntimeEnvironment.getApplication(), false, false)
        PlayerStateReporter.allowedStreamTypes.apply { clear(); add("live") }
        val speed = PlayerStateReporter.pipeline!!.handlers.getValue("speed")
        fun state(type: PlayerState.StreamType) = PlayerState(type, "ch-news", "prog-1", "loc-1", 1800, PlayerState.PlaybackState.Play, "s")

        PlayerStateReporter.reportPlayerState(state(PlayerState.StreamType.TVOD), null)
        assertTrue(speed.consumer.channel.tryReceive().isFailure)
        PlayerStateReporter.reportPlayerState(state(PlayerState.StreamType.Live), null)
        val message = speed.consumer.channel.tryReceive().getOrNull()
        assertTrue(message is PlayerStateMessage && message.channelId == "ch-news")

        speed.store.dao.insert(listOf(QueueItem(null, "{}")))
        Uploader("speed", speed.store, 1, 60_000) { false }.uploadBatch(speed.store.dao.get())
        assertEquals(1, speed.store.dao.get().size)
        Uploader("speed", speed.store, 1, 60_000) { true }.uploadBatch(speed.store.dao.get())
        assertEquals(0, speed.store.dao.get().size)

        PlayerStateReporter.stop()
        PlayerStateReporter.reportPlayerState(state(PlayerState.StreamType.Live), null)
        assertTrue(speed.consumer.channel.tryReceive().isFailure)
    }

    private fun received() = URL("http://127.0.0.1:18080/collector/received/hot").readText()
}
