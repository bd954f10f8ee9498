/*
 * Routes feed-item and location requests to handlers registered under a host name, choosing the
 * handler by the host of the item's or location's id URL. A handler registered with register()
 * goes into the item map, and also into the location map when it is a LocationRepository.
 * Playback, purchase, favourite and sync calls all look up the handler from the id's host and
 * forward the call to it. Handlers must be registered before these lookups can find them. Most
 * user-facing actions first return early for guest users.
 */
package app.authority

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import java.util.Objects
import app.license.LicenseStatus
import app.license.LicenseTimeLeftSource
import jsonadapter.PersonalDataManager
import app.feed.ui.PlaybackData
import app.auth.api.RegistrationManager
import app.channels.ChannelsDataRequest
import app.result2.Resource
import app.dialogs.PlatformRightsManager
import util.FocusUtils
import app.sylenix.SyleNixManager
import app.sylenix.request.ClearAllRequest

object AuthoritiesManager {

    /**
     * Keyed by each handler's getTitle(), and lookups use a URL host as the key, so a handler is
     * found only when its title equals that host. Insertion order is kept.
     */
    @JvmField
    val itemAuthorities: MutableMap<String, BaseItemHandler> = LinkedHashMap()
    /**
     * Holds only the registered handlers that are LocationRepository. Because of the insertion
     * order, the loops below visit them in registration order.
     */
    val locationAuthorities: MutableMap<String, LocationRepository> = LinkedHashMap()

    /**
     * Registering a second handler with the same title replaces the first in both maps. The new
     * handler is refreshed right away.
     */
    fun register(authority: BaseItemHandler) {
        itemAuthorities[authority.getTitle()] = authority
        if (authority is LocationRepository) {
            locationAuthorities[authority.getTitle()] = authority
        }
        authority.refresh()
    }

    // Returns the first playback data any location authority provides.
    suspend fun startVodPlayback(data: Map<String, Any>): PlaybackData? {
        // The first handler that returns non-null wins, so later handlers are never asked. If none
        // answers, the result is null.
        for (authority in locationAuthorities.values) {
            val playbackData = authority.loadData(data)
            if (null != playbackData) {
                return playbackData
            }
        }
        return null
    }

    /**
     * Unlike startVodPlayback, this notifies every location handler and does not stop at the
     * first.
     */
    suspend fun stopVodPlayback(data: Map<String, Any>) {
        for (authority in locationAuthorities.values) {
            authority.submitForm(data)
        }
    }

    /**
     * An item takes priority over a location. With neither given, every item handler is asked to
     * fetch with no arguments.
     */
    suspend fun syncRelatedLists(item: FeedItem? = null, location: Location? = null) {
        if (RegistrationManager.getInstance().isGuest()) {
            return
        }
        when {
            null != item -> {
                val handler = getItemAuthority(item) ?: return
                handler.fetchItemDetails(item, location)
            }
            null != location -> {
                // A location whose id is null, or whose host has no handler, ends the call
                // silently.
                val handler = getItemAuthorityByUrl(location.id ?: return) ?: return
                handler.fetchItemDetails(null, location)
            }
            else -> {
                for (authority in itemAuthorities.values) {
                    (authority as FeedItemHandler).fetchItemDetails(null,null)
                }
            }
        }
    }

    suspend fun getVodPurchaseStatus(location: Location, title: String, duration: String): Resource<LicenseStatus> {
        val authority = getLocationAuthority(location)
        // When no handler serves the location's host, an error Resource is returned instead of
        // throwing.
        return authority?.fetchPlayback(location, title, duration) ?: Resource.Error(Exception("Unsupported location authority"))
    }

    fun isAvailable(item: FeedItem?): Boolean {
        return getItemAuthority(item)?.isItemSupported(item) ?: false
    }

    fun isFavourite(listUrl: String?, item: FeedItem?, source: String?): Boolean {
        return getItemAuthority(item)?.isFavourite(listUrl, item, source) ?: false
    }

    fun isRestricted(item: FeedItem?): Boolean {
        // Gives false when the item, its id, the id's host or a matching location handler is
        // missing. Otherwise it reports that handler's isConnected().
        return getLocationAuthorityByUrl(item?.id ?: return false)?.isConnected() ?: false
    }

    fun toggleFavourite(context: Context, listUrl: String?, item: FeedItem?, action: String?): Boolean {
        // A guest is sent to login and nothing is toggled.
        if (RegistrationManager.getInstance().redirectGuestToLogin(context)) {
            return false
        }
        val isSaved = isFavourite(listUrl, item, action)
        // Removing a saved favourite skips the rights popup. Adding one goes ahead only when no
        // popup was opened. For example, an unsaved item whose popup opens returns false.
        if (isSaved || !PlatformRightsManager.openPopupForFeedItem(context, item, "wishList")) {
            val params = if (isSaved) {
                bundleOf("type" to "remove favourite")
            } else {
                bundleOf("type" to "add favourite")
            }
            // The analytics event is logged before the handler toggles. The method returns true
            // even if no handler matches the item.
            DiamondApplication.getInstance().firebaseAnalytics.logEvent("user_action", params)
            getItemAuthority(item)?.toggleFavourite(listUrl, item, action)
            return true
        }
        return false
    }

