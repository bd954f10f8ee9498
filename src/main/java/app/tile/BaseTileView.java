/*
 * Tile view that looks up its status icons, channel logo and debug text in sourceView and then
 * changes them through its setters. bindViews must run before the setters have any effect, because
 * each setter skips a view whose field is still null. Each visual change goes through the
 * activity's runOnUiThread, so the setters may be called from any thread. When getActivity returns
 * null, the change is dropped. Visibility values are worked out on the calling thread and carried
 * into the posted lambdas in Ref.IntRef holders.
 */
package app.tile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import app.feed2.Channel;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import tile.TileView2;

/**
 * The constructor passes every argument straight to TileHolder. T is the presenter type that
 * TileHolder receives.
 */
public class BaseTileView<T extends ProgressTileView> extends TileHolder<T> implements TileView2 {
    /**
     * The view fields are public so that SeriesVisibilityRunnable can read seriesView. Each field
     * stays null until bindViews runs, and stays null afterwards if the layout has no view with
     * that id.
     */
    public ImageView seriesView;
    public ImageView watchStatusView;
    public ChannelLogoView channelLogoView;
    public ImageView qualityView;
    public ImageView recordingStatusView;
    public AppCompatImageView extraStatusView;
    public View extraStatusShadowView;
    public TextView debugView;

    public BaseTileView(Context context, View sourceView, T presenter, int variant, boolean firstOption, boolean secondOption) {
        super(context, sourceView, presenter, variant, firstOption, secondOption);
    }

    @Override
    public void bindViews() {
        // super runs first so that sourceView is ready before the lookups.
        super.bindViews();
        // Each lookup casts the result to the field's type, so a layout whose view with this id is
        // of another class fails here with ClassCastException.
        this.debugView = (TextView) sourceView.findViewById(ViewIds.tile_debug);
        this.seriesView = (ImageView) sourceView.findViewById(ViewIds.tile_series);
        this.watchStatusView = (ImageView) sourceView.findViewById(ViewIds.tile_watch_status);
        this.channelLogoView = (ChannelLogoView) sourceView.findViewById(ViewIds.tile_channel_logo);
        this.qualityView = (ImageView) sourceView.findViewById(ViewIds.tile_video_quality);
        this.recordingStatusView = (ImageView) sourceView.findViewById(ViewIds.tile_recording_status);
        this.extraStatusView = (AppCompatImageView) sourceView.findViewById(ViewIds.tile_extra_status);
        this.extraStatusShadowView = sourceView.findViewById(ViewIds.tile_extra_status_shadow);
    }

