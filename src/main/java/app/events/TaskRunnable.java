/*
 * Runs one deferred UI step chosen by mode, casting target and argument to the types that mode
 * needs. Most branches null-check their inputs through Kotlin's Intrinsics before touching views,
 * so a null input throws instead of being skipped. Views held in nullable fields are checked
 * separately and left alone when absent. The default branch serves every mode without its own
 * case, 0 to 6 included, and shows a short toast.
 */
package app.events;

import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.card.CardFragment;
import app.feed2.Channel;
import app.navigation2.NavigationActivity;
import app.resources4.ViewIds;
import app.tile.BaseTileView;
import app.tile.ProgressTile;
import app.ui.MoreInfoFragment;

import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

import filtering.ChannelTile;

/**
 * Each mode is one deferred action and fixes the types that target and argument must have. Modes 13 and
 * above, and negative modes, all show a toast.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object argument;
    public final Object target;

    /**
     * The argument order is target, argument, mode.
     */
    public TaskRunnable(final Object target, final Object argument, final int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 7: {
                // Target must be a CardFragment and argument a Channel. A wrong type throws
                // ClassCastException when the task runs, not when it is posted.
                final CardFragment fragment = (CardFragment) target;
                final Channel channel = (Channel) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final CardHeaderView headerView = fragment.headerView;
                // The header may not exist yet; in that case the channel is silently not applied.
                if (headerView != null) {
                    headerView.setChannel(channel);
                }
                return;
            }
            case 8: {
                final CardHeaderView headerView = (CardHeaderView) argument;
                final String imagePath = (String) target;
                Intrinsics.checkNotNullParameter(headerView, "this$0");
                headerView.setImagePathDeferred(imagePath);
                return;
            }
            case 9: {
                final HorizontalGridView grid = (HorizontalGridView) target;
                final MoreInfoFragment fragment = (MoreInfoFragment) argument;
                Intrinsics.checkNotNullParameter(grid, "$it");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only an empty grid makes the two buttons move focus down to the ids in ViewIds.
                // A grid with children keeps whatever targets were already set.
                if (grid.getChildCount() == 0) {
                    fragment.getBackButton().setNextFocusDownId(ViewIds.backButton);
                    fragment.getForwardButton().setNextFocusDownId(ViewIds.forwardButton);
                }
                return;
            }
            case 10:
                // Unlike the other modes, this branch checks neither input for null before the
                // call.
                ChannelTile.applyTileState((ChannelTile) target, (Channel) argument);
                return;
            case 11: {
                final app.home.avenues.MoreInfoFragment fragment = (app.home.avenues.MoreInfoFragment) target;
                final app.home.avenues.PageChangeListener listener = (app.home.avenues.PageChangeListener) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(listener, "this$1");
                // The page index is read when the task runs, not when it was posted, and false is
                // passed through unchanged.
                final int index = listener.currentPage;
                fragment.updateFocus(index, false);
                return;
            }
            case 12: {
                // Target must be a ProgressTile, even though it is used only as a BaseTileView.
                final BaseTileView<?> tile = (ProgressTile) target;
                final Ref.ObjectRef<?> subtitle = (Ref.ObjectRef<?>) argument;
                Intrinsics.checkNotNullParameter(tile, "this$0");
                Intrinsics.checkNotNullParameter(subtitle, "$subtitle");
                final TextView subtitleView = tile.subtitleView;
                if (subtitleView != null) {
                    // The ref's element is read at run time and must be a CharSequence or null.
                    subtitleView.setText((CharSequence) subtitle.element);
                }
                return;
            }
            default: {
                // SubscriptionActivity2 (a NavigationActivity) posts its messages here.
                final NavigationActivity activity = (NavigationActivity) target;
                final CharSequence message = (CharSequence) argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The toast uses the activity's base context and the short duration.
                Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * This is a shortcut for mode 8. Here argument holds the view and target holds the image path, as
     * mode 8 reads them.
     */
    public TaskRunnable(CardHeaderView view, String imagePath) {
        mode = 8;
        this.argument = view;
        this.target = imagePath;
    }
}
