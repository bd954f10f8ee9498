package app.cardview;

import android.view.View;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

import java.util.List;

/**
 * A click handler class that gets attached to the purchase button to show the purchase
 * options of the item.
 */
public final class PurchaseClickListener implements
        View.OnClickListener {
    /**
     * Opens the header's purchase options for a feed item; all inputs are fixed when constructed.
     */
    public final CardHeaderView cardHeaderView;
    public final List purchaseLocations;
    public final String sourceId;
    public final FeedItem feedItem;

    public PurchaseClickListener(final CardHeaderView cardHeaderView,
                                 final List purchaseLocations, final String sourceId,
                                 final FeedItem feedItem) {
        this.cardHeaderView = cardHeaderView;
        this.purchaseLocations = purchaseLocations;
        this.sourceId = sourceId;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(final View view) {
        String itemId;
        // Prefer the group id, fall back to the item's own id
        if (this.feedItem == null || (itemId = this.feedItem.getGroupId()) == null) {
            itemId = this.feedItem != null ? this.feedItem.id : null;
        }
        this.cardHeaderView.showPurchaseOptions(this.purchaseLocations, this.sourceId, itemId, false);
    }
}
