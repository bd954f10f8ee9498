/*
 * Keeps a card's corner radius and padding flags in step with its delegate and turns radius and
 * shadow size into whole-pixel padding. setRadius updates the CardBackground reached through the
 * delegate, repaints it when something changed, and then always calls updatePadding. The class
 * also serves two unrelated interfaces: one returns a value loaded from VolatileSettings, and the
 * other turns a remote-message Bundle into a result. Every card method casts the delegate to
 * CardView$a, so callers must pass one.
 */
package app.events;

import android.os.Bundle;

import androidx.cardview.widget.CardView$a;

import app.measurement.VolatileSettings;

import app.resources2.SubscriptionPanel;

import async.Parser;
import async.Result;
import async.ReviewHelper;

import cards.CardBackground;
import cards.CardDelegate;
import cards.CardShadowHelper;

import compat.Versions;

import registration.Registrable;
import registration.Registries;
import registration.Registry;

public final class CardPaddingHelper implements Parser, Registrable {
    public static SubscriptionPanel sFactory;
    public static final CardPaddingHelper INSTANCE;
    public static final CardPaddingHelper SECOND_INSTANCE;
    public static final CardPaddingHelper THIRD_INSTANCE;
    public static final CardPaddingHelper FOURTH_INSTANCE;

    static {
        INSTANCE = new CardPaddingHelper();
        SECOND_INSTANCE = new CardPaddingHelper();
        THIRD_INSTANCE = new CardPaddingHelper();
        FOURTH_INSTANCE = new CardPaddingHelper();
    }

    public float getCardRadius(final CardDelegate cardDelegate) {
        return this.getCardViewState(cardDelegate).cornerRadius;
    }

    public CardBackground getCardViewState(final CardDelegate cardDelegate) {
        return (CardBackground)((CardView$a)cardDelegate).a;
    }

    @Override
    public Object getSdkValue() {
        final Registry registry = Registries.DEFAULT;
        return VolatileSettings.INSTANCE.load().read();
    }

    public float getShadowSize(final CardDelegate cardDelegate) {
        return this.getCardViewState(cardDelegate).shadowSize;
    }

    public void setRadius(final CardDelegate cardDelegate, final float radius) {
        final CardBackground cardViewState = this.getCardViewState(cardDelegate);
        final CardView$a cardViewDelegate = (CardView$a)cardDelegate;
        final boolean useCompatPadding = cardViewDelegate.this$0.getUseCompatPadding();
        final boolean preventCornerOverlap = cardViewDelegate.a();
        // The state is rewritten and repainted only when the radius or either flag differs. For
        // example, a second call with the same radius and flags skips straight to the padding
        // update.
        if (radius != cardViewState.cornerRadius || cardViewState.useCompatPadding != useCompatPadding || cardViewState.preventCornerOverlap != preventCornerOverlap) {
            cardViewState.cornerRadius = radius;
            cardViewState.useCompatPadding = useCompatPadding;
            cardViewState.preventCornerOverlap = preventCornerOverlap;
            cardViewState.updatePaint(null);
            cardViewState.invalidateSelf();
        }
        this.updatePadding(cardDelegate);
    }

    public void updatePadding(final CardDelegate cardDelegate) {
        final CardView$a cardViewDelegate = (CardView$a)cardDelegate;
        if (!cardViewDelegate.this$0.getUseCompatPadding()) {
            cardViewDelegate.b(0, 0, 0, 0);
            return;
        }
        final float cardRadius = this.getCardRadius(cardDelegate);
        final float shadowSize = this.getShadowSize(cardDelegate);
        // Rounding up means fractional padding is never truncated; for example, 3.2 gives 4.
        final int horizontal = (int)Math.ceil(CardShadowHelper.calculateHorizontalPadding(cardRadius, shadowSize, cardViewDelegate.a()));
        final int vertical = (int)Math.ceil(CardShadowHelper.calculateVerticalPadding(cardRadius, shadowSize, cardViewDelegate.a()));
        // The horizontal value goes in the first and third positions, and the vertical value in
        // the second and fourth.
        cardViewDelegate.b(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public Result fromRemoteMessage(final Object o) {
        final Bundle bundle = (Bundle)o;
        final int current = Versions.CURRENT;
        // A bundle carrying the messenger key yields a success with no payload. Any other bundle,
        // null included, is passed back as the payload.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return ReviewHelper.success(null);
        }
        return ReviewHelper.success(bundle);
    }
}
