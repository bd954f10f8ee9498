package app.resources2;

import android.os.Parcelable;

import java.util.List;

/**
 * An offer of the subscription store with its plans (see quametix.QuametixOffer); it is passed
 * between screens as a Parcelable.
 */
public interface SubscriptionOffer extends Parcelable {
    String getSku();

    List<SubscriptionItem2> getProducts();

    /** First plan with an active subscription, or null. */
    SubscriptionItem2 getActivePlan();

    boolean isActive();

    /** The plan the offer is shown with: its active plan, else its first plan, else null. */
    default SubscriptionItem2 getPrimaryProduct() {
        SubscriptionItem2 active = getActivePlan();
        if (active != null) {
            return active;
        }
        List<SubscriptionItem2> products = getProducts();
        return products.isEmpty() ? null : products.get(0);
    }
}
