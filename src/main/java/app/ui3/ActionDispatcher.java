/*
 * Routes three kinds of UI callback through one object that holds an owner, a payload and an
 * integer kind, all fixed at construction: channel feed items, popup-menu clicks on a tile, and
 * keys a leanback grid left unhandled. Each callback casts owner and payload to the types it
 * expects, so an instance must be built with the pair that matches the listener it is registered
 * as, or the cast throws ClassCastException. Key handling switches on kind to pick the screen. The
 * two more-info actions grids share moveFocusOutOfActions, which takes view getters so it can
 * serve two fragment classes.
 */
package app.ui3;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.channellist2.ChannelFeedListener;
import app.feed2.Channel;
import app.resources4.ViewIds;
import app.ui.MoreInfoCardFragment;
import app.ui.MoreInfoFragment;
import contextmenu.TileContextMenuInfo;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.channellist.ChannelListView;




import util.FocusUtils;

import filtering.ChannelGridPresenter;


import kotlin.jvm.functions.Function0;






public final class ActionDispatcher implements PopupMenu.OnMenuItemClickListener, BaseGridView.OnUnhandledKeyListener, ChannelFeedListener {
    /**
     * Selects the branch in onUnhandledKey: 6, 8, 10 and 12 have their own cases, and any other
     * value, including the 0 set by the two-argument constructor, takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Leaves kind at 0, which the feed and menu callbacks never read and which the key handler
     * sends to its default branch.
     */
    public ActionDispatcher(Object target, Object payload) {
        this(target, payload, 0);
    }

