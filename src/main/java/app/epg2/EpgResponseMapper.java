/*
 * A failed response, a null body or a null item list raises the error built by the endpoint
 * resolver. Otherwise parents are linked and only items of kind "program" are kept. Each kept item
 * is expanded into single-location copies, which are sorted with BroadcastTimeComparator. Any
 * throwable, checked or not, leaves invoke unchanged.
 */
package app.epg2;

import java.util.Collections;
import kotlin.collections.CollectionsKt;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import app.player.source.PlatformRequests;
import util.FocusUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

// Turns an EPG response into one item per program location, sorted by broadcast time.
public final class EpgResponseMapper extends Lambda implements Function1 {
    public static final EpgResponseMapper instance = new EpgResponseMapper();

    public EpgResponseMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Response apiResponse = (Response) obj;
            if (!apiResponse.isSuccessful()) {
                throw PlatformRequests.endpointResolver.mapHttpError(apiResponse);
            }
            FeedServiceResponse feedServiceResponse = (FeedServiceResponse) apiResponse.body();
            List<FeedItem> feedItems = feedServiceResponse != null ? feedServiceResponse.getFeedItems() : null;
            if (feedServiceResponse == null || feedItems == null) {
                throw PlatformRequests.endpointResolver.mapHttpError(apiResponse);
            }
            FeedItem.Companion.linkParents(feedItems);
            Iterable programs = FocusUtils.filterByType(feedItems, "program");
            ArrayList arrayList = new ArrayList();
            for (FeedItem feedItem : (Iterable<FeedItem>) programs) {
                Iterable locations = feedItem.getLocations();
                Iterable copies;
                if (locations != null) {
                    // Example: a program with three locations yields three copies with the same
                    // id, each holding one location; a program with null locations yields none.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(locations, 10));
                    copies = arrayList2;
                    for (FeedItemLocationAll location : (Iterable<FeedItemLocationAll>) locations) {
                        FeedItem copy = new FeedItem(feedItem.getId(), null,
                                CollectionsKt.listOf(new FeedItemLocationAll[]{location}), feedItem.getParentalGuidance());
                        // The section is shared by reference with the source item, not copied.
                        copy.setSection(feedItem.getSection());
                        arrayList2.add(copy);
                    }
                } else {
                    copies = Collections.emptyList();
                }
                CollectionsKt.addAll(arrayList, copies);
            }
            // Parents are linked again because the copies are new objects in a new list.
            FeedItem.Companion.linkParents(arrayList);
            BroadcastTimeComparator comparator = BroadcastTimeComparator.instance;
            // sortedWith returns a new list and is stable, so copies with equal or missing start
            // times keep program-then-location order.
            return CollectionsKt.sortedWith(arrayList, new LambdaComparator(comparator));
        } catch (Throwable error) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(error);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
