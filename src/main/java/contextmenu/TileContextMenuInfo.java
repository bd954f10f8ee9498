/*
 * Contract for a tile's context menu: visibility, selection and availability checks, a priority,
 * dismissal, and show and hide callbacks, several of which take a Context.
 */
package contextmenu;

import android.content.Context;

public interface TileContextMenuInfo {
    boolean isEnabledFor(Context context);
    boolean isVisible();
    boolean isSelectable();
    /**
     * Boxed Boolean, so an implementation can return null here.
     */
    Boolean getPriority();
    boolean isDismissable();
    boolean canShow(Context context);
    void onShow(Context context);
    void onHide(Context context);
}
