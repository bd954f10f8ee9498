/*
 * Text watcher that makes SignInFragment's show-password checkbox visible once the watched text is
 * non-empty.
 */
package app.login2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ShowPasswordCheckBoxWatcher implements TextWatcher {
    public final SignInFragment fragment;

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public ShowPasswordCheckBoxWatcher(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText = false;
        // Null text counts as empty, so it leaves the checkbox unchanged.
        if (s != null && s.length() > 0) {
            hasText = true;
        }
        if (hasText) {
            SignInFragment signInFragment = this.fragment;
            SignInFragment.Companion factory = SignInFragment.Companion;
            signInFragment.getShowPwdCheckBox().setVisibility(View.VISIBLE);
        }
    }
}
