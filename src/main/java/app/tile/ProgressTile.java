/*
 * Tile whose subtitle shows programme progress and whose title shows the programme highlight.
 * bindLocation with itemDetails false stores a duration text and a start text, posts the highlight
 * to the title and asks the presenter to refresh. With itemDetails true it leaves everything to
 * the base class, and the duration text stays cleared. updateProgress rebuilds the subtitle from
 * those stored texts on each call and posts it to the UI thread. Item clicks go to listener when
 * one is set.
 */
package app.tile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.channellist2.ChannelFeedListener;
import app.feed.ui.FeedItemFormatter;
import app.feed.ui.ProgramTiming;
import app.feed2.Channel;
import app.media.PlayerStateUtils;
import app.resources4.StringResources;
import channellist.presenter.FeedPresenter;
import channellist.presenter.FeedScreen;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ProgressTile extends BaseTileView<ProgressTileView> implements FeedPresenter.FeedItemListener {

    /**
     * One-argument format strings, each filled with a short minutes text; they are read once in
     * the constructor.
     */
    public final String sinceFormat;
    public final String remainingFormat;
    public final String inFormat;
    public String startText;
    public String durationText;
    /**
     * May stay null, in which case clicks are dropped.
     */
    public ChannelFeedListener listener;

    public ProgressTile(Context context, View sourceView, FeedScreen presenter, int hint, boolean forceLayout, boolean hasPoster) {
        super(context, sourceView, presenter, hint, forceLayout, hasPoster);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceView, "sourceView");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        String string = context.getString(StringResources.s_datetime_since);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.s_datetime_since)");
        sinceFormat = string;
        String string2 = context.getString(StringResources.s_datetime_remaining);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.s_datetime_remaining)");
        remainingFormat = string2;
        String string3 = context.getString(StringResources.s_datetime_in);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.s_datetime_in)");
        inFormat = string3;
    }

    @Override
    public void updateProgress(long startTime, long elapsedTime, long duration, int remaining, long progress) {
        super.updateProgress(startTime, elapsedTime, duration, remaining, progress);
        if (subtitleView != null) {
            String duration2 = durationText;
            // durationText is set only by bindLocation with itemDetails false, so after a details
            // bind this leaves the subtitle alone.
            if (duration2 != null) {
                // The holder lets the posted lambda read the text chosen below.
                Ref.ObjectRef<CharSequence> remaining1 = new Ref.ObjectRef<>();
                android.content.res.Resources resources = sourceView.getResources();
                String joinNonEmpty;
                // The remaining argument acts as a state: 0 for a running programme, 1 for one yet
                // to start, and any other value leaves the text empty.
                if (remaining == 0) {
                    // Worked case: elapsedTime 3,600,000 with progress 1,200,000 is under half, so
                    // sinceFormat gets 20 minutes. Progress 2,400,000 switches to remainingFormat
                    // with 3,600,000 minus 2,400,000, again 20 minutes.
                    joinNonEmpty = progress < elapsedTime / 2 ? PlayerStateUtils.formatAndLog(new Object[]{resources.getString(StringResources.s_datetime_minutes_short, new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(progress))})}, 1, sinceFormat, "format(format, *args)") : PlayerStateUtils.formatAndLog(new Object[]{resources.getString(StringResources.s_datetime_minutes_short, new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(elapsedTime - progress))})}, 1, remainingFormat, "format(format, *args)");
                    remaining1.element = joinNonEmpty;
                    remaining1.element = this.appendDuration(remaining1.element, duration2);
                } else if (remaining == 1) {
                    long currentTime = System.currentTimeMillis();
                    String forMinute = inFormat;
                    // Minutes to the start truncate, so a start 14 min 59 s ahead shows 14.
                    String string = resources.getString(StringResources.s_datetime_minutes_short, new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(startTime - currentTime))});
                    joinNonEmpty = String.format(forMinute, string);
                    Intrinsics.checkNotNullExpressionValue(joinNonEmpty, "format(format, *args)");
                    // The countdown with its duration comes first, then startText, joined by
                    // joinSeparator.
                    remaining1.element = FeedItemFormatter.joinNonEmpty(joinSeparator, appendDuration(joinNonEmpty, duration2), startText);
                }
                // An empty result, such as from an unknown state, falls back to the plain duration
                // text.
                if (TextUtils.isEmpty(remaining1.element)) {
                    remaining1.element = duration2;
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (subtitleView != null) {
                            subtitleView.setText(remaining1.element);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void bindLocation(boolean itemDetails, Date explicitTime, String shortItem, String longItem, String highlight, String name, FeedItemLocationAll imageUrl) {
        // Cleared on every bind, so a details bind turns off the progress text.
        durationText = null;
        if (!itemDetails) {
            Context context = sourceView.getContext();
            durationText = (new ProgramTiming(context, imageUrl, StringResources.day_format, StringResources.s_day_time_format, StringResources.s_starttime_duration_format)).formatDuration(0, false);
            startText = shortItem;
            Activity activity = getActivity();
            if (activity != null) {
                // The programme title goes to the title line; the subtitle keeps the timing text.
                activity.runOnUiThread(() -> {
                    if (titleView != null) {
                        titleView.setText(highlight);
                    }
                });
            }
            // Recomputes the availability window now, so the timing text shows without waiting
            // for the next tick.
            presenter.onRefresh();
        } else {
            super.bindLocation(itemDetails, explicitTime, shortItem, longItem, highlight, name, imageUrl);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the source view's selected state changes, on the UI thread; the base setSelected is
        // not called.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> sourceView.setSelected(selected));
        }
    }

    @Override
    public void onItemClicked(Channel section, FeedItem item) {
        if (listener != null) {
            listener.onFeedItem(section, item);
        }
    }
}
