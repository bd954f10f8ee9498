package com.alrelio.tv

import android.content.Context
import callbacks2.ServiceCallbacks
import com.alrelio.common.plugin.PluginService
import com.alrelio.diamondcore.ui.home.HubsActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class TvMediaSynchronizerPlugin : PluginService(), ServiceCallbacks {

    override fun create(context: Context) {
        registerLifecycleObserver(context)
    }

    override fun init(context: Context, fromManualStart: Boolean) {
        synchronized(TvMediaSynchronizer) {
            if (TvMediaSynchronizer.isServiceEnabled(context)) {
                TvMediaSynchronizer.startService(context)
            }
        }
    }

    override fun attach(context: Context) {}

    fun onAttach() {
    }

    override fun detach(context: Context) {
    }

    override fun release() {
        synchronized(TvMediaSynchronizer) {
            TvMediaSynchronizer.job?.cancel()
        }
    }

    override fun registerLifecycleObserver(context: Context) {
        super.registerLifecycleObserver(context)
        HubsActivity.plugins.add(this)
    }

    override fun initialize(context: Context) {
        synchronized(TvMediaSynchronizer) {
            // Holding the same lock as init and shutdown, the isActive check keeps repeated
            // calls from starting a second timer while one is pending.
            if (TvMediaSynchronizer.isServiceEnabled(context) && TvMediaSynchronizer.job?.isActive != true) {
                TvMediaSynchronizer.job = GlobalScope.launch {
                    // Start after a random delay between 45 minutes and one hour
                    try {
                        val minDelay =
                                TimeUnit.MINUTES.toMillis(45L)
                        val maxDelay =
                                TimeUnit.HOURS.toMillis(1L)
                        // The upper bound is exclusive, so the delay falls between 2,700,000 and
                        // 3,599,999 ms.
                        val delayMillis = Random.nextLong(minDelay, maxDelay)
                        // Cancellation from shutdown throws here, and the catch below then
                        // returns without starting the service.
                        delay(delayMillis)
                    } catch (e: Exception) { return@launch }
                    try { TvMediaSynchronizer.startService(context) } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /** The pending start is dropped while the app is stopped; the next start schedules it again. */
    override fun shutdown(context: Context) {
        synchronized(TvMediaSynchronizer) {
            TvMediaSynchronizer.job?.cancel()
        }
    }
}
