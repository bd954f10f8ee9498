/*
 * Click handler that opens purchase locations for a tile behind a parental PIN check. It finds the
 * AppCompatActivity behind the clicked view and does nothing without one. The title and the
 * posterUrl value come from the owner's primary and secondary texts. When SubscriptionFeatures
 * supplies a result handler, a ShowLocationsAction is passed to ParentalControl.guardWithPin along
 * with a BillingBlockedItem; otherwise a short toast reports the feature as unsupported.
 */
package app.tile;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.authority.ParentalControl;
import app.card.ShowLocationsAction;
import app.util.ViewExtensionsKt;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import app.parental.BillingBlockedItem;
import callbacks2.ResultHandler;
import features.SubscriptionFeatures;

import java.util.List;

public final class PurchaseLocationsClickListener implements View.OnClickListener{
    public final List purchaseLocations;

    public final DetailedTileView owner;

    public final FeedItem feedItem;

    public PurchaseLocationsClickListener(List purchaseLocations, DetailedTileView detailedTileView, FeedItem feedItem) {
        this.purchaseLocations = purchaseLocations;
        this.owner = detailedTileView;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        List purchaseLocations = this.purchaseLocations;
        DetailedTileView owner = this.owner;
        FeedItem feedItem = this.feedItem;
        // A null list or owner fails here, at click time; feedItem may be null.
        Intrinsics.checkNotNullParameter(purchaseLocations, "$purchaseLocations");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppCompatActivity activity = ViewExtensionsKt.findAppCompatActivity(view.getContext());
        if (activity != null) {
            String title = owner.getPrimaryText();
            String posterUrl = owner.getSecondaryText();
            String id = null;
            // The id comes from the series id first, then the raw id field. It stays null when there
            // is no feedItem.
            if (feedItem == null || (id = feedItem.getSeriesId()) == null) {
                if (feedItem != null) {
                    id = feedItem.getId();
                } else {
                    id = null;
                }
            }
            ResultHandler feature = SubscriptionFeatures.getResultHandler();
            if (feature != null) {
                // The final false flag goes to ShowLocationsAction unchanged, and returning here
                // skips the toast.
                ParentalControl.INSTANCE.guardWithPin(activity, new BillingBlockedItem(), new ShowLocationsAction(feature, activity, purchaseLocations, title, posterUrl, id, false));
                return;
            }
            Toast.makeText(activity, "Unsupported feature", Toast.LENGTH_SHORT).show();
        }
    }
}
