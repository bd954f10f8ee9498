/*
 * Pairs a tile's context menu info with the view it belongs to.
 */
package contextmenu;

import android.view.View;

public interface TileContextMenuProvider {
    TileContextMenuInfo getTileContextMenuInfo();
    View getTileContextView();
}
