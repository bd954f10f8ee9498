package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.DetailsView;
import app.audio.DrmSessionManager;
import app.channellist2.ChannelFeedListener;
import app.dispatch3.ErrorLogger;
import app.feed2.Channel;
import app.resources4.ViewIds;
import app.ui.MoreInfoFragment;
import contextmenu.TileContextMenuInfo;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.common.collect.f0_2;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.channellist.ChannelListView;

import rows.ChannelRowPresenter;
import grid.ChannelGridController;
import grid.ItemHolder;
import grid.LayoutDefaults;

import tasks.ReviewHelper;
import tasks.ReviewListener;
import tasks.ReviewResultHolder;
import tasks.Result;

import errors.BaseSessionTask;

import util.FocusUtils;
import media.ItemSize;
import media.ReviewInfo;

import filtering.ChannelGridPresenter;

import details.DetailsFragment;

import kotlin.jvm.functions.Function0;

import review.ReviewFlowInfo;
import review.ReviewManager;
import review.ReviewResultReceiver;

import ui.card.ItemGroup;

import checks.Preconditions;

import java.util.Arrays;
import java.util.List;

/**
 * Each method casts owner and payload to its own types, so an instance works only through the
 * interface it was built for. Where one method serves several cases, kind picks the branch.
 */
public final class ActionDispatcher implements BaseSessionTask.SessionListener, ChannelGridController.GridListener, ChannelGridController.GridFocusListener, ChannelRowPresenter.RowViewHolder.RowSelectListener, ReviewListener, PopupMenu.OnMenuItemClickListener, BaseGridView.OnUnhandledKeyListener, ChannelFeedListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.owner = target;
        this.payload = payload;
    }

    @Override
    public final void onFeedItem(Channel channel, FeedItem feedItem) {
        ChannelListView listView = (ChannelListView) this.owner;
        Context context = (Context) this.payload;
        int zero = ChannelListView.ZERO;
        listView.channelListPresenter.onStartClicked(context, 1, channel);
    }

    // Builds one layout per item; an item is marked when its size does not exceed the smallest size
    // that still covers about 98% of the target bounds.
    @Override
    public final List createChildLayouts(int groupIndex, ItemGroup group, int[] supports) {
        ChannelRowPresenter.RowState state = (ChannelRowPresenter.RowState) this.owner;
        int[] rowSupports = (int[]) this.payload;
        f0_2<Integer> order = ChannelRowPresenter.VALUE_ORDER;
        int rowSupport = rowSupports[groupIndex];
        int targetWidth = state.targetWidth;
        int targetHeight = state.targetHeight;
        boolean allowSwap = state.allowSwap;
        int maxPixels;
        // If either target dimension is Integer.MAX_VALUE there is no limit, and every item counts
        // as within it.
        if (targetWidth != Integer.MAX_VALUE && targetHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < group.length; index++) {
                ItemSize size = group.items[index];
                int width = size.width;
                // Items with a zero or negative dimension never set the limit.
                if (width > 0) {
                    int height = size.height;
                    if (height > 0) {
                        int boundHeight;
                        int boundWidth;
                        // With allowSwap, a landscape item against a portrait target (or the
                        // reverse) is fitted to the swapped bounds.
                        if (allowSwap && (width > height) != (targetWidth > targetHeight)) {
                            boundHeight = targetWidth;
                            boundWidth = targetHeight;
                        } else {
                            boundWidth = targetWidth;
                            boundHeight = targetHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division. For a
                        // 1920x1080 item and a 1280x720 target both products are 1382400, so the
                        // fitted point is 1280x720.
                        int scaledWidth = width * boundHeight;
                        int scaledHeight = height * boundWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            int level = LayoutDefaults.level;
                            // Ceiling division, so the fitted side is never rounded below the
                            // exact value.
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            point = new Point(boundWidth, fittedHeight);
                        } else {
                            int level = LayoutDefaults.level;
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            point = new Point(fittedWidth, boundHeight);
                        }
                        int itemWidth = size.width;
                        int itemHeight = size.height;
                        int pixels = itemWidth * itemHeight;
                        // There is a 2% tolerance: against 1280x720 an item needs at least
                        // 1254x705. The smallest qualifying pixel count becomes the limit.
                        if (itemWidth >= (int) (point.x * 0.98F) && itemHeight >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        com.google.common.collect.r_2.b_2 listDefault = com.google.common.collect.r_2.z;
        Preconditions.checkNonNegative(4, "initialCapacity");
        Object[] layouts = new Object[4];
        int index = 0;
        int count = 0;
        while (index < group.length) {
            ItemSize size = group.items[index];
            int width = size.width;
            int height;
            int pixels;
            // A size of -1 means unknown. Its pixels stay -1, so it is within the limit only when
            // there is no limit.
            if (width != -1 && (height = size.height) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            int support = supports[index];
            ChannelRowPresenter.ChildLayout layout = new ChannelRowPresenter.ChildLayout(groupIndex, group, index, state, support, rowSupport, withinLimit);
            int newCount = count + 1;
            // The array grows only when full, and the first count slots are the result.
            if (layouts.length < newCount) {
                layouts = Arrays.copyOf(layouts, com.google.common.collect.p_2.b_2.a(layouts.length, newCount));
            }
            layouts[count] = layout;
            index++;
            count = newCount;
        }
        return com.google.common.collect.r_2.x(layouts, count);
    }

    /**
     * Returns true only when the key was consumed. Only ACTION_DOWN (0) is handled, for DPAD_LEFT
     * (21), DPAD_RIGHT (22) and DPAD_UP (19).
     */
    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        boolean handled = false;
        switch (this.kind) {
            case 8: {
                HorizontalGridView gridView = (HorizontalGridView) this.owner;
                MoreInfoFragment fragment = (MoreInfoFragment) this.payload;
                MoreInfoFragment.Companion companion = MoreInfoFragment.Companion;
                if (event.getAction() == 0) {
                    if (event.getKeyCode() == 21) {
                        // Focus moves to the back button only from the first position and only
                        // while the button is VISIBLE (0).
                        if (gridView.getSelectedPosition() == 0 && fragment.getBackButton().getVisibility() == 0) {
                            handled = fragment.getBackButton().requestFocus();
                        }
                    } else if (event.getKeyCode() == 22) {
                        RecyclerView.Adapter adapter = gridView.getAdapter();
                        // With no adapter itemCount is 0, so the check needs a selected position
                        // of -1.
                        int itemCount = adapter != null ? adapter.getItemCount() : 0;
                        if (gridView.getSelectedPosition() == itemCount - 1 && fragment.getForwardButton().getVisibility() == 0) {
                            handled = fragment.getForwardButton().requestFocus();
                        }
                    } else if (event.getKeyCode() == 19) {
                        TextView synopsisView = fragment.getSynopsisView();
                        if (synopsisView != null) {
                            // If the synopsis cannot take focus, up moves focus to the actions
                            // grid instead.
                            if (FocusUtils.canFocus(synopsisView)) {
                                handled = synopsisView.requestFocus();
                            } else {
                                View actionsGrid = fragment.getActionsGrid();
                                if (actionsGrid != null) {
                                    handled = actionsGrid.requestFocus();
                                }
                            }
                        }
                    }
                }
                return handled;
            }
            case 6: {
                // The info MoreInfoFragment's actions grid: the same moves as kind 8.
                HorizontalGridView gridView = (HorizontalGridView) this.owner;
                app.ui.info.MoreInfoFragment fragment = (app.ui.info.MoreInfoFragment) this.payload;
                if (event.getAction() == 0) {
                    if (event.getKeyCode() == 21) {
                        if (gridView.getSelectedPosition() == 0 && fragment.getBackButton().getVisibility() == 0) {
                            handled = fragment.getBackButton().requestFocus();
                        }
                    } else if (event.getKeyCode() == 22) {
                        RecyclerView.Adapter adapter = gridView.getAdapter();
                        int itemCount = adapter != null ? adapter.getItemCount() : 0;
                        if (gridView.getSelectedPosition() == itemCount - 1 && fragment.getForwardButton().getVisibility() == 0) {
                            handled = fragment.getForwardButton().requestFocus();
                        }
                    } else if (event.getKeyCode() == 19) {
                        TextView synopsisView = fragment.getSynopsisView();
                        if (synopsisView != null) {
                            if (FocusUtils.canFocus(synopsisView)) {
                                handled = synopsisView.requestFocus();
                            } else {
                                View actionsGrid = fragment.getActionsGrid();
                                if (actionsGrid != null) {
                                    handled = actionsGrid.requestFocus();
                                }
                            }
                        }
                    }
                }
                return handled;
            }
            case 10: {
                BaseGridView gridView = (VerticalGridView) this.owner;
                ChannelGridPresenter presenter = (ChannelGridPresenter) this.payload;
                // Up on a row below threshold is consumed even when there is no keyHandler.
                if (event.getAction() == 0 && event.getKeyCode() == 19 && gridView.getSelectedPosition() < presenter.threshold) {
                    Function0<Boolean> keyHandler = presenter.keyHandler;
                    if (keyHandler != null) {
                        keyHandler.invoke();
                    }
                    handled = true;
                }
                return handled;
            }
            // Applies to every kind other than 8 and 10.
            default: {
                HorizontalGridView gridView = (HorizontalGridView) this.owner;
                DetailsFragment fragment = (DetailsFragment) this.payload;
                DetailsFragment.Companion companion = DetailsFragment.Companion;
                if (event.getAction() == 0) {
                    if (event.getKeyCode() == 21) {
                        if (gridView.getSelectedPosition() == 0) {
                            handled = fragment.getBackButton().takeFocus();
                        }
                    } else if (event.getKeyCode() == 22) {
                        RecyclerView.Adapter adapter = gridView.getAdapter();
                        int itemCount = adapter != null ? adapter.getItemCount() : 0;
                        if (gridView.getSelectedPosition() == itemCount - 1) {
                            handled = fragment.getForwardButton().takeFocus();
                        }
                    } else if (event.getKeyCode() == 19) {
                        TextView synopsisView = fragment.getSynopsisView();
                        if (synopsisView != null) {
                            if (FocusUtils.canFocus(synopsisView)) {
                                handled = FocusUtils.focus(synopsisView);
                            } else {
                                // If the synopsis cannot take focus, the grid itself takes it and
                                // the key counts as handled.
                                handled = gridView.requestFocus();
                            }
                        }
                    }
                }
                return handled;
            }
        }
    }

    @Override
    public final void invoke(Object host) {
        // Kind 1 pauses and kind 3 releases; every other kind stops.
        switch (this.kind) {
            case 1:
                ((DetailsView) host).pause();
                return;
            case 3:
                ((DetailsView) host).release();
                return;
            default:
                ((DetailsView) host).stop();
                return;
        }
    }

    @Override
    public final void onInvoke(Object host, ItemHolder item) {
        DrmSessionManager manager = (DrmSessionManager) this.owner;
        ReviewInfo reviewInfo = (ReviewInfo) this.payload;
        ((DetailsView) host).prepare(reviewInfo, new DetailsView.Listener(item, manager.eventData));
    }

    @Override
    public final void onReviewFlowComplete(Result task) {
        ReviewManager manager = (ReviewManager) this.owner;
        Activity activity = (Activity) this.payload;
        // A failed task is ignored, and nothing is launched or logged.
        if (task.isSuccessful()) {
            ReviewFlowInfo flowInfo = (ReviewFlowInfo) task.getResult();
            Result flow;
            // A skipped flow is treated as an already completed result, so the error handler below
            // covers both paths.
            if (flowInfo.isSkipped()) {
                flow = ReviewHelper.completed(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", flowInfo.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                // The holder's task completes only when the wrapper activity reports through the
                // receiver on the manager's handler.
                ReviewResultHolder holder = new ReviewResultHolder<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, holder));
                activity.startActivity(intent);
                flow = holder.task;
            }
            flow.addOnCompleteListener(ErrorLogger.ERROR_HANDLER);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = (Context) this.owner;
        TileContextMenuInfo menuInfo = (TileContextMenuInfo) this.payload;
        int itemId = item.getItemId();
        int watch = ViewIds.watch;
        boolean handled = false;
        // Watch and wish toggling always report the item as handled. Trailer and more-info return
        // their own result.
        if (itemId == watch) {
            menuInfo.watch(context);
        } else {
            if (itemId == ViewIds.trailer) {
                return menuInfo.playTrailer(context);
            }
            if (itemId == ViewIds.moreinfo) {
                return menuInfo.showMoreInfo(context);
            }
            // Both wish and unwish call the same toggle. Unknown ids return false, so other
            // handlers can take them.
            if (!(itemId == ViewIds.wish || itemId == ViewIds.unwish)) {
                return handled;
            }
            menuInfo.toggleWish(context);
        }
        return true;
    }
}
