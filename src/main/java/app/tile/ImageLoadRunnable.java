/*
 * Posted task that loads one of two drawable resources into an ImageView through the owning
 * TileHolder's request manager. Every input is fixed when the task is built, so the choice
 * reflects the activated state at that moment, not when it runs.
 */
package app.tile;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

public final class ImageLoadRunnable implements Runnable{
    public final TileHolder owner;
    public final boolean activated;
    public final int activatedResId;
    public final int notActivatedResId;
    public final ImageView imageView;

    public ImageLoadRunnable(TileHolder owner, boolean activated, int activatedResId, int notActivatedResId, ImageView imageView) {
        this.owner = owner;
        this.activated = activated;
        this.activatedResId = activatedResId;
        this.notActivatedResId = notActivatedResId;
        this.imageView = imageView;
    }

    /**
     * activated picks activatedResId, otherwise notActivatedResId, which Glide's load(int) loads
     * as a resource. The target size is the ImageView's width and height read when this runs.
     */
    @Override
    public final void run() {
        TileHolder tileHolder = this.owner;
        boolean activated = this.activated;
        int activatedResId = this.activatedResId;
        int notActivatedResId = this.notActivatedResId;
        ImageView imageView = this.imageView;
        // A null owner or imageView fails here, before any load starts.
        Intrinsics.checkNotNullParameter(tileHolder, "this$0");
        Intrinsics.checkNotNullParameter(imageView, "$it");
        tileHolder.requestManager.load(activated ? activatedResId : notActivatedResId).override(imageView.getWidth(), imageView.getHeight())
                .into(imageView);
    }
}
