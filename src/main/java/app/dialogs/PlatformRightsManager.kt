/*
 * Holds commercial offers, default rights and the user's rights fetched through
 * RightsServiceProvider, and uses them to find which offers block a channel or feed item and to
 * show a subscription popup listing them. Rights are resolved from the most specific level down:
 * item, then channel metadata, then defaults. The first list found is filtered against the user's
 * rights. Lookups yield nothing until all three retrieve functions have stored data, and loading
 * user rights registers the object for token events.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.authority.ChannelsManager
import app.event.TokenReceivedEvent
import app.event.RightsUpdatedEvent
import services.ServiceRegistry
import app.feed2.Channel
import app.resources4.StringResources
import app.result2.Result
import app.rights.RightsServiceProvider
import app.ui2.AppDialogBuilder
import com.alrelio.diamondcore.base.data.model.ChannelMetadata
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.rights.DefaultRights
import com.alrelio.diamondcore.rights.UserRights
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

object PlatformRightsManager {
    /**
     * Keys are the entries checked against the user's rights in isOfferAvailable; each value lists
     * the offer ids that key covers. Null until retrieveCommercialOffers succeeds.
     */
    @JvmField
    var commercialOffers: Map<String, List<String>?>? = null
    @JvmField
    var defaultRights: DefaultRights? = null
    @JvmField
    var userRights: UserRights? = null

    // Rights related

    fun getPlaybackOffers(channel: Channel): List<String>? {
        // Without all three data sets no offers can be computed, so callers get null, the same
        // answer as no blocking offers.
        if (commercialOffers == null || defaultRights == null || userRights == null) {
            return null
        }

        // Try rights at source level
        channel.epgId?.apply {
            val metadata: ChannelMetadata? = ChannelsManager.findChannelByKey(key = this)?.metadata
            metadata?.rights?.apply {
                // A list found at source level ends the search even when filtering gives null, so
                // the defaults are used only when the channel defines no such list.
                getRightsOfType(type = "playback", subType = "scheduledevent", this)?.apply {
                    return filterByUserRights(this)
                }
            }
        }

        // Try rights at source type level
        getRightsOfType(type = "playback", subType = "scheduledevent", defaultRights)?.apply {
            return filterByUserRights(this)
        }

        // Rights not found or already subscribed
        return null
    }

    /**
     * For playback the subType picks a list from the playback map, falling back to its "default"
     * entry when subType is null or absent. Unknown or null types give null.
     */
    private fun getRightsOfType(type: String?, subType: String?, rights: DefaultRights?): List<String>? {
        return when (type) {
            "playback" -> (subType?.let { rights?.playback?.get(it) } ?: rights?.playback?.get("default"))
            "record" -> return rights?.record
            "viewingHistory" -> return rights?.viewingHistory
            "wishList" -> return rights?.wishList
            else -> null
        }
    }

    fun isOfferAvailable(offerId: String): Boolean {
        val offers = mutableListOf<String>()
        commercialOffers?.apply {
            entries.forEach {
                entry -> if (entry.value?.contains(offerId) == true) offers += entry.key
            }
        }

        // Example: offerId X listed under keys A and B gives [A, B]; user rights [A, B, C]
        // intersect to [A, B], which matches, so true. When no key lists the id, the result is
        // true whenever the user's rights are non-null.
        val offersToCheck = offers.distinct()
        userRights?.apply {
            val userOffers = rights
            if (userOffers != null && userOffers.intersect(offersToCheck).toList() == offersToCheck) {
                return true
            }
        }
        return false
    }

    // Popup related

    fun openRightsPopup(context: Context, offers: List<String>?) {
        // Dialogs must be built and shown on the main thread, so the builder runs in a
        // Main-dispatcher coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            createRightsPopup(context, offers).show()
        }
    }

    fun createRightsPopup(context: Context, offers: List<String>?): AlertDialog.Builder {
        val names = context.getString(StringResources.s_app_name)
        val checker = ServiceRegistry.subscriptionHandler
        return AppDialogBuilder(context).apply {
            setTitleRes(StringResources.s_subscription_needed_popup_title)
            setMessageText(context.getString(StringResources.s_subscription_needed_popup_message, names))
            setNegativeButton(
                StringResources.s_subscription_needed_popup_button_subscribed,
                MultiActionClickListener.SYNC
            )
            setPositiveButton(
                StringResources.s_subscription_needed_popup_button_ok,
                DismissClickListener.CANCEL
            )
            // The subscribe button appears only when a subscription handler exists and is
            // configured.
            checker?.takeIf { it.isConfigured(context) }?.let { subscriptionHandler ->
                setNeutralButton(
                    StringResources.s_common_subscribe,
                    ItemsConfirmClickListener(subscriptionHandler, context, offers)
                )
            }
        }
    }

    fun openPopupForFeedItem(context: Context, item: FeedItem?, rightsType: String?): Boolean {
        var offers: List<String>? = null

        if (commercialOffers != null && defaultRights != null && userRights != null) {
            val location: FeedItemLocationAll? = item?.firstLocation()
            // Try rights at item level
            location?.rights?.get(key = rightsType)?.apply {
                offers = filterByUserRights(this)
            } ?: kotlin.run {
                val kind = location?.getKind()
                var itemRights: List<String>? = null

                // Try rights at source level
                location?.channelEpgId?.apply {
                    val channel: Channel? = ChannelsManager.findChannelByKey(key = this)
                    channel?.metadata?.apply {
                        itemRights = getRightsOfType(rightsType, kind, this.rights)
                    }
                }

                // Try rights at source type level
                if (itemRights == null) {
                    itemRights = getRightsOfType(rightsType, kind, defaultRights)
                }

                itemRights?.apply { offers = filterByUserRights(this) }
            }
        }

        // A popup opens only for a non-empty blocking list; true tells the caller it was shown.
        offers?.takeIf { it.isNotEmpty() }?.apply {
            openRightsPopup(context, this)
            return true
        }

        return false
    }

    fun openPopupForChannel(context: Context, channel: Channel): Boolean {
        val offers: List<String>? = getPlaybackOffers(channel)
        offers?.takeIf { it.isNotEmpty() }?.apply {
            openRightsPopup(context, this)
            return true
        }

        return false
    }

    fun hasNoRights(channel: Channel): Boolean {
        val offers: List<String>? = getPlaybackOffers(channel)
        // True when getPlaybackOffers finds no blocking list, including when rights data is not
        // yet loaded.
        return offers == null || offers.isEmpty()
    }

    suspend fun retrieveCommercialOffers() {
        // A null result returns early and leaves the stored value as is; any non-success result
        // throws its exception, or a plain Exception when it carries none.
        val result = withContext(Dispatchers.IO) { RightsServiceProvider.getCommercialOffers() } ?: return
        if (result !is Result.Success) {
            throw result.exception ?: Exception()
        }
        this.commercialOffers = result.data
        Timber.d("commercialOffers: $commercialOffers")
    }

    suspend fun retrieveDefaultRights() {
        val result = withContext(Dispatchers.IO) { RightsServiceProvider.getDefaultRights() } ?: return
        if (result !is Result.Success) {
            throw result.exception ?: Exception()
        }
        this.defaultRights = result.data
        Timber.d("defaultRights: $defaultRights")
    }

    suspend fun retrieveUserRights() {
        val result = withContext(Dispatchers.IO) { RightsServiceProvider.getUserRights() } ?: return
        if (result !is Result.Success) {
            throw result.exception ?: Exception()
        }
        this.userRights = result.data
        Timber.d("userRights: $userRights")
        // Registration happens once, after the first successful load, and is what lets
        // onAlrelioTokenRenewedEvent receive TokenReceivedEvent; RightsUpdatedEvent is posted on
        // every successful load.
        EventBus.getDefault().also { inst ->
            if (!inst.isRegistered(this)) {
                inst.register(this)
            }
        }.post(RightsUpdatedEvent())
    }

    // Returns the offers only when the user holds none of them
    private fun filterByUserRights(list: List<String>): List<String>? {
        if (list.isEmpty()) {
            return null
        }

        // With no user rights loaded the intersection is null and the whole list is returned.
        // Example: list [A, B] with user rights [C] returns [A, B]; with [B] it returns null.
        return this.userRights?.rights?.intersect(list).let { result ->
            if (result.isNullOrEmpty()) list else null
        }
    }

    @Subscribe
    fun onAlrelioTokenRenewedEvent(event: TokenReceivedEvent?) {
        // Runs off the caller's thread; failures are logged rather than thrown since nothing
        // awaits this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retrieveUserRights()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
