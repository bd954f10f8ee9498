/*
 * Keeps each on-screen section row's SectionArrayObjectAdapter refreshing only while its row view
 * is attached, sharing state with the adapter through its coroutineScope, refreshTimer and
 * refreshEnabled fields. Attach builds a main-thread scope with a new Job, replaces any timer with
 * one firing RefreshTimerTask every 10 seconds, may launch a refresh at once and registers the
 * adapter with the default EventBus; detach cancels and clears them. Rows whose item is not a
 * ListRow, or whose adapter is another type, are skipped by both callbacks.
 */
package app.ui.header;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ObjectAdapter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.sections.RefreshTimerInnerCoroutine;
import app.sections.RefreshTimerTask;
import app.sections.SectionArrayObjectAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Timer;

/**
 * Runs a refresh cycle per visible row for SectionArrayObjectAdapter rows. onRowViewAttachedToWindow sets up a coroutine
 * scope, a timer aligned to 10-second wall-clock boundaries and EventBus registration; onRowViewDetachedFromWindow tears all
 * three down.
 */
public final class SectionRowPresenter extends ListRowPresenter {

    public SectionRowPresenter() {
        // Medium zoom on focus, with dimming of unfocused rows turned on.
        super(FocusHighlight.ZOOM_FACTOR_MEDIUM, true);
    }

    @Override
    protected final void onRowViewAttachedToWindow(RowPresenter.ViewHolder itemViewHolder) {
        super.onRowViewAttachedToWindow(itemViewHolder);
        Row rowViewHolder = itemViewHolder.getRow();
        if (!(rowViewHolder instanceof ListRow)) {
            rowViewHolder = null;
        }
        ListRow listRowViewHolder = (ListRow) rowViewHolder;
        if (listRowViewHolder == null) {
            return;
        }
        ObjectAdapter objectAdapter = listRowViewHolder.getAdapter();
        if (!(objectAdapter instanceof SectionArrayObjectAdapter)) {
            objectAdapter = null;
        }
        SectionArrayObjectAdapter arrayObjectAdapter = (SectionArrayObjectAdapter) objectAdapter;
        if (arrayObjectAdapter == null) {
            return;
        }
        // A new Job on each attach, since the scope cancelled at the previous detach would cancel
        // any new launch at once.
        arrayObjectAdapter.coroutineScope = CoroutineScopeKt.CoroutineScope(
                JobKt.Job(null).plus(Dispatchers.getMain()));
        Timer previousTimer = arrayObjectAdapter.refreshTimer;
        Timer derivedTimer;
        // Stops a timer left from an earlier attach with no detach in between, so one adapter does
        // not end up with two timers firing.
        if (previousTimer != null) {
            previousTimer.cancel();
            previousTimer.purge();
        }
        derivedTimer = null;
        arrayObjectAdapter.refreshTimer = derivedTimer;
        Calendar calendar = Calendar.getInstance();
        // Milliseconds past the last 10-second mark, from Calendar.SECOND (13) and
        // Calendar.MILLISECOND (14); at second 37, millisecond 250 this is 37250 % 10000 = 7250,
        // so the first tick waits 10000 - 7250 = 2750 ms. Exactly on a mark the offset is 0 and
        // the first tick waits a full 10000 ms.
        long offset = (calendar.get(13) * 1000 + calendar.get(14)) % 10000;
        long refreshInterval = 10000;
        // delay until the next 10-second boundary
        long initialOffset = refreshInterval - offset;
        // A non-daemon timer thread; RefreshTimerTask runs on it, not on the main thread.
        Timer timer = new Timer("section-refresh-timer", false);
        timer.schedule(new RefreshTimerTask(arrayObjectAdapter), initialOffset, refreshInterval);
        derivedTimer = timer;
        arrayObjectAdapter.refreshTimer = derivedTimer;
        // refreshEnabled acts as a one-shot skip: when set, this attach clears it and launches no
        // immediate refresh.
        if (arrayObjectAdapter.refreshEnabled) {
            arrayObjectAdapter.refreshEnabled = false;
        } else if (initialOffset > 500) {
            CoroutineScope cardCorountineScope = arrayObjectAdapter.coroutineScope;
            if (cardCorountineScope != null) {
                BuildersKt.launch(cardCorountineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RefreshTimerInnerCoroutine(arrayObjectAdapter, null));
            }
        }
        // Checked first because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(arrayObjectAdapter)) {
            EventBus.getDefault().register(arrayObjectAdapter);
        }
    }

    @Override
    protected final void onRowViewDetachedFromWindow(RowPresenter.ViewHolder itemViewHolder) {
        super.onRowViewDetachedFromWindow(itemViewHolder);
        Row rowViewHolder = itemViewHolder.getRow();
        if (!(rowViewHolder instanceof ListRow)) {
            rowViewHolder = null;
        }
        ListRow listRowViewHolder = (ListRow) rowViewHolder;
        if (listRowViewHolder == null) {
            return;
        }
        ObjectAdapter objectAdapter = listRowViewHolder.getAdapter();
        if (!(objectAdapter instanceof SectionArrayObjectAdapter)) {
            objectAdapter = null;
        }
        SectionArrayObjectAdapter arrayObjectAdapter = (SectionArrayObjectAdapter) objectAdapter;
        if (arrayObjectAdapter == null) {
            return;
        }
        // Teardown mirrors onRowViewAttachedToWindow: cancel the scope, stop the timer, then unregister from EventBus.
        CoroutineScope cardCorountineScope = arrayObjectAdapter.coroutineScope;
        if (cardCorountineScope != null) {
            // Cancelling the scope's Job stops any refresh coroutine still running for this
            // adapter.
            CoroutineScopeKt.cancel(cardCorountineScope, null);
        }
        Timer timer = arrayObjectAdapter.refreshTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        // Cleared so that a later attach finds no stale timer to cancel.
        arrayObjectAdapter.refreshTimer = null;
        // Same guard as on attach, so a row that never registered is not unregistered.
        if (EventBus.getDefault().isRegistered(arrayObjectAdapter)) {
            EventBus.getDefault().unregister(arrayObjectAdapter);
        }
    }
}
