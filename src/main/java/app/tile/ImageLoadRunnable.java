package app.tile;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public final class ImageLoadRunnable implements Runnable{
    public final TileHolder owner;
    public final boolean useAlternate;
    public final int largeSize;
    public final int smallSize;
    public final ImageView imageView;

    public ImageLoadRunnable(TileHolder owner, boolean useAlternate, int largeSize, int smallSize, ImageView imageView) {
        this.owner = owner;
        this.useAlternate = useAlternate;
        this.largeSize = largeSize;
        this.smallSize = smallSize;
        this.imageView = imageView;
    }

    /**
     * useAlternate picks largeSize, otherwise smallSize, and Glide's load(int) treats the value as
     * a resource id. The target size is the ImageView's width and height read when this runs.
     */
    @Override
    public final void run() {
        TileHolder tileHolder = this.owner;
        boolean useAlternate = this.useAlternate;
        int largeSize = this.largeSize;
        int smallSize = this.smallSize;
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(tileHolder, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$it");
        ((RequestBuilder) tileHolder.requestManager.load(useAlternate ? largeSize : smallSize).override(imageView.getWidth(), imageView.getHeight()))
                .into(imageView);
    }
}
