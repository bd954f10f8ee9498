/*
 * Holds the loaded channel list in memory, indexes it by id and by epgId, and keeps favourite
 * channels and excluded languages both in a settings map and in a PersonalDataStore. loadChannels
 * rebuilds the list and indexes and sets each channel's favourite flag from the data store.
 * retrieveChannelsMetadata then fetches metadata, builds the group and language indexes, and
 * attaches metadata only to channels that loadChannels already put in channelsByCode. The
 * favourite and language setters change the settings sets, write both keys to the data store, and
 * flag playable channels; setExcludedLanguages and toggleFavourite also publish a
 * ChannelsDataRequest.
 */
package app.authority

import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.ChannelMetadata
import com.alrelio.diamondcore.channellist.network.ChannelListService
import app.channels.ChannelsDataRequest
import listalias.ListAliasServiceProvider
import logging.Logger2
import app.feed2.Channel
import app.feed2.ExcludedLanguage
import ordering.ChannelComparator
import jsonadapter.PersonalDataManager
import prefs.PrefStore
import res.R
import app.result2.Resource
import sorting.ChannelIdComparator
import datastore.PersonalDataStore

object ChannelsManager {
    /**
     * Keyed by channel id; each key holds a list because several channels may share an id, kept in
     * sorted order.
     */
    private val channelsById = HashMap<String, ArrayList<Channel>>()
    /**
     * Keyed by epgId; retrieveChannelsMetadata matches a metadata channelId against these keys to
     * attach metadata.
     */
    @JvmField
    val channelsByCode = HashMap<String, ArrayList<Channel>>()
    /**
     * Channel id to group id, cleared and rebuilt on each retrieveChannelsMetadata call.
     */
    val channelGroupById = LinkedHashMap<String, String>()
    /**
     * Insertion order follows the first time each group or tag appears in the metadata, and
     * listAliasByLanguage pairs aliases with tags in that order.
     */
    val channelIdsByGroup = LinkedHashMap<String, MutableList<String>>()
    val channelIdsByLanguage = LinkedHashMap<String, MutableList<String>>()
    private val channels = ArrayList<Channel>()
    private val dataStore = PersonalDataStore("ChannelsDataManager")
    /**
     * Both sets are always written back to the data store together after any change.
     */
    private val settings = mutableMapOf(
        "favouriteChannels" to mutableSetOf<String>(),
        "excludedLanguages" to mutableSetOf<String>()
    )
    private val channelComparator = ChannelComparator
    private val listComparator = ChannelIdComparator
    /** The list alias of the accessible channels; dropped whenever the channel list changes. */
    @JvmStatic
    var channelCache: String? = null
    /**
     * Digit count of the first unhidden channel's lcn; 0 when there is no such channel or its lcn
     * is not positive.
     */
    var channelNumberWidth: Int = 0
    val listAliasByLanguage = LinkedHashMap<String, Any?>()
    /**
     * Only ever added to, never cleared, so tags persist across metadata reloads.
     */
    private val channelTags = mutableSetOf<String>()
    
    @JvmStatic
    fun loadChannels(list: List<Channel>?) {
        channels.clear()
        list?.let {
            // Channels with an empty id or a null or empty epgId are dropped, so every indexed
            // channel has an epgId.
            channels.addAll(it.filter { it.id.isNotEmpty() && !it.epgId.isNullOrEmpty() })
        }
        
        channels.sortWith(channelComparator)
        
        for (channel in channels) {
            // The flag comes from the data store snapshot, not from the settings set.
            channel.favourite = isFavourite(channel.epgId)
        }
        
        // The cached alias was built from the old list, so it must be rebuilt.
        channelCache = null
        channelsById.clear()
        channelsByCode.clear()
        
        for (channel in channels) {
            channelsById.getOrPut(channel.id) { ArrayList() }.add(channel)
            channel.epgId?.let {
                channelsByCode.getOrPut(it) { ArrayList() }.add(channel)
            }
        }
        
        // Number of digits in the first visible channel's number
        var lcn = getUnhiddenChannels().firstOrNull()?.lcn ?: 0
        var width = 0
        
        // For lcn 305 the loop runs 305, 30, 3 and stops at 0, giving width 3.
        while (lcn > 0) {
            width++
            lcn /= 10
        }
        channelNumberWidth = width
    }

