/*
 * Routes D-pad Left and Right key-downs for three different more-info fragment classes. The
 * variant chooses which class the held fragment is cast to and which direction pages its
 * ViewPager2. One direction posts a page change through pageBack or pageForward and consumes the
 * key. The other moves focus to the current page's synopsis or, failing that, to a navigation
 * button. A variant paired with the wrong fragment class fails with ClassCastException at the
 * cast, and app.ui.MoreInfoFragment attaches variant 0 to its back button.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import util.FocusUtils;

public final class FocusKeyListener2 implements View.OnKeyListener {

    /**
     * Selects the branch in onKey: 0 and 1 are explicit cases, and every other value falls to the
     * default branch.
     */
    public final int variant;

    public final Fragment fragment;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Starts true so that a paging key-down, which does nothing else, is reported as consumed;
        // each path that does not match sets it false.
        boolean handled = true;
        switch (this.variant) {
            case 0:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.fragment;
                // Left is consumed (true is returned) after posting, so
                // the system's own focus search never runs for it. Key-up and other keys return
                // false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    pageBack(moreInfoFragment.getViewPager());
                } else {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        TextView synopsisView = moreInfoFragment.getSynopsisView();
                        if (synopsisView == null || !FocusUtils.canFocus(synopsisView)) {
                            // In any state but VISIBLE false is returned and
                            // the key is left to default handling.
                            if (moreInfoFragment.getForwardButton().getVisibility() != View.VISIBLE) {
                                handled = false;
                            }
                            if (handled) {
                                // The listener returns whatever requestFocus reports, so a forward
                                // button that is visible but refuses focus leaves the key
                                // unconsumed.
                                return moreInfoFragment.getForwardButton().requestFocus();
                            }
                            return false;
                        }
                        // A focusable synopsis on the current page wins over the forward button,
                        // and its requestFocus result becomes the return value.
                        TextView synopsisView2 = moreInfoFragment.getSynopsisView();
                        return synopsisView2.requestFocus();
                    }
                    handled = false;
                }
                return handled;
            case 1:
                // Mirror of case 0 for a different fragment class: Right pages forward, and Left
                // goes to the synopsis or, when it cannot take focus, to the back button if
                // VISIBLE.
                app.ui.info.MoreInfoFragment moreInfoFragment2 = (app.ui.info.MoreInfoFragment) this.fragment;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    pageForward(moreInfoFragment2.getViewPager());
                } else {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        TextView synopsisView3 = moreInfoFragment2.getSynopsisView();
                        if (synopsisView3 == null || !FocusUtils.canFocus(synopsisView3)) {
                            if (moreInfoFragment2.getBackButton().getVisibility() != View.VISIBLE) {
                                handled = false;
                            }
                            if (handled) {
                                return moreInfoFragment2.getBackButton().requestFocus();
                            }
                            return false;
                        }
                        TextView synopsisView4 = moreInfoFragment2.getSynopsisView();
                        return synopsisView4.requestFocus();
                    }
                    handled = false;
                }
                return handled;
            default:
                // Left pages back as in case 0, but Right uses findSynopsisView and the fragment's
                // own focus helpers instead of checking focusability here.
                app.home.avenues.MoreInfoFragment moreInfoFragment3 = (app.home.avenues.MoreInfoFragment) this.fragment;
                app.home.avenues.MoreInfoFragment.Companion companion = app.home.avenues.MoreInfoFragment.companion;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    pageBack(moreInfoFragment3.getViewPager());
                } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (moreInfoFragment3.findSynopsisView() != null) {
                        // When it is GONE, focus goes to the pager itself rather
                        // than to the synopsis.
                        if (moreInfoFragment3.getForwardButton().getVisibility() == View.GONE) {
                            handled = moreInfoFragment3.getViewPager().requestFocus();
                        } else {
                            TextView findSynopsisView = moreInfoFragment3.findSynopsisView();
                            handled = FocusUtils.requestTextFocus(findSynopsisView);
                        }
                    } else {
                        // With no synopsis, the result comes from requestFocusIfVisible on the
                        // forward button.
                        handled = moreInfoFragment3.getForwardButton().requestFocusIfVisible();
                    }
                } else {
                    handled = false;
                }
                return handled;
        }
    }

    /**
     * Posted to the pager: one page back, unless already on the first one.
     */
    public static void pageBack(ViewPager2 pager) {
        // The current item is read when the posted runnable runs, not when the key arrives; on
        // page 0, max(-1, 0) keeps it at 0, and on page 3 it moves to 2.
        pager.post(() -> pager.setCurrentItem(Math.max(pager.getCurrentItem() - 1, 0)));
    }

    /**
     * Posted to the pager: one page on, unless already on the last one.
     */
    public static void pageForward(ViewPager2 pager) {
        pager.post(() -> {
            RecyclerView.Adapter adapter = pager.getAdapter();
            // With five pages last is 4, so from page 4 min(5, 4) stays on 4; with no adapter last
            // is -1 and the max clamps the target to 0.
            int last = (adapter != null ? adapter.getItemCount() : 0) - 1;
            pager.setCurrentItem(Math.min(pager.getCurrentItem() + 1, Math.max(last, 0)));
        });
    }

    public FocusKeyListener2(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
