/*
 * Shared key listener whose int type picks both the target and the behaviour. Type 0 forwards
 * key-down events to a details holder's description view without consuming them. Every other type
 * moves focus to a MoreInfoFragment's back or forward button.
 */
package app.details;

import android.view.KeyEvent;
import android.view.View;

import app.home.avenues.MoreInfoFragment;

public final class KeyHandler implements View.OnKeyListener {
    public final int type;
    public final Object target;

    /**
     * target must be a DetailsOverviewHolder for type 0 and a MoreInfoFragment for any other type.
     * The cast happens on each key event.
     */
    public KeyHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 0:
                {
                    DetailsOverviewHolder holder = (DetailsOverviewHolder) this.target;
                    // Key-down events are passed to onKeyDown. Returning false lets
                    // the view's normal key handling still run.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        holder.getDescriptionHolder().view.onKeyDown(keyEvent.getKeyCode(), keyEvent);
                    }
                    return false;
                }
            default:
                {
                    MoreInfoFragment fragment = (MoreInfoFragment) this.target;
                    // DPAD left / right on key down.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Only left and right key-downs can be consumed, and only when
                        // requestFocusIfVisible reports success. Key-ups and all other keys return
                        // false.
                        handled = fragment.getBackButton().requestFocusIfVisible();
                    } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        handled = fragment.getForwardButton().requestFocusIfVisible();
                    }
                    return handled;
                }
        }
    }
}
