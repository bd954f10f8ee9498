package filtering;

import app.resources4.DimenRes;

public final class GridViewPadding extends mo.k_2 implements lo.a_2<Integer> {
    /**
     * This is a shared instance returning a resource id that callers convert to pixels.
     */
    public static final GridViewPadding INSTANCE = new GridViewPadding();

    public GridViewPadding() {
        super(0);
    }

    public final Integer invoke() {
        return DimenRes.grid_view_padding;
    }
}