    fun getLocationAndStatus(locations: List<Location>) : Pair<Location, LicenseTimeLeftSource>? {
        // Only the first location decides which handler picks among all the locations. An empty
        // list gives null.
        val firstLocation = locations.firstOrNull() ?: return null
        val pickLocation = getLocationAuthority(firstLocation) ?: return null
        return pickLocation.pickNearestLocation(locations)
    }

    fun getPreferredLocation(locations: List<Location>): Location? {
        val firstLocation = locations.firstOrNull() ?: return null
        val pickLocation = getLocationAuthority(firstLocation) ?: return null
        return pickLocation.selectLocation(locations)
    }

    fun getItemAuthorityByUrl(url: String) : FeedItemHandler? {
        // A URL that parses with no host, such as a bare path, yields null rather than a lookup.
        val domain : String? = Uri.parse(url).host
        if (domain == null) {
            return null
        }
        return itemAuthorities[domain] as FeedItemHandler?
    }
    fun getItemAuthority(item : FeedItem?) : FeedItemHandler? {
        val url = item?.id
        if (url != null) {
            return getItemAuthorityByUrl(url)
        }
        return null
    }

    fun getLocationAuthority(location : Location) : LocationRepository? {
        val url = location.id
        if (url != null) {
            return getLocationAuthorityByUrl(url)
        }
        return null
    }

    fun getLocationAuthorityByUrl(url: String): LocationRepository? {
        val domain : String? = Uri.parse(url).host
        if (domain == null) {
            return null
        }
        return locationAuthorities[domain]
    }

    /**
     * Guests are skipped. requireNonNull throws if the manager instance is null, which stops the
     * two fetches below.
     */
    fun notifyAuthoritiesChanged() {
        if(RegistrationManager.getInstance().isGuest()) return
        // The viewing status manager takes the viewing history the platform keeps (other devices' too).
        Objects.requireNonNull(SyleNixManager.getInstance())
        PersonalDataManager.getInstance().fetch(ChannelsDataRequest(), false)
        PersonalDataManager.getInstance().fetch(ClearAllRequest(), false)
    }

    /**
     * With no item, every item handler is reset. With an item, only the handler matching its host
     * is reset.
     */
    fun refresh(item: FeedItem? = null) {
        if (RegistrationManager.getInstance().isGuest()) return
        if (item == null) {
            for (authority in itemAuthorities.entries) {
                (authority.value as FeedItemHandler).reset()
            }
        } else {
            getItemAuthority(item)?.reset()
        }
    }

    suspend fun purchase(
        loc: Location?,
        optionName: String?,
        optionDuration: String?,
        optionPrice: String?,
        optionCurrency: String?

    ) : Resource<LicenseStatus> {
        // A null location gives an error Resource before any handler lookup.
        if (loc == null){
            return Resource.Error(Exception("location is null"))
        }
        val authority = getLocationAuthority(loc)
        return authority?.createOrder(loc, optionName, optionDuration, optionPrice, optionCurrency)
            ?: Resource.Error(Exception("Unsupported location authority"))
    }

    /**
     * The store's status of [productId] at the location's authority (price, rights), with an
     * optional [coupon] applied; a location that no authority serves gives an error.
     */
    suspend fun getPurchaseStatus(loc: Location, productId: String?, coupon: String?): Resource<LicenseStatus> {
        val authority = getLocationAuthority(loc)
        return authority?.fetchPlayback(loc, productId, coupon)
            ?: Resource.Error(Exception("Unsupported location authority"))
    }

    /** Reloads the user's purchases at the authority that serves [location]. */
    suspend fun refreshPurchaseList(location: Location?) {
        if (location == null) return
        (getLocationAuthority(location) as? FeedItemHandler)?.fetchItemDetails(null, location)
    }

    fun startPlayback(
        context: Context,
        title: String?,
        item: FeedItem?,
        showWarningDialog: Boolean
    ) {
        // The checks run in order: guest redirect, then rights popup, then parental PIN. Any
        // earlier check that triggers stops playback.
        if (RegistrationManager.getInstance(context).redirectGuestToLogin(context)) {
            return
        }
        if (PlatformRightsManager.openPopupForFeedItem(context, item, "playback")) {
            return
        }
        // A null item passes the first two checks but opens nothing.
        if (item != null) {
            // Opens the item once the parental PIN check lets it through.
            ParentalControl.INSTANCE.guardWithPin(context, FocusUtils.toTileData(item)) {
                // The handler is looked up only after the PIN check passes.
                getItemAuthority(item)?.openFeedItem(context, title, item, showWarningDialog)
            }
        }
    }
}
