/*
 * Builds the rounded, upper-cased location-type badge for a feed item and decides whether an item
 * can be played at a given time. The badge depends on the item's kind. For catch-up and scheduled
 * items it also depends on the timing state that AvailabilityWindow.refresh computes from the
 * start date and the parsed duration. The caller passes the window in, and each call overwrites
 * it. Playability uses availability dates for catch-up and recordings and start plus duration for
 * scheduled events, and treats svod, tvod and est as always playable.
 */
package app.feed.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import app.resources4.StringResources;
import app.resources4.StyleIds;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

public final class LocationBadges {
   /**
    * Returns null when the context or item is null. Otherwise window must be non-null, because
    * refresh runs on it.
    */
   public static SpannableString getLocationTypeLabel(Context ctx, FeedItemLocationAll item, LocationBadges.AvailabilityWindow window) {
      if (ctx != null && item != null) {
         // The past style is the default. Past scheduled events, channel and unknown kinds keep
         // it.
         int labelId = StyleIds.LocationTypeRoundedStyle_Past;
         window.refresh(item);
         int state = window.state;
         String kind = item.getKind();
         String labelKey;
         switch (kind == null ? "" : kind) {
            case "app":
               labelKey = ctx.getString(StringResources.s_location_type_app);
               labelId = StyleIds.LocationTypeRoundedStyle_App;
               break;
            case "est":
               labelKey = ctx.getString(StringResources.s_location_type_est);
               labelId = StyleIds.LocationTypeRoundedStyle_EST;
               break;
            case "svod":
               labelKey = ctx.getString(StringResources.s_location_type_svod);
               labelId = StyleIds.LocationTypeRoundedStyle_SVOD;
               break;
            case "tvod":
               labelKey = ctx.getString(StringResources.s_location_type_tvod);
               labelId = StyleIds.LocationTypeRoundedStyle_TVOD;
               break;
            case "catchup":
               // A catch-up item whose start is still ahead reads as a preview.
               if (state == 1) {
                  labelKey = ctx.getString(StringResources.s_location_type_preview);
                  labelId = StyleIds.LocationTypeRoundedStyle_Preview;
                  break;
               }
               labelKey = ctx.getString(StringResources.s_location_type_catchup);
               labelId = StyleIds.LocationTypeRoundedStyle_Catchup;
               break;
            case "scheduledevent":
               // state comes from refresh, so a scheduled item with no start date or duration has
               // state -1 and reads as past.
               if (state == -1) {
                  labelKey = ctx.getString(StringResources.s_location_type_past);
                  break;
               }
               if (state == 0) {
                  labelKey = ctx.getString(StringResources.s_location_type_live);
                  labelId = StyleIds.LocationTypeRoundedStyle_Live;
                  break;
               }
               if (state == 1) {
                  labelKey = ctx.getString(StringResources.s_location_type_future);
                  labelId = StyleIds.LocationTypeRoundedStyle_Future;
                  break;
               }
            // Unrecognised kinds, including a null kind mapped to empty text, get a fixed Unknown
            // label.
            default:
               labelKey = "Unknown";
               break;
            case "channel":
               labelKey = "Channel";
               break;
            case "recording":
               labelKey = ctx.getString(StringResources.s_location_type_recording_full);
               labelId = StyleIds.LocationTypeRoundedStyle_Recording;
               break;
         }
         // The label text is upper-cased, and the rounded style chosen above covers all of it.
         SpannableString label = new SpannableString(labelKey.toUpperCase());
         label.setSpan(new RoundedBackgroundSpan(ctx, labelId), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         return label;
      }
      return null;
   }

   /**
    * Catch-up and recording items play inside their availability window when the recording outcome
    * is null or Recorded. svod, tvod and est always play. Scheduled events play from start to
    * start plus duration, and any other kind never plays. timeShiftInMillis moves the start
    * earlier, so a 10:00 start with 30 minutes of shift allows play from 9:30. For scheduled
    * events the end moves by the same amount.
    */
   public static boolean isPlayableAt(FeedItemLocationAll item, double timeShiftInMillis, long compareTo) {
      boolean playable = false;
      if (item == null) {
         return false;
      }
      String kind = item.getKind();
      if (!"catchup".equals(kind) && !"recording".equals(kind)) {
         if (!"svod".equals(kind) && !"tvod".equals(kind) && !"est".equals(kind)) {
            if ("scheduledevent".equals(kind)) {
               Date startDate = item.getStartDate();
               long startTime = (startDate != null ? startDate.getTime() : 0L) - (long) timeShiftInMillis;
               long duration = FeedItemFormatter.parseDurationMillis(item.getEndpointDuration());
               if (startTime <= compareTo && compareTo < startTime + duration) {
                  playable = true;
               }
            }
            return playable;
         }
         return true;
      }
      Date availabilityStart = item.getAvailabilityStartDate();
      Date availabilityEnd = item.getAvailabilityEndDate();
      // A missing end date becomes 0, so no current time falls before it and the item is not
      // playable.
      long endTime = availabilityEnd == null ? 0L : availabilityEnd.getTime();
      if (availabilityStart == null) {
         // Without an availability start the broadcast start is used. With neither, the start is
         // the epoch.
         availabilityStart = item.getStartDate();
      }
      long startTime = availabilityStart != null ? availabilityStart.getTime() : 0L;
      String outcome = item.getRecordingOutcome();
      return (outcome == null || "Recorded".equals(outcome)) && startTime - timeShiftInMillis <= compareTo && compareTo < endTime;
   }

   public static boolean isPlayableNow(FeedItemLocationAll item) {
      // Checks at the current time with no time shift.
      return isPlayableAt(item, 0.0D, System.currentTimeMillis());
   }

   /**
    * Mutable holder that refresh fills in. One instance can be reused, because every refresh
    * resets all fields first.
    */
   public static final class AvailabilityWindow {
      public long startMillis;
      public long endMillis;
      public long durationMillis;
      // 1 before the start, 0 while running, -1 once ended
      public int state;
      /**
       * The time already played. It is 0 before the start and the full duration after the end.
       */
      public long elapsedMillis;

      public final void refresh(FeedItemLocationAll item) {
         this.startMillis = 0L;
         this.durationMillis = 0L;
         this.endMillis = 0L;
         // A null item, a missing start or a missing duration leaves every number at 0 and state
         // at -1, the same as an ended item.
         this.state = -1;
         this.elapsedMillis = 0L;
         if (item == null) {
            return;
         }

         Date startDate = item.getStartDate();
         String duration = item.getEndpointDuration();
         if (startDate != null && duration != null) {
            this.startMillis = startDate.getTime();
            long parsedDuration = this.durationMillis = FeedItemFormatter.parseDurationMillis(duration);
            this.endMillis = this.startMillis + parsedDuration;
            long currentTimeMillis = System.currentTimeMillis();
            long start = this.startMillis;
            if (currentTimeMillis < start) {
               this.state = 1;
               this.elapsedMillis = 0L;
            } else if (currentTimeMillis >= this.endMillis) {
               this.state = -1;
               this.elapsedMillis = this.durationMillis;
            } else {
               this.state = 0;
               this.elapsedMillis = currentTimeMillis - start;
            }
         }
      }
   }
}
