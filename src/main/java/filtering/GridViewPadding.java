/*
 * Stateless zero-argument function, used through its shared INSTANCE, that returns the resource id
 * of the grid padding dimension.
 */
package filtering;

import app.resources4.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GridViewPadding extends Lambda<Integer> implements Function0<Integer> {
    public static final GridViewPadding INSTANCE = new GridViewPadding();

    public GridViewPadding() {
        super(0);
    }

    public final Integer invoke() {
        return R.dimen.grid_view_padding;
    }
}
