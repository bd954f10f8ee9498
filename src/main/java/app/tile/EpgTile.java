/*
 * Program-guide tile that keeps its title, subtitle and background colour in step with a
 * programme's timing. bindLocation stores a subtitle, optional details and a formatted time range,
 * then calls updateTimeTexts with the start and end times. updateProgress repaints the background
 * by status and calls updateTimeTexts again, but only when the start time or status changed. Texts
 * and colours are worked out on the calling thread, and only the view writes are posted to the
 * activity's UI thread; with no activity those writes are skipped.
 */
package app.tile;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.dispatch.DeferredAction;
import app.epg3.PrimetimePresenter;
import app.feed.ui.FeedItemFormatter;
import app.feed.ui.ProgramTiming;
import app.fragment.DispatchRunnable;
import app.resources4.ColorRes;
import app.resources4.DimenRes;
import app.resources4.StringResources;
import androidx.core.content.ContextCompat;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class EpgTile extends BaseTileView<PrimetimePresenter> implements PrimetimePresenter.PrimetimeView {

    /**
     * Start time and status last handled by updateProgress. lastStatus begins at
     * Integer.MIN_VALUE, so the first call with any other status counts as a change.
     */
    public long startTime;
    public int lastStatus = Integer.MIN_VALUE;
    public final Date currentDate = new Date();
    public String timeRange;
    public String subtitle;
    /**
     * Name and highlight joined for the subtitle line. It is null unless bindLocation got
     * itemDetails true, and when it is empty the subtitle line uses timeRange instead.
     */
    public StringBuilder details;
    public final int imageHeight;
    public final int textOnlyHeight;
    public final androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();

    public EpgTile(Context context, View sourceView, PrimetimePresenter presenter, int imageHint, boolean smallIcon, boolean keepImageSize) {
        super(context, sourceView, presenter, imageHint, smallIcon, keepImageSize);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceView, "sourceView");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // getDimension gives pixels as a float and the cast truncates, so 56.7 becomes 56.
        imageHeight = (int) context.getResources().getDimension(DimenRes.epg_tile_info_area_with_image_height);
        textOnlyHeight = (int) context.getResources().getDimension(DimenRes.epg_tile_info_area_without_image_height);
    }

    @Override
    public void setHint(int hint) {
        // A missing or GONE source view always passes hint 0 to the base class, whatever hint was
        // asked for.
        super.setHint(sourceView == null || sourceView.getVisibility() == View.GONE ? 0 : hint);
    }

    public final void updateTimeTexts(long startTime, long endTime) {
        Context context = this.sourceView.getContext();
        if (titleView != null) {
            CharSequence titleText = subtitle;
            long currentTime = System.currentTimeMillis();

            // The title gets a start-time prefix unless the programme is running. With start 1000
            // and end 2000, now 1500 keeps the plain subtitle, while now 2500 gives the time,
            // joinSeparator, then the subtitle. An end time of 0 never counts as running.
            if (!(endTime > currentTime && startTime <= currentTime)) {
                currentDate.setTime(startTime);
                titleText = FeedItemFormatter.joinNonEmpty(joinSeparator, context != null && currentDate != null ? ((SimpleDateFormat) DateFormat.getTimeInstance(3)).format(currentDate) : "", subtitle);
            }

            Activity activity = getActivity();
            if (activity != null) {
                // Only the finished title text is posted, together with this tile and code 12.
                activity.runOnUiThread(new DeferredAction(this, titleText, 12));
            }
        }

        if (subtitleView != null) {
            CharSequence text;
            if (details != null && details.length() != 0) {
                text = details;
            } else {
                text = timeRange;
            }

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DispatchRunnable(this, text, 14));
            }
        }
    }

    @Override
    public void updateProgress(long startTime, long duration, long endTime, int status, long currentTime) {
        super.updateProgress(startTime, duration, endTime, status, currentTime);
        // Repeated ticks with the same start time and status stop after the base update, so colour
        // and texts are rebuilt only on a change.
        if (this.startTime != startTime || lastStatus != status) {
            int statusColor;
            this.startTime = startTime;
            lastStatus = status;
            // Status -1 maps to the past colour, 0 to live, and any other value, such as 1, to
            // future.
            if (status != -1) {
                if (status != 0) {
                    statusColor = ColorRes.color_tile_future_background;
                } else {
                    statusColor = ColorRes.color_tile_live_background;
                }
            } else {
                statusColor = ColorRes.color_tile_past_background;
            }

            Activity activity = getActivity();
            if (activity != null) {
                int finalStatusColor = statusColor;
                // The status colour becomes the tile's background.
                activity.runOnUiThread(() -> sourceView.setBackgroundColor(
                        ContextCompat.getColor(sourceView.getContext(), finalStatusColor)));
            }
            updateTimeTexts(startTime, endTime);
        }
    }

    @Override
    public void setPrimetimeVisible(boolean visible) {
        if (sourceView == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new LayoutUpdater(this, visible));
        }
    }

    @Override
    public void bindLocation(boolean itemDetails, Date explicitTime, String shortItem, String longItem, String highlight, String name, FeedItemLocationAll imageUrl) {
        Context context = sourceView.getContext();
        // A missing explicit time becomes 0, and with a future end that counts as running, so the
        // plain subtitle is shown.
        long explicitTimeLong = explicitTime != null ? explicitTime.getTime() : 0L;
        subtitle = longItem != null ? longItem : highlight;
        details = null;
        if (itemDetails) {
            details = (StringBuilder) FeedItemFormatter.joinNonEmpty(" ", name, highlight == null || !Intrinsics.areEqual(highlight, longItem) ? highlight : null);
        }
        ProgramTiming programTiming = new ProgramTiming(context, imageUrl, StringResources.day_format, StringResources.s_day_time_format, StringResources.s_starttime_duration_format);
        timeRange = programTiming.formatDuration(0, false);
        Date endDate = programTiming.getEndDate();
        // No end date gives 0, so the title then always carries the start time.
        long time = endDate != null ? endDate.getTime() : 0L;
        updateTimeTexts(explicitTimeLong, time);
    }
}
