/*
 * Adapter for channel rows where each row is a ChannelEpgView that receives the shared
 * ChannelListPresenter and registers its own row presenter with it. New channel lists are diffed
 * off the main thread and applied on it. setItems cancels any diff still running, snapshots the
 * old and new lists, and computes the DiffUtil result on the computation scheduler. It then swaps
 * the backing list and dispatches the changes on the main thread.
 */
package app.epg2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.alrelio.diamondcore.ui.epg.ChannelEpgView;

import app.feed2.Channel;
import app.epg3.ChannelListPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import xg.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ChannelEpgAdapter extends ListItemAdapter<Channel> {
    /**
     * Pending diff from the latest setItems; it is replaced on each call so only the newest list
     * gets applied.
     */
    public Disposable subscription;
    public final ChannelListPresenter presenter;

    public ChannelEpgAdapter(int i, ChannelListPresenter channelListPresenter) {
        super(i);
        this.presenter = channelListPresenter;
    }

    @Override
    public final View inflateItemView(ViewGroup parent, int i) {
        ChannelEpgView channelEpgView = (ChannelEpgView) super.inflateItemView(parent, i);
        channelEpgView.setEpgPresenter(this.presenter);
        // Registration happens per inflated view, not per bind, so a recycled row is registered
        // once.
        this.presenter.addEpgPresenter(channelEpgView.getChannelEpgPresenter());
        return channelEpgView;
    }

    @Override
    public final void setItems(List<? extends Channel> items) {
        Disposable disposable = this.subscription;
        // Cancelling the older diff stops a stale result from overwriting a newer list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The copies keep the background diff stable even if the caller or adapter changes the
        // lists meanwhile.
        List<Channel> oldItems = new ArrayList<>(getItems());
        // A null list becomes empty, so every row is removed.
        List<Channel> newItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        Observable<DiffUtil.DiffResult> result = Observable
                .fromCallable(() -> DiffUtil.calculateDiff(new ChannelDiff(oldItems, newItems)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        this.subscription = result.subscribe(diff -> {
            // The backing list must hold the new items before dispatchUpdatesTo fires
            // notifications, or bound positions would read old data.
            getItems().clear();
            getItems().addAll(newItems);
            diff.dispatchUpdatesTo(this);
        }, Functions.ON_ERROR_MISSING);
    }

    /** Rows are the same channel when their stable ids match. */
    static final class ChannelDiff extends DiffUtil.Callback {
        final List<Channel> oldItems;
        final List<Channel> newItems;

        ChannelDiff(List<Channel> oldItems, List<Channel> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).getItemId() == newItems.get(newPosition).getItemId();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }
    }
}