    fun addFavourites(epgIds: List<String>) {
        settings["favouriteChannels"]?.let { favourites ->
            favourites.addAll(epgIds)
            // Both keys are written so the stored record stays complete.
            dataStore.put("favouriteChannels", favourites.toList())
            dataStore.put("excludedLanguages", settings["excludedLanguages"]?.toList() ?: emptyList<String>())
            // Only playable channels get the flag; hidden ones keep their current value.
            getPlayableChannels().forEach { channel ->
                if (epgIds.contains(channel.epgId)) {
                    channel.favourite = true
                }
            }
        }
    }

    /** The favourite channel ids and excluded languages, as the personal-data sync rebuilds them. */
    @JvmStatic
    fun getSettings(): MutableMap<String, MutableSet<String>> = settings

    @JvmStatic
    fun getDataStore(): PersonalDataStore = dataStore

    /** The loaded channel list itself; the personal-data sync filters it in place. */
    @JvmStatic
    fun getChannels(): MutableList<Channel> = channels

    fun getUnhiddenChannels(): List<Channel> {
        return channels.filter { !it.hidden }
    }

    fun getLanguageOptions(): List<ExcludedLanguage> {
        val options = mutableListOf<ExcludedLanguage>()
        val excludedLanguages = settings["excludedLanguages"]?.toList() ?: emptyList()
        
        options.addAll(
            getChannelTags().map { tag ->
                ExcludedLanguage(tag, excludedLanguages.contains(tag))
            }
        )
        
        // Sorting is skipped for zero or one option.
        if (options.size > 1) {
            options.sortWith(LanguageComparator())
        }
        
        return options
    }

    fun getAccessibleChannels(): List<Channel> {
        // Adult channels are included only when parental control is enabled.
        val parentalControlEnabled = PrefStore.getBoolean("pref_key_parental_control_enabled", false)
        return channels.filter { channel ->
            !channel.adult || parentalControlEnabled
        }
    }

    fun notifyChannelsChanged() {
        // The personal-data fetch runs only when at least one of the two features is on.
        if (isFavouriteChannelsEnabled() || canEnableFavouriteLanguages()) {
            PersonalDataManager.getInstance().fetch(ChannelsDataRequest(), true)
        }
    }

    fun getSelectedLanguageOptions(): List<ExcludedLanguage> {
        return getLanguageOptions().filter { it.excluded }
    }

    fun getFavouriteChannels(): List<Channel> {
        return getPlayableChannels().filter { it.favourite }
    }

    fun hasVisibleChannels(): Boolean {
        return channels.any { !it.hidden }
    }

    fun setGeneralToggle(enabled: Boolean) {
        PrefStore.putBoolean("pref_key_debug_favourite_channels_general_toggle", enabled)
    }

    fun isGeneralToggleEnabled(): Boolean {
        val defaultValue = DiamondApplication.getInstance().applicationContext.resources.getBoolean(
            R.bool.config_favourite_channels_general_toggle
        )
        // The preference, when set, overrides the resource default.
        return PrefStore.getBoolean("pref_key_debug_favourite_channels_general_toggle", defaultValue)
    }

    // Returns the cached list alias, or the plain id list when no alias could be fetched
    val channelAliases: Any?
        @Synchronized get() {
            // A cached alias returns without any network call.
            channelCache?.let {
                return it
            }
        
            // Null means no channels are loaded yet.
            if (channels.isEmpty()) {
                return null
            }
        
            val epgIds = mutableListOf<String>()
            getAccessibleChannels().forEach { channel ->
                channel.epgId?.let(epgIds::add)
            }
        
            val uniqueEpgIds = epgIds.distinct()
            // Duplicate epgIds, such as those shared by channels with different ids, are removed
            // before the request.
            val call = ListAliasServiceProvider.fetchListAlias(uniqueEpgIds)
        
            val response = try {
                // blockingFirst blocks the calling thread until the first response arrives; the
                // getter is synchronized, so concurrent callers wait in turn.
                call.blockingFirst()
            } catch (e: Exception) {
                // On failure the id list is returned and nothing is cached, so the next call tries
                // again.
                return uniqueEpgIds
            }
        
            if (response.isSuccessful) {
                val body = response.body() ?: return uniqueEpgIds
                // Only a successful response with a body fills the cache.
                channelCache = body.result
                return channelCache
            }
            return uniqueEpgIds
        }

    fun getUnselectedLanguages(): List<ExcludedLanguage> {
        return getLanguageOptions().filter { !it.excluded }
    }

