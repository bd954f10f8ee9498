package app.cardview;

import android.graphics.Outline;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The rounded-rectangle outline providers of the card rows, shared per corner radius.
 */
public final class RoundedOutlineHelper {
    /** Created on first use; TileRowPresenter keeps at most 32 radii in it. */
    public static SparseArray<ViewOutlineProvider> providers;

    private RoundedOutlineHelper() {
    }

    /**
     * Outlines a view as a rectangle of its own size with the given corner radius.
     */
    public static final class RoundedOutlineProvider extends ViewOutlineProvider {
        public final int radius;

        public RoundedOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
