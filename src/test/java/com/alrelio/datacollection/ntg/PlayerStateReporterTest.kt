package com.alrelio.datacollection.ntg

import app.audio2.PlayerControl
import app.audio2.PlayerSession
import app.datacollection.playback.PlayerStateTracker
import app.player2.VoPlayer
import app.queue.QueueItem
import app.queue.Uploader
import com.alrelio.diamondcore.base.data.model.Metric
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState
import com.alrelio.diamondcore.base.BackendServerRule
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerManager
import player.PlayerViewModel
import java.net.URL

/**
 * J67: from the app's start the data collection plugin runs: the reporter is configured from the settings and
 * endpoints the app loaded, and each playback session gets its player-state tracker; the player's state
 * changes go through the tracker, the reporter's stored queue and the "speed" stream's uploader to the
 * collector's hot stack.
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
            // The session listener the plugin's factory makes, with what PlayerViewModel hands in for a recording.
            val factory = PlayerManager.listeners.filterIsInstance<PlayerStateTracker.PlayerTrackerFactory>().single()
            val player = VoPlayer()
            val tracker = factory.createListener(PlayerSession(), { _, _ -> }, RuntimeEnvironment.getApplication(),
                MainScope(), 1, player.javaClass.name, server.baseUrl + "npvr/rec-1.m3u8",
                PlayerViewModel.PlaybackTarget.LocalPlayer, emptyMap<String, Any>(), "channel://alrelio/harbour-news",
                "", "program-1", "recording-1", 1_800_000, false, 0, 0, Metric.Property(null, null, null, null))
            player.addListener(tracker)

            // What the engine reports: loading begins, then it plays.
            player.onBufferProgress(0)
            player.setState(5, null)
            HubsActivityHomeTest.idleUntil { received().contains("\\\"state\\\":\\\"play\\\"") }

            val hot = received()
            assertTrue(hot, hot.contains("v1_playerState") && hot.contains("\\\"state\\\":\\\"start\\\"")
                    && hot.contains("\\\"streamType\\\":\\\"recording\\\"") && hot.contains("harbour-news")
                    && hot.contains("\"device\":\"android\",\"deviceType\":\"phone\""))
            assertEquals("[]", URL(server.baseUrl + "collector/received/cold").readText())
        } finally {
            PlayerStateReporter.stop()
        }
    }

    /** Rules the reports rest on: only allowed stream types are queued, a tracker reports only errors before loading, nothing once stopped, and a failed upload keeps the queue. */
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

        // Before the player starts loading, a tracker reports a playback error only, with the player's codes.
        val tracker = PlayerStateTracker(PlayerSession(), { _, _ -> }, "ch-news", "prog-1", "scheduledevent-1", 0, false)
        tracker.onEvent(4, 5, null)
        assertTrue(speed.consumer.channel.tryReceive().isFailure)
        tracker.onEvent(5, 9, PlayerControl.PlayerError(1, -38))
        val error = speed.consumer.channel.tryReceive().getOrNull() as PlayerStateMessage
        assertEquals("error" to "what=0x1, extra=0xffffffda", error.state to error.errorDetails)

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