    public ActionDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.owner = target;
        this.payload = payload;
    }

    @Override
    public final void onFeedItem(Channel channel, FeedItem feedItem) {
        // owner must be a ChannelListView and payload a Context here; the feed item is not passed
        // on, only the channel, with the fixed argument 1.
        ChannelListView listView = (ChannelListView) this.owner;
        Context context = (Context) this.payload;
        listView.channelListPresenter.onStartClicked(context, 1, channel);
    }

    /**
     * Returns true only when the key was consumed. Only ACTION_DOWN is handled, for DPAD_LEFT,
     * DPAD_RIGHT and DPAD_UP.
     */
    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        boolean handled = false;
        switch (this.kind) {
            case 8: {
                MoreInfoFragment fragment = (MoreInfoFragment) this.payload;
                // The getters are bound to this fragment and run only when the helper needs a view
                // for the key at hand.
                return moveFocusOutOfActions((HorizontalGridView) this.owner, event, fragment::getBackButton,
                        fragment::getForwardButton, fragment::getSynopsisView, fragment::getActionsGrid);
            }
            case 6: {
                // The info MoreInfoFragment's actions grid: the same moves as kind 8.
                app.ui.info.MoreInfoFragment fragment = (app.ui.info.MoreInfoFragment) this.payload;
                return moveFocusOutOfActions((HorizontalGridView) this.owner, event, fragment::getBackButton,
                        fragment::getForwardButton, fragment::getSynopsisView, fragment::getActionsGrid);
            }
            case 12: {
                // The card's actions: up goes to the synopsis when it can scroll, else back to the
                // actions. Other keys are left to normal handling.
                MoreInfoCardFragment fragment = (MoreInfoCardFragment) this.owner;
                if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP) {
                    return false;
                }
                // Being able to scroll either way (-1 up, 1 down) means the synopsis has hidden
                // text worth reaching.
                if (fragment.getSynopsisView().canScrollVertically(-1) || fragment.getSynopsisView().canScrollVertically(1)) {
                    return fragment.getSynopsisView().requestFocus();
                }
                return fragment.getActionsView().requestFocus();
            }
            case 10: {
                BaseGridView gridView = (VerticalGridView) this.owner;
                ChannelGridPresenter presenter = (ChannelGridPresenter) this.payload;
                // Up on the first row (a position below the column count) is consumed even when
                // there is no keyHandler.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && gridView.getSelectedPosition() < presenter.getNumberOfColumns()) {
                    Function0<Boolean> keyHandler = presenter.keyHandler;
                    if (keyHandler != null) {
                        // The Boolean the handler returns is ignored; the key counts as handled
                        // either way.
                        keyHandler.invoke();
                    }
                    handled = true;
                }
                return handled;
            }
            // Applies to every kind other than 6, 8, 10 and 12: the home MoreInfoFragment (kind 11).
            default: {
                HorizontalGridView gridView = (HorizontalGridView) this.owner;
                app.home.avenues.MoreInfoFragment fragment = (app.home.avenues.MoreInfoFragment) this.payload;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // The focus request's result becomes the return value, so a refused
                        // request lets normal handling go on.
                        if (gridView.getSelectedPosition() == 0) {
                            handled = fragment.getBackButton().requestFocusIfVisible();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        RecyclerView.Adapter adapter = gridView.getAdapter();
                        // Right is taken only at the last item, so with 5 items that is position
                        // 4; with no adapter the count is 0 and the target position becomes -1.
                        int itemCount = adapter != null ? adapter.getItemCount() : 0;
                        if (gridView.getSelectedPosition() == itemCount - 1) {
                            handled = fragment.getForwardButton().requestFocusIfVisible();
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        TextView synopsisView = fragment.findSynopsisView();
                        // Without a synopsis view, up is not consumed; when the synopsis cannot
                        // take focus, focus is requested on the grid itself, which consumes the
                        // key if the request succeeds.
                        if (synopsisView != null) {
                            if (FocusUtils.canFocus(synopsisView)) {
                                handled = FocusUtils.focus(synopsisView);
                            } else {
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
    public final boolean onMenuItemClick(MenuItem item) {
        // Here owner is the Context and payload the menu info of the tile.
        Context context = (Context) this.owner;
        TileContextMenuInfo menuInfo = (TileContextMenuInfo) this.payload;
        int itemId = item.getItemId();
        int watch = ViewIds.watch;
        boolean handled = false;
        // watch runs onShow, and wish or unwish run onHide, both then returning true; trailer and
        // moreinfo return whatever canShow or isEnabledFor report, with no other call; any other
        // id returns false so default menu handling can run.
        if (itemId == watch) {
            menuInfo.onShow(context);
        } else {
            if (itemId == ViewIds.trailer) {
                return menuInfo.canShow(context);
            }
            if (itemId == ViewIds.moreinfo) {
                return menuInfo.isEnabledFor(context);
            }
            if (!(itemId == ViewIds.wish || itemId == ViewIds.unwish)) {
                return handled;
            }
            menuInfo.onHide(context);
        }
        return true;
    }

    /**
     * A more-info screen's actions grid: left from the first action goes to the back button, right from
     * the last to the forward button (each only while VISIBLE), up to the synopsis or, if it cannot take
     * focus, the actions grid. The views are looked up only for the key that needs them.
     */
    private static boolean moveFocusOutOfActions(HorizontalGridView gridView, KeyEvent event,
            Function0<? extends View> backButton, Function0<? extends View> forwardButton,
            Function0<? extends TextView> synopsis, Function0<? extends View> actions) {
        // Stays false unless a focus request succeeds, so a refused move leaves the key to the
        // grid's own handling.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Focus moves to the back button only from the first position and only
                // while the button is VISIBLE.
                if (gridView.getSelectedPosition() == 0 && backButton.invoke().getVisibility() == View.VISIBLE) {
                    // backButton is invoked a second time here instead of reusing the view from
                    // the visibility check.
                    handled = backButton.invoke().requestFocus();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                RecyclerView.Adapter adapter = gridView.getAdapter();
                // Same last-position test as the default branch of onUnhandledKey.
                int itemCount = adapter != null ? adapter.getItemCount() : 0;
                if (gridView.getSelectedPosition() == itemCount - 1 && forwardButton.invoke().getVisibility() == View.VISIBLE) {
                    handled = forwardButton.invoke().requestFocus();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                TextView synopsisView = synopsis.invoke();
                if (synopsisView != null) {
                    if (FocusUtils.canFocus(synopsisView)) {
                        handled = synopsisView.requestFocus();
                    } else {
                        // The actions getter runs only on this fallback path and may return null,
                        // in which case the key is not consumed.
                        View actionsGrid = actions.invoke();
                        if (actionsGrid != null) {
                            handled = actionsGrid.requestFocus();
                        }
                    }
                }
            }
        }
        return handled;
    }
}

