/*
 * Wires player state data collection into the plugin lifecycle: create adds a player tracker
 * factory to the player manager's listeners, and initialize sets up the reporter, configures
 * collection, starts each handler's queue and upload coroutines and only then subscribes to the
 * event bus. While subscribed, a successful ErrorResult reconfigures collection and a logout stops
 * the reporter; shutdown unsubscribes before it stops the reporter.
 */
package com.alrelio.datacollection.plugin

import android.content.Context
import com.alrelio.common.plugin.PluginService
import com.alrelio.datacollection.ntg.PlayerStateReporter
import config.AppConfig
import app.event.ErrorResult
import event.LogoutCompleteEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.datacollection.playback.DataCollectionManager
import app.datacollection.playback.PlayerStateTracker
import player.PlayerManager
import app.queue.BatchCounter
import app.queue.QueueStartAction

/**
 * Plugin that sets up the player state data collection.
 */
class Plugin : PluginService() {

    /**
     * Subscriber to [ErrorResult]
     * @param event the [ErrorResult] that indicate if everything is correct
     */
    @Subscribe
    fun onPlatformApiEndpointsEvent(event: ErrorResult) {
        if (event.isSuccessful) {
            DataCollectionManager.INSTANCE.configure()
        }
    }

    @Subscribe
    fun onLoginStateCleared(event: LogoutCompleteEvent) {
        PlayerStateReporter.stop()
    }

    override fun create(context: Context) {
        super.registerLifecycleObserver(context)
        // Calls the base registration directly, so the override below does not run from here; this
        // line adds the factory itself.
        PlayerManager.listeners.add(PlayerStateTracker.PlayerTrackerFactory())
    }

    override fun initialize(context: Context) {
        // Init player state reporter
        val ac = AppConfig.from(context)
        PlayerStateReporter.init(context,ac.isTablet,ac.isTv)
        // Collection is configured here and again on each successful ErrorResult, because the
        // event subscription is only registered at the end of this method.
        DataCollectionManager.INSTANCE.configure()
        // Nothing is launched if the pipeline or its handlers are null; each handler's job holds
        // the queue coroutine launched in that handler's own scope.
        PlayerStateReporter.pipeline?.handlers?.forEach {
            it.value.job = it.value.scope.launch(block = QueueStartAction(it.value))
            it.value.uploader?.apply {
                this.launch(block = BatchCounter(this))
                this.restartTimer()
            }
        }
        // Register for events
        EventBus.getDefault().register(this)
    }

    override fun shutdown(context: Context) {
        // Unregister events
        EventBus.getDefault().unregister(this)
        PlayerStateReporter.stop()
    }

    override fun registerLifecycleObserver(context: Context) {
        super.registerLifecycleObserver(context)
        PlayerManager.listeners.add(PlayerStateTracker.PlayerTrackerFactory())
    }
}
