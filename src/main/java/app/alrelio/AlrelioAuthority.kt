/*
 * Handles feed items and auth challenges under the "alrelio" key, as one shared object.
 * applyChallenge adds the current token to outgoing request headers. When no token is available,
 * it may first log the user out and then throws. Opening an item either goes to the player behind
 * a parental PIN check or sends a deep link to an installed app or a remote device, chosen by the
 * current cast connection type. Favourites read and write the wish list, which release clears and
 * reset fetches again.
 */
package app.alrelio

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.auth.api.AuthChallengeHandler
import app.auth.api.AuthHelper
import app.auth.api.RegistrationManager
import app.authority.ExternalAppLauncher
import app.authority.FeedItemHandler
import app.authority.ParentalControl
import app.buttonsbar.LocationsInteractor2
import app.cast.CastManager
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationUtils
import app.feed.ui.canPlayLocally
import util.FocusUtils
import logging.Logger2
import okhttp3.Request
import app.vellaro.NpvrManager
import app.remotemedia.RemoteMediaSessionController
import app.resources4.StringResources
import app.ui2.AppDialogBuilder
import app.ui3.DialogClickListener
import app.util.ViewHelpers
import app.util.findAppCompatActivity
import app.sylenix.SyleNixManager
import wishlist.WishListManager
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.wishlist.network.WishListRequest
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity
import jsonadapter.PersonalDataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.PlayerActivityLauncher
import player.PlayerViewModel
import java.util.Collections

object AlrelioAuthority : FeedItemHandler, AuthChallengeHandler {

	override fun getTitle(): String = "alrelio"

	/**
	 * A null authority also matches, so this handler is picked when no authority is given as well
	 * as for "alrelio".
	 */
	override fun matchesChallenge(authority: String?): Boolean {
		return authority == null || authority == "alrelio"
	}

	/**
	 * Falls back to the generic error title when none is given. The neutral manage button appears
	 * only when showManageButton is true; both null and false leave it out.
	 */
	fun showErrorDialog(context: Context, message: String?, title: Int? = null, showManageButton: Boolean? = false) {
		val dialogBuilder = AppDialogBuilder(context)
		dialogBuilder.setTitleRes(title ?: StringResources.s_popup_generic_error_title)
		dialogBuilder.setMessageText(message)
		val builder = dialogBuilder.setPositiveButton(StringResources.s_common_ok) { dialog, _ -> dialog.dismiss() }
		if (showManageButton == true) {
			builder.setNeutralButton(StringResources.s_record_issues_manage_message, DialogClickListener(context, 1))
		}
		builder.create().show()
	}

	/**
	 * Cancels any pending wish list request and then posts an empty map, so observers of the
	 * repository see no favourites until the list is fetched again.
	 */
	override fun release() {
		val wl = WishListManager.getInstance()
		wl.repository.cancel(WishListRequest(0))
		wl.repository.postValue(Collections.emptyMap())
	}

	override fun reset() {
		WishListManager.getInstance()
		val pm = PersonalDataManager.getInstance()
		pm.fetch(WishListRequest(0), true)
	}

	override fun refresh() {
		// Registering under "alrelio" replaces any earlier handler for that key.
		AuthHelper.challengeHandlers["alrelio"] = this
	}

	/**
	 * Callers must expect AuthException whenever no token can be obtained. The request is then
	 * left without auth headers.
	 */
	@Throws(AuthHelper.AuthException::class)
	override fun applyChallenge(verbose: Boolean, builder: Request.Builder, params: Map<String, String>?) {
		val registration = RegistrationManager.getInstance()
		val token = AuthHelper.instance.getToken(registration.authManagementProvider)
		if (token == null) {
			val error = registration.authManagementProvider.lastError
			if (error != null && verbose) {
				Logger2.tag("NtgAuth")
				Logger2.warn("invalid token. Error: $error")
			}
			// Worked cases: status 401 logs out; 400 with responseStatus 10505 does not; 400 with
			// any other value does; a null error gives a null code, so there is no logout. Every
			// case still throws below.
			val code = error?.httpStatusCode
			// a 401, or a 400 with any sub-code but 10505, drops the session
			val invalidate = if (error != null && code == 400) error.responseStatus != 10505 else code == 401
			if (invalidate) {
				registration.logout(false, "ntgAuth interceptor: $error", false)
			}
			throw AuthHelper.AuthException(error)
		}
		if (verbose) {
			Logger2.tag("NtgAuth")
			Logger2.debug("using token")
		}
		// The same token goes into both headers. The ntgAuthTokenNeeded marker is then removed so
		// it is not sent with the request.
		builder.header("Ntg-Auth-Token", token)
		builder.header("Authorization", "Bearer $token")
		builder.removeHeader("ntgAuthTokenNeeded")
	}

