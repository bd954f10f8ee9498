package app.resources2;

import com.alrelio.diamondcore.R;

/**
 * The dimension resources of the subscription screens, by the names their views read.
 */
public final class ResDimen {
    public static final int offer_price_text_size = R.dimen.offer_price_text_size;
    public static final int offer_period_text_size = R.dimen.offer_period_text_size;
    public static final int corner_size = R.dimen.corner_size;

    private ResDimen() {
    }
}
