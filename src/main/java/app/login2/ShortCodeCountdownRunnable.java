/*
 * UI-thread update for a short code that is still valid: it writes the remaining time into the
 * info text. Once minsLeft reaches 3, it relabels the refresh button as continue and, if the
 * button was hidden, shows and focuses it.
 */
package app.login2;

import android.widget.TextView;

import app.resources4.StringResources;
import app.subscription2.AppUtils;
import com.alrelio.diamondcore.auth.ShortCodeData;

public final class ShortCodeCountdownRunnable implements Runnable {
    public final ShortCodeFragment fragment;
    public final long minsLeft;
    public final ShortCodeData shortCodeData;

    @Override
    public final void run() {
        TextView infoTextView = this.fragment.getInfoTextView();
        String string = this.fragment.getResources().getString(StringResources.s_signin_short_code_expiration_message, AppUtils.getRemainingDurationString(this.shortCodeData, this.fragment.getContext()));
        infoTextView.setText(string);
        // Below 3 only the text changes; e.g. minsLeft 2 leaves the button alone.
        if (this.minsLeft < 3) {
            return;
        }
        this.fragment.getRefreshCodeButton().setText(this.fragment.getResources().getString(StringResources.s_common_continue));
        // Visibility 8 is View.GONE. A button already showing is left as it is, so focus is pulled
        // only when it first appears.
        if (this.fragment.getRefreshCodeButton().getVisibility() != 8) {
            return;
        }
        this.fragment.getRefreshCodeButton().setVisibility(0);
        this.fragment.getRefreshCodeButton().requestFocus();
    }

    public ShortCodeCountdownRunnable(ShortCodeFragment shortCodeFragment, ShortCodeData shortCodeData, long j) {
        this.fragment = shortCodeFragment;
        this.shortCodeData = shortCodeData;
        this.minsLeft = j;
    }
}