	/**
	 * The item and location are ignored; every call refreshes all NPVR data.
	 */
	override suspend fun fetchItemDetails(item: FeedItem, location: Location?) {
		NpvrManager.instance.refreshAll()
	}

	/**
	 * Items without any location are never supported. Otherwise only the first location is
	 * checked.
	 */
	override fun isItemSupported(program: FeedItem): Boolean {
		val loc = program.firstLocation() ?: return false
		return loc.isRecordingLike() || loc.isPurchasable()
	}

	/**
	 * The wish list is keyed by the series id when parentItemId is given, else by the program id.
	 * If both are null, the answer is false.
	 */
	override fun isFavourite(parentItemId: String?, program: FeedItem, channel: String?): Boolean {
		val loc = channel ?: program.firstLocation()
		return WishListManager.getInstance()
				.repository.items.containsKey(parentItemId ?: program.id ?: return false)
	}

	/**
	 * A parent id makes this a series event, otherwise a program event. The channel comes from the
	 * argument, or else from the first location's channelEpgId.
	 */
	override fun toggleFavourite(parentItemId: String?, program: FeedItem, channel: String?) {
		val channelId = channel ?: program.firstLocation()?.channelEpgId
		if (parentItemId != null) {
			WishListManager.getInstance().recordEvent(parentItemId, "series", channelId)
		} else {
			WishListManager.getInstance().recordEvent(program.id, "program", channelId)
		}
	}

	/**
	 * "app" locations open as deep links. Otherwise playback is refused with a dialog when the
	 * asset is available now but cannot play locally and the connection is Local or Chromecast.
	 * Other connection types continue to the player.
	 */
	override fun openFeedItem(context: Context, parentItemId: String?, program: FeedItem, autoplay: Boolean) {
		if (program.firstLocation()?.getKind() == "app") {
			openDeepLink(context, parentItemId, program)
		} else {
			val ct = CastManager.helper.getConnectionType(context)
			val location = program.firstLocation()
			if (FeedItemFormatter.isAvailableNow(location)) {
				val asset = FeedItemFormatter.getPlayableAsset(location)
				if (asset != null && !asset.canPlayLocally()) {
					if (ct === CastManager.ConnectionType.Local) {
						showErrorDialog(
								context,
								context.getString(StringResources.s_playback_unavailable_local_message),
								StringResources.s_playback_unavailable_local_title)
						return
					} else if (ct === CastManager.ConnectionType.Chromecast) {
						showErrorDialog(
								context,
								context.getString(StringResources.s_playback_unavailable_chromecast_message))
						return
					}
				}
			}

			// Rebinds context to the hosting activity. If that is not a FragmentActivity, nothing
			// opens and no error is shown.
			val context = ViewHelpers.findActivity(context)

			if (context is FragmentActivity) {
				val data = FocusUtils.toTileData(program)
				ParentalControl.INSTANCE.guardWithPin(context, data, PlayerActivityLauncher(context, parentItemId, program, location, autoplay, false))
			}
		}
	}

