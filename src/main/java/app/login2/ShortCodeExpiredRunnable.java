/*
 * UI-thread update for an expired short code: it shows the expired message, makes the refresh
 * button visible with the get-new-one label and gives it focus.
 */
package app.login2;

import android.widget.TextView;

import app.resources4.StringResources;

public final class ShortCodeExpiredRunnable implements Runnable {
    public final ShortCodeFragment fragment;

    @Override
    public final void run() {
        TextView infoTextView = this.fragment.getInfoTextView();
        String string = this.fragment.getResources().getString(StringResources.s_signin_short_code_expired_message);
        infoTextView.setText(string);
        // 0 is View.VISIBLE; it is set before requestFocus, since a gone view cannot take focus.
        this.fragment.getRefreshCodeButton().setVisibility(0);
        this.fragment.getRefreshCodeButton().setText(this.fragment.getResources().getString(StringResources.s_signin_short_code_get_new_one));
        this.fragment.getRefreshCodeButton().requestFocus();
    }

    public ShortCodeExpiredRunnable(ShortCodeFragment shortCodeFragment) {
        this.fragment = shortCodeFragment;
    }
}
