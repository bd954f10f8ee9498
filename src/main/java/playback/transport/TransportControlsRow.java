/*
 * Drives a leanback transport control bar for a player. It adds closed caption and more info
 * actions, and on demand record, delete, start over and back to live actions, to the primary
 * actions adapter, and reports clicks to registered listeners as a ButtonType. A custom row
 * presenter builds its own view holder whose labels, buffered range and fractions read the
 * player's timeline instead of the glue's arguments. It maps positions onto the bar with
 * fixed-share margins and shows wall-clock time for live timeshift streams. Every show and hide
 * goes through rowsAdapter, which is set only when the glue creates its primary actions, so calls
 * made before that do nothing.
 */
package playback.transport;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.audio2.PlayerControl;
import app.buttonsbar.ButtonsBarPresenter;
import app.buttonsbar.LocationMapper;
import app.buttonsbar.PlaybackView;
import app.feed.ui.PlaybackData;
import app.feed.ui.RoundedBackgroundSpan;
import app.feed3.FeedResponseExtractor;
import app.locations.StubLocationsRepository;
import app.login.DialogDismissListener;
import app.vellaro.NpvrManager;
import app.playback.actions.BackToLiveAction;
import app.playback.actions.DeleteRecordAction;
import app.playback.actions.MoreInfoAction;
import app.playback.actions.RecordSingleAction;
import app.playback.actions.StartOverAction;
import app.playback2.EpgUpdater;
import app.resources4.ColorRes;
import app.resources4.DrawableIds;
import app.resources4.LayoutIds;
import app.resources4.StringResources;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import app.subscription2.AppUtils;
import app.subscription2.CallbackAdapter;
import app.ui2.AppDialogBuilder;
import app.util.ViewExtensionsKt;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import prefs.PrefStore;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings("rawtypes")
public final class TransportControlsRow<T extends PlayerAdapter> extends PlaybackTransportControlGlue<T> implements PlaybackView.PlaybackUiView {
  /**
   * 24-hour wall-clock pattern used by formatClockTime, which formats in the system default zone.
   */
  public static final DateTimeFormatter CLOCK_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");
  public final int playerType;
  /**
   * Source of stream type, buffering state and the timeline that every label and fraction below
   * reads; positions are refreshed from it on each call rather than taken from the glue's
   * arguments.
   */
  public final PlayerControl player;
  /**
   * Each action is created once per glue, and the later show and hide methods add and remove these
   * same instances, which is how adapter.remove finds them again.
   */
  public final RecordSingleAction recordButton;
  public final StartOverAction startOverButton;
  public final BackToLiveAction backToLiveButton;
  public final DeleteRecordAction deleteButton;
  public final MoreInfoAction moreInfoButton;
  public final PlaybackControlsRow.ClosedCaptioningAction closedCaptionButton;
  public ButtonsBarPresenter controller;
  /**
   * Null until onCreatePrimaryActions runs; every insert, remove and notify below checks for null
   * and skips the change in that case.
   */
  public ArrayObjectAdapter rowsAdapter;

  /**
   * Maps an Action to its ViewState; setRecordingState and setActionPending change an entry only
   * when one exists for that action.
   */
  public final LinkedHashMap viewStates;
  /**
   * -1 until the first position label update, then 0, 1 or 2; it lets the label colour be set only
   * when the state changes.
   */
  public int currentTimeState;
  /**
   * One buffer shared by formatMinutesSeconds and formatClockTime; both clear it first, so text
   * from an earlier call never leads the new string.
   */
  public final StringBuilder formatBuilder;
  public final Formatter timeFormatter;

  
  /**
   * Receives click types from notifyButtonListeners in list order.
   */
  public final ArrayList<ButtonListener> buttonListeners;

  
  public FeedItemLocationAll feedItemLocations;

  
  /**
   * Its current metadata drives startOverCheck; while this or its current value is null, start
   * over stays hidden.
   */
  public EpgUpdater programInfo;

  public TransportControlsRow(Context context, int playerType, PlayerControl player,
          T listener) {
    super(context, listener);
    this.playerType = playerType;
    this.player = player;
    this.recordButton = new RecordSingleAction(context);
    this.startOverButton = new StartOverAction(context);
    this.backToLiveButton = new BackToLiveAction(context);
    this.deleteButton = new DeleteRecordAction(context);
    this.moreInfoButton = new MoreInfoAction(context);
    this.closedCaptionButton = new PlaybackControlsRow.ClosedCaptioningAction(context);
    this.viewStates =  new LinkedHashMap();
    this.currentTimeState = -1;
    this.formatBuilder = new StringBuilder();
    this.timeFormatter = new Formatter(this.formatBuilder, Locale.getDefault());
    this.buttonListeners = new ArrayList();
  }

