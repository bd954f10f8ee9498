/*
 * Layout listener that asks a DetailsOverviewHolder to recompute its fading edges after each
 * layout pass of the observed view. The new and old bounds are ignored.
 */
package app.details;

import android.view.View;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final DetailsOverviewHolder holder;

    public LayoutChangeHandler(DetailsOverviewHolder detailsOverviewHolder) {
        this.holder = detailsOverviewHolder;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        this.holder.updateFadingEdges();
    }
}
