/*
 * Value object carrying channel EPG ids and excluded languages, with equality, hashing and text
 * form built from both lists, either of which may be null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;


public final class ChannelsUpdateEvent {
    public final List<String> channelEpgIds;
    public final List<String> excludedLanguages;

    public ChannelsUpdateEvent(List<String> channelEpgIds, List<String> excludedLanguages) {
        this.channelEpgIds = channelEpgIds;
        this.excludedLanguages = excludedLanguages;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelsUpdateEvent)) {
            return false;
        }
        ChannelsUpdateEvent channelsUpdateEvent = (ChannelsUpdateEvent) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls List.equals, so the
        // same ids in a different order make the events unequal.
        if (!Intrinsics.areEqual(this.channelEpgIds, channelsUpdateEvent.channelEpgIds)) {
            return false;
        }
        return Intrinsics.areEqual(this.excludedLanguages, channelsUpdateEvent.excludedLanguages);
    }

    @Override
    public final int hashCode() {
        List<String> list = this.channelEpgIds;
        // A null list counts as 0, giving hash = first*31 + second; two null lists give 0, and
        // swapping the two lists usually changes the hash.
        int iHashCode = (list == null ? 0 : list.hashCode()) * 31;
        List<String> list2 = this.excludedLanguages;
        return iHashCode + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public String toString() {
        List<String> list = this.channelEpgIds;
        List<String> list2 = this.excludedLanguages;
        StringBuilder sb = new StringBuilder();
        sb.append("ChannelsUpdateEvent(channelEpgIds=");
        sb.append(list);
        sb.append(", excludedLanguages=");
        sb.append(list2);
        sb.append(")");
        return sb.toString();
    }
}
