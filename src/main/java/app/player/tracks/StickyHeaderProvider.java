/*
 * Maps each list position to its header position, header layout and header binding.
 */
package app.player.tracks;

import android.view.View;

public interface StickyHeaderProvider {
    int getHeaderLayout();
    int getHeaderPosition(int position);
    void bindHeader(View view, int position);
    boolean isHeader(int position);
}
