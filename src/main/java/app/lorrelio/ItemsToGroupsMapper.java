/*
 * Turns a loaded list of recording items into a map from each checked item to the recordings it
 * covers, for use as a LiveData mapping function. Only a Resource.Success with non-null data
 * produces a map, and every other state produces null. Checked series are expanded through the
 * view model's flattenItems, and each location of each flattened feed item becomes a new Item via
 * createItem. Checked programs map to null, and items of any other kind are dropped.
 */
package app.lorrelio;

import androidx.arch.core.util.Function;

import app.result2.Resource;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.npvr.model.Item.Companion.Kind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsToGroupsMapper implements Function<Resource<List<Item>>, Map<Item, List<Item>>> {
    public final NpvrMainViewModel viewModel;

    public ItemsToGroupsMapper(NpvrMainViewModel npvrMainViewModel) {
        this.viewModel = npvrMainViewModel;
    }

    @Override
    public final Map<Item, List<Item>> apply(Resource<List<Item>> obj) {
        Pair<Item, List<Item>> pair;
        NpvrViewModelBase npvrViewModel = viewModel;
        Resource resource = (Resource) obj;

        Intrinsics.checkNotNullParameter(npvrViewModel, "this$0");
        // Loading and error states carry no data, so the whole result is null rather than an empty
        // map.
        Iterable iterable = resource instanceof Resource.Success ? (List) ((Resource.Success) resource).getData() : null;
        List list = null;

        if (iterable!=null) {
            list = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();

                // Only checked items take part, so with none checked the result is an empty map
                // rather than null.
                if (((Item) next).getChecked()) {
                    list.add(next);
                }
            }
        }

        Map map = null;
        if (list!=null) {
            List<Pair<Item, List<Item>>> list2 = new ArrayList<>();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Item npvrItem = (Item) it2.next();

                if (npvrItem.getKind()== Kind.SERIES) {
                    List<FeedItem> flattenItems = npvrViewModel.flattenItems(npvrItem.getRecordingFeedItem());
                    List arrayList = new ArrayList();

                    Iterator<FeedItem> it3 = flattenItems.iterator();
                    while (it3.hasNext()) {
                        FeedItem feedItem = it3.next();
                        List<FeedItemLocationAll> all = feedItem.getLocations();
                        List arrayList2;
                        // A feed item with no locations adds nothing, so a series whose flattened
                        // items have no locations maps to an empty list.
                        if (all!=null) {
                            arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
                            Iterator<FeedItemLocationAll> it4 = all.iterator();
                            while (it4.hasNext()) {
                                FeedItemLocationAll feedItemLocation = it4.next();

                                // Each location becomes its own Item built from the feed item's id
                                // and the location's channel EPG id. For example, two flattened
                                // items with three locations each give a list of six items.
                                Item createItem = npvrViewModel.createItem(feedItem.getId(),
                                        feedItemLocation.getChannelEpgId(), null, null, feedItemLocation, null, true, false);

                                arrayList2.add(createItem);
                            }
                        } else {
                            arrayList2 = new ArrayList();
                        }
                        CollectionsKt.addAll(arrayList, arrayList2);
                    }
                    pair = new Pair(npvrItem, arrayList);
                } else {
                    // Programs are kept with a null list, which tells them apart from series.
                    // Other kinds, such as EMPTY, produce no pair and are skipped.
                    pair = npvrItem.getKind()== Kind.PROGRAM ? new Pair(npvrItem, null) : null;
                }
                if (pair != null) {
                    list2.add(pair);
                }
            }

            // toMap keeps insertion order, and for a repeated key it keeps the last pair, so items
            // that are equal by equals collapse into a single entry.
            map = MapsKt.toMap(list2);
        }
        return map;
    }
}
