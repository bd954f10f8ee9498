/*
 * Turns a millisecond duration into short localized text. formatDuration splits it into whole
 * hours and leftover minutes, then hands them to formatHoursMinutes on the shared INSTANCE. That
 * method picks an hours-plus-padded-minutes form or a minutes-only form through string resources.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.media.PlayerStateUtils;
import app.resources4.StringResources;

import java.util.regex.Pattern;

public final class DurationFormatter {
  public static final DurationFormatter INSTANCE;

  static {
    INSTANCE = new DurationFormatter();
  }

  /** Matches ISO 8601 durations such as PT1H30M. */
  public static final Pattern DURATION_PATTERN = Pattern.compile("P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9]+)(.([0-9]+))?S)?)?");

  /**
   * With hours above zero, the minutes are zero-padded to two digits and appended to the hours
   * text; otherwise only the minutes resource is used.
   */
  public final String formatHoursMinutes(Context context, long hours, long minutes) {
    String result;
    if (hours > 0L) {
      String hoursText = context.getString(StringResources.s_datetime_hours_short, Long.valueOf(hours));
      Object[] minuteArgs = new Object[]{minutes};
      result = hoursText + PlayerStateUtils.formatAndLog(minuteArgs, 1, "%02d", "format(format, *args)");
    } else {
      result = context.getString(StringResources.s_datetime_minutes_short, Long.valueOf(minutes));
      Intrinsics.checkNotNullExpressionValue(result, "{\n        context.getStr…tes_short, minutes)\n    }");
    }
    return result;
  }

  /**
   * Returns null when context is null. Because hideZero is fixed to false, the guard always
   * passes, so zero gives minutes-only text.
   */
  public static String formatDuration(Context context, long millis) {
    DurationFormatter formatter = INSTANCE;
    Boolean hideZero = Boolean.FALSE;
    String result = null;
    if (context == null) return result;
    if (!Intrinsics.areEqual(hideZero, Boolean.TRUE) || millis != 0L) {
      // Example: 5,430,000 ms gives 1 hour and (5,430,000 − 3,600,000) / 60,000 = 30 minutes;
      // integer division drops leftover seconds.
      long hours = millis / 3600000L;
      long minutes = (millis - hours * 3600000L) / 60000L;
      result = formatter.formatHoursMinutes(context, hours, minutes);
    }

    return result;
  }
}
