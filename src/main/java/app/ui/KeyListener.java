package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import info.ProgramInfoFragment;
import util.FocusUtils;

/**
 * A single key listener for two targets: kind 0 expects a MoreInfoFragment, any other value a
 * ProgramInfoFragment. Returning true consumes the key.
 */
public final class KeyListener implements View.OnKeyListener {
    public final int kind;
    public final Fragment target;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (kind) {
            case 0: {
                MoreInfoFragment fragment = (MoreInfoFragment) target;
                // Only ACTION_DOWN is acted on. Left and right move focus to the back or forward
                // button only when that button is visible; otherwise the key is not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (fragment.getBackButton().getVisibility() != View.VISIBLE) {
                        handled = false;
                    }
                    if (handled) {
                        return fragment.getBackButton().requestFocus();
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (fragment.getForwardButton().getVisibility() != View.VISIBLE) {
                        handled = false;
                    }
                    if (handled) {
                        return fragment.getForwardButton().requestFocus();
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Back is always consumed after focus moves to the action row, so it does not
                    // leave the screen.
                    View actionsView = fragment.getActionsGrid();
                    if (actionsView != null) {
                        actionsView.requestFocus();
                    }
                    return handled;
                }
                return false;
            }
            default: {
                ProgramInfoFragment fragment = (ProgramInfoFragment) target;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left posts work to the container view and is consumed.
                    fragment.getContainerView().post(new androidx.core.app.a_2(fragment, 15));
                } else {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        TextView synopsisView = fragment.getSynopsisView();
                        // Right goes first to the synopsis when it can scroll, then to the action
                        // row when its box is visible. Otherwise it is not consumed.
                        if (synopsisView != null && FocusUtils.isScrollable(synopsisView)) {
                            View scrollableView = fragment.getSynopsisView();
                            return scrollableView.requestFocus();
                        }
                        if (fragment.getActionsBox().getVisibility() != View.VISIBLE) {
                            handled = false;
                        }
                        if (handled) {
                            return fragment.getActionsGrid().requestFocus();
                        }
                    }
                    // Other keys and non-down events are not consumed.
                    handled = false;
                }
                return handled;
            }
        }
    }

    public KeyListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
