/*
 * No-argument Kotlin function that, on each invoke, looks up the neutral button ImageView inside
 * the held RatingView; the result is null if that view has no such child.
 */
package rating;

import kotlin.jvm.functions.Function0;

import android.widget.ImageView;

import com.alrelio.diamondcore.ui.rating.RatingView;

import app.resources4.ViewIds;

public final class NeutralButtonLookup extends kotlin.jvm.internal.Lambda implements Function0 {

    public final RatingView ratingView;

    public NeutralButtonLookup(RatingView ratingView) {
        super(0);
        this.ratingView = ratingView;
    }

    @Override
    public final Object invoke() {
        return (ImageView) this.ratingView.findViewById(ViewIds.button_neutral);
    }
}
