package filter;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.List;
import java.util.Objects;

import jn.e_2;

import app.feed2.Channel;

import pn.g_2;

/**
 * Responsible to fetch a list with items based on a predicate and the input list
 */
public final class FilterInteractor extends AbstractInteractor {
    public FilterCallback listener;
    public e_2<Channel> predicate;
    public List<Channel> items;

    public FilterInteractor(List<Channel> channels, e_2<Channel> predicate, FilterCallback listener) {
        super(1, 2, "FilterInteracorImpl");
        this.listener = listener;
        this.predicate = predicate;
        this.items = channels;
    }

    @Override
    public gn.e_2<List<Channel>> getObservable() {
        gn.e_2 source = gn.e_2.g(items);
        ListMapper mapper = new ListMapper();
        g_2 mapped = new g_2<>(source, mapper);
        e_2<Channel> predicate = this.predicate;
        // Checking here makes a null predicate fail with "predicate is null" when the observable
        // is built, before any item is emitted.
        Objects.requireNonNull(predicate, "predicate is null");
        return new pn.e_2<>(mapped, predicate).n().V();
    }

    /**
     * A null listener drops the error without reporting it anywhere.
     */
    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onLoadError(e);
        }
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the emitted object is the filtered channel list built by getObservable.
        List<Channel> channels = (List<Channel>) o;
        if (listener != null) {
            listener.onListLoaded(channels);
        }
    }

    @Override
    public void onComplete() {}
}
