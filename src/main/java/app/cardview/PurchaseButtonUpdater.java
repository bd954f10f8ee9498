/*
 * When run, applies a prepared purchase label to one button. An empty text hides the button and
 * any other text shows it. The spannable text and a new PurchaseClickListener are set in both
 * cases, and running it again replaces the listener.
 */
package app.cardview;

import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

import java.util.List;

/**
 * Runnable class responsible for updating the purchase button
 */
public final class PurchaseButtonUpdater implements Runnable {
    public final Button button;
    public final Spannable text;
    public final CardHeaderView cardHeaderView;
    public final List purchaseLocations;
    public final FeedItem feedItem;

    public PurchaseButtonUpdater(
            final Button button, final Spannable text, final CardHeaderView cardHeaderView,
            final List purchaseLocations, final FeedItem feedItem) {
        this.button = button;
        this.text = text;
        this.cardHeaderView = cardHeaderView;
        this.purchaseLocations = purchaseLocations;
        this.feedItem = feedItem;
    }

    @Override
    public final void run() {
        this.button.setVisibility(this.text.length() == 0 ? View.GONE : View.VISIBLE);
        this.button.setText(this.text, TextView.BufferType.SPANNABLE);
        // cardHeaderView.sourceId is read when run executes, not when this updater is built, and
        // the same header view receives the click.
        this.button.setOnClickListener(new PurchaseClickListener(this.cardHeaderView,
                this.purchaseLocations, this.cardHeaderView.sourceId, this.feedItem));
    }
}
