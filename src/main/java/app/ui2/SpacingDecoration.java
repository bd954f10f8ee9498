/*
 * Item decoration that offsets the first adapter item of a RecyclerView by a fixed spacing
 * converted from dp to pixels. Because the orientation is fixed to vertical, the space goes on
 * top.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

/**
 * RecyclerView item decoration that adds a space before the first item only.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * 0 would put the space on the left instead; this decoration always uses 1.
     */
    public final int orientation = 1; // vertically
    public final Resources resources;
    public final int spacing = 4; // in dp

    public SpacingDecoration(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        checkNotNullParameter(outRect, "outRect");
        checkNotNullParameter(view, "view");
        checkNotNullParameter(parent, "parent");
        checkNotNullParameter(state, "state");

        // Only the view for which parent.getChildAdapterPosition returns 0 gets the leading space. All other views get
        // zero offsets.
        if (parent.getChildAdapterPosition(view) == 0) {
            // Converts dp to pixels and truncates; for example, 4 dp at density 2.625 gives 10.5,
            // stored as 10 px.
            int space = (int) (spacing * resources.getDisplayMetrics().density);
            int top = 0;
            int left = 0;
            switch (orientation) {
                case 0:
                    left = space;
                    break;
                case 1:
                    top = space;
                    break;
            }
            // Right and bottom offsets are always zero.
            outRect.set(left, top, 0, 0);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.getViewLayoutPosition();
            outRect.set(0, 0, 0, 0);
        }
    }
}
