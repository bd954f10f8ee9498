/*
 * Filters a list of channels reactively and reports the result through a FilterCallback.
 * getObservable turns the stored list into a stream of single channels, keeps those the predicate
 * accepts and gathers them back into one list. onNext and onError hand that list, or the failure,
 * to the listener. The list and predicate are read when getObservable is called, so they must be
 * set before then.
 */
package filter;

import io.reactivex.Observable;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Predicate;

import app.feed2.Channel;

/**
 * Responsible to fetch a list with items based on a predicate and the input list
 */
public final class FilterInteractor extends AbstractInteractor {
    public FilterCallback listener;
    public Predicate<Channel> predicate;
    public List<Channel> items;

    public FilterInteractor(List<Channel> channels, Predicate<Channel> predicate, FilterCallback listener) {
        super(1, 2, "FilterInteracorImpl");
        this.listener = listener;
        this.predicate = predicate;
        this.items = channels;
    }

    @Override
    public Observable<List<Channel>> getObservable() {
        // Wraps the whole list as one item; flatMapIterable with the identity ListMapper then
        // emits its channels one by one, so an empty list gives an empty result list rather than
        // an error.
        Observable<Object> source = Observable.just(items);
        ListMapper mapper = new ListMapper();
        Observable<Channel> mapped = source.flatMapIterable(mapper);
        Predicate<Channel> predicate = this.predicate;
        // A null predicate fails here, when the observable is built, rather than when the first
        // channel is emitted.
        Objects.requireNonNull(predicate, "predicate is null");
        // toList gathers every accepted channel into one list, so one list is emitted per run; for
        // example, five channels with two matches give a list of two.
        return mapped.filter(predicate).toList().toObservable();
    }

    @Override
    public void onError(Throwable e) {
        // With no listener, the error is dropped silently, as the result is in onNext.
        if (listener != null) {
            listener.onLoadError(e);
        }
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast; the value is expected to be the list built by getObservable.
        List<Channel> channels = (List<Channel>) o;
        if (listener != null) {
            listener.onListLoaded(channels);
        }
    }

    @Override
    public void onComplete() {}
}
