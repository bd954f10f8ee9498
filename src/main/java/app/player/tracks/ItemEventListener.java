package app.player.tracks;

import android.view.View;

/**
 * This is a per-position contract covering item count, item type, selectability and a callback
 * once a view is bound.
 */
public interface ItemEventListener {
    int getItemCount2();
    int getItemType(int position);
    void onItemBound(View view, int position);
    boolean isItemSelectable(int position);
}
