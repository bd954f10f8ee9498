/*
 * Shows a single program's details: the shared text from BaseInfoViewHolder, always in
 * full-details form, plus a broadcast-time line and a recording or expiration status line. Views
 * are resolved lazily through the provider lambdas. Construction wires the ProgramCardHolder state
 * and the single buttons bar's presenter into the supplied ProgramCardContract. The location kind
 * decides which date is used, and the broadcast line appears only for catchup, scheduledevent and
 * recording locations.
 */
package app.details;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import com.alrelio.diamondcore.ui.card.ButtonsBarView;

import app.resources4.StringResources;
import app.feed.ui.FeedItemFormatter;
import app.card.PriceSpans;
import app.programcard.ProgramCardContract;
import app.programcard.ProgramCardHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ProgramInfoViewHolder extends BaseInfoViewHolder {
    public final kotlin.Lazy broadcastTimeView$delegate = kotlin.LazyKt.lazy(new BroadcastTimeProvider(this));
    public final kotlin.Lazy expirationView$delegate = kotlin.LazyKt.lazy(new ExpirationProvider(this));
    public final kotlin.Lazy singleButtonsBarLazy = kotlin.LazyKt.lazy(new SingleButtonsBarProvider(this));
    /**
     * State object handed to the contract as its source. unbind later clears its view field.
     */
    public final ProgramCardHolder buttonsState = new ProgramCardHolder();

    public ProgramInfoViewHolder(View view, ProgramCardContract programCardContract) {
        super(view);
        programCardContract.setSource(buttonsState);
        // This is the first call that resolves the bar. initButtons(false) runs before the bar's
        // presenter is handed to the contract, and with no bar in the layout, setListing is never
        // called.
        ButtonsBarView singleButtonsBar = getSingleButtonsBar();
        if (singleButtonsBar != null) {
            singleButtonsBar.initButtons(false);
            programCardContract.setListing(singleButtonsBar.getPresenter());
        }
    }

    public final ButtonsBarView getSingleButtonsBar() {
        return (ButtonsBarView) this.singleButtonsBarLazy.getValue();
    }

    @Override
    public final ButtonsBarView getButtonsBar() {
        return getSingleButtonsBar();
    }

    @Override
    public final void prepare() {
        // buttonsState is final and set at construction, so this check never fails.
        Objects.requireNonNull(this.buttonsState);
    }

    @Override
    public final void showProgramDetails(int parentalAge, String categoryName, String genre, String releaseDate, String country,
            List<String> directors, List<String> actors, String tagLine, String synopsis, PlaybackUrl playbackUrl,
            FeedItemLocationAll location, FeedItemLocationAll nextLocation, FeedItemLocationAll otherLocation,
            List<? extends Location> locations, boolean fullDetails) {
        // fullDetails is replaced with true whatever the caller passed, so the program row always
        // gets the full details line.
        super.showProgramDetails(parentalAge, categoryName, genre, releaseDate, country, directors, actors, tagLine, synopsis, playbackUrl,
                location, nextLocation, otherLocation, locations, true);
        Context context = itemView.getContext();
        int dayFormatResId = StringResources.day_format;
        int dayTimeFormatResId = StringResources.s_day_time_format;
        // broadcastTime stays null, and its view GONE, unless the location kind is catchup,
        // scheduledevent or recording.
        String broadcastTime = null;
        String kind;
        if (location != null) {
            kind = location.getKind();
        } else {
            kind = null;
        }
        Date date;
        // Kind selects the date. app, est, svod, tvod and scheduledevent use getStartDate. Any
        // other non-null location, even one with a null kind, uses get_scheduledEventStartDate,
        // and no location gives a null date.
        if (kind != null && (kind.equals("app") || kind.equals("est") || kind.equals("svod") || kind.equals("tvod")
                || kind.equals("scheduledevent"))) {
            date = location.getStartDate();
            List<FeedItemLocationAll.MatchingScheduledRecording> recordings = location.getMatchingScheduledRecordings();
            if (recordings != null) {
                FeedItemLocationAll.MatchingScheduledRecording recording = kotlin.collections.CollectionsKt.getOrNull(recordings, 0);
            }
        } else if (location != null) {
            date = location.get_scheduledEventStartDate();
        } else {
            date = null;
        }
        String kind2;
        if (location != null) {
            kind2 = location.getKind();
        } else {
            kind2 = null;
        }
        // scheduledevent appears in both lists, so it takes getStartDate and still shows a
        // broadcast line. catchup and recording take the scheduled-event start date instead.
        if (kind2 != null && (kind2.equals("catchup") || kind2.equals("scheduledevent") || kind2.equals("recording"))) {
            // The text fills s_day_time_format with the day_format label and a SHORT-style time
            // (style 3). A missing context or date gives an empty string rather than null.
            broadcastTime = context != null && date != null
                    ? context.getString(dayTimeFormatResId, FeedItemFormatter.formatDateLabel(context, date, dayFormatResId),
                    ((SimpleDateFormat) DateFormat.getTimeInstance(3)).format(date)) : "";
        }
        TextView broadcastTimeView = (TextView) broadcastTimeView$delegate.getValue();
        if (broadcastTimeView != null) {
            // Only null hides the view. An empty string from a missing date leaves it visible but
            // blank.
            broadcastTimeView.setVisibility(broadcastTime == null ? View.GONE : View.VISIBLE);
        }
        TextView broadcastTimeView2 = (TextView) broadcastTimeView$delegate.getValue();
        if (broadcastTimeView2 != null) {
            broadcastTimeView2.setText(broadcastTime);
        }
        // The status text is built from the current and next locations, and an empty result hides
        // the expiration view.
        SpannableStringBuilder spanBuilder = PriceSpans.spanBuilder.buildRecordingStatus(context, location, nextLocation, false, null);
        TextView expirationView = (TextView) expirationView$delegate.getValue();
        if (expirationView != null) {
            expirationView.setVisibility(spanBuilder.length() == 0 ? View.GONE : View.VISIBLE);
        }
        TextView expirationView2 = (TextView) expirationView$delegate.getValue();
        if (expirationView2 != null) {
            expirationView2.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public final void unbind() {
        // The bar reloads its actions before the state object is detached from this row.
        ButtonsBarView singleButtonsBar = getSingleButtonsBar();
        if (singleButtonsBar != null) {
            singleButtonsBar.loadActions();
        }
        // Clears the view so the state object no longer points at this row.
        this.buttonsState.view = null;
    }
}
