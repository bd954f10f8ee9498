/*
 * Carries a tile and a flag to the UI thread for setSeriesIconVisible. When run, it shows the
 * tile's series icon, or hides it as INVISIBLE so that it keeps its layout space.
 */
package app.tile;

import android.view.View;
import android.widget.ImageView;

public final class SeriesVisibilityRunnable implements Runnable {
    public final BaseTileView tileView;
    public final boolean visible;

    public SeriesVisibilityRunnable(BaseTileView baseTileView, boolean visible) {
        this.tileView = baseTileView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        BaseTileView baseTileView = this.tileView;
        boolean visible = this.visible;
        // The field is read at run time, so a tile that is still unbound has a null seriesView and
        // nothing happens.
        ImageView imageView = baseTileView.seriesView;
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
