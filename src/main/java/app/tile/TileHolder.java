/*
 * Holds the views of a single tile and carries out the FeedScreen view callbacks for it, while the
 * presenter of type T decides what to show. bindViews must run first: it looks up the optional
 * child views and installs the click handlers. unbindViews later drops them and cancels the Glide
 * load. Update methods such as bindLocation, updateProgress and hideImage find the hosting
 * Activity through getActivity and post their work with runOnUiThread, reading the view fields
 * only when the runnable runs. When resizeOnLoad is set, onResourceReady feeds the loaded image's
 * size into adjustImageSize, which switches between landscape and portrait shapes and attaches a
 * TileLayoutListener to recheck after layout.
 */
package app.tile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.ui.card.CardActivity;

import app.authority.AuthoritiesManager;
import config.AppConfig;
import app.fragment.DispatchRunnable;
import app.feed.FeedScreen;
import util.FocusUtils;
import app.feed.ui.FeedItemFormatter;
import app.feed.ui.ProgramTiming;
import app.hub.StateRestorable;
import data.image.ImageUrlProvider;
import logging.Logger2;
import prefs.PrefStore;
import app.resources4.DrawableIds;
import app.resources4.Integers;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.feed2.ScoreList;
import app.ui2.RippleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

// Binds a feed item to a tile view: texts, image, progress and click listeners.
public class TileHolder<T extends FeedScreen> implements FeedScreen.FeedImageView, View.OnClickListener,
        View.OnLongClickListener, RequestListener<Drawable> {

    /**
     * Taken once from the ImageUrlProvider singleton when the holder is built; unbindViews uses it
     * to cancel any load into imageView.
     */
    public RequestManager requestManager = ImageUrlProvider.getInstance().requestManager;

    public View sourceView;

    public ImageView imageView;

    public ProgressBar progressBar;

    public TextView titleView;

    public TextView seriesTitleView;

    public TextView subtitleView;

    public ImageView wishStatusView;

    /**
     * May be null, in which case onClick ignores every click and onLongClick shows nothing.
     */
    public final T presenter;

    /**
     * Configured shape; indexes 0 to 5 have sizes in widthForShape and heightForShape.
     * adjustImageSize always maps from this value rather than from appliedShape, and
     * getImageWidthPx and getImageHeightPx report its size.
     */
    public final int shapeIndex;

    /**
     * When true, onResourceReady passes the loaded drawable's minimum size to adjustImageSize.
     */
    public final boolean resizeOnLoad;

    public final boolean fixedSize;

    /**
     * Read from resources in the constructor and passed to FeedItemFormatter.joinNonEmpty in
     * bindLocation.
     */
    public final String joinSeparator;

    /**
     * Read once in the constructor, so a later change to the preference only affects holders built
     * afterwards.
     */
    public final boolean debugTiles;

    /**
     * Shape currently applied to the image view; starts as shapeIndex.
     */
    private int appliedShape;

    /**
     * When set, setImagePath loads the image blurred (BlurTransformation with radius 10, sampling
     * 3); off unless a tile turns it on.
     */
    public boolean blurEnabled;

    /**
     * @param sourceView            item view
     * @param presenter             presenter for this channel or null
     * @param shapeIndex            shape index of the tile image
     * @param resizeOnLoad          if image should be resized on load
     * @param fixedSize             true if size of this tile is fixed and can't be changed
     */
    public TileHolder(Context context, View sourceView,
                      T presenter, int shapeIndex,
                      boolean resizeOnLoad, boolean fixedSize) {

        this.sourceView = sourceView;
        this.presenter = presenter;
        this.shapeIndex = shapeIndex;
        this.appliedShape = shapeIndex;
        this.resizeOnLoad = resizeOnLoad;
        this.fixedSize = fixedSize;

        String string = context.getString(StringResources.join_separator);
        joinSeparator = string;
        // Long-clicking a tile shows debug information when enabled
        debugTiles = PrefStore.getBoolean("pref_key_debug_tiles", false);
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to its current range; setting
     * progress first could cut it at the old max. Both longs are cast to int, so values above
     * Integer.MAX_VALUE wrap. Each setter runs only when the value differs from what the bar
     * already holds.
     */
    public static void updateProgressBar(TileHolder holder, int visibility, long max, long progress) {
        ProgressBar bar = holder.progressBar;
        if (bar != null) {
            bar.setVisibility(visibility);
            // getMin and setMin exist only from API 26, so older devices keep their default
            // minimum; on newer ones the minimum is forced to 0 so progress counts from zero.
            if (Build.VERSION.SDK_INT >= 26 && bar.getMin() != 0) {
                bar.setMin(0);
            }
            if (bar.getMax() != max) {
                bar.setMax((int) max);
            }
            if (bar.getProgress() != progress) {
                bar.setProgress((int) progress);
            }
        }
    }

    /**
     * Must run before the other binders, since every view field stays null until here. Each lookup
     * may return null when the tile layout lacks that child, and later methods check for that. The
     * tile click listener depends on AppConfig.tileClickDisabled, while the long-click listener is
     * always set and onLongClick decides whether to act.
     */
    public void bindViews() {
        imageView = (ImageView) sourceView.findViewById(ViewIds.tile_image);
        progressBar = (ProgressBar) sourceView.findViewById(ViewIds.tile_progress);
        titleView = (TextView) sourceView.findViewById(ViewIds.tile_title);
        seriesTitleView = (TextView) sourceView.findViewById(ViewIds.tile_series_title);
        subtitleView = (TextView) sourceView.findViewById(ViewIds.tile_subtitle);
        ImageView wishStatus = (ImageView) sourceView.findViewById(ViewIds.tile_wish_status);
        wishStatusView = wishStatus;
        if (wishStatus != null) {
            wishStatus.setOnClickListener(this);
        }
        View wishView = wishStatusView;
        if (wishView != null) {
            wishView.setClickable(true);
        }
        Context context = sourceView.getContext();
        if (!((AppConfig) AppConfig.Companion.getInstance(context)).tileClickDisabled) {
            sourceView.setOnClickListener(this);
        }
        sourceView.setOnLongClickListener(this);
    }

    /**
     * @param showDuration  true to show: title (StartDate, Duration)
     */
    @Override
    public void bindLocation(boolean showDuration, Date date, String title,
                             String subtitle, String releaseYear, String description2, FeedItemLocationAll feedItemLocationAll) {

        CharSequence appended;
        CharSequence ret;

        Context context = sourceView.getContext();
        ProgramTiming timeFormatter = new ProgramTiming(context, feedItemLocationAll,
                StringResources.day_format, StringResources.s_day_time_format,
                StringResources.s_starttime_duration_format);
        // A null subtitle falls back to releaseYear; the result ends up in titleView, while the
        // composed date text goes to subtitleView.
        subtitle = subtitle == null ? releaseYear : subtitle;

        CharSequence dateSb;
        // With showDuration, scheduled items join description2, the formatted day and releaseYear,
        // and unscheduled ones join only description2 and releaseYear. appendDuration then adds
        // the ProgramTiming description in brackets.
        if (showDuration) {
            String message;

            // title (StartDate, Duration)
            ret = FeedItemFormatter.isScheduled(feedItemLocationAll)
                    ? FeedItemFormatter.joinNonEmpty(joinSeparator, description2, timeFormatter.formatDay(), releaseYear)
                    : FeedItemFormatter.joinNonEmpty(joinSeparator, description2, releaseYear);
            message = timeFormatter.getDescription();
            // Throws NullPointerException if ProgramTiming yields no description, rather than
            // passing null on to appendDuration.
            Objects.requireNonNull(message);
            appended = appendDuration(ret, message);
            dateSb = appended;

        } else {
            // Without showDuration, scheduled items show the formatted day and time joined with
            // title; other items show just the ProgramTiming description.
            dateSb = (FeedItemFormatter.isScheduled(feedItemLocationAll))
                    ? FeedItemFormatter.joinNonEmpty(joinSeparator, timeFormatter.getFormattedDayTime(), title)
                    : timeFormatter.getDescription();
        }

        // Updates views
        Activity activity = getActivity();
        if (activity != null) {
            // Copied into a local because subtitle is reassigned above, and a lambda may only
            // capture effectively final variables.
            String finalSubtitle = subtitle;
            Runnable runnable = () -> {
                TextView title1 = titleView;
                if (title1 != null) {
                    title1.setText(finalSubtitle);
                }
                TextView subtitle1 = subtitleView;
                if (subtitle1 != null) {
                    subtitle1.setText(dateSb);
                }
            };
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise; when getActivity finds no Activity, the texts stay as they were.
            activity.runOnUiThread(runnable);
        }
    }

    // Adds duration e.g.: "05:05 - 12:30 (60 min)"
    public final CharSequence appendDuration(CharSequence charSequence, CharSequence duration) {
        // Example: ("Drama", "60 min") gives "Drama (60 min)", while an empty or null first
        // argument gives "60 min" alone.
        CharSequence ret = duration;

        if (!TextUtils.isEmpty(charSequence)) {
            ret = TextUtils.concat(charSequence, " (", duration, ")");
        }

        return ret;
    }

    @Override
    public final void bindCover(FeedItem feedItem, String imageUrl, String channelLogo, String vodPurchased, PlatformApiEndpoint platformApiEndpoint) {
        FeedItem cardFeedItem;
        Context context = sourceView.getContext();
        // Nothing happens without both an item and a context. The card is opened for the item's
        // parent, and requireNonNull throws if there is none. vodPurchased is passed only when no
        // endpoint is given; otherwise the endpoint takes its place.
        if (feedItem != null && context != null) {
            if (platformApiEndpoint == null) {
                cardFeedItem = feedItem.parentItem();
                Objects.requireNonNull(cardFeedItem);
                CardActivity.Companion.startCardActivity(
                        context, cardFeedItem, imageUrl, channelLogo, vodPurchased);

            } else {
                cardFeedItem = feedItem.parentItem();
                Objects.requireNonNull(cardFeedItem);
                CardActivity.Companion.startCardActivityWithEndpoint(
                        context, cardFeedItem, imageUrl, channelLogo, platformApiEndpoint);
            }
        }
    }


    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        Drawable resource2;

        resource2 = (Drawable) resource;
        if (resizeOnLoad) {

            // Adapt the tile shape to the orientation of the loaded image
            int incomingWidth = resource2.getMinimumWidth();
            // Minimum sizes are 0 for drawables without an intrinsic size, and 0 by 0 counts as
            // landscape in adjustImageSize because the width is not less than the height.
            int incomingHeight = resource2.getMinimumHeight();
            adjustImageSize(incomingWidth, incomingHeight);
        }

        ImageView image = imageView;
        if (image != null) {
            image.setImageDrawable(resource2);
        }

        // Returning false lets Glide go on to hand the drawable to the target as well.
        return false;
    }



    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling, such as the target's
        // error path.
        return false;
    }

    /**
     * Chooses a shape for an image of the given size, starting from shapeIndex. A taller-than-wide
     * image turns 0, 1 and 2 into 3, 4 and 5, and any other image turns 3, 4 and 5 into 0, 1 and
     * 2; other values stay as they are. Example: shapeIndex 0 with a 300 by 400 image gives 3, and
     * a square image counts as landscape.
     */
    public final void adjustImageSize(int width, int height) {
        int newSlot;
        int oldSlot;
        ViewGroup.LayoutParams layoutParams;
        int kDpWidthPx;
        int dpToPx;
        int kDpHeightPx;
        Context context;

        oldSlot = shapeIndex;
        ImageView image = imageView;

        if (image == null) {
            return;
        }

        // Starts at 2 so that shapeIndex 5 with a landscape image, which no branch below assigns,
        // ends as 2.
        newSlot = 2;
        if (width < height) {
            if (oldSlot == 0) {
                newSlot = 3;
            } else if (oldSlot == 1) {
                newSlot = 4;
            } else if (oldSlot == 2) {
                newSlot = 5;
            } else {
                newSlot = oldSlot;
            }
        } else {
            if (oldSlot == 3) {
                newSlot = 0;
            } else if (oldSlot == 4) {
                newSlot = 1;
            } else if (oldSlot != 5) {
                newSlot = oldSlot;
            }
        }

        // appliedShape records the last resize, so a second image of the same orientation leaves
        // the layout untouched.
        if (newSlot == appliedShape) {
            // No change of shape
            return;
        }
        appliedShape = newSlot;

        // Resize the image view to the new shape
        layoutParams = image.getLayoutParams();
        // Both dimensions come from the new shape's integer resources and are scaled by dpToPx
        // before being set on the layout params.
        kDpWidthPx = widthForShape(newSlot);
        context = image.getContext();
        dpToPx = dpToPx(kDpWidthPx, context);
            layoutParams.width = dpToPx;
        kDpHeightPx = heightForShape(newSlot);
        context = image.getContext();
        dpToPx = dpToPx(kDpHeightPx, context);
            layoutParams.height = dpToPx;
            image.setLayoutParams(layoutParams);
            image.setAdjustViewBounds(true);

        // Check the size again once the new layout is applied
            image.addOnLayoutChangeListener(new TileLayoutListener(image, kDpWidthPx, this, width, height));
            // requestLayout triggers the layout pass that fires the listener just added; the
            // delayed invalidate redraws the view once more after one second.
            image.requestLayout();
            image.postInvalidateDelayed(1000L);
    }

    /**
     * get width in px for {@param shapeIndex} tile.
     */
    public final int widthForShape(int shapeIndex) {

        // Returns 0 while imageView is null, as before bindViews or after unbindViews, and for any
        // index outside 0 to 5. Indexes 0 to 5 read the landscape_16_9, landscape_16_9_big,
        // landscape_4_3, portrait_2_3, portrait_2_3_big and portrait_3_4 width resources, in that
        // order.
        if (imageView == null) {
            return 0;
        }

        if (shapeIndex != 0) {
            if (shapeIndex != 1) {
                if (shapeIndex != 2) {
                    if (shapeIndex != 3) {
                        if (shapeIndex != 4) {

                            if (shapeIndex != 5) {
                                return 0;
                            } else  {

                                return sourceView.getResources().getInteger(Integers.tile_image_portrait_3_4_width_px);
                            }

                        } else {
                            return sourceView.getResources().getInteger(Integers.tile_image_portrait_2_3_big_width_px);
                        }
                    } else {
                        return sourceView.getResources().getInteger(Integers.tile_image_portrait_2_3_width_px);
                    }
                } else  {
                    return sourceView.getResources().getInteger(Integers.tile_image_landscape_4_3_width_px);
                }
            } else  {
                return sourceView.getResources().getInteger(Integers.tile_image_landscape_16_9_big_width_px);
            }
        } else  {
            return sourceView.getResources().getInteger(Integers.tile_image_landscape_16_9_width_px);
        }
    }

    /**
     * get height in px for {@param shapeIndex} tile.
     */
    public final int heightForShape(int shapeIndex) {
        // Mirrors widthForShape with the matching height resources, so each index yields a width
        // and height from the same pair. It also returns 0 without imageView or for an unknown
        // index.
        ImageView imageViewLocal = imageView;

        if (imageViewLocal == null) {
            return 0;
        }

        if (shapeIndex != 0) {
            if (shapeIndex != 1) {
                if (shapeIndex != 2) {
                    if (shapeIndex != 3) {
                        if (shapeIndex != 4) {

                            if (shapeIndex != 5) {
                                return 0;
                            } else  {

                                return sourceView.getResources().getInteger(Integers.tile_image_portrait_3_4_height_px);
                            }

                        } else {
                            return sourceView.getResources().getInteger(Integers.tile_image_portrait_2_3_big_height_px);
                        }
                    } else {
                        return sourceView.getResources().getInteger(Integers.tile_image_portrait_2_3_height_px);
                    }
                } else  {
                    return sourceView.getResources().getInteger(Integers.tile_image_landscape_4_3_height_px);
                }
            } else  {
                return sourceView.getResources().getInteger(Integers.tile_image_landscape_16_9_big_height_px);
            }
        } else  {
            return sourceView.getResources().getInteger(Integers.tile_image_landscape_16_9_height_px);
        }
    }

    /**
     * Scales a size by half of the display density.
     */
    public final int dpToPx(int size, Context context) {
        // Example: a density of 3.0 gives a factor of 1.5, so 200 becomes 300, while at density
        // 2.0 the size is unchanged.
        float scaleFactor = context.getResources().getDisplayMetrics().density / 2;
        return FocusUtils.roundToInt(scaleFactor * size);
    }

    @Override
    public final void bindItem(String channelKey,
                         ArrayList<String> channelItemData,
                         String curChannelHubKey,
                         String channelHubLogoUrl,
                         PlatformApiEndpoint platformApiEndpoint,
                         FeedItem feedItem) {

        Context context = sourceView.getContext();

        if (context == null) {
            return;
        }

        if (context instanceof StateRestorable) {

            Bundle args = new Bundle();
            args.putString("open_hub_channel_id", channelKey);
            args.putStringArrayList("open_hub_channel_data", channelItemData);
            args.putString("open_hub_hub_key", curChannelHubKey);
            args.putString("open_hub_channel_hub_image_url", channelHubLogoUrl);
            args.putParcelable("open_hub_channel_hub_endpoint", platformApiEndpoint);
            args.putParcelable("open_hub_channel_hub_feed_item", feedItem);
        }
    }

    @Override
    public void clear() {
        // Drops the drawable on the UI thread but leaves the view's visibility alone; if no
        // Activity is found, the image stays in place.
        Activity activity = getActivity();
        if (activity != null) {
            Runnable runnable = () -> {
                ImageView image = imageView;
                if (image != null) {
                    image.setImageDrawable(null);
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    public void onCleared() {
    }


    @Override
    public final void resetState() {

        // clear posts its own runnable first, so the image reset runs before the progress bar is
        // hidden.
        clear();

        Activity activity = getActivity();
        if (activity != null) {
            Runnable runnable = () -> {
                ProgressBar bar = progressBar;
                if (bar != null) {
                    bar.setVisibility(View.INVISIBLE);
                }
            };
            activity.runOnUiThread(runnable);
        }

    }

    @Override
    public final int getImageWidthPx() {
        // Reports the size of the configured shapeIndex, not of any shape chosen later by
        // adjustImageSize.
        return widthForShape(shapeIndex);
    }

    @Override
    public final int getImageHeightPx() {
        return heightForShape(shapeIndex);
    }

    public final Activity getActivity() {
        View view = sourceView;
        if (view != null) {
            Context context = view.getContext();
            // Activity is itself a ContextWrapper, so the loop checks each wrapper and unwraps
            // through getBaseContext until an Activity turns up. A context that is neither ends
            // the loop and yields null.
            for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
        }
        return null;
    }

    /**
     * Reverses bindViews. Nulling the view fields makes runnables still waiting on the UI thread
     * skip their work, because each reads the fields only when it runs. requestManager.clear
     * cancels any Glide load into the image.
     */
    public void unbindViews() {
        sourceView.setOnClickListener(null);
        sourceView.setOnLongClickListener(null);
        View view = wishStatusView;
        if (view != null) {
            view.setOnClickListener(null);
        }

        // Stop pending image loads
        ImageView image = imageView;
        if (image != null) {
            requestManager.clear(image);
        }

        imageView = null;
        progressBar = null;
        titleView = null;
        seriesTitleView = null;
        subtitleView = null;
        wishStatusView = null;
    }


    @Override
    public void updateProgress(long start, long max, long end, int state, long progress) {
        // State 0 shows the bar; any other state hides it.
        int visibility = View.INVISIBLE;

        if (state == 0) {
            visibility = View.VISIBLE;
        }

        Activity activity = getActivity();

        if (activity != null) {
            int finalVisibility = visibility;
            // The bar is shown or hidden in the same call that sets its max and progress.
            Runnable runnable = () -> updateProgressBar(this, finalVisibility, max, progress);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void showError(String message) {
    }

    @Override
    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressVisibility(View.INVISIBLE);
    }

    /**
     * Shared by showProgress and hideProgress; INVISIBLE keeps the bar's space in the layout,
     * unlike GONE.
     */
    private void setProgressVisibility(int visibility) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                ProgressBar bar = progressBar;
                if (bar != null) {
                    bar.setVisibility(visibility);
                }
            });
        }
    }

    @Override
    public final void setLoading(boolean isLoading) {

        // Acts only when the layout has a wish status view and an Activity is found; the flag and
        // both favourite drawable ids go to ImageLoadRunnable on the UI thread.
        final ImageView wishStatus = wishStatusView;
        if (wishStatus != null) {
            final int resId = DrawableIds.favourite_programme_activated;
            final int resId2 = DrawableIds.favourite_programme_not_activated;
            Activity activity = getActivity();
            if (activity != null) {
                Runnable runnable = new ImageLoadRunnable(this, isLoading, resId, resId2, wishStatus);
                activity.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public final void setImagePath(String imageUrl) {

        // A null URL leaves the current image as it is instead of clearing it.
        if (imageUrl == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The load is handed to DispatchRunnable with this holder and the URL, and that
            // runnable runs on the UI thread.
            Runnable runnable = new DispatchRunnable(this, imageUrl, 15);
            activity.runOnUiThread(runnable);

        }
    }

    @Override
    public final void hideImage() {
        Activity activity = getActivity();
        if (activity != null) {
            Runnable runnable = () -> {
                ImageView image = imageView;
                if (image != null) {
                    // INVISIBLE hides the image but keeps its space, so the tile's size does not
                    // change.
                    image.setVisibility(View.INVISIBLE);
                }
            };
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void showFeedItem(String feedItemUuid, FeedItem feedItem) {
        Context context = sourceView.getContext();
        if (context == null) return;

        // Needs only a context from sourceView; unlike the view updates, it goes through neither
        // getActivity nor the UI thread.
        AuthoritiesManager.INSTANCE.startPlayback(context, feedItemUuid, feedItem, false);
    }

    @Override
    public void onClick(View v) {

        boolean isLoading;

        final T currentPresenter = presenter;

        if (currentPresenter == null) {
            return;
        }

        // On a click on the wish status view, the ripple appears only when presenter.isEmpty()
        // returns false, and the presenter is attached to the view's context either way. Any other
        // click, such as on the whole tile, calls hideLoading.
        if (v.getId() == ViewIds.tile_wish_status) {
            isLoading = currentPresenter.isEmpty();

            if (!isLoading) {
                RippleView.show(v);
            }

            Context context = v.getContext();
            currentPresenter.attach(context);
        } else {
            currentPresenter.hideLoading();
        }
    }

    @Override
    public final boolean onLongClick(View v) {

        // Debug information is only shown when enabled
        if (!debugTiles) return false;

        // Returning false on any early exit leaves the long click unconsumed, so the view's
        // default long-click handling still applies.
        Context context = sourceView.getContext();
        FeedItem feedItem = presenter != null ? presenter.getCurrentItem() : null;
        if (context == null || feedItem == null) {
            return false;
        }

        String feedItemUuid = feedItem.getId();
        ScoreList hss = feedItem.getScore();

        // The toast text is "id=" with the item id, followed by optional score and best_loc lines,
        // each after a newline.
        StringBuilder sb = new StringBuilder();
        sb.append("id=");
        sb.append(feedItemUuid);
        if (hss != null) {
            sb.append('\n');
            sb.append("score=");
            sb.append(hss.joinWithPipes());
        }

        FeedItemLocationAll location = feedItem.firstLocation();
        if (location != null) {
            sb.append('\n');
            sb.append("best_loc=");
            sb.append(location);
        }

        Toast.makeText(context, sb, Toast.LENGTH_LONG).show();

        sb = new StringBuilder();
        // A second builder collects the item's tree for the log, kept apart from the shorter toast
        // text.
        feedItem.appendTree(sb);

        String feedItemJson = sb.toString();

        // Log line by line, splitting lines longer than maxLen
        final int len = feedItemJson.length();
        // Example: a 2,500-character line with no newline is logged as chunks of 1000, 1000 and
        // 500, after which at becomes 2,501 and the loop ends. An empty line between two newlines
        // is logged as an empty string, and the newline characters themselves are never logged.
        final int maxLen = 1000;
        int at = 0;

        while (at < len) {
            int endLine = feedItemJson.indexOf('\n', at);
            if (endLine == -1) {
                endLine = len;
            }
            while (true) {
                int endSub = Math.min(endLine, at + maxLen);
                String sub = feedItemJson.substring(at, endSub);
                Logger2.INSTANCE.log(sub);
                if (endSub >= endLine) {
                    break;
                }
                at = endSub;
            }

            // Skips the newline itself, so the next line starts right after it.
            at = endLine + 1;
        }

        return true;
    }

}
