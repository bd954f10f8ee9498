/*
 * Single subscription plan with its identifiers, channel, optional store product and tag, billing
 * period, price and an optional subscription status, parcelable for passing between Android
 * components. A plan is active exactly when it carries a status, and its display name is the
 * period. Equality and hashing cover all eight fields, treating the three optional ones as
 * null-safe. Parceling writes the seven strings and then the status. The creator rebuilds the plan
 * from reads in that same order.
 */
package quametix;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.SubscriptionItem2;
import app.resources2.SubscriptionStatus;
import app.util.ViewHelpers;

public final class QuametixPlan implements SubscriptionItem2 {
    public final String planId;
    public final String subscriptionPlanId;
    public final String channel;
    public final String googleProductId;
    public final String googlePlanTag;
    public final String period;
    public final String price;
    public final SubscriptionStatus subscriptionStatus;
    public static final Parcelable.Creator<QuametixPlan> CREATOR = new QuametixPlanCreator();

    public QuametixPlan(String planId, String subscriptionPlanId, String channel, String googleProductId, String googlePlanTag, String period, String price, SubscriptionStatus subscriptionStatus) {
        // Only five fields are checked here; googleProductId, googlePlanTag and subscriptionStatus
        // may be null.
        ViewHelpers.ensureParameterNotNull(planId, "planId");
        ViewHelpers.ensureParameterNotNull(subscriptionPlanId, "subscriptionPlanId");
        ViewHelpers.ensureParameterNotNull(channel, "channel");
        ViewHelpers.ensureParameterNotNull(period, "period");
        ViewHelpers.ensureParameterNotNull(price, "price");
        this.planId = planId;
        this.subscriptionPlanId = subscriptionPlanId;
        this.channel = channel;
        this.googleProductId = googleProductId;
        this.googlePlanTag = googlePlanTag;
        this.period = period;
        this.price = price;
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getDisplayName() {
        return this.period;
    }

    // Monthly plans first, then yearly, then everything else
    public int getSortOrder() {
        // For example, period month gives 0, year gives 1, and any other value such as week gives
        // 2. Sorting ascending by this key therefore lists month, then year, then the rest.
        return ViewHelpers.equalsNullSafe(this.period, "month") ? 0 : (ViewHelpers.equalsNullSafe(this.period, "year") ? 1 : 2);
    }

    public String getProductId() {
        return this.price;
    }

    public boolean isActive() {
        // A null status means no subscription. Any non-null status, whatever its contents, makes
        // the plan active.
        return this.subscriptionStatus != null;
    }

    public SubscriptionStatus getStatus() {
        return this.subscriptionStatus;
    }

    public final int describeContents() {
        return 0;
    }

    public int hashCode() {
        // Each field is folded in as result = (result + hash) * 31, and the last field is added
        // without the final multiply.
        int result = this.planId.hashCode() * 31;
        result = (result + this.subscriptionPlanId.hashCode()) * 31;
        result = (result + this.channel.hashCode()) * 31;
        String value = this.googleProductId;
        // Optional fields contribute 0 when null, so a plan without a store product id hashes as
        // if that id's hash were 0.
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.googlePlanTag;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + this.period.hashCode()) * 31;
        result = (result + this.price.hashCode()) * 31;
        return result + (this.subscriptionStatus != null ? this.subscriptionStatus.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof QuametixPlan) {
                QuametixPlan plan = (QuametixPlan) other;
                if (!ViewHelpers.equalsNullSafe(this.planId, plan.planId)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.subscriptionPlanId, plan.subscriptionPlanId)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.channel, plan.channel)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.googleProductId, plan.googleProductId)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.googlePlanTag, plan.googlePlanTag)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.period, plan.period)) {
                    return false;
                }

                if (!ViewHelpers.equalsNullSafe(this.price, plan.price)) {
                    return false;
                }

                // Status is compared too, so the same plan with and without a status is not equal.
                if (!ViewHelpers.equalsNullSafe(this.subscriptionStatus, plan.subscriptionStatus)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public String toString() {
        return "QuametixPlan(planId=" + this.planId + ", subscriptionPlanId=" + this.subscriptionPlanId + ", channel=" + this.channel + ", googleProductId=" + this.googleProductId + ", googlePlanTag=" + this.googlePlanTag + ", period=" + this.period + ", price=" + this.price + ", subscriptionStatus=" + this.subscriptionStatus + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        ViewHelpers.ensureParameterNotNull(out, "out");
        out.writeString(this.planId);
        out.writeString(this.subscriptionPlanId);
        out.writeString(this.channel);
        out.writeString(this.googleProductId);
        out.writeString(this.googlePlanTag);
        out.writeString(this.period);
        out.writeString(this.price);
        // The status is written last as a parcelable. A null status is written as a null marker
        // and read back as null.
        out.writeParcelable(this.subscriptionStatus, flags);
    }

    public static final class QuametixPlanCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ViewHelpers.ensureParameterNotNull(parcel, "parcel");
            // Arguments are read left to right, so the seven strings land in the constructor's
            // order from planId through price. The status follows, read with this class's loader
            // and cast back to SubscriptionStatus.
            return new QuametixPlan(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (SubscriptionStatus) parcel.readParcelable(QuametixPlan.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new QuametixPlan[size];
        }
    }
}
