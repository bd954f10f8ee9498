/*
 * Drives a time bar and two text labels from the state of a Cast remote media client. Connecting a
 * session creates the remote player and position tracker, registers for progress callbacks every
 * second, and subscribes to the bar; ending the session undoes this and releases the player. Media
 * status updates copy window and margin durations from metadata into the tracker and the bar. Each
 * progress tick or bar event then refreshes visibility, position and labels through updateTimeBar
 * and updateTimeText, and bar position updates pause while scrubbing is set.
 */
package cast.timebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources4.ColorRes;
import app.player.cast.PlayerCast;
import app.player.cast.PlayerCast.PositionTracker;
import app.resources4.StringResources;
import app.audio2.BasePlayer.PlaybackTiming;
import app.player.tracks.Playback;
import app.player.tracks.Playback.PlaybackListener;

import com.google.android.gms.cast.MediaInfo;
import com.alrelio.player.ui.DefaultTimeBar;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.cast.framework.CastSession;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public final class CastTimeBarPresenter extends UIController implements RemoteMediaClient.ProgressListener, PlaybackListener {
  /**
   * Wall-clock pattern used for live streams that have a known start time.
   */
  public static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");

  public final DefaultTimeBar timeBar;
  public final TextView currentTimeView;
  public final TextView durationView;
  /**
   * Progress callback period handed to addProgressListener, in milliseconds.
   */
  public final long updateIntervalMs;

  /**
   * Shared buffer behind formatter and formatTimeBuilder; each call clears it with setLength(0)
   * first, otherwise results would pile up.
   */
  public final StringBuilder formatBuilder;
  public final Formatter formatter;

  public PlayerCast remotePlayer;
  public PositionTracker streamProgress;

  /**
   * Set by onDurationChanged and cleared by onPositionChanged; while it is true, updateTimeBar
   * leaves the bar position and labels untouched.
   */
  public boolean scrubbing;

  /**
   * Label colours for a position before the start margin, inside the window, and past it;
   * updateTimeText picks among them.
   */
  public final int startMarginColor;

  public final int normalColor;

  public final int endMarginColor;

  public CastTimeBarPresenter(DefaultTimeBar timeBar, TextView startTimeView,
                              TextView endTimeView) {
    this.timeBar = timeBar;
    this.currentTimeView = startTimeView;
    this.durationView = endTimeView;
    this.updateIntervalMs = 1000L;
    this.formatBuilder = new StringBuilder();
    this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());

    this.startMarginColor =
        ContextCompat.getColor(this.timeBar.getContext(), ColorRes.current_time_start_margin);
    this.normalColor =
        ContextCompat.getColor(this.timeBar.getContext(), ColorRes.current_time_normal);
    this.endMarginColor =
        ContextCompat.getColor(this.timeBar.getContext(), ColorRes.current_time_end_margin);
  }

  /**
   * Rounds the absolute value to the nearest second, then prints H:MM:SS from one hour up and
   * MM:SS below that, with a leading minus for negatives. Example: 3,725,400 ms is 3725 s and
   * gives 1:02:05, while -61,500 ms is 62 s and gives -01:02.
   */
  public final String formatTime(long timeMs) {
    long totalSeconds = (Math.abs(timeMs) + 500L) / 1000L;
    long seconds = totalSeconds % (long) 60;
    long minutes = totalSeconds / (long) 60 % (long) 60;
    long hours = totalSeconds / (long) 3600;
    this.formatBuilder.setLength(0);
    final String stringBuilder;
    if (hours > 0) {
      stringBuilder = this.formatter.format(timeMs < 0 ? "-%d:%02d:%02d" : "%d:%02d:%02d", hours, minutes,
              seconds).toString();
    } else {
      stringBuilder = this.formatter.format(timeMs < 0 ? "-%02d:%02d" : "%02d:%02d", minutes, seconds).toString();
    }
    return stringBuilder;
  }

  /**
   * Formats epoch milliseconds as HH:mm:ss in the system time zone; zero is treated as unknown and
   * returns a fixed 00:00:00 rather than the epoch shifted into local time.
   */
  public final String formatTimeBuilder(long timeMs) {
    if (timeMs == 0L) {
      return "00:00:00";
    }
    this.formatBuilder.setLength(0);
    TIME_FORMAT.formatTo(LocalDateTime.ofInstant(Instant.ofEpochMilli(timeMs), ZoneId.systemDefault()), this.formatBuilder);

    String stringBuilder = this.formatBuilder.toString();
    return stringBuilder;
  }

  /**
   * Returns the stored int if it is positive, else the stored double if positive, else null, so a
   * zero or negative value counts as absent.
   */
  public final Object getMetadataValue(MediaMetadata mediaMetadata, String str) {

    int intValue = mediaMetadata.getInt(str);
    if (intValue > 0) {
      return intValue;
    }
    double doubleValue = mediaMetadata.getDouble(str);
    if (doubleValue > 0.0d) {
      return Double.valueOf(doubleValue);
    }
    return null;
  }

  /**
   * Turns the boxed result of getMetadataValue into a long, truncating doubles (2.9 gives 2); null
   * or any other type gives 0.
   */
  public final long toLong(Object obj) {
    return obj instanceof Integer ? ((Number) obj).intValue() : obj instanceof Long ? ((Number) obj).longValue() : obj instanceof Double ? (long) ((Number) obj).doubleValue() : 0L;
  }

  public final void updateTimeBar() {
    boolean enabled = true;
    RemoteMediaClient session = getRemoteMediaClient();
    int visibility = View.VISIBLE;
    // Without a client that has a media session, the bar is both hidden and disabled.
    if (session == null || !session.hasMediaSession()) {
      enabled = false;
    }
    if (enabled) {
      // hidden when the stream is neither live nor has a known duration
      if (session.isLiveStream() || session.getStreamDuration() != -1) {
        visibility = View.VISIBLE;
      } else {
        visibility = View.GONE;
      }
      // During ads the bar stays visible but is disabled.
      if (session.isPlayingAd()) {
        enabled = false;
      }
    } else {
      visibility = View.GONE;
    }
    this.timeBar.setVisibility(visibility);
    this.timeBar.setEnabled(enabled);
    if (!this.scrubbing) {
      PositionTracker positionTracker = this.streamProgress;
      if (positionTracker != null) {
        // The tracker is refreshed first, then duration, position and seek range go to the bar
        // before update(), and the labels follow with the same position.
        positionTracker.refresh();
        long positionMs = positionTracker.positionMs;
        this.timeBar.setDuration(positionTracker.windowDuration);
        this.timeBar.setPosition(positionMs);
        DefaultTimeBar defaultTimeBar = this.timeBar;
        long seekStartMs = positionTracker.seekStart;
        long seekEndMs = positionTracker.seekEnd;
        defaultTimeBar.seekStartMs = seekStartMs;
        defaultTimeBar.seekEndMs = seekEndMs;
        defaultTimeBar.update();
        updateTimeText(positionMs);
      }
    }
  }

  public final void updateTimeText(long positionMs) {
    boolean loaded = true;
    RemoteMediaClient session = getRemoteMediaClient();
    if (session == null || !session.hasMediaSession()) {
      loaded = false;
    }
    // With no media session, both labels show the invalid-duration text and the current label goes
    // back to the normal colour.
    if (!loaded) {
      TextView textView = currentTimeView;
      Context context = textView != null ? textView.getContext() : null;
      CharSequence invalidText = context != null ? context.getString(
          StringResources.cast_invalid_stream_duration_text) : null;
      TextView currentView = this.currentTimeView;
      if (currentView != null) {
        currentView.setText(invalidText);
        currentView.setTextColor(this.normalColor);
      }
      TextView endView = this.durationView;
      if (endView != null) {
        endView.setText(invalidText);
        return;
      }
      return;
    }
    PlaybackTiming playbackTiming = this.streamProgress;
    long startTimeMs = playbackTiming != null ? playbackTiming.startTimeMs : 0L;
    PlayerCast playerCast = this.remotePlayer;
    if (Objects.equals(playerCast != null ? playerCast.getStreamType() : null,
        "live")) {
      // live streams with a known start show wall-clock times
      if (startTimeMs != 0) {
        TextView liveCurrentView = currentTimeView;
        if (liveCurrentView != null) {
          // Adding the start time turns the position into an absolute time; the end label shows
          // the buffered position through the same clock formatter.
          liveCurrentView.setText(formatTimeBuilder(positionMs + startTimeMs));
        }
        TextView liveEndView = durationView;
        if (liveEndView != null) {
          PlaybackTiming endTiming = streamProgress;
          liveEndView.setText(formatTimeBuilder(endTiming != null ? endTiming.bufferedPosition : 0L));
          return;
        }
        return;
      }
      // Live streams with no known start fall back to elapsed-time format for the position and the
      // window duration.
      TextView liveCurrentView = currentTimeView;
      if (liveCurrentView != null) {
        liveCurrentView.setText(formatTime(positionMs));
      }
      TextView liveEndView = durationView;
      if (liveEndView != null) {
        PositionTracker durationTracker = streamProgress;
        liveEndView.setText(formatTime(durationTracker != null ? durationTracker.windowDuration : 0L));
      }
    } else {
      TextView currentView = currentTimeView;
      if (currentView != null) {
        // Position is shown relative to the end of the start margin, so it is negative inside the
        // margin. Example: with a 10,000 ms margin and a 60,000 ms window, position 4,000 ms shows
        // -00:06 in the start colour, 70,000 ms shows 01:00 in the normal colour, and anything
        // later takes the end colour.
        long marginStartDuration = this.timeBar.getMarginStartDuration();
        currentView.setText(formatTime(positionMs - marginStartDuration));
        PositionTracker colorTracker = streamProgress;
        currentView.setTextColor(
            positionMs < marginStartDuration ? startMarginColor
                : positionMs <= marginStartDuration + (colorTracker != null ? colorTracker.windowDuration : 0L)
                    ? normalColor : endMarginColor);
      }
      TextView endView = durationView;
      if (endView != null) {
        PositionTracker durationTracker = streamProgress;
        // The end label shows the window duration alone, with no margins added.
        endView.setText(formatTime(durationTracker != null ? durationTracker.windowDuration : 0L));
      }
    }
  }

  @Override
  public void onSessionEnded() {
    // Unregisters from the bar and the client before clearing the tracker and player. The
    // following updateTimeBar then sees a null tracker, so it changes only visibility and enabled
    // state.
    this.timeBar.listeners.remove(this);
    RemoteMediaClient session = getRemoteMediaClient();
    if (session != null) {
      session.removeProgressListener(this);
    }
    this.streamProgress = null;
    PlayerCast playerCast = this.remotePlayer;
    if (playerCast != null) {
      playerCast.release();
    }
    this.remotePlayer = null;
    updateTimeBar();
    super.onSessionEnded();
  }

  @Override
  public void onSessionConnected(
      CastSession castSession) {
    // super runs first because getRemoteMediaClient is read right after it; with no client,
    // nothing is created or registered.
    super.onSessionConnected(castSession);
    RemoteMediaClient session = getRemoteMediaClient();
    if (session != null) {
      this.remotePlayer = new PlayerCast(session);
      this.streamProgress = new PositionTracker(this.remotePlayer);
      session.addProgressListener(this, this.updateIntervalMs);
      DefaultTimeBar defaultTimeBar = this.timeBar;
      defaultTimeBar.listeners.add(this);
      updateTimeBar();
    }
  }

  @Override
  public void onMediaStatusUpdated() {
    long windowStartTime;
    long windowDuration;

    MediaInfo mediaInfo;
    RemoteMediaClient session = getRemoteMediaClient();
    if (session != null) {
      mediaInfo = session.getMediaInfo();
    } else {
      mediaInfo = null;
    }
    if (mediaInfo != null) {

      MediaMetadata mediaMetadata = mediaInfo.getMetadata();

      long startMarginDuration;
      if (mediaMetadata != null) {
        // stream type 2 is live: the window comes from the section metadata
        if (mediaInfo.getStreamType() == 2) {
          windowStartTime = mediaMetadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME");
          windowDuration = mediaMetadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION");
        } else {
          windowDuration = mediaInfo.getStreamDuration();
          windowStartTime = 0L;
        }

        // Each margin value defaults to 0 when its key is absent, and a present but non-positive
        // value also ends as 0 through getMetadataValue and toLong.
        if (mediaMetadata.containsKey("com.alrelio.cast.metadata.START_MARGIN_DURATION")) {
          startMarginDuration = toLong(getMetadataValue(mediaMetadata, "com.alrelio.cast.metadata.START_MARGIN_DURATION"));
        } else {
          startMarginDuration = 0L;
        }

        long startMarginTUserOffset;
        if (mediaMetadata.containsKey("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET")) {
          startMarginTUserOffset = toLong(getMetadataValue(mediaMetadata, "com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET"));
        } else {
          startMarginTUserOffset = 0L;
        }

        long endMarginDuration;
        if (mediaMetadata.containsKey("com.alrelio.cast.metadata.END_MARGIN_DURATION")) {
          endMarginDuration = toLong(getMetadataValue(mediaMetadata, "com.alrelio.cast.metadata.END_MARGIN_DURATION"));
        } else {
          endMarginDuration = 0L;
        }

        long endMarginUserOffset;
        if (mediaMetadata.containsKey("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET")) {
          endMarginUserOffset = toLong(getMetadataValue(mediaMetadata, "com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET"));
        } else {
          endMarginUserOffset = 0L;
        }

        PlaybackTiming playbackTiming = streamProgress;
        if (playbackTiming != null) {
          // The tracker receives the window as start and end times plus all four margin values.
          playbackTiming.setWindow(windowStartTime, windowStartTime + windowDuration, startMarginDuration,
              startMarginTUserOffset, endMarginDuration, endMarginUserOffset);
        }

        // The bar margins are net of the user offsets and never negative. Example: a 30,000 ms
        // start margin with a 45,000 ms user offset gives 0.
        timeBar.marginStartDuration = Math.max(0L, startMarginDuration - startMarginTUserOffset);
        timeBar.marginEndDuration = Math.max(0L, endMarginDuration - endMarginUserOffset);

        timeBar.update();

      }
    }

    // Runs even without media info, so visibility and labels still follow the new status.
    updateTimeBar();
  }

  @Override
  public void onPositionChanged(Playback timeBar, long position) {
    PlayerCast playerCast = remotePlayer;
    if (playerCast != null) {
      PositionTracker positionTracker = streamProgress;
      playerCast.seekTo(positionTracker != null ? positionTracker.clampPosition(position, false) : 0L);
    }
    scrubbing = false;
    updateTimeBar();
  }

  @Override
  public void onProgressUpdated(long position, long duration) {
    this.updateTimeBar();
  }

  @Override
  public void onTimeChanged(Playback timeBar, long time) {
    this.updateTimeText(time);
  }

  @Override
  public void onDurationChanged(Playback timeBar, long duration) {
    this.scrubbing = true;
    this.updateTimeText(duration);
  }
}