    @Override
    public final void clear() {
        // super.clear runs synchronously, while the resets below run at once only when clear is
        // called on the UI thread; from any other thread they are posted and may land after clear
        // returns.
        super.clear();
        Activity activity = getActivity();
        if (activity != null) {
            // The recording status and the shadow become GONE and give up their layout space,
            // while the other icons turn INVISIBLE and keep theirs. The channel logo and the debug
            // text are left as they are.
            activity.runOnUiThread(() -> {
                if (seriesView != null) {
                    seriesView.setVisibility(View.INVISIBLE);
                }
                if (watchStatusView != null) {
                    watchStatusView.setVisibility(View.INVISIBLE);
                }
                if (qualityView != null) {
                    qualityView.setVisibility(View.INVISIBLE);
                }
                if (recordingStatusView != null) {
                    recordingStatusView.setVisibility(View.GONE);
                }
                if (extraStatusView != null) {
                    extraStatusView.setVisibility(View.INVISIBLE);
                }
                if (extraStatusShadowView != null) {
                    extraStatusShadowView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setHint(int hint) {
        // Hints: 1 future, 2 reminder, 3 lock, 4 paid, 5 preview. Only the lock hint also shows
        // the shadow. Any other value leaves the icon INVISIBLE and the shadow GONE.
        if (this.extraStatusView != null) {
            // Each Ref.IntRef is a mutable holder that the posted lambdas capture, so the branches
            // below can still set it. hintImage keeps its default 0 unless a branch assigns a
            // drawable.
            kotlin.jvm.internal.Ref.IntRef shadowVisibility = new kotlin.jvm.internal.Ref.IntRef();
            shadowVisibility.element = View.GONE;
            kotlin.jvm.internal.Ref.IntRef hintVisibility = new kotlin.jvm.internal.Ref.IntRef();
            hintVisibility.element = View.INVISIBLE;
            kotlin.jvm.internal.Ref.IntRef hintImage = new kotlin.jvm.internal.Ref.IntRef();
            // Example: hint 4 sets the icon VISIBLE with the paid drawable and leaves the shadow
            // GONE, while hint 3 makes both the shadow and the icon VISIBLE.
            if (hint != 1) {
                if (hint != 2) {
                    if (hint != 3) {
                        if (hint != 4) {
                            if (hint == 5) {
                                hintVisibility.element = View.VISIBLE;
                                hintImage.element = DrawableIds.hint_preview;
                            }
                        } else {
                            hintVisibility.element = View.VISIBLE;
                            hintImage.element = DrawableIds.paid;
                        }
                    } else {
                        shadowVisibility.element = View.VISIBLE;
                        hintVisibility.element = View.VISIBLE;
                        hintImage.element = DrawableIds.lock;
                    }
                } else {
                    hintVisibility.element = View.VISIBLE;
                    hintImage.element = DrawableIds.future_reminder;
                }
            } else {
                hintVisibility.element = View.VISIBLE;
                hintImage.element = DrawableIds.hint_future;
            }
            // The shadow and the icon are updated in two separate posts, shadow first, and each
            // post looks up getActivity on its own.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    View shadow = extraStatusShadowView;
                    if (shadow != null) {
                        shadow.setVisibility(shadowVisibility.element);
                    }
                });
            }
            Activity activity2 = getActivity();
            if (activity2 != null) {
                activity2.runOnUiThread(() -> {
                    // The field is read when the lambda runs, not when it is posted, and it is
                    // null-checked again at that point.
                    AppCompatImageView view = extraStatusView;
                    if (view != null) {
                        view.setVisibility(hintVisibility.element);
                        // A 0 here only occurs together with INVISIBLE, so a view that keeps its
                        // previous image in that case is hidden anyway.
                        if (hintImage.element != 0) {
                            view.setImageResource(hintImage.element);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void setChannel(Channel channel) {
        // Nothing is posted when the logo view is missing. Otherwise the channel reference is
        // handed unchanged to ChannelLogoView.setChannel on the UI thread, null included.
        if (this.channelLogoView != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ChannelLogoView logoView = channelLogoView;
                    if (logoView != null) {
                        logoView.setChannel(channel);
                    }
                });
            }
        }
    }

    @Override
    public final void hideRecordingStatus() {
        // Only sets the recording status to GONE, since image.element is never assigned here.
        if (this.recordingStatusView != null) {
            kotlin.jvm.internal.Ref.IntRef visibility = new kotlin.jvm.internal.Ref.IntRef();
            visibility.element = View.GONE;
            kotlin.jvm.internal.Ref.IntRef image = new kotlin.jvm.internal.Ref.IntRef();
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ImageView view = recordingStatusView;
                    if (view != null) {
                        if (image.element != 0) {
                            view.setImageResource(image.element);
                        }
                        view.setVisibility(visibility.element);
                    }
                });
            }
        }
    }

    @Override
    public final void hideQualityIcon() {
        // Only sets the quality icon to INVISIBLE, since image.element is never assigned here.
        if (this.qualityView != null) {
            // INVISIBLE rather than GONE keeps the quality icon's layout space, unlike
            // hideRecordingStatus.
            kotlin.jvm.internal.Ref.IntRef visibility = new kotlin.jvm.internal.Ref.IntRef();
            visibility.element = View.INVISIBLE;
            kotlin.jvm.internal.Ref.IntRef image = new kotlin.jvm.internal.Ref.IntRef();
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ImageView view = qualityView;
                    if (view != null) {
                        if (image.element != 0) {
                            view.setImageResource(image.element);
                        }
                        view.setVisibility(visibility.element);
                    }
                });
            }
        }
    }

    @Override
    public final void hideWatchStatus() {
        // Only sets the watch-status icon to INVISIBLE, since image.element is never assigned here.
        if (this.watchStatusView != null) {
            kotlin.jvm.internal.Ref.IntRef visibility = new kotlin.jvm.internal.Ref.IntRef();
            visibility.element = View.INVISIBLE;
            kotlin.jvm.internal.Ref.IntRef image = new kotlin.jvm.internal.Ref.IntRef();
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    ImageView view = watchStatusView;
                    if (view != null) {
                        if (image.element != 0) {
                            view.setImageResource(image.element);
                        }
                        view.setVisibility(visibility.element);
                    }
                });
            }
        }
    }

    @Override
    public final void setSeriesIconVisible(boolean visible) {
        if (this.seriesView != null) {
            Activity activity = getActivity();
            if (activity != null) {
                // Uses SeriesVisibilityRunnable rather than a lambda. Passing true makes the icon
                // VISIBLE; passing false makes it INVISIBLE, the same state clear leaves it in.
                activity.runOnUiThread(new SeriesVisibilityRunnable(this, visible));
            }
        }
    }
}
