/*
 * Derives a program's start, duration, end and a secondary duration from a feed location and
 * formats them as localized text through the given string resources. The constructor picks the
 * source fields by location kind. formatDay, getFormattedDayTime and formatDuration turn those
 * fields into text, and getDescription combines the day-time text with the primary duration.
 * getEndDate computes the end lazily and keeps it in endDate.
 */
package app.feed.ui;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

public final class ProgramTiming {
    public final String duration;

    /**
     * Not final: getEndDate fills it on its first successful call and returns the cached value
     * after that.
     */
    public Date endDate;
    public final String secondaryDuration;
    public final Date startDate;

    public final Context context;
    public final int dayTimeFormatResId;
    public final int timeFormatResId;
    public final int descriptionResId;

    public ProgramTiming(
            Context context,
            FeedItemLocationAll location,
            @StringRes int dayTimeFormatResId,
            @StringRes int timeFormatResId,
            @StringRes int descriptionResId
    ) {
        this.context = context;
        this.dayTimeFormatResId = dayTimeFormatResId;
        this.timeFormatResId = timeFormatResId;
        this.descriptionResId = descriptionResId;
        // A null location or null kind takes the scheduled-event branch below, where every field
        // ends up null if location is null.
        String kind = location != null ? location.getKind() : null;
        if (kind != null) {
            switch (kind) {
                case "scheduledevent":
                case "tvod":
                case "svod":
                case "est":
                case "app":
                    // For these five kinds the location's own start and duration are used. The
                    // secondary duration is the used quota of the first matching scheduled
                    // recording, or null if there is none.
                    this.startDate = location.getStartDate();
                    this.duration = location.getDuration();
                    List<FeedItemLocationAll.MatchingScheduledRecording> rec = location.getMatchingScheduledRecordings();
                    FeedItemLocationAll.MatchingScheduledRecording recording =
                            rec != null
                                    ? CollectionsKt.getOrNull(rec, 0)
                                    : null;
                    this.secondaryDuration = recording == null ? null : recording.getUsedQuota();
                    break;
                default:
                    // Any other kind uses the scheduled-event start and duration and the
                    // location's own used quota.
                    this.startDate = location != null ? location.get_scheduledEventStartDate() : null;
                    this.duration = location != null ? location.get_scheduledEventDuration() : null;
                    this.secondaryDuration = location != null ? location.getUsedQuota() : null;
                    break;
            }
        } else {
            this.startDate = location != null ? location.get_scheduledEventStartDate() : null;
            this.duration = location != null ? location.get_scheduledEventDuration() : null;
            this.secondaryDuration = location != null ? location.getUsedQuota() : null;
        }
    }

    /**
     * Formats the start date as day text (dayTimeFormatResId), or returns an empty string when it
     * is unknown.
     */
    public String formatDay() {
        if (this.context == null || this.startDate == null) {
            return "";
        }
        return FeedItemFormatter.formatDateLabel(this.context, this.startDate, this.dayTimeFormatResId);
    }

    /**
     * Formats the start date as day and time text, or returns an empty string when it is unknown.
     */
    public String getFormattedDayTime() {
        String formatted;
        if (this.context != null && this.startDate != null) {
            // The time format resource gets two arguments: the day label and the start time in the
            // default locale's short time style.
            formatted = this.context.getString(
                    this.timeFormatResId,
                    FeedItemFormatter.formatDateLabel(this.context, this.startDate, this.dayTimeFormatResId),
                    ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).format(this.startDate));
        } else {
            formatted = "";
        }
        return formatted;
    }

    @Nullable
    public String formatDuration(int position, boolean formatZero) {
        String formatted = null;
        String duration;
        // Position 0 selects the main duration and 1 the secondary one; any other position is
        // handled like an empty duration.
        switch (position) {
            case 0:
                duration = this.duration;
                break;
            case 1:
                duration = this.secondaryDuration;
                break;
            default:
                duration = null;
                break;
        }

        DurationFormatter formatter = DurationFormatter.INSTANCE;
        Context context = this.context;
        if (context != null) {
            if (duration == null || duration.length() == 0) {
                duration = "PT0S";
            }
            // When formatZero is true, a zero or missing duration is skipped and null is returned;
            // when it is false, zero is formatted like any other value.
            if (!formatZero || !duration.equals("PT0S")) {
                Matcher matcher = DurationFormatter.DURATION_PATTERN.matcher(duration);
                // Text the pattern does not match yields null, as does a null context.
                if (matcher.matches()) {
                    // Days, months and years fold into whole hours, and seconds are dropped except
                    // as below. Example: 1 day, 2 hours and 30 minutes gives totalHours 26 and
                    // minutes 30; 45 seconds alone gives totalHours 0 and minutes 1.
                    String yearsGroup = matcher.group(2);
                    long years = yearsGroup != null ? Long.parseLong(yearsGroup) : 0L;
                    String monthsGroup = matcher.group(4);
                    long months = monthsGroup != null ? Long.parseLong(monthsGroup) : 0L;
                    String daysGroup = matcher.group(6);
                    long days = daysGroup != null ? Long.parseLong(daysGroup) : 0L;
                    String hoursGroup = matcher.group(9);
                    long hours = hoursGroup != null ? Long.parseLong(hoursGroup) : 0L;
                    String minutesGroup = matcher.group(11);
                    long minutes = minutesGroup != null ? Long.parseLong(minutesGroup) : 0L;
                    String secondsGroup = matcher.group(13);
                    long seconds = secondsGroup != null ? Long.parseLong(secondsGroup) : 0L;
                    // a month counts as 30 days and a year as 360 days
                    long totalHours = 8640 * years + (720 * months + (24 * days + hours));
                    // a non-zero duration shorter than a minute is shown as one minute
                    formatted = formatter.formatHoursMinutes(context, totalHours,
                            totalHours == 0L && minutes == 0L && seconds > 0L ? 1L : minutes);
                }
            }
        }
        return formatted;
    }

    @Nullable
    public Date getEndDate() {
        if (this.endDate == null) {
            // Without both start and duration the end stays null and is tried again on the next
            // call; the duration text is converted by FeedItemFormatter.parseDurationMillis.
            if (this.startDate != null && this.duration != null) {
                final long durationMillis = FeedItemFormatter.parseDurationMillis(this.duration);
                this.endDate = new Date(this.startDate.getTime() + durationMillis);
            }
        }

        return this.endDate;
    }

    @Nullable
    public String getDescription() {
        if (this.context == null) {
            return null;
        }

        // The duration is formatted with formatZero false, so it is null only when the text does
        // not match the pattern.
        return this.context.getString(this.descriptionResId, this.getFormattedDayTime(), this.formatDuration(0, false));
    }
}
