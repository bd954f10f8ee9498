/*
 * Timer task that checks one short code on each run. It adds 5000 ms to the fragment's idleSince,
 * posts an expired or countdown update to the UI thread and passes itself to
 * ShortCodeFragment.Companion.checkIdleTimeout. It launches a ShortCodeResponseCollector for the
 * view model and code only when the code is valid, that check returns false and the refresh button
 * is gone.
 */
package app.login2;


import app.subscription2.AppUtils;
import com.alrelio.diamondcore.auth.ShortCodeData;

import java.util.TimerTask;

public final class ShortCodeTimerTask extends TimerTask {
    public final ShortCodeFragment fragment;
    public final ShortCodeData shortCodeData;

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.fragment.idleSince += 5000;
        // Whole minutes of idle time; e.g. 185000 ms gives 3, enough for the countdown runnable to
        // show the continue button.
        long mins = (this.fragment.idleSince / 1000) / 60;
        if (AppUtils.isExpired(this.shortCodeData)) {
            // TimerTask runs on the timer's thread, so view updates go through runOnUiThread.
            this.fragment.requireActivity().runOnUiThread(new ShortCodeExpiredRunnable(this.fragment));
            ShortCodeFragment.Companion.checkIdleTimeout(this.fragment, this);
            return;
        }
        this.fragment.requireActivity().runOnUiThread(new ShortCodeCountdownRunnable(this.fragment, this.shortCodeData, mins));
        if (ShortCodeFragment.Companion.checkIdleTimeout(this.fragment, this) || this.fragment.getRefreshCodeButton().getVisibility() != 8) {
            return;
        }
        ShortCodeViewModel viewModel = this.fragment.getViewModel();
        ShortCodeData shortCodeData = this.shortCodeData;
        new ShortCodeResponseCollector(viewModel, shortCodeData).launch();
    }

    public ShortCodeTimerTask(ShortCodeFragment shortCodeFragment, ShortCodeData shortCodeData) {
        this.fragment = shortCodeFragment;
        this.shortCodeData = shortCodeData;
    }
}
