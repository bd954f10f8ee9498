/*
 * Scores and orders feed items from a local feed definition and loads items by id. loadItems
 * fetches each id's locations in parallel on the io scheduler and maps each response to one
 * FeedItem. It then gathers all results into a single list and drops those without an id.
 * scoreItems walks each item tree through applyScoring, which appends one value per scoring
 * operation to each scorable location's score collection, and then sorts an ArrayList in place.
 * Channel lookups for the lcn and favourite operations go through the shared ChannelsManager.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import app.authority.ChannelsManager;
import app.buttonsbar.LocationMapper;
import app.buttonsbar.ObservableMapper;
import app.feed2.Channel;
import app.feed2.LookupSource;
import app.feed2.Listable;
import app.locations.StubLocationsRepository;
import app.locations.LocationsRepository;
import app.retry.RetryOperator;
import kotlin.collections.CollectionsKt;
import logging.Logger2;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.LocalFeed;
import com.alrelio.diamondcore.base.data.model.LocalFeedScoringOperation;

import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import reactive.BaseSource;
import io.reactivex.schedulers.Schedulers;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FeedRanker extends BaseSource {
    public static final ScoringContext context = new ScoringContext();
    /**
     * Static, so one insertion-ordered map is shared by every FeedRanker.
     */
    public static final LinkedHashMap<String, Listable> scoreCache = new LinkedHashMap<>();
    /**
     * Source of channel numbers and favourite state for the lcn and favouriteChannel operations.
     */
    public static final ChannelsManager channelRepository = ChannelsManager.INSTANCE;
    public String type;
    public final Map<String, Object> params;

    public FeedRanker(Map<String, ? extends Object> map) {
        // Stores the caller's map itself through an unchecked cast, so later changes to that map
        // show here.
        this.params = (Map<String, Object>) map;
    }

    /**
     * Static helper that takes the ranker explicitly; the map, when given, supplies a LookupSource
     * per item id.
     */
    public static final List scoreItems(FeedRanker feedRanker, LocalFeed localFeed, List list, Map map) {
        Objects.requireNonNull(feedRanker);
        List<LocalFeedScoringOperation> scoring = localFeed.getScoring();
        // An empty scoring list leaves the items untouched: no cache clear, no scoring and no
        // sorting.
        if (!scoring.isEmpty()) {
            for (FeedItem feedItem : (List<FeedItem>) list) {
                feedItem.clearCache();
                feedRanker.applyScoring(scoring, feedItem, map == null ? null : (LookupSource) map.get(feedItem.getId()));
            }
            // Only an ArrayList is reordered; other lists are scored but keep their order.
            // Children are sorted before the top level.
            if (list instanceof ArrayList) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((FeedItem) it.next()).sortRecursively();
                }
                // Sorts by FeedItem's natural order in place, so the returned list is the same
                // instance the caller passed.
                CollectionsKt.sort(list);
            }
        }
        return list;
    }

    /**
     * Each IdForValues becomes its own request; the output is one list, emitted once every request
     * finishes, or an error if any request still fails after its retries.
     */
    public final Observable<List<FeedItem>> loadItems(String str, List<IdForValues> list) {
        Observable apiResultI = Observable.fromIterable(list).observeOn(Schedulers.computation());
        final class ItemLoader extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                IdForValues idForValues = (IdForValues) obj;
                String itemId = idForValues.itemId;
                LocationsRepository.Companion companion = LocationsRepository.FACTORY;
                // str is captured from loadItems and sent together with the item's id and values.
                Observable apiResultE = StubLocationsRepository.DEFAULT.loadLocations(itemId, str, idForValues.values);
                NonMainThreadCheck check = NonMainThreadCheck.instance;
                ActionConsumer actionConsumer = new ActionConsumer(check, 0);
                // The not-main check runs on each response; subscribeOn puts the request itself on
                // the io scheduler.
                Observable apiResultM = apiResultE.doOnNext(actionConsumer).subscribeOn(Schedulers.io());
                RetryOperator.RetryWithDelay retryWithDelay = new RetryOperator.RetryWithDelay();
                // Retries are delayed as RetryWithDelay decides; results then move to computation,
                // which FirstFeedItemMapper asserts.
                Observable retried = apiResultM.retryWhen(retryWithDelay).observeOn(Schedulers.computation());
                FirstFeedItemMapper firstFeedItemMapper = new FirstFeedItemMapper();
                FeedFunction feedFunction = new FeedFunction(firstFeedItemMapper, 1);
                return new ObservableMap<>(retried, feedFunction);
            }

            public ItemLoader() {
                super(1);
            }
        }
        ItemLoader itemLoader = new ItemLoader();
        // flatMap merges responses as they arrive, so the list order can differ from the input
        // order.
        Observable result = apiResultI.flatMap(new ObservableMapper(itemLoader, 2)).toList().toObservable();
        RemoveItemsWithoutId removeItemsWithoutId = new RemoveItemsWithoutId();
        LocationMapper locationMapper = new LocationMapper(removeItemsWithoutId, 1);
        Objects.requireNonNull(result);
        // Items whose id is null are removed in place before the list is emitted.
        return new ObservableMap<>(result, locationMapper);
    }

    /**
     * Recursive: the item's own locations are scored only when its kind is program or channel, but
     * its children are always visited with the same operations and lookup.
     */
    public final void applyScoring(List<LocalFeedScoringOperation> list, FeedItem feedItem, LookupSource lookupSource) {
        String itemType = feedItem.getKind();
        if (Intrinsics.areEqual("program", itemType) || Intrinsics.areEqual("channel", itemType)) {
            List<FeedItemLocationAll> locations = feedItem.getLocations();
            if (locations != null) {
                nextLocation:
                for (FeedItemLocationAll feedItemLocationAll : locations) {
                    // Locations without a score collection are skipped. Otherwise each operation
                    // appends one value, so scores follow the operation order unless a channel
                    // skip cuts the list short.
                    AbstractCollection abstractCollection = feedItemLocationAll.getScore();
                    if (abstractCollection == null) {
                        continue;
                    }
                    for (LocalFeedScoringOperation next : list) {
                        String op = next.getOp();
                        List<Object> args = next.getArgs();
                        // Any order other than "asc", including null, counts as descending and
                        // negates the value.
                        boolean ascending = Intrinsics.areEqual("asc", next.getOrder());
                        if (op != null) {
                            long time = 0L;
                            switch (op) {
                                case "lastPlayedTime":
                                    {
                                        // Precondition: the lookup must be a LookupSource.Resolver
                                        // or null; with null the time stays 0.
                                        LookupSource.Resolver resolver = (LookupSource.Resolver) lookupSource;
                                        if (resolver != null) {
                                            FeedItem parent = feedItemLocationAll.getParentFeedItem();
                                            time = resolver.resolveId(parent != null ? parent.getId() : null, feedItemLocationAll.getId());
                                        }
                                        double value = time;
                                        if (!ascending) {
                                            // Example: a time of 1000 ms with order "desc" is
                                            // stored as -1000.0.
                                            value = -value;
                                        }
                                        abstractCollection.add(value);
                                        continue;
                                    }
                                case "availabilityTime":
                                    {
                                        // A missing availability end date scores 0.
                                        Date date = feedItemLocationAll.getAvailabilityEndDate();
                                        if (date != null) {
                                            time = date.getTime();
                                        }
                                        double value = time;
                                        if (!ascending) {
                                            value = -value;
                                        }
                                        abstractCollection.add(value);
                                        continue;
                                    }
                                case "broadcastTime":
                                    {
                                        Date startDate = feedItemLocationAll.getStartDate();
                                        if (startDate != null) {
                                            time = startDate.getTime();
                                        }
                                        double value = time;
                                        if (!ascending) {
                                            value = -value;
                                        }
                                        abstractCollection.add(value);
                                        continue;
                                    }
                                case "lcn":
                                    {
                                        Channel channel = channelRepository.findChannelByKey(feedItemLocationAll.getChannelEpgId());
                                        if (channel == null) {
                                            // An unknown channel abandons the rest of this
                                            // location's operations, keeps the values already
                                            // added, and moves to the next location.
                                            continue nextLocation;
                                        }
                                        // Ascending stores the channel number and descending its
                                        // negation: lcn 7 gives 7 or -7.
                                        abstractCollection.add(ascending ? channel.lcn : -channel.lcn);
                                        continue;
                                    }
                                case "const":
                                    // The first argument is added as given and never negated;
                                    // missing or null arguments add nothing.
                                    if (args != null) {
                                        Object first = CollectionsKt.getOrNull(args, 0);
                                        if (first != null) {
                                            abstractCollection.add(first);
                                        }
                                    }
                                    continue;
                                case "favouriteChannel":
                                    {
                                        ChannelsManager channelsManager = channelRepository;
                                        // With favourites disabled, the rest of this location's
                                        // operations are skipped, as for an unknown channel.
                                        if (!channelsManager.isFavouriteChannelsEnabled()) {
                                            continue nextLocation;
                                        }
                                        // A favourite scores 1, anything else 0; descending gives
                                        // -1 or 0.
                                        int favourite = channelsManager.isFavourite(feedItemLocationAll.getChannelEpgId()) ? 1 : 0;
                                        if (!ascending) {
                                            favourite = -favourite;
                                        }
                                        abstractCollection.add(favourite);
                                        continue;
                                    }
                                default:
                                    break;
                            }
                        }
                        // Reached for a null op or one not listed above; no value is added and the
                        // next operation still runs.
                        Logger2.instance.error("                makeScoring: scoring operator '" + op + "' not handled!");
                    }
                }
            }
        }
        List<FeedItem> children = feedItem.getElements();
        if (children != null) {
            for (FeedItem child : children) {
                applyScoring(list, child, lookupSource);
            }
        }
    }

    /**
     * Pairs a required item id with optional values; equality and hashing use both fields.
     */
    public static final class IdForValues {
        public final String itemId;
        public final List<String> values;

        public IdForValues(String id, List<String> list) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.itemId = id;
            this.values = list;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdForValues)) {
                return false;
            }
            IdForValues idForValues = (IdForValues) obj;
            return Intrinsics.areEqual(this.itemId, idForValues.itemId) && Intrinsics.areEqual(this.values, idForValues.values);
        }

        @Override
        public final int hashCode() {
            // The hash is 31 times the id's hash plus the values' hash, or 0 when values is null.
            int iHashCode = this.itemId.hashCode() * 31;
            List<String> list = this.values;
            return iHashCode + (list == null ? 0 : list.hashCode());
        }

        @Override
        public final String toString() {
            return "IdForValues(id=" + this.itemId + ", values=" + this.values + ")";
        }
    }

    /**
     * Declares no members; FeedRanker.context holds a single shared instance.
     */
    public static final class ScoringContext {
    }
}
