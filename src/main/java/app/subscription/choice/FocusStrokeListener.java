/*
 * OfferAdapter attaches one of these to each offer's background view. On every focus change it
 * fetches the holder's background, and acts only when that view is a ShapeableImageView. On
 * gaining focus it sets the stroke width to the corner_size dimension, and on losing focus it sets
 * it to zero.
 */
package app.subscription.choice;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.ResDimen;

/**
 * Draws a stroke around the offer background while it has focus and removes it otherwise.
 */
public final class FocusStrokeListener implements View.OnFocusChangeListener {

    public final OfferAdapter.OfferViewHolder holder;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        OfferAdapter.OfferViewHolder offerViewHolder = this.holder;
        // Because the variable starts as null, the instanceof check makes both branches do nothing
        // when the background is a plain AppCompatImageView.
        ShapeableImageView shapeableImageView = null;
        if (z) {
            AppCompatImageView background = offerViewHolder.getBackground();
            if (background instanceof ShapeableImageView) {
                shapeableImageView = (ShapeableImageView) background;
            }
            if (shapeableImageView != null) {
                // getDimension returns pixels, converting the resource's unit with the display
                // metrics, and setStrokeWidth takes that pixel value.
                shapeableImageView.setStrokeWidth(shapeableImageView.getResources().getDimension(ResDimen.corner_size));
            }
        } else {
            AppCompatImageView background2 = offerViewHolder.getBackground();
            if (background2 instanceof ShapeableImageView) {
                shapeableImageView = (ShapeableImageView) background2;
            }
            if (shapeableImageView != null) {
                shapeableImageView.setStrokeWidth(0.0f);
            }
        }
    }

    public FocusStrokeListener(OfferAdapter.OfferViewHolder offerViewHolder) {
        this.holder = offerViewHolder;
    }
}
