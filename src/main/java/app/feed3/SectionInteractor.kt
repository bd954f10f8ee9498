/*
 * Loads the items of one Section as a single reactive list and hands the result to a
 * SectionCallback. getObservable picks the feed sources from the section's feed model and turns
 * each source into a list of FeedItem by its provider: a remote endpoint, constant content, or a
 * local source chosen by its URI host (wishlist, viewinghistory, channels or application). Each
 * list is passed through SectionFeedAggregator, then the lists are merged by score, repeated ids
 * are dropped, and the result is sliced. The section field must be set before subscribing, and the
 * three loaders are shared by every source of that section. onNext and onError store the outcome
 * on section.mergedFeedItems before calling the listener.
 */
package app.feed3

import io.reactivex.schedulers.Schedulers

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable

import android.content.ContentValues
import android.net.Uri
import app.feed.ui.FeedFilters
import app.feed.ui.FeedItemFormatter
import app.feed2.AvenueOptions
import app.feed2.Channel
import app.feed2.ScoreList
import app.player.source.PlatformRequests
import app.player.source.StreamUrlResolver
import app.sylenix.SyleNixManager
import com.alrelio.diamondcore.base.data.model.AggregationFeed
import com.alrelio.diamondcore.base.data.model.BaseFeed
import com.alrelio.diamondcore.base.data.model.ConstantFeed
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.LocalFeed
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.WishProgram
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor
import wishlist.WishListManager
import timber.log.Timber
import java.util.Collections

/**
 * The listener may be null, in which case results are only stored on the section. options and
 * customHost configure the remote repository, options also configures the ranker, and sortEnabled
 * is read only by sortFeedItems.
 */
