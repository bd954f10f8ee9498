/*
 * Callback given the clicked item and the view that was clicked.
 */
package app.groupadapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(Item item, View view);
}
