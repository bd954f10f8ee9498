package app.epg2;

import android.view.View;
import android.view.ViewGroup;

import com.alrelio.diamondcore.ui.epg.ChannelEpgView;

import adapters.AdapterCallback;
import app.feed2.Channel;
import app.epg3.ChannelListPresenter;
import defaults.DefaultFunctions;
import disposables.DisposalHelper;
import errors.AppConfigurationSource;
import xg.ListItemAdapter;
import mainthread.MainSchedulers;
import observers.ConsumerObserver;
import operators.CallableSource;
import io.reactivex.Observable;
import schedulers.SchedulerPool;

import java.util.List;

public final class ChannelEpgAdapter extends ListItemAdapter<Channel> {
    public ConsumerObserver subscription;
    public final ChannelListPresenter presenter;

    public ChannelEpgAdapter(int i, ChannelListPresenter channelListPresenter) {
        super(i);
        this.presenter = channelListPresenter;
    }

    @Override
    public final View inflateItemView(ViewGroup parent, int i) {
        ChannelEpgView channelEpgView = (ChannelEpgView) super.inflateItemView(parent, i);
        channelEpgView.setEpgPresenter(this.presenter);
        // Every inflated row registers its own presenter with the shared list presenter.
        this.presenter.addEpgPresenter(channelEpgView.getChannelEpgPresenter());
        return channelEpgView;
    }

    @Override
    public final void setItems(List<Channel> items) {
        ConsumerObserver disposable = this.subscription;
        // Disposing the previous run keeps results for an older item list from arriving after a
        // newer one.
        if (disposable != null && !disposable.isDisposed()) {
            DisposalHelper.dispose(this.subscription);
        }
        AppConfigurationSource source = new AppConfigurationSource(this, items, 1);
        // The work runs on the computation pool; the callback runs on the main thread.
        Observable result = new CallableSource<>(source).subscribeOn(SchedulerPool.computation).observeOn(MainSchedulers.mainThread());
        AdapterCallback callback = new AdapterCallback(this, items, 5);
        DefaultFunctions.ErrorConsumer errorConsumer = DefaultFunctions.errorConsumer;
        // Errors go to the default error consumer, so a failed run leaves the current items in
        // place.
        ConsumerObserver observer = new ConsumerObserver<>(callback, errorConsumer);
        result.subscribe(observer);
        this.subscription = observer;
    }
}
