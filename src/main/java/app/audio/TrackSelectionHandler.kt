package app.audio

import androidx.preference.Preference
import com.alrelio.player.ui.PlayerControlsView
import app.grid.ChannelGridController
import app.sync.BackgroundSync
import app.outcome.OutcomeListener
import app.audio2.AudioTrackInfo
import app.audio2.PlayerControl
import app.common.TaskResult
import app.review.ReviewResultHolder
import app.dispatch.DispatchRunnable
import playback.transport.TrackPreferenceFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TrackSelectionHandler(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : ChannelGridController.GridListener, OutcomeListener, Preference.OnPreferenceChangeListener {
	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		// newValue is an index into first; out of range returns false, rejecting the change, and a
		// non-numeric string throws.
		return (first as List<*>).getOrNull((newValue as String).toInt())?.let {
			with(second as PlayerControl) { setOverlayListener(it as AudioTrackInfo) }
			with(third as TrackPreferenceFragment) {
				controlsCallback?.onTrackChanged(
					(it as AudioTrackInfo).description,
					trackProvider?.currentTrack?.id,
					trackProvider?.currentTrack?.type ?: 0
				)
			}
			true
		} ?: false
	}

	override fun invoke(listener: Any?) {
		when (kind) {
			// kind 0 only closes; any other value fires all three callbacks in order.
			0 -> with(listener as PlayerEventListener) { close() }
			else -> with(listener as PlayerEventListener) {
				onDoubleTap()
				onSingleTap()
				onLongPress()
			}
		}
	}

	override fun onComplete(error: Exception?) {
		val source = first as BackgroundSync
		val holder = second as ReviewResultHolder
		val result = third as TaskResult
		if (error == null) {
			val latch = CountDownLatch(1)
			Thread(DispatchRunnable(source, latch, 12)).start()
			// Wait up to two seconds for the worker, deferring interrupts until the wait is over
			var interrupted = false
			try {
				var remainingNanos = TimeUnit.SECONDS.toNanos(2L)
				val deadline = System.nanoTime() + remainingNanos
				while (true) {
					try {
						latch.await(remainingNanos, TimeUnit.NANOSECONDS)
						break
					} catch (e: InterruptedException) {
						interrupted = true
						// Recomputed from the fixed deadline so repeated interrupts never extend
						// the total wait; a negative value makes await return at once.
						remainingNanos = deadline - System.nanoTime()
					}
				}
			} finally {
				if (interrupted) {
					Thread.currentThread().interrupt()
				}
			}
			// Runs even if the two-second wait timed out, so the result never waits on the worker
			// finishing.
			holder.setResult(result)
			return
		}
		holder.setException(error)
	}
}
