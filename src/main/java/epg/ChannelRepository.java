/*
 * Holds the live-channel state in static fields shared by every caller: the cached channel list,
 * the current channel, the filter, the listeners and the single pending filter load. getChannels
 * loads the list on first use through loadChannels, which caches it and calls reload(false).
 * reload picks the filter mode from the ChannelsManager flags and starts a FilterInteractor whose
 * ChannelFilterCallback tells the listeners. Zapping walks the favourites-aware filtered list by
 * lcn, and switchChannel routes a change through the PIN check before ChannelUpdateAction runs.
 */
package epg;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import app.audio2.PlayerSession;
import app.authority.ChannelsManager;
import app.authority.ParentalControl;
import app.dialogs.PlatformRightsManager;
import app.feed2.Channel;
import app.feed2.ChannelFilter;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import filter.FilterCallback;
import filter.FilterInteractor;
import kotlin.jvm.functions.Function0;
import player.PlayerData;
import player.PlayerViewModel;
import prefs.PrefStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ChannelRepository {

    public interface ChannelListListener {
        void onChannelsLoaded(
                int mode,
                List<? extends Channel> channels
        );

        void onChannelsError(
                List<? extends Channel> channels,
                Throwable error
        );

        void onChannelChanged(Channel channel);
    }

    public static final ChannelRepository INSTANCE;

    /**
     * Raw list of ChannelListListener; ChannelFilterCallback iterates it to report each filter
     * result.
     */
    public static final ArrayList listeners;

    public static ArrayList channelList;

    public static Channel currentChannel;

    public static ChannelFilter filterState;

    public static PlayerSession channelSource;

    public static Disposable loadTask;

    /**
     * Weak, so the repository does not keep the player view model alive; getPlayerViewModel
     * returns null once it is collected.
     */
    public static WeakReference<PlayerViewModel> playerViewModelRef;

    static {
        INSTANCE = new ChannelRepository();
        listeners = new ArrayList();

        // Mode 1 applies only when favourites and the general toggle are both enabled and
        // favourites are activated. With favourites on and the toggle off, the saved preference is
        // used. Otherwise the mode is 0.
        int filterMode = 0;
        ChannelsManager manager = ChannelsManager.INSTANCE;
        if (manager.isFavouriteChannelsEnabled()) {
            if (manager.isGeneralToggleEnabled()) {
                if (manager.isFavouritesActivated()) {
                    filterMode = 1;
                }
            } else {
                filterMode = PrefStore.getInt("shared.pref.channel.list.filter", 0);
            }
        }
        filterState = new ChannelFilter(filterMode);
    }

    /**
     * Starts the state afresh for a new live session: the pending load is dropped and the cached
     * list, the current channel and the host are cleared, so the next read loads the channels
     * again. The listeners and the filter stay.
     */
    public static final void reset() {
        Disposable task = loadTask;
        if (task != null) {
            task.dispose();
        }
        loadTask = null;
        channelList = null;
        currentChannel = null;
        playerViewModelRef = null;
    }

    /**
     * Unlike the static initialiser, with favourites on and the general toggle off the mode stays
     * the current filterState mode instead of the saved preference.
     */
    public final void reload(boolean force) {
        ChannelsManager manager = ChannelsManager.INSTANCE;
        int mode = 0;

        if (manager.isFavouriteChannelsEnabled()) {
            if (manager.isGeneralToggleEnabled()) {
                if (manager.isFavouritesActivated()) {
                    mode = 1;
                }
            } else {
                mode = filterState.filterMode;
            }
        }

        // A forced reload is skipped only when the filter is unfiltered and stays so. For example,
        // force true with filterState mode 0 and computed mode 0 returns at once, while computed
        // mode 1 goes on. A non-forced reload always runs.
        if (force && filterState.filterMode == 0 && mode == 0) {
            return;
        }

        // The filter is replaced only when the mode changes, so an unchanged mode keeps the
        // existing ChannelFilter and its channels.
        if (filterState.filterMode != mode) {
            filterState = new ChannelFilter(mode);
        }

        // The full list the filter works on: channels with a key, of type 1, the same selection
        // that loadChannels caches.
        ChannelsManager.ChannelFilter iterator = manager.createFilter();
        iterator.keepChannelsWithKey();
        iterator.filterByType(1);

        List<Channel> channels = iterator.getFilteredChannels();

        ChannelFilter filter = filterState;
        int filterMode = filter.filterMode;

        FilterCallback callback =
                new ChannelFilterCallback(filterMode, channels);

        FilterInteractor groupIterator =
                new FilterInteractor(channels, filter.getChannels(), callback);

        // Disposed before the new task starts, so a slower earlier run cannot report after this
        // one.
        Disposable previous = loadTask;
        if (previous != null) {
            previous.dispose();
        }
        Disposable task = groupIterator.execute();
        // Only the latest task is kept. Each reload disposes and overwrites the previous one.
        loadTask = task;
    }

    /**
     * Always rebuilds and caches the list, then reloads the filter so listeners get the filtered
     * result; the caller receives the unfiltered list.
     */
    public final List<Channel> loadChannels() {
        ChannelsManager manager = ChannelsManager.INSTANCE;

        ChannelsManager.ChannelFilter iterator = manager.createFilter();
        iterator.keepChannelsWithKey();
        iterator.filterByType(1);

        List<Channel> channels = iterator.getFilteredChannels();
        channelList = (ArrayList) channels;

        reload(false);
        return channels;
    }

    /**
     * Prefers the stored current channel, then the player view model's player data. Returns null
     * if neither is present.
     */
    public final Channel getCurrentChannel() {
        Channel channel = currentChannel;

        if (channel != null) {
            return channel;
        }

        PlayerViewModel viewModel = getPlayerViewModel();
        if (viewModel != null) {
            PlayerData options = viewModel.playerData;
            if (options != null) {
                channel = options.getChannel();
                if (channel != null) {
                    return channel;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first channel in list order whose lcn is above the given one and for which
     * hasNoRights is true, skipping the others; null if there is none. The result follows list
     * order, not the smallest higher lcn.
     */
    public final Channel findChannelAfter(int lcn) {
        List<Channel> channels = getFilteredChannels();

        for (Channel channel : channels) {
            int channelLcn = channel.lcn;
            if (channelLcn <= lcn) {
                continue;
            }

            PlatformRightsManager manager = PlatformRightsManager.INSTANCE;
            if (manager.hasNoRights(channel)) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Wrapping restarts the search from first.lcn - 1 so the first channel itself qualifies. With
     * lcns 1, 5, 9 and current 9, the search after 9 fails and the wrapped search after 0 can
     * return lcn 1. Null when nothing is current or the list is empty.
     */
    public final Channel getNextChannel(boolean wrap) {
        Channel current = getCurrentChannel();

        if (current == null) {
            return null;
        }

        int lcn = current.lcn;
        Channel next = findChannelAfter(lcn);

        if (next != null) {
            return next;
        }

        if (!wrap) {
            return null;
        }

        List<Channel> channels = getFilteredChannels();
        if (channels.isEmpty()) {
            return null;
        }

        Channel first = CollectionsKt.first(channels);
        return findChannelAfter(first.lcn - 1);
    }

    public final PlayerViewModel getPlayerViewModel() {
        WeakReference<PlayerViewModel> ref = playerViewModelRef;

        if (ref != null) {
            return ref.get();
        }

        return null;
    }

    /**
     * Mirrors findChannelAfter on the reversed list, taking the first channel with a lower lcn for
     * which hasNoRights is true.
     */
    public final Channel findChannelBefore(int lcn) {
        List<Channel> channels =
                CollectionsKt.reversed(getFilteredChannels());

        for (Channel channel : channels) {
            int channelLcn = channel.lcn;
            if (channelLcn >= lcn) {
                continue;
            }

            PlatformRightsManager manager = PlatformRightsManager.INSTANCE;
            if (manager.hasNoRights(channel)) {
                return channel;
            }
        }

        return null;
    }

    public final Channel getPreviousChannel(boolean wrap) {
        Channel current = getCurrentChannel();

        if (current == null) {
            return null;
        }

        int lcn = current.lcn;
        Channel previous = findChannelBefore(lcn);

        if (previous != null) {
            return previous;
        }

        if (!wrap) {
            return null;
        }

        List<Channel> channels = getFilteredChannels();
        if (channels.isEmpty()) {
            return null;
        }

        Channel last = CollectionsKt.last(channels);
        // last.lcn + 1 makes the last channel itself a candidate; with lcns 1, 5, 9 and current 1,
        // the wrapped search returns lcn 9 if it passes the rights check.
        return findChannelBefore(last.lcn + 1);
    }

    /**
     * Without favourites activated this is the cached list itself. With them it is a new list of
     * the favourite channels, so changes to it never reach the cache.
     */
    public final List<Channel> getFilteredChannels() {
        ChannelsManager manager = ChannelsManager.INSTANCE;

        if (!manager.isFavouritesActivated()) {
            return getChannels();
        }

        List<Channel> channels = getChannels();
        List<Channel> favourites = new ArrayList<>();

        for (Channel channel : channels) {
            if (channel.favourite) {
                favourites.add(channel);
            }
        }

        return favourites;
    }

    public static final void refreshChannels() {
        INSTANCE.loadChannels();
    }

    /**
     * Lazy: the first call, or the first after reset, loads and caches the channels.
     */
    public final List<Channel> getChannels() {
        List<Channel> channels = channelList;

        if (channels == null) {
            channels = loadChannels();
        }

        return channels;
    }

    /**
     * Plays the current channel from its live point again, behind the same PIN check as a zap.
     * Nothing happens while no channel is current.
     */
    public static final void backToLive(Context context, CoroutineScope coroutineScope) {
        Channel channel = INSTANCE.getCurrentChannel();
        if (channel != null) {
            INSTANCE.switchChannel(context, coroutineScope, channel, null);
        }
    }

    public static final void backToLive(Fragment fragment, CoroutineScope coroutineScope) {
        backToLive(fragment.requireContext(), coroutineScope);
    }

    /**
     * The channel switch runs only once guardWithPin invokes the action; callback may be null, as
     * backToLive passes it.
     */
    public final void switchChannel(
            Context context,
            CoroutineScope coroutineScope,
            Channel channel,
            Function0<Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");

        ParentalControl parentalControl = ParentalControl.INSTANCE;
        Function0 action =
                new ChannelUpdateAction(coroutineScope, channel, context, callback);

        parentalControl.guardWithPin(context, channel, action);
    }
}
