package filtering;

import app.resources4.DimenRes;

/**
 * Simple spacing dimension for the layout
 */
public final class GridViewItemSpacing extends mo.k_2 implements lo.a_2<Integer> {
    /**
     * This is a shared instance returning a resource id that callers convert to pixels.
     */
    public static final GridViewItemSpacing INSTANCE = new GridViewItemSpacing();

    public GridViewItemSpacing() {
        super(0);
    }

    public final Integer invoke() {
        return DimenRes.grid_view_item_spacing;
    }
}
