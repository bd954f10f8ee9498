/*
 * Static helpers that turn feed item data into display text and timing decisions for the UI.
 * Timing rests on parseDurationMillis, which turns ISO 8601 duration strings into milliseconds and
 * memoizes them in the shared durations cache. availabilityState compares a start plus that
 * duration against a clock value, and the not-yet-available, available-now and expired checks read
 * its three results. Text builders assemble SpannableStringBuilders from resource strings, join
 * the non-empty parts through joinWithSeparator, mark badges with RoundedBackgroundSpan and then
 * style the text around them. Channel lookups go through the ChannelsManager singleton held in
 * converter.
 */
package app.feed.ui;

import kotlin.Triple;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.util.LruCache;

import app.authority.ChannelsManager;
import app.card.PriceSpans;
import app.dialogs.PlatformRightsManager;
import app.feed2.Channel;
import app.resources4.StringResources;
import app.resources4.StyleIds;
import app.resources4.Strings;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.rights.UserRights;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedItemFormatter {
   /**
    * Layout for second-precision timestamps with a literal trailing Z. parseIsoDateMillis reads
    * the parsed fields as UTC, and formatTimestamp formats a UTC LocalDateTime with it.
    */
   public static final DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
   /**
    * Groups 2, 4 and 6 hold years, months and days. Groups 9, 11 and 13 hold hours, minutes and
    * whole seconds, and group 15 holds the fraction digits. Every part is optional, so a bare P
    * matches and yields zero.
    */
   public static final Pattern durationPattern = Pattern.compile("P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9]+)(.([0-9]+))?S)?)?");
   /**
    * Maps duration text to its millisecond value for all callers, capped at 2048 entries. Text
    * that fails to match is stored too, as 0.
    */
   public static final LruCache<String, Object> durations;
   public static final ChannelsManager converter;

   static {
      isoFormatter.withZone(ZoneOffset.UTC);
      durations = new LruCache<>(2048);
      converter = ChannelsManager.INSTANCE;
   }

   /**
    * Builds up to two lines. The first is the styled directed-by label followed by the director
    * names. The second, on a new line, is the styled with-actors label followed by the actor
    * names. Null entries in either list are skipped, a list whose names join to empty adds
    * nothing, and a null context gives an empty builder.
    */
   public static SpannableStringBuilder buildCastLine(Context ctx, List<String> directors, List<String> actors) {
      SpannableStringBuilder it = new SpannableStringBuilder();
      if (ctx == null) {
         return it;
      }
      String separator = ctx.getString(StringResources.names_separator);
      String directorStr = joinNonNull(directors, separator);
      if (!TextUtils.isEmpty(directorStr)) {
         String directedBy = ctx.getString(StringResources.s_directed_by);
         SpannableString directorsItem = new SpannableString(directedBy);
         // The span is exclusive at both ends, so the names appended after the label do
         // not pick up its appearance.
         directorsItem.setSpan(new TextAppearanceSpan(ctx, StyleIds.DirectorsActorsTextAppearance), 0, directedBy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         it.append(directorsItem).append(" ").append(directorStr);
      }
      String actorsStr = joinNonNull(actors, separator);
      if (!TextUtils.isEmpty(actorsStr)) {
         String withActors = ctx.getString(StringResources.s_with_actors);
         SpannableString actorsItem = new SpannableString(withActors);
         actorsItem.setSpan(new TextAppearanceSpan(ctx, StyleIds.DirectorsActorsTextAppearance), 0, withActors.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         // The newline goes in only when a directors line was written, so an actors-only result
         // has no leading blank line.
         if (it.length() != 0) {
            it.append("\n");
         }
         it.append(actorsItem).append(" ").append(actorsStr);
      }
      return it;
   }

   /**
    * Joins timing, genre, release date, country, language badges and age rating into one line and
    * drops empty parts. Only the first location's tracks are read.
    */
   @SuppressLint("DefaultLocale")
   public static SpannableStringBuilder buildDetailsText(Context ctx, String genre, String releaseDate, String country, int parentalRating, FeedItemLocationAll item, List<? extends Location> locations, boolean showAvailability, String baseLanguage) {
      SpannableStringBuilder it = new SpannableStringBuilder();
      if (ctx == null) {
         return it;
      }
      String separator = ctx.getString(StringResources.join_separator);
      Location location;
      // Only the first location feeds the language badges. A null or empty list means there are no
      // badges.
      if (locations != null && !locations.isEmpty()) {
         location = locations.get(0);
      } else {
         location = null;
      }
      SpannableStringBuilder audioLanguages;
      if (location != null) {
         PriceSpans.SpanBuilder spanBuilder = PriceSpans.spanBuilder;
         // The triple holds the audio track codes, the subtitle track codes and the flags. A null
         // result means no badges at all.
         Triple tracks = spanBuilder.parseAudioSubtitleOptions(location);
         if (tracks != null) {
            List<String> audioTracks = (List<String>) tracks.getFirst();
            List<String> subtitleTracks = (List<String>) tracks.getSecond();
            PriceSpans.SpanBuilder.AudioCaptionOptions flags = (PriceSpans.SpanBuilder.AudioCaptionOptions) tracks.getThird();
            audioLanguages = new SpannableStringBuilder();
            // The codes are read from the track lists, and the audio-description and captions
            // flags can raise the same badges without a matching track.
            boolean hasOriginal = audioTracks.contains("qaa");
            boolean hasAudioDescription = audioTracks.contains("qad") || flags.audioDescription;
            boolean hasHardOfHearing = subtitleTracks.contains("qahi") || flags.captions;
            // The language-name badge appears only when an audio track equals baseLanguage
            // exactly.
            if (audioTracks.contains(baseLanguage)) {
               if (audioLanguages.length() > 0) {
                  audioLanguages.append("  ");
               }
               SpannableString badge = new SpannableString(spanBuilder.languageName(ctx, baseLanguage));
               badge.setSpan(new RoundedBackgroundSpan(ctx, StyleIds.AudioSubsRoundedStyle), 0, badge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               audioLanguages.append(badge);
            }
            // Any audio track in a language other than the base language
            boolean hasOtherLanguage = false;
            // The scan runs only without a qaa track, because hasOriginal alone already satisfies
            // the first clause of the test below.
            if (!hasOriginal) {
               for (String language : audioTracks) {
                  if (!Objects.equals(language, baseLanguage)) {
                     hasOtherLanguage = true;
                     break;
                  }
               }
            }
            // Example: with audio en and de, base en and any subtitle track, the badge shows
            // through the other-language case. A lone qaa audio track shows it even with no
            // subtitles. Audio en alone with base en never shows it.
            boolean showOriginalWithSubtitles = ((hasOriginal || hasOtherLanguage) && !subtitleTracks.isEmpty())
                  || (hasOriginal && audioTracks.size() == 1);
            if (showOriginalWithSubtitles) {
               if (audioLanguages.length() > 0) {
                  audioLanguages.append("  ");
               }
               SpannableString badge = new SpannableString(ctx.getResources().getString(StringResources.s_language_qaa_with_subtitles));
               badge.setSpan(new RoundedBackgroundSpan(ctx, StyleIds.AudioSubsRoundedStyle), 0, badge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               audioLanguages.append(badge);
            }
            if (hasAudioDescription) {
               // Each badge after the first gets two spaces in front of it, so badges never touch
               // and the text never starts with a gap.
               if (audioLanguages.length() > 0) {
                  audioLanguages.append("  ");
               }
               SpannableString badge = new SpannableString(ctx.getString(StringResources.s_language_qad_short));
               badge.setSpan(new RoundedBackgroundSpan(ctx, StyleIds.AudioSubsRoundedStyle), 0, badge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               audioLanguages.append(badge);
            }
            if (hasHardOfHearing) {
               if (audioLanguages.length() > 0) {
                  audioLanguages.append("  ");
               }
               SpannableString badge = new SpannableString(ctx.getString(StringResources.s_language_qahi_short));
               badge.setSpan(new RoundedBackgroundSpan(ctx, StyleIds.AudioSubsRoundedStyle), 0, badge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               audioLanguages.append(badge);
            }
            // Set to null, which joinWithSeparator skips just as it skips empty text.
            if (audioLanguages.length() == 0) {
               audioLanguages = null;
            }
         } else {
            audioLanguages = null;
         }
      } else {
         audioLanguages = null;
      }
      // A rating of 0 shows the all-audiences text. A positive rating shows the rounded badge
      // built by buildParentalRatingSpan. A negative rating shows neither.
      String ageRatingText = parentalRating == 0 ? ctx.getString(StringResources.s_parental_rating_all_audiences) : null;
      Spannable parentalSpan = buildParentalRatingSpan(ctx, parentalRating);
      // The parts go in this order: the timing text when showAvailability is set, then genre,
      // release date, country, language badges, age text and rating badge. Null and empty parts
      // are dropped together with their separators. Appending a Spanned copies its spans, so the
      // badge spans carry into details.
      SpannableStringBuilder details = joinWithSeparator(separator,
            showAvailability
            ? new ProgramTiming(ctx, item, StringResources.day_format, StringResources.s_day_time_format, StringResources.s_starttime_duration_format)
            .formatDuration(0, true) : null, null, genre, releaseDate, country, audioLanguages, ageRatingText, parentalSpan);
      // Style the plain text between the rounded badges
      RoundedBackgroundSpan[] spans = details.getSpans(0, details.length(), RoundedBackgroundSpan.class);
      // start holds the end of the last badge. Each pass styles the gap from there to the next
      // badge's start and leaves the badge itself unstyled.
      int start = 0;
      for (RoundedBackgroundSpan span : spans) {
         int spanStart = details.getSpanStart(span);
         details.setSpan(new TextAppearanceSpan(ctx, StyleIds.CategoryGenreReleaseDateTextAppearance), start, spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         start = details.getSpanEnd(span);
      }
      // The tail after the last badge gets the same appearance, or the whole text does when there
      // are no badges.
      details.setSpan(new TextAppearanceSpan(ctx, StyleIds.CategoryGenreReleaseDateTextAppearance), start, details.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return details;
   }

   // Returns Integer.MAX_VALUE before the start, Integer.MIN_VALUE once ended, 0 while running.
   public static int availabilityState(Date startDate, String duration, long compareTo) {
      long startTime;
      // A null start counts as the epoch, so only the duration bounds the window.
      if (startDate == null) {
         startTime = 0L;
      } else {
         startTime = startDate.getTime();
      }
      long endTime = parseDurationMillis(duration) + startTime;
      // The window is half-open, so a clock value equal to the end already counts as ended.
      // Example: start 1,000 with duration PT1S gives end 2,000, so 1,999 yields 0 and 2,000
      // yields Integer.MIN_VALUE. An empty or unmatched duration makes end equal start, so the
      // item is never running.
      return compareTo < startTime ? Integer.MAX_VALUE : (compareTo >= endTime ? Integer.MIN_VALUE : 0);
   }

   /**
    * Resolves the item's channel EPG id to a Channel through ChannelsManager. A null item gives
    * null.
    */
   public static Channel getPlayableAsset(FeedItemLocationAll item) {
      if (item == null) {
         return null;
      }
      return toPlayableAsset(item.getChannelEpgId());
   }

   /**
    * Returns the today, yesterday or tomorrow text, judged against the device clock and default
    * time zone. Otherwise it formats the date with the locale's best pattern for the skeleton
    * resource and upper-cases the first character.
    */
   public static String formatDateLabel(Context ctx, Date currentDate, int skeletonRes) {
      long timeInMillis = currentDate.getTime();
      Calendar currentCalendar = Calendar.getInstance();
      Calendar pastCalendar = Calendar.getInstance();
      pastCalendar.setTimeInMillis(timeInMillis);
      if (DateUtils.isToday(timeInMillis)) {
         return ctx.getString(StringResources.s_datetime_today);
      }
      // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR. Comparing both keeps the same
      // day number in different years apart. Adding days rolls the year, so on January 1 the
      // yesterday check finds December 31 of the year before.
      currentCalendar.add(6, -1);
      if (pastCalendar.get(6) == currentCalendar.get(6) && pastCalendar.get(1) == currentCalendar.get(1)) {
         return ctx.getString(StringResources.s_datetime_yesterday);
      }
      // Adding 2 moves from yesterday to tomorrow.
      currentCalendar.add(6, 2);
      if (pastCalendar.get(6) == currentCalendar.get(6) && pastCalendar.get(1) == currentCalendar.get(1)) {
         return ctx.getString(StringResources.s_datetime_tomorrow);
      }
      Locale currentLocale = Locale.getDefault();
      String formatted = new SimpleDateFormat(DateFormat.getBestDateTimePattern(currentLocale, ctx.getString(skeletonRes)), currentLocale)
            .format(currentDate);
      return formatted.substring(0, 1).toUpperCase() + formatted.substring(1);
   }

   /**
    * Describes the length of a span with its sign ignored, using 360-day years and 30-day months.
    * Over one year or over three months it returns a coarse text. Otherwise it names the largest
    * non-zero unit among years, months, days, hours and minutes.
    */
   public static String formatTimeSpan(Context ctx, long duration) {
      if (ctx == null) {
         return "";
      }
      Resources res = ctx.getResources();
      if (duration < 0L) {
         duration = -duration;
      }
      TimeUnit.MILLISECONDS.toHours(duration);
      double durationValue = duration;
      // A year counts as 360 days, a month as 30 days
      double diffYears = durationValue / 3.1104E10;
      double diffMonths = durationValue / 2.592E09;
      String timeAgoText;
      if (diffYears > 1.0) {
         timeAgoText = res.getString(StringResources.s_datetime_more_than_1year);
      } else if (diffYears < 1.0 && diffMonths > 3.0) {
         timeAgoText = res.getString(StringResources.s_datetime_more_than_3months);
      } else {
         // Takes off whole units from largest to smallest. Example: 5 days 3 hours is 442,800,000
         // ms, giving 0 years, 0 months and 5 days, so the days plural is used with 5. Exactly 90
         // days gives diffMonths 3.0, which is not above 3, so it reads as 3 months.
         long years = duration / 31104000000L;
         long diff = duration - 31104000000L * years;
         long months = diff / 2592000000L;
         long afterMonths = diff - 2592000000L * months;
         long days = afterMonths / 86400000L;
         long afterDays = afterMonths - 86400000L * days;
         long hours = afterDays / 3600000L;
         long minutes = (afterDays - 3600000L * hours) / 60000L;
         // The first non-zero unit wins. A minutes value of 1 gets its own about-a-minute text,
         // and anything under a minute gets the less-than text.
         timeAgoText = years > 0L ? res.getQuantityString(Strings.s_datetime_years_long, (int) years, years)
               : months > 0L ? res.getQuantityString(Strings.s_datetime_months_long, (int) months, months)
               : days > 0L ? res.getQuantityString(Strings.s_datetime_days_long, (int) days, days)
               : hours > 0L ? res.getQuantityString(Strings.s_datetime_hours_long, (int) hours, hours)
               : minutes > 1L ? res.getQuantityString(Strings.s_datetime_minutes_long, (int) minutes, minutes)
               : minutes == 1L ? res.getString(StringResources.s_datetime_about_a_minute)
               : res.getString(StringResources.s_datetime_less_than_1minute);
      }
      return timeAgoText;
   }

   /**
    * A positive rating becomes a minus-prefixed number in the parental guidance rounded style, so
    * 12 gives -12. Zero or negative gives null, which joinWithSeparator skips.
    */
   public static Spannable buildParentalRatingSpan(Context ctx, int parentalRating) {
      if (parentalRating > 0) {
         SpannableString rating = new SpannableString(String.format("-%d", parentalRating));
         rating.setSpan(new RoundedBackgroundSpan(ctx, StyleIds.ParentalGuidanceRoundedStyle), 0, rating.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         return rating;
      }
      return null;
   }

   /**
    * Reads text in the isoFormatter layout and takes its fields as UTC. Null, or any text that
    * fails to parse, gives 0, the same value as the epoch.
    */
   public static long parseIsoDateMillis(String text) {
      if (text == null) {
         return 0L;
      }
      try {
         return isoFormatter.parse(text, LocalDateTime.FROM).toInstant(ZoneOffset.UTC).toEpochMilli();
      } catch (Exception e) {
         return 0L;
      }
   }

   /**
    * True only while the current time is inside the item's start-plus-duration window. A null item
    * gives false.
    */
   public static boolean isAvailableNow(FeedItemLocationAll item) {
      long currentTimeMillis = System.currentTimeMillis();
      return item != null && availabilityState(item.getStartDate(), item.getEndpointDuration(), currentTimeMillis) == 0;
   }

   /**
    * Joins the values with separator, skipping null and empty ones. A separator is written before
    * a non-empty value only when something was already written. Example: a, empty, b gives a,
    * separator, b. The result is a plain StringBuilder, so spans in the values are not carried
    * over.
    */
   public static CharSequence joinNonEmpty(CharSequence separator, CharSequence... values) {
      StringBuilder toJoin = new StringBuilder();
      int len = values.length;
      int i = 0;
      while (i < len) {
         CharSequence first = values[i];
         CharSequence next;
         // Each pass looks one value ahead, so whether a separator follows depends on the next
         // value having text.
         if (++i < len) {
            next = values[i];
         } else {
            next = null;
         }
         if (first != null && first.length() > 0) {
            toJoin.append(first);
         }
         if (next != null && next.length() > 0 && toJoin.length() != 0) {
            toJoin.append(separator);
         }
      }
      return toJoin;
   }

   /**
    * Drops null elements and joins the rest with TextUtils.join, which uses each element's
    * toString. An empty or all-null iterable gives an empty string.
    */
   public static String joinNonNull(Iterable<?> items, String separator) {
      ArrayList<Object> descList = new ArrayList<>();
      for (Object element : items) {
         if (element != null) {
            descList.add(element);
         }
      }
      return TextUtils.join(separator, descList);
   }

   /**
    * Follows the same skipping rules as joinNonEmpty, but builds a SpannableStringBuilder, so
    * spans in the values, such as the rounded badges, are copied into the result.
    */
   public static SpannableStringBuilder joinWithSeparator(CharSequence separator, CharSequence... values) {
      SpannableStringBuilder toJoin = new SpannableStringBuilder();
      int len = values.length;
      int i = 0;
      while (i < len) {
         CharSequence first = values[i];
         CharSequence next;
         if (++i < len) {
            next = values[i];
         } else {
            next = null;
         }
         if (first != null && first.length() > 0) {
            toJoin.append(first);
         }
         if (next != null && next.length() > 0 && toJoin.length() != 0) {
            toJoin.append(separator);
         }
      }
      return toJoin;
   }

   // Parses an ISO 8601 duration into milliseconds; a month counts as 30 days, a year as 12 months.
   public static long parseDurationMillis(String durationText) {
      if (TextUtils.isEmpty(durationText)) {
         return 0L;
      }
      // A hit returns the memoized value. The key is the exact text, so PT60M and PT1H are cached
      // separately.
      Object cached = durations.get(durationText);
      if (cached != null) {
         return (Long) cached;
      }
      Matcher toParse = durationPattern.matcher(durationText);
      // Text that does not match is cached as 0 so the matcher does not run on it again.
      if (!toParse.matches()) {
         durations.put(durationText, 0L);
         return 0L;
      }
      String str = toParse.group(2);
      // Each missing group counts as 0. Example: P1DT2H30M gives 86,400 + 7,200 + 1,800 = 95,400
      // seconds, which becomes 95,400,000 ms.
      long durationInSecs = Long.parseLong(str == null ? "0" : str) * 12L * 30L * 24L * 3600L;
      str = toParse.group(4);
      durationInSecs += Long.parseLong(str == null ? "0" : str) * 30L * 24L * 3600L;
      str = toParse.group(6);
      durationInSecs += Long.parseLong(str == null ? "0" : str) * 24L * 3600L;
      str = toParse.group(9);
      durationInSecs += Long.parseLong(str == null ? "0" : str) * 3600L;
      str = toParse.group(11);
      durationInSecs += Long.parseLong(str == null ? "0" : str) * 60L;
      str = toParse.group(13);
      durationInSecs += Long.parseLong(str == null ? "0" : str);
      str = toParse.group(15);
      // The fraction is padded or cut to three digits: 5 becomes 500 ms, 25 becomes 250 ms and
      // 1234 becomes 123 ms. So PT1.5S gives 1,500 ms.
      long durationMillis = durationInSecs * 1000L + Long.parseLong(str == null ? "0" : (str + "00").substring(0, 3));
      durations.put(durationText, durationMillis);
      return durationMillis;
   }

   /**
    * Floors date to a multiple of longPerSegment, adds segmentsOffset and formats the result as
    * UTC. Example: 125,000 with 60,000 and no offset floors to 120,000 and formats as
    * 1970-01-01T00:02:00Z.
    */
   public static String formatTimestamp(long date, long longPerSegment, long segmentsOffset) {
      LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(floorToMultiple(date, longPerSegment) + segmentsOffset), ZoneOffset.UTC);
      return isoFormatter.format(dateTime);
   }

   /**
    * A zero multiple returns the value unchanged instead of dividing by zero. Integer division
    * truncates toward zero, so negative values move up: -90 with 60 gives -60.
    */
   public static long floorToMultiple(long value, long multiple) {
      if (multiple == 0L) {
         return value;
      }
      return value / multiple * multiple;
   }

   /**
    * Passes the key unchanged to ChannelsManager.findChannelByKey.
    */
   public static Channel toPlayableAsset(String key) {
      return converter.findChannelByKey(key);
   }

   /**
    * True for a scheduled event (a broadcast of the guide); a null item is not one.
    */
   public static boolean isScheduled(FeedItemLocationAll item) {
      return item != null && "scheduledevent".equals(item.getKind());
   }

   public static boolean isNotYetAvailable(FeedItemLocationAll item) {
      // Same as isNotYetAvailableAt at the current time.
      return isNotYetAvailableAt(item, System.currentTimeMillis());
   }

   public static boolean isNotYetAvailableAt(FeedItemLocationAll item, long compareTo) {
      // True only when compareTo is before the item's start. A null item gives false.
      return item != null && availabilityState(item.getStartDate(), item.getEndpointDuration(), compareTo) == Integer.MAX_VALUE;
   }

   public static boolean isExpired(FeedItemLocationAll item) {
      return isExpiredAt(item, System.currentTimeMillis());
   }

   public static boolean isExpiredAt(FeedItemLocationAll item, long compareTo) {
      // True once compareTo reaches start plus duration. Because the end is exclusive, the end
      // instant itself already counts as expired.
      return item != null && availabilityState(item.getStartDate(), item.getEndpointDuration(), compareTo) == Integer.MIN_VALUE;
   }

   /**
    * True when the location's "record" rights name offers and the user holds none of them (or the user
    * rights are not loaded), the case where PlatformRightsManager offers the subscription popup instead.
    */
   public static boolean isRecordingRestricted(FeedItemLocationAll location) {
      // A missing location, rights map or record entry, or an empty offer list, means nothing
      // restricts recording.
      List<String> offers = location != null && location.getRights() != null ? location.getRights().get("record") : null;
      if (offers == null || offers.isEmpty()) {
         return false;
      }
      UserRights userRights = PlatformRightsManager.userRights;
      // Restricted when user rights are not loaded or share no entry with the offers.
      return userRights == null || Collections.disjoint(userRights.getRights(), offers);
   }

   /**
    * Same as formatTimestamp with an offset of 0.
    */
   public static String formatTimestampAt(long date, long longPerSegment) {
      return formatTimestamp(date, longPerSegment, 0L);
   }
}
