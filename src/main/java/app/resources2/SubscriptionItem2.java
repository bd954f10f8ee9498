package app.resources2;

import android.os.Parcelable;

/**
 * One plan of a subscription offer (see quametix.QuametixPlan): its billing period as display
 * name, its price as product id, and the status of the user's subscription to it, if any.
 */
public interface SubscriptionItem2 extends Parcelable {
    String getDisplayName();

    int getSortOrder();

    String getProductId();

    boolean isActive();

    SubscriptionStatus getStatus();
}
