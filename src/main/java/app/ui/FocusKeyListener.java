package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import util.FocusUtils;
import app.login2.ShortCodeFragment;

/**
 * A single key listener for five fragments chosen by kind: 0 MoreInfoCardFragment, 1
 * MoreInfoFragment, 2 the info MoreInfoFragment (app.ui.info), 3 the home MoreInfoFragment
 * (app.home.avenues), any other value ShortCodeFragment. Returning true consumes the key.
 */
public final class FocusKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Fragment target;

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int i2 = this.kind;
        // z starts true and is cleared when the key is not handled or the target button is not
        // VISIBLE.
        boolean z = true;
        boolean z2 = false;
        if (i2 == 0) {
            MoreInfoCardFragment moreInfoCardFragment = (MoreInfoCardFragment) this.target;
            Intrinsics.checkNotNullParameter(moreInfoCardFragment, "this$0");
            // Back key is consumed whether or not the focus request succeeds.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                moreInfoCardFragment.getActionsView().requestFocus();
            } else {
                z = false;
            }
            return z;
        } else if (i2 == 1) {
            MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.target;
            MoreInfoFragment.Launcher companion = MoreInfoFragment.Companion;
            Intrinsics.checkNotNullParameter(moreInfoFragment, "this$0");
            // DPAD_RIGHT on key down is always consumed. The scroll is posted, so it runs
            // after this event finishes.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                moreInfoFragment.getViewPager().post(new ScrollPagerTask(moreInfoFragment, 1));
                return true;
            } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                TextView synopsisView = moreInfoFragment.getSynopsisView();
                if (synopsisView != null && FocusUtils.canTakeFocus(synopsisView)) {
                    z2 = true;
                }
                if (z2) {
                    View synopsisView2 = moreInfoFragment.getSynopsisView();
                    Intrinsics.checkNotNull(synopsisView2);
                    return synopsisView2.requestFocus();
                } else if (moreInfoFragment.getBackButton().getVisibility() != View.VISIBLE) {
                    z = false;
                }
                if (z) {
                    return moreInfoFragment.getBackButton().requestFocus();
                }
                return false;
            } else {
                return false;
            }
        } else if (i2 == 2) {
            app.ui.info.MoreInfoFragment pagerFragment = (app.ui.info.MoreInfoFragment) this.target;
            Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
            // Left and right each go to their own button only when it is VISIBLE. A hidden button
            // leaves the key unconsumed for other handlers.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (pagerFragment.getBackButton().getVisibility() != View.VISIBLE) {
                    z = false;
                }
                if (z) {
                    return pagerFragment.getBackButton().requestFocus();
                }
                return false;
            } else if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            } else {
                if (pagerFragment.getForwardButton().getVisibility() != View.VISIBLE) {
                    z = false;
                }
                if (z) {
                    return pagerFragment.getForwardButton().requestFocus();
                }
                return false;
            }
        } else if (i2 == 3) {
            app.home.avenues.MoreInfoFragment synopsisFragment = (app.home.avenues.MoreInfoFragment) this.target;
            app.home.avenues.MoreInfoFragment.Companion companion2 = app.home.avenues.MoreInfoFragment.companion;
            Intrinsics.checkNotNullParameter(synopsisFragment, "this$0");
            // Right on key down is always consumed, and the posted task runs after this event.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                FocusKeyListener2.pageForward(synopsisFragment.getViewPager());
                return true;
            } else if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT) {
                return false;
            } else {
                // Left is checked in this order: with no synopsis view, the back button's
                // requestFocusIfVisible decides. If the back button is GONE, the pager takes
                // focus. Otherwise the synopsis does.
                if (synopsisFragment.findSynopsisView() == null) {
                    return synopsisFragment.getBackButton().requestFocusIfVisible();
                }
                if (synopsisFragment.getBackButton().getVisibility() == View.GONE) {
                    return synopsisFragment.getViewPager().requestFocus();
                }
                TextView findSynopsisView = synopsisFragment.findSynopsisView();
                Intrinsics.checkNotNull(findSynopsisView);
                return FocusUtils.takeFocus(findSynopsisView);
            }
        } else {
            ShortCodeFragment shortCodeFragment = (ShortCodeFragment) this.target;
            Intrinsics.checkNotNullParameter(shortCodeFragment, "this$0");
            // This tests the key code argument rather than the event action, so both press and
            // release match. Only DPAD_UP with the refresh button GONE moves focus to the
            // separation view.
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP || shortCodeFragment.getRefreshCodeButton().getVisibility() != View.GONE) {
                return false;
            }
            return shortCodeFragment.getSeparationView().requestFocus();
        }
    }

    public FocusKeyListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }
}