    fun getPlayableChannels(): List<Channel> {
        // A channel counts as playable only when both hidden flags are false.
        return channels.filter { !(it.hidden || it.isHidden) }
    }

    fun isFavourite(epgId: String?): Boolean {
        if (epgId == null) return false
        
        // Reads the stored favourites, which the setters keep in step with the settings set.
        val favouriteChannels = dataStore.snapshot()["favouriteChannels"] as Collection<*>?
        return favouriteChannels?.contains(epgId) ?: false
    }

    fun setFavouritesActivated(activated: Boolean) {
        PrefStore.putBoolean("favourite_channels_activated", activated)
    }

    fun isFavouritesActivated(): Boolean {
        // True only when the preference is on and at least one playable channel is a favourite.
        return PrefStore.getBoolean("favourite_channels_activated", false) && getFavouriteChannelCount() > 0
    }

    fun isFavouriteChannelsEnabled(): Boolean {
        return DiamondApplication.getInstance().applicationContext.resources.getBoolean(
            R.bool.favourite_channels_enabled
        )
    }

    fun canEnableFavouriteLanguages(): Boolean {
        val defaultValue = DiamondApplication.getInstance().applicationContext.resources.getBoolean(
            R.bool.favourite_languages_enabled
        )
        return PrefStore.getBoolean("pref_can_enable_favourite_languages", defaultValue)
    }

    fun createFilter(): ChannelFilter {
        // The filter starts from the accessible channels, so adult channels stay out unless
        // parental control is on.
        return ChannelFilter(getAccessibleChannels())
    }

    fun removeFavourites(epgIds: List<String>) {
        settings["favouriteChannels"]?.let { favourites ->
            favourites.removeAll(epgIds.toSet())
            dataStore.put("favouriteChannels", favourites.toList())
            dataStore.put("excludedLanguages", settings["excludedLanguages"]?.toList() ?: emptyList<String>())
            getPlayableChannels().forEach { channel ->
                if (epgIds.contains(channel.epgId)) {
                    channel.favourite = false
                }
            }
        }
    }

    suspend fun retrieveChannelsMetadata(accessToken: String): Resource<List<ChannelMetadata>> {
        // Indexes are cleared before the request, so they stay empty when it fails.
        channelGroupById.clear()
        channelIdsByGroup.clear()
        channelIdsByLanguage.clear()
        listAliasByLanguage.clear()
        
        val response = ChannelListService.instance.requestChannels()
        
        when (response) {
            is Resource.Error -> {
                Logger2.getInstance().e(response.exception, "retrieveChannelsMetadata")
                // On error channelTags is left untouched and no metadata is attached.
                return response
            }
            else -> {
                (response as? Resource.Success)?.data?.let { metadataList ->
                    metadataList.forEach { channelMetadata ->
                        val channelId = channelMetadata.channelId ?: return@forEach
                        
                        channelMetadata.channelGroupId?.let { groupId ->
                            channelGroupById[channelId] = groupId
                            channelIdsByGroup.getOrPut(groupId) { mutableListOf() }.add(channelId)
                        }
                        
                        channelMetadata.tags?.filterNotNull()?.forEach { tag ->
                            channelIdsByLanguage.getOrPut(tag) { mutableListOf() }.add(channelId)
                        }
                        
                        // Metadata reaches only channels indexed by the last loadChannels call.
                        channelsByCode[channelId]?.forEach { channel ->
                            channel.metadata = channelMetadata
                        }
                    }
                    
                    // Ids are sorted before the alias request, so each alias matches a sorted
                    // list.
                    channelIdsByGroup.values.forEach { it.sortWith(listComparator) }
                    channelIdsByLanguage.values.forEach { it.sortWith(listComparator) }
                    
                    val channelLists = channelIdsByLanguage.values.map { it as List<String> }
                    val aliases = (ListAliasServiceProvider.fetchMultiListAlias(channelLists) as? Resource.Success)?.data ?: emptyList()
                    
                    // Tags and aliases pair by position; with 3 tags and 2 aliases the third tag
                    // gets no entry, and a failed request leaves the map empty.
                    listAliasByLanguage.putAll(channelIdsByLanguage.keys.zip(aliases).toMap())
                }
            }
        }
        
        // Tags come from the playable channels' languages, not from the metadata tags.
        getPlayableChannels().forEach { channel ->
            channelTags.addAll(channel.languages ?: emptyList())
        }
        
        return response
    }

