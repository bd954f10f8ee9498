/*
 * Routes D-pad and back key presses on a details screen so that focus moves between the content
 * and its navigation or action controls. The kind field picks one of two branches. Each branch
 * reads its views from the fragment at key time, so it sees their current visibility and content.
 * Only ACTION_DOWN events are acted on; up events and all other keys return false and go on to the
 * default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.leanback.widget.HorizontalGridView;
import util.FocusUtils;

/**
 * A single key listener for two targets: kind 0 expects a MoreInfoFragment, any other value the
 * info MoreInfoFragment (app.ui.info). Returning true consumes the key.
 */
public final class KeyListener implements View.OnKeyListener {
    /**
     * Only 0 is special-cased; any other value selects the info-fragment branch.
     */
    public final int kind;
    public final Fragment target;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Starts true and is cleared when the target control is hidden, missing or not applicable,
        // which makes the method return false.
        boolean handled = true;
        switch (kind) {
            case 0: {
                MoreInfoFragment fragment = (MoreInfoFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left moves focus to the back button only when it is VISIBLE. The result is
                    // requestFocus's own return value, so a visible button that refuses focus also
                    // leaves the key unconsumed and the system's focus search runs.
                    if (fragment.getBackButton().getVisibility() != View.VISIBLE) {
                        handled = false;
                    }
                    if (handled) {
                        return fragment.getBackButton().requestFocus();
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Mirrors the left case: the forward button must be VISIBLE and must accept
                    // focus for the key to be consumed.
                    if (fragment.getForwardButton().getVisibility() != View.VISIBLE) {
                        handled = false;
                    }
                    if (handled) {
                        return fragment.getForwardButton().requestFocus();
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Back sends focus to the action grid and returns true even when the grid is
                    // null, so the back key is always consumed in this branch.
                    View actionsView = fragment.getActionsGrid();
                    if (actionsView != null) {
                        actionsView.requestFocus();
                    }
                    return handled;
                }
                return false;
            }
            default: {
                app.ui.info.MoreInfoFragment fragment = (app.ui.info.MoreInfoFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left posts a page back to the pager and is consumed.
                    FocusKeyListener2.pageBack(fragment.getViewPager());
                } else {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        TextView synopsisView = fragment.getSynopsisView();
                        // Right goes first to the synopsis when it can scroll, then to the action
                        // row when it is shown and visible. Otherwise it is not consumed.
                        if (synopsisView != null && FocusUtils.isScrollable(synopsisView)) {
                            View scrollableView = fragment.getSynopsisView();
                            return scrollableView.requestFocus();
                        }
                        HorizontalGridView actionsGrid = fragment.getActionsGrid();
                        // A missing or non-visible grid clears handled. A visible grid returns the
                        // result of requestFocus.
                        if (actionsGrid == null || actionsGrid.getVisibility() != View.VISIBLE) {
                            handled = false;
                        }
                        if (handled) {
                            return actionsGrid.requestFocus();
                        }
                    }
                    // Reached for every non-left event that did not return inside the right-key
                    // handling, so those events are reported as not consumed.
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * Arguments come in the order (target, kind), the reverse of the field declarations.
     */
    public KeyListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
