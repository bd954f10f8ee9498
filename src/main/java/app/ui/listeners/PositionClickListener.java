/*
 * Ties a fixed position to a click listener: each click passes the position given at construction
 * and the clicked view to the callback, so one callback can serve many list items.
 */
package app.ui.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionClickCallback callback;

    public final int position;

    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