    fun setExcludedLanguages(languages: List<String>) {
        settings["excludedLanguages"]?.let { excluded ->
            excluded.clear()
            excluded.addAll(languages)
            dataStore.put("excludedLanguages", excluded.toList())
            
            // Drops favourites whose languages are all excluded now
            val newFavourites = settings["favouriteChannels"]?.filterTo(HashSet()) { epgId ->
                val channelLanguages = findChannelByKey(epgId)?.languages ?: listOf("--")
                !languages.containsAll(channelLanguages)
            }?.toList() ?: emptyList()
            
            // The filtered favourites are written to the data store only; the settings set is not
            // updated here.
            dataStore.put("favouriteChannels", newFavourites)
            // The snapshot and current state are sent together.
            dataStore.publish(ChannelsDataRequest(dataStore.snapshot(), dataStore.getCurrent()))
        }
    }

    fun toggleFavourite(epgId: String) {
        // Whether to add or remove is decided by the stored favourites.
        if (isFavourite(epgId)) {
            settings["favouriteChannels"]?.let {
                it.remove(epgId)
                dataStore.put("favouriteChannels", it.toList())
                dataStore.put("excludedLanguages", settings["excludedLanguages"]?.toList() ?: emptyList<String>())
                
                getPlayableChannels().forEach { channel ->
                    if (channel.epgId == epgId) {
                        channel.favourite = false
                    }
                }
            }
        } else {
            settings["favouriteChannels"]?.let {
                it.add(epgId)
                dataStore.put("favouriteChannels", it.toList())
                dataStore.put("excludedLanguages", settings["excludedLanguages"]?.toList() ?: emptyList<String>())
                
                getPlayableChannels().forEach { channel ->
                    if (channel.epgId == epgId) {
                        channel.favourite = true
                    }
                }
            }
        }
        
        // Runs after either branch, so every toggle is published.
        dataStore.publish(ChannelsDataRequest(dataStore.snapshot(), dataStore.getCurrent()))
    }

    fun getChannelTags(): List<String> {
        // Returns a copy, so callers cannot change the tag set.
        return channelTags.toList()
    }

    fun getFavouriteChannelCount(): Int {
        return getFavouriteChannels().size
    }

    fun findChannelByKey(key: String?): Channel? {
        val epgId = key ?: return null
        
        var channel: Channel? = null
        val candidates = channelsByCode[epgId]
        
        // The first entry of the sorted list wins; an unknown epgId yields a new Channel, so a
        // non-null key never returns null.
        if (candidates != null && candidates.isNotEmpty()) {
            channel = candidates[0]
        } else {
            channel = Channel(epgId)
        }
        
        return channel
    }

    /**
     * Used as a chain: keepChannelsWithKey and filterByType fill two lists, then
     * getFilteredChannels returns what both lists hold, minus hidden channels.
     */
    class ChannelFilter(channels: List<Channel>?) {
        private val channels = channels
        private val filteredChannels = ArrayList<Channel>()
        private val keyedChannels = ArrayList<Channel>()
        
        fun getFilteredChannels(): List<Channel> {
            // Changes filteredChannels in place; if keepChannelsWithKey was never called,
            // keyedChannels is empty and the result is empty.
            filteredChannels.retainAll(keyedChannels)
            
            val result = ArrayList<Channel>()
            for (channel in filteredChannels) {
                if (!channel.hidden) {
                    result.add(channel)
                }
            }
            
            return result
        }
        
        fun keepChannelsWithKey(): ChannelFilter {
            channels?.let { list ->
                for (channel in list) {
                    val epgId = channel.epgId
                    if (!epgId.isNullOrEmpty()) {
                        keyedChannels.add(channel)
                    }
                }
            }
            return this
        }
        
        // Type 1 keeps live channels only, type 1000 keeps every channel
        fun filterByType(type: Int): ChannelFilter {
            // Any type other than 1 or 1000 adds nothing; each call appends, so repeated calls add
            // duplicates.
            channels?.forEach { channel ->
                if (type == 1) {
                    channel.template?.lowercase()?.let { template ->
                        if (template == "live" || template.startsWith("live?")) {
                            filteredChannels.add(channel)
                        }
                    }
                } else if (type == 1000) {
                    filteredChannels.add(channel)
                }
            }
            return this
        }
    }
}
