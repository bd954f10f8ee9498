/*
 * A focus listener shared by two screens, with mode picking the behaviour. In mode 0 the fragment
 * is a MoreInfoFragment, and gaining focus moves focus into the current page's action grid and
 * attaches a key handler there. In any other mode the fragment is a SignInFragment and gaining
 * focus is passed to FocusUtils. Losing focus does nothing in either mode.
 */
package app.ui.info;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;

import app.ui3.ActionDispatcher;

import app.login2.SignInFragment;

import util.FocusUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Fragment fragment;
    public final int mode;

    /**
     * mode must match the fragment's actual type, or the cast in onFocusChange throws
     * ClassCastException.
     */
    public FocusChangeListener(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) fragment;
                Intrinsics.checkNotNullParameter(moreInfoFragment, "this$0");
                if (hasFocus) {
                    // The grid is null when the current page has not been laid out. Focus then
                    // stays where it was.
                    HorizontalGridView actionGrid = moreInfoFragment.getActionsGrid();
                    if (actionGrid != null) {
                        actionGrid.requestFocus();
                        // A new key dispatcher is attached each time focus is gained and replaces
                        // the previous one.
                        actionGrid.setOnUnhandledKeyListener(new ActionDispatcher(actionGrid, moreInfoFragment, 6));
                        return;
                    }
                    return;
                }
                return;
            default:
                SignInFragment signInFragment = (SignInFragment) fragment;
                SignInFragment.Companion factory = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                if (hasFocus) {
                    FocusUtils.onFocusGained(signInFragment);
                    return;
                }
                return;
        }
    }
}
