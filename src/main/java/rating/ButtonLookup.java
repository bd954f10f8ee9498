/*
 * Kotlin Function0 whose invoke result depends on variant. Variant 0 returns the positive button
 * ImageView found in the RatingView target, and any other value returns a new w_2.a_2 built from
 * the target cast to w_2.
 */
package rating;

import kotlin.jvm.functions.Function0;

import android.widget.ImageView;

import com.alrelio.diamondcore.ui.rating.RatingView;

import app.resources4.ViewIds;

import vo.w_2;

public final class ButtonLookup extends kotlin.jvm.internal.Lambda implements Function0 {

    public final int variant;

    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (ImageView) ((RatingView) this.target).findViewById(ViewIds.button_positive);
            default:
                return new w_2.a_2<>((w_2) this.target);
        }
    }

    public ButtonLookup(Object target, int variant) {
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
