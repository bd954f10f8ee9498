package app.ui2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static app.util.ViewHelpers.checkNotNullParam;

/**
 * RecyclerView item decoration that adds a space before the first item only.
 */
public final class SpacingDecoration extends RecyclerView.m_2 {
    public final int orientation = 1; // vertically
    public final Resources resources;
    public final int spacing = 4; // in dp

    public SpacingDecoration(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final void c(Rect outRect, View view, RecyclerView parent, RecyclerView.z_2 state) {
        checkNotNullParam(outRect, "outRect");
        checkNotNullParam(view, "view");
        checkNotNullParam(parent, "parent");
        checkNotNullParam(state, "state");

        // Only the view for which parent.L returns 0 gets the leading space. All other views get
        // zero offsets.
        if (parent.L(view) == 0) {
            // 4 dp scaled by density and truncated: 8 px at density 2.0, or 6 px at 1.5.
            int space = (int) (spacing * resources.getDisplayMetrics().density);
            int top = 0;
            int left = 0;
            // Orientation 1 puts the space on top, and 0 puts it on the left.
            switch (orientation) {
                case 0:
                    left = space;
                    break;
                case 1:
                    top = space;
                    break;
            }
            outRect.set(left, top, 0, 0);
        } else {
            RecyclerView.o_2 params = (RecyclerView.o_2) view.getLayoutParams();
            params.b();
            outRect.set(0, 0, 0, 0);
        }
    }
}
