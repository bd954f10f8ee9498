/*
 * A one-shot layout listener that adjustImageSize attaches to the tile image after resizing it. On
 * the first layout change it removes itself and compares the image's width with expectedWidth. If
 * the two differ, it calls the holder's adjustImageSize again with the stored image size.
 */
package app.tile;

import android.view.View;
import android.widget.ImageView;

public final class TileLayoutListener implements View.OnLayoutChangeListener {

    public final ImageView imageView;

    public final int expectedWidth;

    public final TileHolder holder;

    public final int minWidth;

    public final int minHeight;

    public TileLayoutListener(ImageView imageView, int expectedWidth, TileHolder holder, int minWidth, int minHeight) {
        this.imageView = imageView;
        this.expectedWidth = expectedWidth;
        this.holder = holder;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int width;
        v.removeOnLayoutChangeListener(this);
        width = this.imageView.getWidth();
        if (width != this.expectedWidth) {
            this.holder.adjustImageSize(this.minWidth, this.minHeight);
        }
    }
}