	/**
	 * Returns silently without an AppCompat activity. The work runs in the activity's lifecycle
	 * scope, so it stops if the activity is destroyed.
	 */
	fun openDeepLink(context: Context, parentItemId: String?, item: FeedItem) {
		val activity = context.findAppCompatActivity() ?: return

		activity.lifecycleScope.launch {
			// Example: parentItemId "S1" with item id "E1" gives itemId "S1" and parentId "E1";
			// with no parent, itemId is "E1" and parentId is null.
			val itemId = parentItemId ?: item.id
			val parentId = if (parentItemId != null) item.id else null
			val best = item.firstLocation()
			val locations = LocationsInteractor2.getLocations(item.locations)
			val ct = CastManager.helper.getConnectionType(activity)
			if (ct === CastManager.ConnectionType.Local) {
				// The first location that yields a connection URL wins. The target package,
				// however, is chosen from the first location's channel id, not from the location
				// being tried.
				for (location in locations) {
					val resolver = LocationUtils.resolvePlaybackUrl(location, PlayerViewModel.PlaybackTarget.LocalDeepLink) ?: continue
					val urlStr = resolver.connectionUrl ?: continue
					val uri = Uri.parse(urlStr)

					val packageName =
						when (best?.channelEpgId) {
							"channel://alrelio/netgemtv_hopster" -> "tv.platomedia.hopster"
							"channel://alrelio/netgemtv_rakutentv" -> "tv.wuaki"
							"channel://alrelio/netgemtv_nowtv" -> "com.bskyb.nowtv.beta"
							"channel://alrelio/netgemtv_hayu" -> "com.upst.hayu"
							"channel://alrelio/netgemtv_netflix" -> "com.netflix.mediaclient"
							"channel://alrelio/netgemtv_appamazonvideo" -> "com.amazon.avod.thirdpartyclient"
							"channel://alrelio/netgemtv_youtube" -> "com.google.android.youtube"
							"channel://alrelio/netgemtv_britbox" -> "uk.co.itv.britbox"
							else -> null
						}
					// With no known package, the URL goes to a system chooser. If starting it
					// throws, the next location is tried instead.
					if (packageName == null) {
						try {
							val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null)
							activity.startActivity(intent)
							SyleNixManager.getInstance().update(best?.channelEpgId, itemId, parentId, best?.id, 0L, 0);
						} catch (e: Exception) {
							Logger2.error(e, "openDeepLink failed")
							continue
						}
					} else {
						val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
						if (launchIntent != null) {
							launchIntent.action = Intent.ACTION_VIEW
							launchIntent.data = uri
							activity.startActivity(launchIntent)
							SyleNixManager.getInstance().update(best?.channelEpgId, itemId, parentId, best?.id, 0L, 0);
						} else {
							// The store is opened when the app is missing. Analytics are still
							// logged and the loop still returns, so the error dialog below is
							// skipped.
							ExternalAppLauncher.openStore(activity, packageName)
						}
					}
					DiamondApplication.getInstance().firebaseAnalytics.logEvent(
						"user_action",
						bundleOf(
							Pair("type", "open deeplink"),
							Pair("location", best?.id),
							Pair("channel", best?.channelEpgId),
						),
					)
					return@launch
				}
				// Reached only when no location produced a URL, or every chooser launch failed.
				showErrorDialog(
					context,
					context.getString(StringResources.s_deeplink_unavailable_local_message),
				)
			} else if (ct === CastManager.ConnectionType.Chromecast) {
				showErrorDialog(
					context,
					context.getString(StringResources.s_deeplink_unavailable_chromecast_message),
				)
			} else if (ct === CastManager.ConnectionType.Evvera) {
				val remote = CastManager.helper.getCastContext(activity)
				val session = remote?.sessionManager?.currentSession
				val target = session
				// only a connected remote media session can receive the deep link
				val device = if ((target != null && !target.isConnected) || target !is RemoteMediaSessionController) null else target.device
				var handled = false
				for (location in locations) {
					val resolver =
						LocationUtils.resolvePlaybackUrl(location, PlayerViewModel.PlaybackTarget.Evvera) ?: continue
					val urlStr = resolver.connectionUrl ?: continue
					// With no usable device, the loop stops at the first resolvable location,
					// handled stays false, and the Evvera error dialog is shown.
					if (device == null) break
					device.sendDeeplink(urlStr)
					SyleNixManager.getInstance().update(best?.channelEpgId, itemId, parentId, best?.id, 0L, 0);
					// give the evvera a moment to start before opening the remote
					delay(200)
					handled = true
					break
				}
				// The remote control screen opens and analytics are logged only after a deep link
				// was sent. Connection types other than Local, Chromecast and Evvera do nothing.
				if (handled) {
					activity.startActivity(Intent(activity, EvveraRemoteControlActivity::class.java))
					DiamondApplication.getInstance().firebaseAnalytics.logEvent(
						"user_action",
						bundleOf(
							Pair("type", "open deeplink"),
							Pair("location", best?.id),
							Pair("channel", best?.channelEpgId),
						),
					)
				} else {
					showErrorDialog(
						context,
						context.getString(StringResources.s_deeplink_unavailable_evvera_message),
					)
				}
			}
		}

	}

	/**
	 * Mirrors openFeedItem but starts from one location. For "app" kinds it deep-links through
	 * parentFeedItem and does nothing when that is null.
	 */
	override fun openLocationItem(context: Context, parentItemId: String?, location: FeedItemLocationAll, autoplay: Boolean) {
		if (location.getKind() == "app") {
			val parent = location.parentFeedItem
			if (parent != null) {
				openDeepLink(context, parentItemId, parent)
			}
		} else {
			val ct = CastManager.helper.getConnectionType(context)
			// The resolved parent is the item that is PIN-checked and played. Without it, nothing
			// opens.
			val parent = location.getResolvedParentFeedItem()
			if (FeedItemFormatter.isAvailableNow(location)) {
				val asset = FeedItemFormatter.getPlayableAsset(location)
				if (asset != null && !asset.canPlayLocally()) {
					if (ct === CastManager.ConnectionType.Local) {
						showErrorDialog(
								context,
								context.getString(StringResources.s_playback_unavailable_local_message),
								StringResources.s_playback_unavailable_local_title
						);
						return
					} else if (ct === CastManager.ConnectionType.Chromecast) {
						showErrorDialog(
								context,
								context.getString(StringResources.s_playback_unavailable_chromecast_message)
						);
						return
					}
				}
			}

			val context = ViewHelpers.findActivity(context)
			if (context is FragmentActivity && parent != null) {
				val data = FocusUtils.toTileData(parent)
				ParentalControl.INSTANCE.guardWithPin(context, data, PlayerActivityLauncher(context, parentItemId, parent, location, autoplay, false))
			}
		}
	}
}
