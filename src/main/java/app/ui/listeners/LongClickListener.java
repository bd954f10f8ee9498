/*
 * Forwards each long click to a LongClickHandler; its return value tells Android whether the long
 * press was consumed, which decides if a normal click may follow.
 */
package app.ui.listeners;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final LongClickHandler handler;

    public interface LongClickHandler {
        boolean handleLongClick(View view);
    }

    public LongClickListener(LongClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.handler.handleLongClick(view);
    }
}
