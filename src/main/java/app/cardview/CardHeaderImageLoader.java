/*
 * Acts once per registration. On the first layout change it unregisters itself, asks the shared
 * image request manager for the header's transition image and loads it into the header's
 * foreground image view.
 */
package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.RequestBuilder;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

import data.image.ImageUrlProvider;

// Loads the header's transition image once the view is laid out, sized to the image view's width.
public final class CardHeaderImageLoader implements View.OnLayoutChangeListener {
    public final CardHeaderView headerView;

    public CardHeaderImageLoader(CardHeaderView view) {
        this.headerView = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.removeOnLayoutChangeListener(this);
        BaseRequestOptions request = ImageUrlProvider.getInstance().requestManager.load(this.headerView.getTransitionImageUrl());
        View header = this.headerView.getForegroundImageView();
        // A missing image view gives width 0 here, yet the null check before into() then throws,
        // so loading needs that view to exist; the height passed is 0.
        RequestBuilder builder = (RequestBuilder) request.override(header != null ? header.getWidth() : 0, 0);
        ImageView imageView = this.headerView.getForegroundImageView();
        Intrinsics.checkNotNull(imageView);
        builder.into(imageView);
    }
}