  @Override
  protected final void onCreatePrimaryActions(ArrayObjectAdapter adapter) {
    // Play/pause goes first (the glue adds it), then closed caption and more info. The insert
    // helpers place other actions relative to the last two.
    super.onCreatePrimaryActions(adapter);
    // Kept so the show and hide methods can edit the same adapter that the bar displays.
    this.rowsAdapter = adapter;
    adapter.add(closedCaptionButton);
    adapter.add(moreInfoButton);
  }

  @Override
  protected final PlaybackRowPresenter onCreateRowPresenter() {
    // Fills the title area of the row; it is also handed to the custom holder and set on the
    // presenter below.
    final AbstractDetailsDescriptionPresenter timePresenter = new AbstractDetailsDescriptionPresenter() {
      @Override
      protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object obj) {
        // The bound item is cast to this glue class, so title and subtitle come from the glue's
        // own getters.
        TransportControlsRow timeCodes = (TransportControlsRow) obj;
        viewHolder.getTitle().setText(timeCodes.getTitle());
        viewHolder.getSubtitle().setText(timeCodes.getSubtitle());
        // The body is cleared so only title and subtitle show.
        viewHolder.getBody().setText((CharSequence) null);
      }
    };
    // Replaces the glue's default presenter only to create TransportViewHolder instead of the
    // stock holder.
    PlaybackTransportRowPresenter p = new PlaybackTransportRowPresenter() {
      @Override
      protected final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.lb_playback_transport_controls_row, parent, false);

        // The served leanback (1.0.0) calls no hook for the buffered range and the progress
        // fractions, so bufferedRange, durationFraction and positionFraction are computed here for
        // the rows that read them; the labels go through its onSet...Label hooks.
        final class TransportViewHolder extends PlaybackTransportRowPresenter.ViewHolder {
          /**
           * Assigned right after construction from the inflated layout; it may stay null when the
           * layout has no live indicator view.
           */
          public TextView liveIndicator;

          TransportViewHolder(View itemView, AbstractDetailsDescriptionPresenter presenter) {
            super(itemView, presenter);
          }

          /**
           * The passed current time is not used. For a live stream the range is 0 to the passed
           * duration; otherwise both ends come from a refreshed timeline and are clamped through
           * clampPosition.
           */
          public final android.util.Pair<Long, Long> bufferedRange(long currentTimeMs, long durationMs) {
            android.util.Pair<Long, Long> pair;
            if (Objects.equals(player.getStreamType(), "live")) {
              pair = new android.util.Pair<>(0L, durationMs);
            } else {
              PlayerControl.PositionProvider timeline = player.getTimeline();
              timeline.refresh();
              long bufferedMs = timeline.getBufferedPosition();
              long safeBufferedMs = timeline.clampPosition(bufferedMs, false);
              durationMs = timeline.getDuration();
              long safeDurationMs = timeline.clampPosition(durationMs, false);
              pair = new android.util.Pair<>(safeBufferedMs, safeDurationMs);
            }
            return pair;
          }

          /**
           * The passed duration is replaced by the timeline's duration, which is then mapped to a
           * bar fraction with computeProgressFraction.
           */
          public final double durationFraction(long currentTimeMs, long durationMs) {
            PlayerControl.PositionProvider timeline = player.getTimeline();
            timeline.refresh();
            durationMs = timeline.getDuration();
            return computeProgressFraction(TransportControlsRow.this, timeline, durationMs);
          }

          /**
           * Reads the current position from a refreshed timeline and maps it onto the bar with the
           * same margin rules used for the duration.
           */
          public final double positionFraction(long currentTimeMs, long durationMs) {
            PlayerControl.PositionProvider timeline = player.getTimeline();
            timeline.refresh();
            long currentTime = timeline.getCurrentPosition();
            return computeProgressFraction(TransportControlsRow.this, timeline, currentTime);
          }

