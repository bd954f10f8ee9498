package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.material.snackbar.Snackbar;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;
import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import app.tile.BaseTileView;
import app.feed2.Channel;
import app.ui.MoreInfoFragment;
import app.resources4.ViewIds;
import app.navigation2.NavigationActivity;


/**
 * Runs one of several posted actions, chosen by its type, on the two objects it holds.
 */
public final class ActionRunnable implements Runnable {
    /**
     * The runtime types of first and second depend on type. A mismatched pair fails with
     * ClassCastException when run.
     */
    public final Object first;

    public final int type;

    public final Object second;

    public ActionRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int type = this.type;
        int snackbarShown = 1;
        // Each case casts first and second to the types it expects. Any type other than 8 to 11
        // goes to the default channel-logo case.
        switch (type) {
            case 8:
                {
                    // Argument order is reversed here: the message is first and the fragment
                    // second, matching the two-argument constructor.
                    Fragment fragment = (Fragment) second;
                    String message = (String) this.first;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    NavigationActivity activity = (NavigationActivity) fragment.getActivity();
                    Snackbar bar;
                    // snackbarShown drops from 1 to 0 when there is no activity, no offline
                    // snackbar, or that snackbar is neither shown nor queued.
                    if (activity == null || (bar = activity.offlineSnackbar) == null || !bar.isShownOrQueued()) {
                        snackbarShown = 0;
                    }
                    // Only show the message when no snackbar is already on screen
                    if (snackbarShown == 0) {
                        View view = fragment.getView();
                        // The message is dropped if the fragment no longer has a view.
                        if (view != null) {
                            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            case 9:
                {
                    View imageView = (ImageView) this.first;
                    CardHeaderView view = (CardHeaderView) second;
                    Intrinsics.checkNotNullParameter(imageView, "$view");
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    // The height is recomputed from the header view, and a new layout is requested
                    // so the image takes it at once.
                    imageView.getLayoutParams().height = CardHeaderView.Companion.getForegroundHeightPx(view);
                    imageView.invalidate();
                    imageView.requestLayout();
                    return;
                }
            case 10:
                {
                    CustomAppCompatImageView imageView = (CustomAppCompatImageView) this.first;
                    Channel channel = (Channel) second;
                    Intrinsics.checkNotNullParameter(channel, "$channel");
                    imageView.setFavourite(channel.favourite);
                    return;
                }
            case 11:
                {
                    ViewGroup grid = (HorizontalGridView) this.first;
                    MoreInfoFragment fragment = (MoreInfoFragment) second;
                    Intrinsics.checkNotNullParameter(grid, "$it");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only when the grid is empty does down-focus from the back and forward
                    // targets go to the fixed button ids.
                    if (grid.getChildCount() == 0) {
                        fragment.getBackButton().setNextFocusDownId(ViewIds.backButton);
                        fragment.getForwardButton().setNextFocusDownId(ViewIds.forwardButton);
                    }
                    return;
                }
            default:
                {
                    BaseTileView<?> holder = (BaseTileView<?>) this.first;
                    Channel channel = (Channel) second;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    ChannelLogoView view = holder.channelLogoView;
                    // Without a logo view, this step does nothing.
                    if (view != null) {
                        view.setChannel(channel);
                    }
                    return;
                }
        }
    }

    /**
     * Builds a case-8 action only, storing the message as first and the fragment as second.
     */
    public ActionRunnable(Fragment fragment, String message) {
        type = 8;
        second = fragment;
        first = message;
    }
}
