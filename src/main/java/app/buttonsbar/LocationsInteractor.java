/*
 * Loads the Locations for a list of feed item locations and hands them to a listener in the order
 * the items were given. getObservable resolves each item on the computation scheduler through
 * AssetStreamResolver and collects the results into one list. onNext then re-sorts that list by
 * the feed item ids before calling onLocationsLoaded, and onError forwards failures to
 * onLocationsError.
 */
package app.buttonsbar;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class LocationsInteractor extends AbstractInteractor {
    public final List<FeedItemLocationAll> feedItems;
    /**
     * Receives the outcome. It is called from onNext and onError, with no null check.
     */
    public final LocationsListener listener;

    public interface LocationsListener {
        void onLocationsError(Throwable th);

        void onLocationsLoaded(List<? extends Location> list);
    }

    public LocationsInteractor(List<FeedItemLocationAll> list, LocationsListener locationsListener) {
        super(0, 2, "LocationsIntAsyncImpl");
        this.feedItems = list;
        this.listener = locationsListener;
    }

    @Override
    public final io.reactivex.Observable<List<Location>> getObservable() {
        List<FeedItemLocationAll> list = this.feedItems;
        if (list == null) {
            // A null input list emits a single empty list, so the listener still gets
            // onLocationsLoaded instead of nothing.
            io.reactivex.Observable emptyResult = io.reactivex.Observable.just(EmptyList.INSTANCE);
            return emptyResult;
        }
        io.reactivex.Observable subscribed = io.reactivex.Observable.fromIterable(list).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
        AssetStreamResolver assetStreamResolver = AssetStreamResolver.instance;
        // concatMap subscribes to one item's resolution at a time, in input order. toList then
        // emits the whole result once, after every item completes, and an error in any item fails
        // the whole list.
        io.reactivex.Observable resolved = subscribed.concatMap(new ObservableMapper(assetStreamResolver, 0)).toList().toObservable();
        return resolved;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        this.listener.onLocationsError(th);
    }

    @Override
    public final void onNext(Object obj) {
        List list = (List) obj;
        List list2 = this.feedItems;
        if (list2 != null) {
            Iterable iterable = list2;
            // Collects the feed item ids in input order, and these serve as the sort key for the
            // loaded Locations. A Location id that is not in this list sorts first, and Locations
            // with equal positions keep their relative order.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((FeedItemLocationAll) it.next()).getId());
            }
            list2 = arrayList;
        } else {
            list2 = EmptyList.INSTANCE;
        }
        // Keep the loaded locations in the order of the requested feed items
        this.listener.onLocationsLoaded(CollectionsKt.sortedWith(list, new FunctionComparator(new LocationOrderComparator(list2), 0)));
    }
}
