/*
 * Immutable value holding series-recording flags and the matching recorded and scheduled recording
 * locations. Either location may be null. equals, hashCode and toString all use the same four
 * fields, so two instances with equal fields compare equal, hash alike and print alike, and the
 * type can be used as a map key or compared for change.
 */
package app.buttonsbar;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Objects;

public final class ScheduleRecordingInfo {
    public final boolean hasSeries;
    public final boolean hasScheduledSeriesRec;
    public final FeedItemLocationAll matchingRecordingLocation;
    public final FeedItemLocationAll matchingScheduledRecordingLocation;

    public ScheduleRecordingInfo(boolean hasSeries, boolean hasScheduledSeriesRec, FeedItemLocationAll matchingRecordingLocation, FeedItemLocationAll matchingScheduledRecordingLocation) {
        this.hasSeries = hasSeries;
        this.hasScheduledSeriesRec = hasScheduledSeriesRec;
        this.matchingRecordingLocation = matchingRecordingLocation;
        this.matchingScheduledRecordingLocation = matchingScheduledRecordingLocation;
    }

    /**
     * Compares the two flags by value and the two locations with Objects.equals, so two null
     * locations count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScheduleRecordingInfo)) {
            return false;
        }
        ScheduleRecordingInfo scheduleRecordingInfo = (ScheduleRecordingInfo) o;
        if (this.hasSeries != scheduleRecordingInfo.hasSeries) {
            return false;
        }
        if (this.hasScheduledSeriesRec != scheduleRecordingInfo.hasScheduledSeriesRec) {
            return false;
        }
        if (!Objects.equals(this.matchingRecordingLocation, scheduleRecordingInfo.matchingRecordingLocation)) {
            return false;
        }
        if (!Objects.equals(this.matchingScheduledRecordingLocation, scheduleRecordingInfo.matchingScheduledRecordingLocation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean z = this.hasSeries;
        int i = 1;
        int i2 = 0;
        int i3 = z ? 1 : 0;
        int i4 = i3 * 31;
        boolean z2 = this.hasScheduledSeriesRec;
        // For a false flag, this sets i to 0. For a true flag, i keeps its initial 1.
        if (!z2) {
            i = z2 ? 1 : 0;
        }
        int i5 = (i4 + i) * 31;
        FeedItemLocationAll feedItemLocationAll = this.matchingRecordingLocation;
        int iHashCode = (i5 + (feedItemLocationAll == null ? 0 : feedItemLocationAll.hashCode())) * 31;
        FeedItemLocationAll feedItemLocationAll2 = this.matchingScheduledRecordingLocation;
        if (feedItemLocationAll2 != null) {
            i2 = feedItemLocationAll2.hashCode();
        }
        return iHashCode + i2;
    }

    @Override
    public final String toString() {
        // Lists every field by name, and a null location prints as null.
        return "ScheduleRecordingInfo(hasSeries=" + this.hasSeries + ", hasScheduledSeriesRec=" + this.hasScheduledSeriesRec + ", matchingRecordingLocation=" + this.matchingRecordingLocation + ", matchingScheduledRecordingLocation=" + this.matchingScheduledRecordingLocation + ")";
    }
}
