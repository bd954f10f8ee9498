/*
 * Shared focus listener that calls FocusUtils.onViewFocused on a view as it gains focus; losing
 * focus does nothing.
 */
package app.login2;

import android.view.View;

import util.FocusUtils;

public final class FocusSelectListener implements View.OnFocusChangeListener {
    /**
     * It holds no state, so this one instance can serve every view.
     */
    public static final FocusSelectListener instance = new FocusSelectListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean focused) {
        SignInFragment.Companion factory = SignInFragment.Companion;
        if (focused) {
            FocusUtils.onViewFocused(view);
        }
    }
}
