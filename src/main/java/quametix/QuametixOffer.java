/*
 * Subscription offer made of an id and a list of plans, parcelable for passing between Android
 * components. An offer counts as active when any of its plans is active, and getActivePlan returns
 * the first such plan in list order. Parceling writes the id, then the plan count, then each plan.
 * The creator reads them back in exactly that order.
 */
package quametix;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.SubscriptionItem2;
import app.resources2.SubscriptionOffer;
import app.util.ViewHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuametixOffer implements SubscriptionOffer {
    public final String offerId;
    public final List<SubscriptionItem2> plans;
    public static final Parcelable.Creator<QuametixOffer> CREATOR = new QuametixOfferCreator();

    public QuametixOffer(String offerId, List<? extends SubscriptionItem2> plans) {
        ViewHelpers.ensureParameterNotNull(offerId, "offerId");
        ViewHelpers.ensureParameterNotNull(plans, "plans");
        this.offerId = offerId;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through in this offer.
        this.plans = (List<SubscriptionItem2>) plans;
    }

    public String getSku() {
        return this.offerId;
    }

    public List<SubscriptionItem2> getProducts() {
        return this.plans;
    }

    // First plan with an active subscription, or null
    public SubscriptionItem2 getActivePlan() {
        Iterator<SubscriptionItem2> iterator = getProducts().iterator();
        while (iterator.hasNext()) {
            SubscriptionItem2 plan = iterator.next();
            if (plan.isActive()) {
                return plan;
            }
        }
        return null;
    }

    public boolean isActive() {
        return getActivePlan() != null;
    }

    public final int describeContents() {
        return 0;
    }

    public int hashCode() {
        // List hashing is order-sensitive, so the same plans in another order usually give another
        // hash.
        int result = this.offerId.hashCode() * 31;
        List planList = this.plans;
        return result + planList.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof QuametixOffer) {
                QuametixOffer offer = (QuametixOffer) other;
                if (!ViewHelpers.equalsNullSafe(this.offerId, offer.offerId)) {
                    return false;
                }

                // List equality compares element by element in order, so plans [A, B] and [B, A]
                // make two unequal offers.
                if (!ViewHelpers.equalsNullSafe(this.plans, offer.plans)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public void writeToParcel(Parcel out, int flags) {
        ViewHelpers.ensureParameterNotNull(out, "out");
        out.writeString(this.offerId);
        List<SubscriptionItem2> planList = this.plans;
        // The count written here tells the creator how many plan entries follow.
        out.writeInt(planList.size());
        for (Parcelable parcelable : planList) {
            out.writeParcelable(parcelable, flags);
        }
    }

    public String toString() {
        return "QuametixOffer(offerId=" + this.offerId + ", plans=" + this.plans + ")";
    }

    public static final class QuametixOfferCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ViewHelpers.ensureParameterNotNull(parcel, "parcel");
            String offerId = parcel.readString();
            int size = parcel.readInt();
            // For a count of 0 the loop body never runs, and the offer gets an empty plan list.
            ArrayList list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                // Each plan is read with this class's loader, matching the per-plan
                // writeParcelable in writeToParcel.
                list.add(parcel.readParcelable(QuametixOffer.class.getClassLoader()));
            }

            return new QuametixOffer(offerId, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new QuametixOffer[size];
        }
    }
}
