package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;


import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import blur.BlurTransformation;
import app.tile.EpgTile;
import app.tile.TileHolder;


/**
 * Runs one of several posted actions, chosen by its type, on the two objects it holds.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The runtime types of first and second depend on type. A mismatched pair fails with
     * ClassCastException when run.
     */
    public final Object first;

    public final int type;

    public final Object second;

    @Override
    public final void run() {
        int type = this.type;
        // Each case casts first and second to the types it expects. Any type other than 13 and 14
        // goes to the default image-loading case.
        switch (type) {
            case 13:
                {
                    CardHeaderView headerView = (CardHeaderView) this.first;
                    String imagePath = (String) second;
                    Intrinsics.checkNotNullParameter(headerView, "this$0");
                    headerView.setImagePath(imagePath);
                    return;
                }
            case 14:
                {
                    TileHolder<?> holder = (EpgTile) this.first;
                    CharSequence subtitle = (CharSequence) second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // EpgTile posts its details or time range here, for its subtitle view.
                    TextView view = holder.subtitleView;
                    // Without a subtitle view, this step does nothing.
                    if (view != null) {
                        view.setText(subtitle);
                    }
                    return;
                }
            default:
                {
                    TileHolder<?> holder = (TileHolder<?>) this.first;
                    String imagePath = (String) second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    ImageView imageView = holder.imageView;
                    if (imageView != null) {
                        // The view is tagged with its path before the load starts, and the holder
                        // listens to the request.
                        imageView.setTag(imagePath);
                        RequestBuilder<Drawable> builder = holder.requestManager.load(imagePath).addListener(holder);
                        if (holder.blurEnabled) {
                            // Blur is applied only when the holder enables it, always with the
                            // arguments 10 and 3.
                            builder = builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 3)));
                        }
                        builder.override(imageView.getWidth(), imageView.getHeight()).into(imageView);
                    }
                    return;
                }
        }
    }

    /**
     * The argument order is first, second, type, while the field order differs.
     */
    public DispatchRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