class SectionInteractor(
    val listener: SectionCallback?,
    options: AvenueOptions?,
    val sortEnabled: Boolean,
    customHost: String?
) : AbstractInteractor<List<FeedItem>>(1, 2, "SectionInteractorImpl") {
    /**
     * Read when getObservable is called and again, lazily, for the id of each local source; while
     * it is null the observable emits one empty list.
     */
    var section: Section? = null
    private var videoLoader: SectionFeedRepository =
        SectionFeedRepository(
            options, customHost
        )
    private var constantLoader: ConstantFeedSource =
        ConstantFeedSource()
    /**
     * Shared by every local source of the section: its type is overwritten with the section id
     * before each local source is handled, and its params can supply the channel list.
     */
    private var localLoader: FeedRanker =
        FeedRanker(options)

    override fun getObservable(): Observable<List<FeedItem>> {
        val currentSection = section
        if (currentSection != null) {
            val sectionFeed = currentSection.feedModel
            if (sectionFeed != null) {
                // An aggregation feed expands into its own sources, and every other known provider
                // is a single source. NtgVideo gets no subscribeOn here, unlike the others, so it
                // stays on the subscribing thread. The cast assumes that an "Aggregation" provider
                // is always an AggregationFeed.
                val feeds: Observable<BaseFeed>? = when (sectionFeed.provider) {
                    "Aggregation" -> Observable.fromIterable((sectionFeed as AggregationFeed).sources).subscribeOn(Schedulers.computation())
                    "Constant" -> Observable.just<BaseFeed>(sectionFeed).subscribeOn(Schedulers.computation())
                    "Local" -> Observable.just<BaseFeed>(sectionFeed).subscribeOn(Schedulers.computation())
                    "NtgVideo" -> Observable.just<BaseFeed>(sectionFeed)
                    else -> {
                        Timber.e("getObservable: unknown provider '" + sectionFeed.provider + "'")
                        null
                    }
                }
                // An unknown top-level provider gives one empty list rather than an error.
                if (feeds == null) {
                    return Observable.just(emptyList())
                }
                // concatMap handles the sources one at a time and keeps their order, so the list
                // built by toList holds one item list per source in source order. The merge below
                // relies on that order to break ties.
                val sourceItemLists = feeds.concatMap { feed: BaseFeed ->
                    val feedItemObservable: Observable<List<FeedItem>> = when (feed.provider) {
                        "NtgVideo" -> videoLoader.fetchSection(feed as PlatformApiEndpoint)
                        "Local" -> {
                            // An empty id is used when the section has been cleared in the
                            // meantime.
                            val sectionId = this@SectionInteractor.section?.id ?: ""
                            val localFeed = feed as LocalFeed
                            localLoader.type = sectionId
                            // The parsed URI is cached on the feed, so the raw URI is parsed only
                            // the first time a feed is loaded. A NullPointerException from parsing
                            // leaves uri null.
                            var uri: Uri? = localFeed.parsedUri
                            if (uri == null) {
                                try {
                                    localFeed.parsedUri = Uri.parse(localFeed.rawUri)
                                    uri = localFeed.parsedUri
                                } catch (e: NullPointerException) {
                                    // the feed has no uri, nothing is loaded
                                }
                            }
                            // A feed without a URI yields an empty list, whatever its host.
                            if (uri == null) {
                                Observable.just(emptyList())
                            } else {
                                when (localFeed.host) {
                                    "wishlist" -> {
                                        // q names the asset type to load, and allChannels decides
                                        // whether each wish carries its channel.
                                        val wishListAssetType = uri.getQueryParameter("q")
                                        val channelsValue = uri.getQueryParameter("allChannels")
                                        assertThreadComputation()
                                        if (wishListAssetType == null) {
                                            Timber.e("handleWishList: assetType is null for [" + localLoader.type + "] with sectionFeed = [" + localFeed + "]")
                                            Observable.just(emptyList())
                                        } else {
                                            // The wish list is read on each load. An empty list
                                            // short-circuits without calling the ranker.
                                            val playlistItems =
                                                WishListManager.getInstance().wishList
                                                    .list()
                                            if (playlistItems.isEmpty()) {
                                                Observable.just(emptyList())
                                            } else {
                                                // Only when allChannels is exactly "0" is the wish's
                                                // service attached as a one-element channel list.
                                                // For example, a wish with id "p1" and service "c7"
                                                // becomes IdForValues("p1", ["c7"]). A missing
                                                // service, or any other allChannels value including
                                                // none, gives IdForValues(id, null).
                                                val wishIds = playlistItems.values.map { wishProgram: WishProgram ->
                                                    if ("0" == channelsValue) {
                                                        val channelId = wishProgram.service
                                                        if (channelId == null) FeedRanker.IdForValues(
                                                            wishProgram.id,
                                                            null
                                                        ) else FeedRanker.IdForValues(
                                                            wishProgram.id,
                                                            listOf(channelId)
                                                        )
                                                    } else {
                                                        FeedRanker.IdForValues(wishProgram.id, null)
                                                    }
                                                }
                                                val wishItems =
                                                    localLoader.loadItems(wishListAssetType, wishIds).subscribeOn(Schedulers.computation())
                                                // ObservableMap applies the mapper to every list
                                                // that the ranker emits, so the loaded wish items
                                                // reach the caller only after ScoredFeedApplier has
                                                // processed them.
                                                ObservableMap<List<FeedItem>, List<FeedItem>>(
                                                    wishItems,
                                                    ScoredFeedApplier(
                                                        localLoader,
                                                        localFeed
                                                    ))
                                            }
                                        }
                                    }

                                    "viewinghistory" -> {
                                        val viewingCategory = uri.getQueryParameter("q")
                                        val viewingRange = uri.getQueryParameter("range")
                                        val viewingChannels =
                                            uri.getQueryParameter("allChannels")
                                        assertThreadComputation()
                                        // The viewing statuses come from the SyleNix manager. An
                                        // empty map ends this source with an empty list before
                                        // range or category are looked at.
                                        val viewingMap =
                                            SyleNixManager.getInstance().getStatuses()
                                        if (viewingMap.isEmpty()) {
                                            Observable.just(emptyList())
                                        } else {
                                            val bookmarkDuration =
                                                FeedItemFormatter.parseDurationMillis(viewingRange)
                                            // A range that parses to 0 gives a threshold of 0,
                                            // which keeps every status. Otherwise a range of one
                                            // day (86,400,000 ms) gives now minus 86,400,000 as
                                            // the threshold.
                                            val recentThreshold =
                                                if (bookmarkDuration != 0L) {
                                                    System.currentTimeMillis() - bookmarkDuration
                                                } else {
                                                    // no filter
                                                    0L
                                                }
                                            // filter viewing status items to keep those viewed within the range
                                            val viewedContent =
                                                viewingMap.values.asSequence().filter(
                                                    RecentItemFilter(
                                                        recentThreshold
                                                    )
                                                ).map(
                                                    FeedSectionMapper(
                                                        viewingChannels
                                                    )
                                                ).toList()
                                            // The category chooses where the viewed items are
                                            // loaded from. The vod-like categories go to the local
                                            // ranker with the filtered list, recordings come from
                                            // the npvr endpoint, and any other value, including a
                                            // missing one, gives an empty list.
                                            val viewings: Observable<List<FeedItem>> = when (viewingCategory) {
                                                "app", "est", "vod", "svod", "tvod", "catchup"
                                                -> {
                                                    localLoader.loadItems(
                                                        viewingCategory,
                                                        viewedContent
                                                    )
                                                }

                                                "recording", "record" -> run {
                                                    // The npvr endpoint is resolved with type=recording
                                                    // and action=list. It is built from a new repository
                                                    // made with no options or host, not from the shared
                                                    // videoLoader.
                                                    val npvrEndpoint: PlatformApiEndpoint
                                                    try {
                                                        val values = ContentValues()
                                                        values.put("type", "recording")
                                                        values.put("action", "list")
                                                        npvrEndpoint = PlatformRequests.endpointResolver.resolveEndpoint("npvr", values)
                                                    } catch (e: Exception) {
                                                        // A failure to resolve the endpoint becomes an error
                                                        // observable. Because the sources are concatenated,
                                                        // this error ends the whole section and reaches
                                                        // onError.
                                                        return@run Observable.error(e)
                                                    }
                                                    // The recording list is fetched in full, then
                                                    // ItemIdFilter is given the viewed content to apply
                                                    // to it.
                                                    ObservableMap<List<FeedItem>, List<FeedItem>>(
                                                        SectionFeedRepository().fetchSection(npvrEndpoint),
                                                        ItemIdFilter(
                                                            viewedContent
                                                        ))
                                                }

                                                else -> Observable.just(emptyList())
                                            }
                                            // Whatever the category produced is moved to the
                                            // computation scheduler and mapped through
                                            // ScoredItemFilter together with the full status map
                                            // and the feed.
                                            ObservableMap<List<FeedItem>, List<FeedItem>>(
                                                viewings.observeOn(Schedulers.computation()),
                                                ScoredItemFilter(
                                                    localLoader,
                                                    viewingMap,
                                                    localFeed
                                                ))
                                        }
                                    }

                                    "channels" -> {
                                        val channels = uri.getQueryParameter("channels")
                                        val event = uri.getQueryParameter("event")
                                        // The first and last characters of the channels value are
                                        // dropped, so "[news]" becomes the key "news".
                                        val channelIds: String? =
                                            channels?.substring(1, channels.length - 1)
                                        assertThreadComputation()
                                        // Only "next" changes the event type. A missing or unknown
                                        // event falls back to "live".
                                        val eventType = when (event) {
                                            "live" -> "live"
                                            "next" -> "next"
                                            else -> "live"
                                        }
                                        val playerParams: Map<String, Any>? =
                                            localLoader.params
                                        var list: List<String>?
                                        if (playerParams != null && playerParams.containsKey("channelList")) {
                                            list =
                                                localLoader.params!!["channelList"] as ArrayList<String>
                                        } else if (channelIds == null) {
                                            // The repository filter keeps channels that have a
                                            // key. At most the first 1000 are used, and channels
                                            // without an epg id are skipped.
                                            val channelQuery = FeedRanker.channelRepository.createFilter()
                                            channelQuery.keepChannelsWithKey()
                                            val epgChannels: List<Channel> = channelQuery.getFilteredChannels().take(1000)
                                            val epgIds = ArrayList<String>()
                                            list = epgIds
                                            for (channel in epgChannels) {
                                                val epgId = channel.epgId
                                                if (epgId != null) {
                                                    epgIds.add(epgId)
                                                }
                                            }
                                        } else {
                                            // The feed params are resolved with noListAlias set,
                                            // and the entry under the stripped key is used. A
                                            // missing entry, or one that is not a list, ends as an
                                            // empty list.
                                            list = StreamUrlResolver().resolveParameters(
                                                localFeed.params,
                                                mutableMapOf<String, Any?>(
                                                    *arrayOf(
                                                        Pair("noListAlias", true)
                                                    )
                                                )
                                            )[channelIds] as? List<String>
                                            if (list == null) {
                                                list = emptyList()
                                            }
                                        }
                                        val channelItems = ArrayList<FeedItem>(list.size)
                                        for (epgId in list) {
                                            val feedItem = FeedItem(epgId)
                                            if (event != null) {
                                                feedItem.locations =
                                                    listOf(
                                                        *arrayOf(
                                                            FeedItemLocationAll(
                                                                epgId.replace(
                                                                    "channel://alrelio/",
                                                                    "channel://$eventType/"
                                                                ),
                                                                channelEpgId = epgId
                                                            )
                                                        )
                                                    )
                                            }
                                            channelItems.add(feedItem)
                                        }
                                        // linkParents runs only after every channel item has been
                                        // created.
                                        for (channelItem in channelItems) {
                                            channelItem.linkParents()
                                        }
                                        // The channel items are emitted as one list on the
                                        // computation scheduler and scored by FeedItemsScorer.
                                        ObservableMap<List<FeedItem>, List<FeedItem>>(
                                            Observable.just<List<FeedItem>>(channelItems).observeOn(Schedulers.computation()),
                                            FeedItemsScorer(localLoader, localFeed))
                                    }

                                    "application" -> {
                                        val applicationCategory =
                                            uri.getQueryParameter("category")
                                        // The category key is stripped the same way as the
                                        // channels value, for example "[games]" becomes "games". A
                                        // missing or empty key gives empty category values.
                                        val categoryName: String? =
                                            applicationCategory?.substring(
                                                1, applicationCategory.length - 1
                                            )
                                        assertThreadComputation()
                                        var categoryValues: List<String>?
                                        if (!categoryName.isNullOrEmpty()) {
                                            categoryValues = StreamUrlResolver().resolveParameters(
                                                localFeed.params, null
                                            )[categoryName] as? List<String>
                                            if (categoryValues == null) {
                                                categoryValues = emptyList()
                                            }
                                        } else {
                                            categoryValues = emptyList()
                                        }
                                        categoryValues.contains("game")
                                        // This host always starts from an empty list, which is
                                        // mapped through ComputationFeedItemsScorer on the
                                        // computation scheduler.
                                        ObservableMap<List<FeedItem>, List<FeedItem>>(
                                            Observable.just(emptyList<FeedItem>()).observeOn(Schedulers.computation()),
                                            ComputationFeedItemsScorer(localLoader, localFeed))
                                    }

                                    else -> {
                                        // Unhandled hosts are logged with the section id and URI,
                                        // and they add an empty list.
                                        Timber.e("    getLocalFeedDataObservable: [" + sectionId + "] uri '" + uri + "' not handled")
                                        Observable.just(emptyList())
                                    }
                                }
                            }
                        }

                        "Constant" -> constantLoader.fetchContent(feed as ConstantFeed)
                        else -> {
                            // This covers only providers inside an aggregation; the top-level
                            // check above has already filtered the section feed itself.
                            Timber.e("getObservable: provider '" + feed.provider + "' not supported yet")
                            // return@concatMap leaves only this feed's lambda, so the empty list skips
                            // SectionFeedAggregator.
                            return@concatMap Observable.just(emptyList<FeedItem>())
                        }
                    }
                    // Each source's items are mapped through SectionFeedAggregator, which gets
                    // this interactor, the source and the section feed.
                    ObservableMap<List<FeedItem>, List<FeedItem>>(feedItemObservable, SectionFeedAggregator(this@SectionInteractor, feed, sectionFeed))
                }.toList().toObservable()

                // A single source is returned as the aggregator left it. With several sources, the
                // lists are merged by score and then sliced.
                return ObservableMap(sourceItemLists) { sourceItems: List<List<FeedItem>> ->
                    val numberOfSources = sourceItems.size
                    if (numberOfSources == 1) {
                        sourceItems[0]
                    } else {
                        // Reverse each source so that its next item is at its end
                        val itemsToMerge = ArrayList<MutableList<FeedItem>>(numberOfSources)
                        var totalItems = 0
                        for (sourceItem in sourceItems) {
                            val reversedItemList = ArrayList(sourceItem)
                            Collections.reverse(reversedItemList)
                            itemsToMerge.add(reversedItemList)
                            totalItems += reversedItemList.size
                        }
                        // Merge the sources to create the final list
                        val firstFeedItemRemovedList = ArrayList<FeedItem>(totalItems)
                        // mergedCount counts every item taken, including dropped duplicates, so
                        // the loop stops after exactly totalItems removals.
                        var mergedCount = 0
                        var oldestSourceIdx = 0
                        while (mergedCount < totalItems) {
                            var oldestScore: ScoreList? = null
                            // Each pass looks at the last item of every reversed list, which is
                            // the next unmerged item of that source, and picks the source whose
                            // item scores lowest.
                            for (sourceIdx in itemsToMerge.indices) {
                                val source = itemsToMerge[sourceIdx]
                                val scoreIdx = source.size - 1
                                if (scoreIdx < 0) {
                                    continue
                                }
                                val itemScore = source[scoreIdx].score
                                // An unscored head item is never compared. Its source is picked
                                // only when no scored head has been seen yet in this pass and the
                                // source picked so far is empty, so unscored items are taken only
                                // after the scored choices run out.
                                if (itemScore == null) {
                                    // without any score left, take the items of a source that still has some
                                    if (oldestScore == null && itemsToMerge[oldestSourceIdx].isEmpty()) {
                                        oldestSourceIdx = sourceIdx
                                    }
                                    continue
                                }
                                // Equal scores keep the earlier source. For example, with A scored
                                // [1, 3] and B scored [2], the order taken is A1, B2, A3; and with
                                // A [1] and B [1], A's item comes first.
                                if (oldestScore != null && ScoreList.comparator.compare(
                                        itemScore, oldestScore
                                    ) >= 0
                                ) {
                                    continue
                                }
                                oldestSourceIdx = sourceIdx
                                oldestScore = itemScore
                            }
                            // Take the next item of the source with the lowest score
                            val oldestSource = itemsToMerge[oldestSourceIdx]
                            if (oldestSource.isNotEmpty()) {
                                // An item whose id is already in the result is discarded, so the
                                // first copy in merge order wins. This check scans the whole
                                // result each time.
                                val firstSourceItem = oldestSource.removeAt(oldestSource.size - 1)
                                var exists = false
                                for (item in firstFeedItemRemovedList) {
                                    if (firstSourceItem.id == item.id) {
                                        exists = true
                                        break
                                    }
                                }
                                if (!exists) {
                                    firstFeedItemRemovedList.add(firstSourceItem)
                                }
                                mergedCount++
                            }
                        }
                        // The section feed's slice is applied to the merged, de-duplicated list.
                        sliceItems(
                            firstFeedItemRemovedList,
                            sectionFeed.slice
                        )
                    }
                }
            }
        }
        return Observable.just(emptyList())
    }

    /**
     * The section is left with an empty item list, so readers never see items from an earlier load
     * after a failure.
     */
    override fun onError(e: Throwable) {
        Timber.e(e, "onError: [" + section?.id + "] ")
        section?.mergedFeedItems = emptyList()
        listener?.onSectionFailed(section, e)
    }

    /**
     * Because the sources are collected with toList, a successful load emits once, with the
     * complete merged list.
     */
    override fun onNext(value: List<FeedItem>) {
        section?.mergedFeedItems = value
        listener?.onSectionLoaded(section)
    }

    override fun onComplete() {}

    companion object {
        /**
         * Keeps the items from slice[0] up to, not including, slice[1] (to the end when slice has
         * one value); no slice keeps them all. Bounds past the list are clamped to it.
         */
        @JvmStatic
        fun sliceItems(feedItems: List<FeedItem>, slice: IntArray?): List<FeedItem> {
            if (slice == null || slice.isEmpty()) {
                return feedItems
            }
            // For 10 items, slice [2, 5] keeps the indices 2 to 4. For 5 items, slice [8] is
            // clamped to start at 5 and gives an empty list. The result is a subList view of the
            // input.
            val from = slice[0].coerceIn(0, feedItems.size)
            val to = (if (slice.size > 1) slice[1] else feedItems.size).coerceIn(from, feedItems.size)
            return feedItems.subList(from, to)
        }

        /**
         * Reorders the items of one source after the source filter has changed some scores, and
         * drops items that the filter completes or that have no score.
         */
        @JvmStatic
        fun sortFeedItems(
            interactor: SectionInteractor,
            source: BaseFeed,
            feedItems: List<FeedItem>
        ): List<FeedItem> {
            // When sortEnabled is true, the items are returned unchanged, and so are they when the
            // source has no filter or the filter has no op.
            if (interactor.sortEnabled) {
                return feedItems
            }
            val feedFilter =
                source.filter ?: return feedItems
            val filterOp = feedFilter.op
            if (filterOp.isNullOrEmpty()) {
                return feedItems
            }
            val localFeedItems = ArrayList<FeedItem>()
            val delayed: MutableList<FeedItem> =
                ArrayList()
            val feedFilters = FeedFilters.create(feedFilter)
            for (item in feedItems) {
                // An item that has no score before filtering is dropped, and so is one that the
                // filter marks complete or leaves without a score.
                val score: ScoreList = item.score ?: continue
                item.applyFilter(feedFilters)
                if (item.isComplete()) {
                    continue
                }
                val filteredScore: ScoreList = item.score ?: continue
                // Items whose score the filter changed are held back in delayed instead of keeping
                // their place.
                if (ScoreList.comparator.compare(score, filteredScore) != 0) {
                    delayed.add(item)
                    continue
                }

                // unstale the list until we meet less old items
                delayed.sort()
                val iterator = delayed.iterator()
                while (iterator.hasNext()) {
                    val delayedItem = iterator.next()
                    val nextScore = delayedItem.score
                    if (nextScore == null) {
                        iterator.remove()
                        continue
                    }
                    if (ScoreList.comparator.compare(nextScore, score) >= 0) {
                        break
                    }
                    localFeedItems.add(delayedItem)
                    iterator.remove()
                }
                localFeedItems.add(item)
            }
            // Held items never placed before an unchanged item are added at the end, in their
            // current order, including any unscored ones behind the point where the scan stopped.
            localFeedItems.addAll(delayed)
            return localFeedItems
        }
    }
}