          /**
           * Decides whether start over is shown. The flag must be true, the stream must be live
           * and current metadata must exist; then the debug preference or the channel's
           * hasStartOver must allow it. Only after that are catchup locations looked up.
           */
          private void startOverCheck(boolean buffering) {
            final boolean visible = buffering
                    && Objects.equals(player.getStreamType(), "live");
            final PlayerControl.MediaItem.Metadata currentProgramInfo = programInfo != null ? programInfo.current : null;
            if (!visible || currentProgramInfo == null) {
              setStartOverVisible(false);
              return;
            }
            // Reads a boolean preference with a default of false; when true, it shows start over
            // even on channels without hasStartOver.
            final boolean debugStartOverEnabled = PrefStore.getBoolean("pref_key_debug_startover_enable", false, TransportControlsRow.this.getContext());
            final boolean restartButtonVisible = debugStartOverEnabled || (currentProgramInfo.channel != null && currentProgramInfo.channel.hasStartOver);
            if (!restartButtonVisible) {
              setStartOverVisible(false);
              return;
            }
            String programId = currentProgramInfo.programId;
            // Stays null when there is no channel or the channel has no epgId, and is then passed
            // as null to the location lookup.
            List epgIds = null;
            PlayerControl.MediaItem.Metadata.Channel channel = currentProgramInfo.channel;
            if (channel != null) {
              String epgId = channel.epgId;
              if (epgId != null) {
                epgIds = Collections.singletonList(epgId);
              }
            }
            // The feed items are read from the response on the computation scheduler, as the
            // extractor requires. A failed lookup hides start over.
            Observable locations = StubLocationsRepository.DEFAULT.loadLocations(programId, "catchup", epgIds)
                    .map(new LocationMapper(FeedResponseExtractor.INSTANCE, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation());
            CallbackAdapter onSuccess = new CallbackAdapter(TransportControlsRow.this, 11);
            // Each call subscribes anew, so a lookup is started on every label update that passes
            // the checks above.
            locations.subscribe(onSuccess, error -> setStartOverVisible(false));
          }

          @Override
          protected final void onSetCurrentPositionLabel(long currentTimeMs) {
            // Does nothing when the holder has no current position view. Otherwise it sets the
            // text, updates the colour on a change of state, toggles the live indicator, re-checks
            // start over when selected, and refreshes the right-hand label.
            TextView bigTxt = getCurrentPositionView();
            if (bigTxt != null) {
              PlayerControl.PositionProvider timeline = player.getTimeline();
              timeline.refresh();
              long currentTime = timeline.getCurrentPosition();
              long timeshiftStartTime = timeline.getTimeshiftStart();
              String text;
              // Positions are shown relative to getLiveWindowEnd. Live with timeshiftStart T,
              // current 90000 and window end 60000 gives the clock time of T+30000. Non-live,
              // current 30000 and window end 60000 give formatMinutesSeconds(-30000), which is
              // "-00:30".
              if (Objects.equals(player.getStreamType(), "live") && timeshiftStartTime != 0L) {
                text = formatClockTime(timeshiftStartTime + currentTime - timeline.getLiveWindowEnd());
              } else {
                text = formatMinutesSeconds(currentTime - timeline.getLiveWindowEnd());
              }

              bigTxt.setText(text);

              // 0: in the start margin, 1: inside the programme, 2: in the end margin
              long windowEnd = timeline.getLiveWindowEnd();
              // With window end 60000 and live edge 600000, a current time of 30000 gives 0,
              // 300000 gives 1 and 700000 gives 2; 660000 still counts as 1 because the test uses
              // <=.
              int timeState = currentTime < windowEnd
                      ? 0 : (currentTime <= (timeline.getLiveEdgePosition() + windowEnd)
                      ? 1 : 2);
              // Since currentTimeState starts at -1, the first update always sets a colour.
              if (timeState != currentTimeState) {
                currentTimeState = timeState;
                int colorRes = timeState == 0 ? ColorRes.current_time_start_margin
                        : timeState == 1 ? ColorRes.current_time_normal
                        : (timeState == 2 ? ColorRes.current_time_end_margin
                                : ColorRes.current_time_normal);
                bigTxt.setTextColor(ContextCompat.getColor(TransportControlsRow.this.getContext(), colorRes));
              }

              TextView indicator = this.liveIndicator;
              if (indicator != null) {
                ViewExtensionsKt.setVisibleOrGone(indicator, TransportControlsRow.this.player.isBuffering());
              }

              // Start over is re-evaluated only while the row is selected. The flag passed is
              // player.isBuffering(), the same value that shows the live indicator.
              boolean buffering = TransportControlsRow.this.player.isBuffering();
              if (isSelected()) {
                startOverCheck(buffering);
              }
              TextView rightTxt = getDurationView();
              if (rightTxt != null) {
                // The right label shows the live edge position, so it is rewritten on every
                // position update as well as by onSetDurationLabel.
                rightTxt.setText(formatTimeText(TransportControlsRow.this, timeline, timeline.getLiveEdgePosition()));
              }
            }
          }

          @Override
          protected final void onSetDurationLabel(long durationMs) {
            // The duration passed in is replaced by the timeline's live edge position before
            // formatting.
            TextView rightTxt = getDurationView();
            if (rightTxt != null) {
              PlayerControl.PositionProvider timeline = player.getTimeline();
              timeline.refresh();
              durationMs = timeline.getLiveEdgePosition();
              rightTxt.setText(formatTimeText(TransportControlsRow.this, timeline, durationMs));
            }
          }
        }

