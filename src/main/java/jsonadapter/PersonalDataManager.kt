/*
 * Fetches personal data for a request and keeps the last ETag per query, so that a repeat fetch
 * can send it with the request. fetch runs the request on an io thread, delivers on the main
 * thread, records the new ETag and passes the personalData member to handleResult. handleResult
 * parses that member and acts by request type. Type 0 updates favourite channels and excluded
 * languages, type 1 the wish list and type 2 the viewing history, each followed by matching
 * EventBus events. One shared instance comes from getInstance.
 */
package jsonadapter

import app.authority.ChannelsManager
import com.alrelio.diamondcore.base.data.model.WishProgram
import com.alrelio.diamondcore.favouritechannel.network.ChannelsResponse
import com.alrelio.diamondcore.wishlist.network.WishListResponse
import app.event.ChannelsUpdateEvent
import app.event.SyncTrigger
import app.event.ViewingHistorySyncEvent
import event.WishListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import app.feed2.Channel
import app.feed2.ContentSource
import com.squareup.moshi.Moshi
import logging.Logger2
import io.reactivex.observers.DisposableObserver
import app.personaldata2.PersonalDataClient
import app.personaldata2.PersonalDataRequest
import app.personaldata2.PersonalDataWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.player.source.ApiException
import app.player.source.NotModifiedException
import app.player.source.PlatformRequests
import viewinghistory.ViewingHistoryResponse
import app.sylenix.SyleNixManager
import wishlist.WishListManager

class PersonalDataManager private constructor() {
    @JvmField
    val etags = LinkedHashMap<String, String?>()
    private val moshi: Moshi

    init {
        moshi = Moshi.Builder().build()
    }

