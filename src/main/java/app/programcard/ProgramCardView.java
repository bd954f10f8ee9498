/*
 * Defines what the program card screen receives from its presenter: price options grouped by
 * definition, locations with recording state, and the channel. PriceOptions is an immutable value
 * holder whose equals, hashCode and toString compare and print all three fields. Any of those
 * fields may be null.
 */
package app.programcard;

import kotlin.Pair;

import app.feed.FeedScreen;
import app.feed2.Channel;
import app.license.LicenseTimeLeftSource;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PriceOption;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ProgramCardView extends FeedScreen.FeedImageView {
    /**
     * The presenter keys the map by definition string; the pair comes from
     * AuthoritiesManager.getLocationAndStatus over the same location list.
     */
    void showPriceOptions(FeedItem feedItem, Map<String, ? extends List<PriceOptions>> map, List<? extends Location> list, Pair<? extends Location, ? extends LicenseTimeLeftSource> pair2);

    /**
     * The presenter passes the item id, its first location, the list recording location and the
     * shared locations list, with nulls when there is no item.
     */
    void showLocations(String str, FeedItemLocationAll feedItemLocationAll, FeedItemLocationAll feedItemLocationAll2, List<? extends Location> list);

    void setChannel(Channel channel);

    final class PriceOptions {
        public final String definition;
        public final List<PriceOption> priceOptions;
        public final Date availabilityStartDate;

        public PriceOptions(String str, List<PriceOption> list, Date date) {
            this.definition = str;
            this.priceOptions = list;
            this.availabilityStartDate = date;
        }

        @Override
        public final String toString() {
            String definition = this.definition;
            List priceOptions = this.priceOptions;
            Date availabilityStartDate = this.availabilityStartDate;
            return "PriceOptions(definition=" + definition + ", priceOptions=" + priceOptions + ", availabilityStartDate=" + availabilityStartDate + ")";
        }

        /**
         * Uses a 31-multiplier chain where null counts as 0. For example, with only a definition
         * of hash h set, the result is (h*31+0)*31+0 = 961h, and all-null fields give 0.
         */
        @Override
        public final int hashCode() {
            String str = this.definition;
            int i = 0;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            List<PriceOption> list = this.priceOptions;
            int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
            Date date = this.availabilityStartDate;
            if (date != null) {
                i = date.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PriceOptions)) {
                return false;
            }
            PriceOptions other = (PriceOptions) obj;
            if (!Intrinsics.areEqual(this.definition, other.definition)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceOptions, other.priceOptions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.availabilityStartDate, other.availabilityStartDate)) {
                return false;
            }
            return true;
        }
    }
}