        // The inflated view comes from the transport row layout and is passed with the description
        // presenter so the title area is built inside the holder.
        TransportViewHolder holder = new TransportViewHolder(view, timePresenter);
        TextView liveIndicator = (TextView) view.findViewById(ViewIds.live_indicator);
        holder.liveIndicator = liveIndicator;
        // Without a live indicator view the label setup is skipped, and the holder's field stays
        // null for the position updates.
        if (liveIndicator != null) {
          String label = view.getContext().getString(StringResources.s_location_type_live);
          Locale locale = Locale.getDefault();
          // Uppercased in the default locale, then wrapped so the rounded background span covers
          // every character.
          String upperLabel = label.toUpperCase(locale);
          SpannableString spannable = new SpannableString(upperLabel);
          Context context = view.getContext();
          int style = StyleIds.LocationTypeRoundedStyle_LivePlayer;
          spannable.setSpan(new RoundedBackgroundSpan(context, style), 0, spannable.length(), 33);
          liveIndicator.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        // Must run before the holder is returned so its control bars and seek bar are set up like
        // a presenter-made holder.
        initRow(this, holder);
        return holder;
      }
    };
    // Set on the presenter as well as passed to the holder.
    p.setDescriptionPresenter(timePresenter);
    return p;
  }
  
  // Adds the action in front of the more info button, or at the end when that button is missing
  public final void insertMoreInfoRow(Action controlsRowEx) {
    // Example: with [play/pause, closed caption, more info], inserting record gives [play/pause,
    // closed caption, record, more info]. An action whose id is already present is not added
    // again, and nothing happens while the adapter is null.
    ArrayObjectAdapter adapter = this.rowsAdapter;
    final Action currentControlsRow = null;
    // Proceeds only when no adapter item has the same id as the action, compared with ==.
    if ((adapter != null ? findAction(adapter, new SameRowPredicate(controlsRowEx)) : null) == null) {
      ArrayObjectAdapter rows = this.rowsAdapter;
      int index;

      if (rows != null) {
        final class MoreInfoMatcher extends Lambda implements Function1 {
          MoreInfoMatcher() {
            super(1);
          }

          @Override
          public Object invoke(Object p1) {
            Action it = (Action) p1;
            return it.getId() == moreInfoButton.getId();
          }
        }

        // When more info is absent, findAction returns null and indexOf(null) yields -1, which
        // leads to the append branch.
        index = rows.indexOf(rows != null
                ? findAction(rows, new MoreInfoMatcher()) : currentControlsRow);
      } else {
        index = -1;
      }

      // An index of -1 appends the action instead of inserting it.
      if (index != -1) {
        ArrayObjectAdapter target = this.rowsAdapter;
        if (target != null) {
          target.add(index, controlsRowEx);
        }
      } else {
        ArrayObjectAdapter target = this.rowsAdapter;
        if (target != null) {
          target.add(controlsRowEx);
        }
      }
    }

  }

  // Adds the action in front of the closed caption button, or at the end when that button is missing
  public final void insertClosedCaptionRow(Action controlsRowEx) {
    // Same steps as insertMoreInfoRow, anchored on closed caption: [play/pause, closed caption,
    // more info] plus start over becomes [play/pause, start over, closed caption, more info].
    ArrayObjectAdapter adapter = this.rowsAdapter;
    final Action currentControlsRow = null;
    if ((adapter != null ? findAction(adapter, new SameRowMatcher(controlsRowEx)) : null) == null) {
      ArrayObjectAdapter rows = this.rowsAdapter;
      int index;

      if (rows != null) {
        final class ClosedCaptionMatcher extends Lambda implements Function1 {
          ClosedCaptionMatcher() {
            super(1);
          }

          @Override
          public Object invoke(Object p1) {
            Action it = (Action) p1;
            return it.getId() == closedCaptionButton.getId();
          }
        }

        // A missing closed caption button gives -1 here as well, so the action is appended.
        index = rows.indexOf(rows != null
                ? findAction(rows, new ClosedCaptionMatcher()) : currentControlsRow);
      } else {
        index = -1;
      }

      if (index != -1) {
        ArrayObjectAdapter target = this.rowsAdapter;
        if (target != null) {
          target.add(index, controlsRowEx);
        }
      } else {
        ArrayObjectAdapter target = this.rowsAdapter;
        if (target != null) {
          target.add(controlsRowEx);
        }
      }
    }

  }

  /**
   * Showing start over also removes back to live, as hiding does, so the two are not offered
   * together.
   */
  public final void setStartOverVisible(boolean visible) {
    // Hiding removes only start over; back to live is left as it is.
    if (!visible) {
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.remove(startOverButton);
      }

    } else {
      // Inserted before closed caption; if start over is already present, the insert is skipped
      // and only back to live is removed.
      this.insertClosedCaptionRow(startOverButton);
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.remove(backToLiveButton);
      }

    }
  }

  /**
   * Mirror of setStartOverVisible: showing back to live removes start over.
   */
  public final void setBackToLiveVisible(boolean visible) {
    if (!visible) {
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.remove(backToLiveButton);
      }
    } else {
      // Back to live takes start over's place before closed caption.
      this.insertClosedCaptionRow(backToLiveButton);
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.remove(startOverButton);
      }
    }
  }
  
  @Override
  public final void setRecordingState(boolean visible, boolean playing, boolean enabled) {
    // The adapter is notified only when the button was there to remove.
    if (!visible) {
      // remove reports whether the button was present, so an already hidden button causes no
      // notification.
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null && adapter.remove(recordButton)) {
          adapter.notifyArrayItemRangeChanged(0, adapter.size());
      }

    } else {
      // Placed before more info; when record is already in the bar, only its icon, label and state
      // are updated.
      insertMoreInfoRow(recordButton);
      Pair pair;
      // While playing, the button offers cancel; otherwise it offers record.
      if (playing) {
        pair = new Pair<>(DrawableIds.lb_ic_rec_cancel_player, StringResources.s_record_cancel_label);
      } else {
        pair = new Pair<>(DrawableIds.lb_ic_rec_player, StringResources.s_record_label);
      }

      int iconId = ((Number) pair.getFirst()).intValue();
      int titleId = ((Number) pair.getSecond()).intValue();
      this.recordButton.setIcon(ContextCompat.getDrawable(getContext(), iconId));
      this.recordButton.setLabel1(getContext().getString(titleId));
      RecordSingleAction action = recordButton;
      if (action != null) {
        // Changes the enabled flag only for a ViewState already stored for the record button; with
        // no entry, the flag is dropped.
        ViewState viewState = (ViewState) this.viewStates.get(action);
        if (viewState != null) {
          viewState.enabled = enabled;
        }
      }

      // A change notice over the whole range makes the bound views read the new icon and label
      // again.
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
      }

    }
  }
  
  /**
   * This callback and the other empty overrides below take their arguments and change nothing on
   * this bar.
   */
  @Override
  public final void setRecordingButtons(boolean visible, boolean playing) {
  }

  @Override
  public final void showTitleAndLocations(String title, String secondsTitle, List<? extends Location> purchaseLocations, String metadataReconstructed, String other2) {
  }

  @Override
  public final void setMoreInfoVisible(boolean visible) {
  }

  @Override
  public final void setWishStatus(boolean wished) {}

  @Override
  public final void setTrailerVisible(boolean visible) {}

  @Override
  public final void showRecordingError() {}

  @Override
  public final void setPlaybackProgress(boolean visible, int progress) {
  }

  @Override
  public final void showTrailer(String title, FeedItem item, PlaybackData playbackData) {}

  public final void setActionPending(Action row, boolean pending) {
    if (row != null) {
      // Changes nothing when the action is null, has no ViewState, or its ViewState is disabled; a
      // pending flag is stored only for an enabled entry.
      ViewState viewState = (ViewState) this.viewStates.get(row);
      if (viewState != null ? !viewState.enabled : true) {
        return;
      }

      viewState = (ViewState) this.viewStates.get(row);
      if (viewState != null) {
        viewState.actionPending = pending;
      }

    }
  }


  /**
   * One constant for each action type that onActionClicked recognises.
   */
  public enum ButtonType {
    TYPE_PLAY_PAUSE, TYPE_CLOSED_CAPTION, TYPE_MORE_INFO, TYPE_SCHEDULE_RECORDING, TYPE_DELETE_BUTTON, TYPE_START_OVER, TYPE_BACK_TO_LIVE
  }
  
  /**
   * Receives the ButtonType of each recognised click after the glue has handled the action.
   */
  public abstract static class ButtonListener {
    public abstract void onButtonClicked(ButtonType type);

  }

  @Override
  public final void setRecordingDeleteActionPending(boolean pending) {
    // Marks the delete button pending under the same enabled check as setActionPending.
    setActionPending(deleteButton, pending);
  }

  @Override
  public final void setDownloadState(boolean downloadedProgramme, boolean recordEnabled) {
    // Only recordEnabled is used; it becomes the record button's pending flag, and
    // downloadedProgramme has no effect.
    setActionPending(recordButton, recordEnabled);
  }

  @Override
  public final void setWishVisible(boolean visible) {}

  @Override
  public final void setDeleteRecordingVisible(boolean visible) {
    // The delete button is offered only on live streams, when it is to be shown. Every other
    // call takes the hide path.
    if (Objects.equals(player.getStreamType(), "live") && visible) {
      // Inserted before more info and skipped if already there; the whole range is then notified
      // so the bar redraws.
      insertMoreInfoRow(deleteButton);
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null) {
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
      }

    } else {
      ArrayObjectAdapter adapter = this.rowsAdapter;
      if (adapter != null && adapter.remove(deleteButton)) {
        adapter.notifyArrayItemRangeChanged(0, adapter.size());
      }

    }
  }
  
  @Override
  public final void showOutcomeIssues(String videoId, List<NpvrManager.NpvrOutcomeIssue> outcomeIssues) {
    // The first element of the triple is used as a string resource id for the toast.
    Triple result = PlaybackView.PlaybackUiView.RecordingMessages.instance.getRecordingResultMessage(getContext(), videoId, outcomeIssues);
    int message = ((Number) result.getFirst()).intValue();
    // A zero id means there is no message to show.
    if (message == 0) {
      return;
    }
    // Without an Activity reachable from the glue's context, no toast is shown.
    Activity activity = AppUtils.findActivity(getContext());
    if (activity == null) {
      return;
    }
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
 
  @Override
  public final void onActionClicked(Action value) {
    // The glue dispatches the action before listeners are told. An action matching no branch
    // reaches no listener.
    super.onActionClicked(value);

    // The first matching type wins, and exactly one ButtonType is sent per recognised click.
    if (value instanceof PlaybackControlsRow.PlayPauseAction) {
      notifyButtonListeners(ButtonType.TYPE_PLAY_PAUSE);
    } else if (value instanceof PlaybackControlsRow.ClosedCaptioningAction) {
      notifyButtonListeners(ButtonType.TYPE_CLOSED_CAPTION);
    } else if (value instanceof MoreInfoAction) {
      notifyButtonListeners(ButtonType.TYPE_MORE_INFO);
    } else if (value instanceof RecordSingleAction) {
      notifyButtonListeners(ButtonType.TYPE_SCHEDULE_RECORDING);
    } else if (value instanceof DeleteRecordAction) {
      notifyButtonListeners(ButtonType.TYPE_DELETE_BUTTON);
    } else if (value instanceof StartOverAction) {
      notifyButtonListeners(ButtonType.TYPE_START_OVER);
    } else if (value instanceof BackToLiveAction) {
      notifyButtonListeners(ButtonType.TYPE_BACK_TO_LIVE);
    }
  }

  public final void notifyButtonListeners(ButtonType type) {
    // A copy is iterated so listeners can add or remove entries during dispatch without disturbing
    // the loop. An exception from one listener stops the ones after it.
    ArrayList listeners = new ArrayList(this.buttonListeners);
    int size = listeners.size();

    for (int i = 0; i < size; ++i) {
      ((ButtonListener) listeners.get(i)).onButtonClicked(type);
    }
  }
  
  @Override
  public final void showRecordingFailure(String errorMessage) {
    // The pair holds the message text and a Boolean, and both are forwarded to showErrorDialog.
    Pair messages = PlaybackView.PlaybackUiView.RecordingMessages.instance.getRecordingErrorMessage(getContext(), errorMessage);
    showErrorDialog((String) messages.getFirst(), ((Boolean) messages.getSecond()).booleanValue());
  }

  public final void showErrorDialog(String message, Boolean close) {
    Context context = getContext();
    // Builds a dialog with the generic error title, the given message and an OK button using
    // DialogDismissListener.CLOCK_DISMISS; the close argument does not affect it.
    AppDialogBuilder dialogBuilder = new AppDialogBuilder(context);
    dialogBuilder.setTitleRes(StringResources.s_popup_generic_error_title);
    dialogBuilder.setMessageText(message);
    dialogBuilder.setPositiveButton(StringResources.s_common_ok, DialogDismissListener.CLOCK_DISMISS).show();
  }

  @Override
  public final void showError(String message) {
    showErrorDialog(message, Boolean.FALSE);
  }

  @Override
  public final void setRestartVisible(boolean visible) {
  }

  @Override
  public final void setPayVisible(boolean visible) {
  }

  public final String formatMinutesSeconds(long duration) {
    long abs = Math.abs(duration);
    // Rounds to the nearest second. For example, 3723400 gives 3723 s, which is "1:02:03"; 59600
    // gives 60 s, which is "01:00"; and -400 rounds to 0 s yet prints "-00:00" because the sign
    // comes from the raw value.
    long numSec = (abs + 500L) / 1000L;
    long seconds = numSec % 60L;
    long minutes = (numSec / 60L) % 60L;
    long hours = numSec / 3600L;
    this.formatBuilder.setLength(0);
    // Hours appear only when at least one full hour remains; otherwise the text is minutes and
    // seconds, each padded to two digits.
    String text = hours > 0L ? (duration < 0L 
            ? this.timeFormatter.format("-%d:%02d:%02d", hours, minutes, seconds).toString() 
            : this.timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()) 
            : (duration < 0L 
            ? this.timeFormatter.format("-%02d:%02d", minutes, seconds).toString() 
            : this.timeFormatter.format("%02d:%02d", minutes, seconds).toString());
    return text;
  }

  public final String formatClockTime(long epochMillis) {
    // Zero is shown as "00:00:00" directly, so the epoch is not formatted as a time in the local
    // zone.
    if (epochMillis == 0L) {
      return "00:00:00";
    } else {
      StringBuilder builder = this.formatBuilder;
      builder.setLength(0);
      // formatTo writes into the shared buffer, and its contents are returned as a new String.
      CLOCK_FORMAT.formatTo(ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()), builder);
      return builder.toString();
    }
  }

  public static final String formatTimeText(TransportControlsRow<?> transport, PlayerControl.PositionProvider timeline, long time) {
    long timeshiftStartTime = timeline.getTimeshiftStart();
    // Live streams with a nonzero timeshift start show wall-clock time for the start plus the
    // offset; everything else shows a relative duration.
    return Objects.equals(transport.player.getStreamType(), "live") && timeshiftStartTime != 0L
            ? transport.formatClockTime(timeshiftStartTime + time) : transport.formatMinutesSeconds(time);
  }

  // Maps a position to a seek bar fraction; the margins before and after the programme get fixed shares of the bar
  public static final double computeProgressFraction(TransportControlsRow<?> transport, PlayerControl.PositionProvider timeline, long time) {
    // Example: window end 60000, window start 120000 and live edge 600000 give shares of 0.1, 0.7
    // and 0.2. Time 30000 gives 0.1*30000/60000, which is 0.05. Time 360000 gives
    // 0.1+0.7*300000/600000, which is 0.45. Time 720000 gives 0.8+0.2*60000/120000, which is 0.9.
    long endMargin = timeline.getLiveWindowEnd();
    long startMargin = timeline.getLiveWindowStart();
    long playSize = timeline.getLiveEdgePosition();
    double fraction;
    // With both margins zero, the fraction is a plain ratio of the time to the live edge position.
    if (endMargin == 0L && startMargin == 0L) {
      fraction = (double) time / playSize;
    } else {
      // The 0.1 share before the programme applies only when liveWindowEnd is nonzero, and the 0.2
      // share after it only when liveWindowStart is nonzero; the programme gets whatever remains.
      double startMarginRelativeSize = endMargin == 0L ? 0.0D : 0.1D;
      double endMarginRelativeSize = startMargin == 0L ? 0.0D : 0.2D;
      double playSizeRelativeSize = 1.0D - startMarginRelativeSize - endMarginRelativeSize;
      // Time zero maps to 0 directly, before any margin test.
      if (time == 0L) {
        fraction = 0.0D;
      } else if (time <= endMargin) {
        fraction = startMarginRelativeSize * time / endMargin;
      } else if (time <= endMargin + playSize) {
        time -= endMargin;
        fraction = startMarginRelativeSize + playSizeRelativeSize * time / playSize;
      } else {
        time -= endMargin + playSize;
        fraction = (1.0D - endMarginRelativeSize) + endMarginRelativeSize * time / startMargin;
      }
    }

    return fraction;
  }

  /**
   * The first action of the adapter that the predicate accepts, or null.
   */
  public static Action findAction(ArrayObjectAdapter adapter, Function1 predicate) {
    // Linear scan in adapter order. Only a result equal to Boolean.TRUE counts as a match, so a
    // null or non-Boolean result is skipped.
    for (int i = 0; i < adapter.size(); i++) {
      Object item = adapter.get(i);
      if (Boolean.TRUE.equals(predicate.invoke(item))) {
        return (Action) item;
      }
    }
    return null;
  }

  /**
   * Sets up the holder's control bars, seek bar and description as the presenter does for the
   * holders it creates itself; the served leanback keeps that step private.
   */
  static void initRow(PlaybackTransportRowPresenter presenter, PlaybackTransportRowPresenter.ViewHolder holder) {
    try {
      // The method is looked up by name and parameter type and made accessible on each call.
      Method init = PlaybackTransportRowPresenter.class.getDeclaredMethod("initRow", PlaybackTransportRowPresenter.ViewHolder.class);
      init.setAccessible(true);
      init.invoke(presenter, holder);
    } catch (NoSuchMethodException | IllegalAccessException e) {
      // A missing or inaccessible method surfaces as an unchecked IllegalStateException when the
      // holder is created.
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      // The invocation wrapper is dropped, so the exception carries the error thrown inside
      // initRow.
      throw new IllegalStateException(e.getCause());
    }
  }

  /**
   * Matches adapter items whose id equals that of the given action, compared with ==.
   */
  public static final class SameRowPredicate extends Lambda implements Function1 {
    public final Action action;

    public SameRowPredicate(Action action) {
      super(1);
      this.action = action;
    }

    @Override
    public final Object invoke(Object p1) {
      Action it = (Action) p1;
      return it.getId() == action.getId();
    }
  }

  /**
   * Performs the same id test as SameRowPredicate; insertClosedCaptionRow uses this one.
   */
  public static final class SameRowMatcher extends Lambda implements Function1 {
    public final Action action;

    public SameRowMatcher(Action action) {
      super(1);
      this.action = action;
    }

    @Override
    public final Object invoke(Object p1) {
      Action it = (Action) p1;
      return it.getId() == action.getId();
    }
  }

  /**
   * Per-action flags: enabled starts true and actionPending starts false. Equality and hash depend
   * only on these two values.
   */
  public static final class ViewState {
    public boolean enabled;
    public boolean actionPending;

    public ViewState() {
      this.enabled = true;
      this.actionPending = false;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof ViewState)) {
        return false;
      } else {
        ViewState state = (ViewState) other;
        if (this.enabled != state.enabled) {
          return false;
        } else {
          return this.actionPending == state.actionPending;
        }
      }
    }

    @Override
    public final int hashCode() {
      // The four states hash to distinct values: false/false gives 0, false/true gives 1,
      // true/false gives 31 and true/true gives 32.
      int enabledHash = this.enabled ? 1 : 0;
      int result = (enabledHash) * 31 + (this.actionPending ? 1 : 0);
      return result;
    }

    @Override
    public final String toString() {
      return "ViewState(isEnabled=" + this.enabled + ", isActionPending=" + this.actionPending + ")";
    }

  }
}