    fun fetch(request: PersonalDataRequest, useCache: Boolean) {
        // An ETag is sent only when the query was fetched before and useCache is true; otherwise
        // etag stays null.
        var etag: String? = null
        if (etags.containsKey(request.query)) {
            etag = resolveEtag(request.query, useCache)
        }

        PersonalDataClient.getInstance().fetchPersonalData(etag, request)
            .map { response ->
                // A failed answer becomes the resolver's exception (304 NotModifiedException, 404 ApiException);
                // a good one is wrapped with its ETag and its personalData member.
                if (!response.isSuccessful) throw PlatformRequests.endpointResolver.mapHttpError(response)
                PersonalDataWrapper<Any?>().apply {
                    this.etag = response.headers()["ETag"]
                    personalData = response.body()?.get("personalData")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    // NotModifiedException and ApiException end the fetch without logging. Only other
                    // failures reach the logger.
                    if (e !is NotModifiedException && e !is ApiException) {
                        Logger2.e(e, "onError")
                    }
                }

                override fun onNext(value: Any) {
                    val wrappedResponse = value as PersonalDataWrapper<*>
                    // The ETag is stored even when personalData is null, so the next cached fetch
                    // sends it.
                    etags[request.query] = wrappedResponse.etag
                    if (wrappedResponse.personalData != null) {
                        handleResult(
                            request.dataType, wrappedResponse.personalData, request.query
                        )
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Returns null when useCache is false or the key is absent; otherwise it returns the stored
     * ETag.
     */
    private fun resolveEtag(key: String?, useCache: Boolean): String? {
        return if (!useCache) {
            null
        } else if (etags.containsKey(key)) {
            etags[key]
        } else null
    }

    /**
     * A ContentSource is wrapped directly as viewing history; anything else is parsed by
     * ResponseJsonAdapter for the query, and a parse failure is logged and dropped.
     */
    fun handleResult(dataType: Int, dataObject: Any?, query: String) {
        if (dataObject == null) return
        val response: PersonalDataWrapper<*>?
        if (dataObject is ContentSource) {
            response = ViewingHistoryResponse(dataObject)
        } else {
            try {
                response = ResponseJsonAdapter(query, moshi).fromJsonValue(dataObject)
            } catch (ex: Exception) {
                Logger2.e(ex, "handleResult")
                return
            }
        }
        if (response == null) return
        if (dataType == 0) {
            val channelsResponse = response as ChannelsResponse?
            val favouriteChannels = channelsResponse?.favouriteChannels
            val excludedLanguages = channelsResponse?.excludedLanguages
            if (favouriteChannels == null && excludedLanguages == null) {
                return
            }
            if (favouriteChannels != null) {
                val favoriteChannelSet = HashSet(favouriteChannels)
                val favouriteChannelIds = ChannelsManager.getSettings()["favouriteChannels"]
                // Rebuilds the stored favourite set from scratch. Only playable channels whose
                // epgId is in the answer are added and flagged as favourites, and all others are
                // unflagged. An answered id with no playable channel is therefore dropped.
                if (favouriteChannelIds != null) {
                    favouriteChannelIds.clear()
                    for (channel in ChannelsManager.getPlayableChannels()) {
                        val epgId = channel.epgId
                        if (epgId != null && favoriteChannelSet.contains(epgId)) {
                            favouriteChannelIds.add(epgId)
                            channel.favourite = true
                        } else {
                            channel.favourite = false
                        }
                    }

                    ChannelsManager.getDataStore().postValue(
                        ChannelsManager.getSettings()
                    )
                }
            }

            if (excludedLanguages != null) {
                val excludedLanguageSet = HashSet(excludedLanguages)
                val excludeLanguageIds =
                    ChannelsManager.getSettings()["excludedLanguages"]
                if (excludeLanguageIds != null) {
                    excludeLanguageIds.clear()
                    // Only known channel tags are stored as excluded, so an unknown language in
                    // the answer is not kept.
                    for (tag in ChannelsManager.getChannelTags()) {
                        if (excludedLanguageSet.contains(tag)) {
                            excludeLanguageIds.add(tag)
                        }
                    }

                    val allChannels = ChannelsManager.getChannels()
                    val selectedChannels = ArrayList<Channel>()
                    for (channel in allChannels) {
                        // A channel is dropped only when every one of its languages is excluded,
                        // and a channel with no languages counts as "--". For example, with fr
                        // excluded, a channel in fr and de stays, while one only in fr goes.
                        val languages = channel.languages ?: listOf("--")
                        if (!excludedLanguageSet.containsAll(languages)) {
                            selectedChannels.add(channel)
                        }
                    }
                    if (selectedChannels.size != allChannels.size) {
                        // The list is replaced, and the channel cache reset, only when filtering
                        // removed some channels and left at least two. If one or none would
                        // remain, the list stays as it was.
                        if (selectedChannels.size > 1) {
                            allChannels.clear()
                            allChannels.addAll(selectedChannels)
                            ChannelsManager.channelCache = null
                        }
                    }
                    ChannelsManager.getDataStore().postValue(
                        ChannelsManager.getSettings()
                    )
                }
            }

            // Posted with the raw lists from the answer, and either of them may be null.
            EventBus.getDefault()
                .post(
                    ChannelsUpdateEvent(
                        favouriteChannels,
                        excludedLanguages
                    )
                )
        } else if (dataType == 1) {
            val wishListResponse = response as WishListResponse?
            val wishListObject = wishListResponse?.personalData ?: return
            // Keyed by program id, so when an id repeats, the last program wins.
            val wishProgramMap = HashMap<String, WishProgram>()
            for (program in wishListObject) {
                wishProgramMap[program.id] = program
            }
            WishListManager.getInstance().repository.postValue(wishProgramMap)
            EventBus.getDefault().post(WishListUpdatedEvent())
        } else if (dataType == 2) {
            val syleNixManager = SyleNixManager.getInstance()
            val viewingHistoryResponse = response as ViewingHistoryResponse?
            if (query == "viewinghistory") {
                val statusLookup = viewingHistoryResponse?.statuses
                if (statusLookup != null) {
                    ContentSource.resolveAll(statusLookup.values)
                }

                // A copy is posted, followed by an event, only when the statuses differ from those
                // already held, so an unchanged answer triggers no sync.
                if (statusLookup != null && syleNixManager.statuses != statusLookup) {
                    syleNixManager.repository.postValue(HashMap(statusLookup))
                    EventBus.getDefault().post(ViewingHistorySyncEvent())
                }
            } else {
                EventBus.getDefault().post(SyncTrigger(viewingHistoryResponse?.entries))
            }
        }
    }

    companion object {
        private var instance: PersonalDataManager? = null

        @JvmStatic
        fun getInstance(): PersonalDataManager {
            if (instance == null) {
                instance = PersonalDataManager()
            }
            return instance!!
        }
    }
}
