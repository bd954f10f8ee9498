/*
 * Turns digit key presses into a channel number. Each accepted digit is appended to digits and
 * shown in view. The previous timer is cancelled and a DelayedSubmitTask is scheduled on a new
 * Timer, so only the last scheduled submit fires. That task later calls padDigits and launches the
 * channel change on scope. cancelPending stops any scheduled submit and cancels scope.
 */
package app.ui2;

import app.authority.ChannelsManager;
import app.feed2.Channel;
import app.util.ViewExtensionsKt;
import com.alrelio.diamondcore.ui.common.RCUNumberView;

import java.util.Timer;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class NumberInputController {
	/**
	 * Null until the first accepted digit, then replaced by a new Timer for each accepted digit,
	 * because a cancelled Timer cannot schedule again.
	 */
	public Timer pendingTimer;
	public String digits;
	public final Function1<Channel, Unit> completionHandler;
	public final RCUNumberView view;
	/**
	 * A MainScope that is never recreated, so after cancelPending any launch on it is cancelled at
	 * once.
	 */
	public final CoroutineScope scope;

	public NumberInputController(RCUNumberView numberView,
								 Function1<? super Channel, Unit> completionHandler) {
		this.view = numberView;
		this.completionHandler = (Function1<Channel, Unit>) completionHandler;
		this.scope = CoroutineScopeKt.MainScope();
		this.digits = "";
	}

	/** Stops the pending timer and left-pads the entered digits with zeros to the channel number width. */
	public final void padDigits() {
		Timer timer = this.pendingTimer;
		if (timer != null) {
			timer.cancel();
		}
		Timer timer2 = this.pendingTimer;
		if (timer2 != null) {
			timer2.purge();
		}
		String str = this.digits;
		ChannelsManager channelsManager = ChannelsManager.INSTANCE;
		int width = channelsManager.getChannelNumberWidth();
		Intrinsics.checkNotNullParameter(str, "<this>");
		CharSequence padded;
		// With width 3, digits "7" become "007"; digits already at or beyond the width are kept
		// unchanged and never truncated.
		if (width < 0) {
			throw new IllegalArgumentException("Desired length " + width + " is less than zero.");
		} else if (width <= str.length()) {
			padded = str.subSequence(0, str.length());
		} else {
			StringBuilder sb = new StringBuilder(width);
			IntIterator it = new IntRange(1, width - str.length()).iterator();
			while (it.hasNext()) {
				it.nextInt();
				sb.append('0');
			}
			sb.append((CharSequence) str);
			padded = sb;
		}
		this.digits = padded.toString();
	}

	public final void cancelPending() {
		Timer timer = this.pendingTimer;
		if (timer != null) {
			timer.cancel();
		}
		Timer timer2 = this.pendingTimer;
		if (timer2 != null) {
			timer2.purge();
		}
		CoroutineScopeKt.cancel(this.scope, null);
	}

	/**
	 * Returns true for every digit key, even when the entry is full and the press is ignored; any
	 * other key returns false.
	 */
	public final boolean onDigitPressed(int keyCode) {
		// Key codes 7..16 are the digit keys 0..9
		if (7 <= keyCode && keyCode < 17) {
			int digit = keyCode - 7;
			ChannelsManager channelsManager = ChannelsManager.INSTANCE;
			int maxLength = channelsManager.getChannelNumberWidth();
			if (this.digits.length() < maxLength) {
				String entered = this.digits + digit;
				this.digits = entered;
				this.view.setText(entered);
				ViewExtensionsKt.setVisibleOrGone(this.view, true);
				Timer timer = this.pendingTimer;
				if (timer != null) {
					timer.cancel();
				}
				Timer timer2 = this.pendingTimer;
				if (timer2 != null) {
					timer2.purge();
				}
				Timer timer3 = new Timer();
				// A full entry submits after 200 ms, while a shorter one waits 1500 ms for more
				// digits; with width 3, "12" followed by 5 gives "125" and the short delay.
				if (this.digits.length() >= maxLength) {
					timer3.schedule(new DelayedSubmitTask(this), 200);
				} else {
					timer3.schedule(new DelayedSubmitTask(this), 1500);
				}
				this.pendingTimer = timer3;
			}
			return true;
		}
		return false;
	}
}
