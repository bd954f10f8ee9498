/*
 * Adapts one object to several listener interfaces so that different screens can share it. Each
 * method casts target to the type its callers pass, and kind picks the branch where accept and
 * onUnhandledKey each serve two screens. Most handlers act at once on the target: they move focus,
 * toggle the player's restart button, navigate within the mesh dashboard or show a dialog. The
 * install-referrer click only starts an asynchronous connection and leaves the rest to its
 * callback. A target that does not match the cast for its kind throws ClassCastException.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.access.ui.DeviceBindingItem
import app.dialogs.MultiActionClickListener
import filtering.FilteringListFragment
import hub.MoreInfoViewHandler
import app.feed.ui.FeedItemFormatter
import app.feed.ui.LocationBadges
import app.navigation.ActionMeshDashBoardToBlockedNodes
import app.settings.SettingsFragment
import com.android.installreferrer.api.InstallReferrerClient
import app.util.setVisibleOrGone
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.player.PlayerControlsView2
import app.groupadapter.OnItemClickListener
import app.groupadapter.Item
import app.resources4.StringResources
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment
import com.google.android.gms.cast.framework.IntroductoryOverlay
import io.reactivex.functions.Consumer

/**
 * Callback object that implements several functional interfaces for its [target].
 * Where one interface method serves several call sites, [kind] selects the behaviour.
 */
class ViewCallbackAdapter(
    val target: Any,
    private val kind: Int
) : app.channellist2.ChannelLogoClickListener, Consumer<Any?>,
    androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener, IntroductoryOverlay.OnOverlayDismissedListener,
    Preference.OnPreferenceClickListener, OnItemClickListener {

    /**
     * Clears the activity's overlay reference when the user dismisses it; nothing else is touched.
     */
    override fun onOverlayDismissed() {
        val target = target as HubsActivity
        target.introOverlay = null
    }

    override fun accept(t: Any?) {
        when (kind) {
            // Kind 9 passes the emitted value unchanged to a function target and ignores its
            // result.
            9 -> {
                val target = target as (Any?) -> Any?
                target(t)
            }
            else -> {
                // Every other kind reads the value as the player's feed items and decides whether
                // restart is offered.
                val target = target as PlayerControlsView2
                var location: FeedItemLocationAll? = null
                // Only the first element of a non-empty list is examined. Anything else leaves
                // location null and hides the restart button.
                if (t is List<*>) {
                    if (t.size > 0) {
                        val item = t.first() as FeedItem
                        // firstOrNull yields null when no location is both airing now and playable
                        // now, as does a null locations list.
                        location = item.locations?.firstOrNull {
                            FeedItemFormatter.isAvailableNow(it) && LocationBadges.isPlayableNow(it)
                        }
                    }
                }
                // The location is stored before the button is toggled, so a press on a button that
                // is now visible finds it already set.
                target.currentStartOverLocation = location
                target.restartButton.setVisibleOrGone(location != null)
            }
        }
    }

    override fun onUnhandledKey(t: KeyEvent): Boolean = when (kind) {
        // Kind 11 handles the filtering list. A D-pad down press on the last row in multi-select
        // mode moves focus to the validate button, and requestFocus's result tells the grid
        // whether the key was used. Any other key returns false, so normal handling continues.
        11 -> {
            val target = target as FilteringListFragment<*>
            val event = t
            if (event.action != KeyEvent.ACTION_DOWN ||
                event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN ||
                target.selectedPosition != target.rowsAdapter.size() - 1 ||
                !target.isMultiSelect()
            ) {
                false
            } else {
                target.validateButton.requestFocus()
            }
        }
        else -> {
            val target = target as MoreInfoViewHandler
            val event = t
            if (event.action != KeyEvent.ACTION_DOWN || event.keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                false
            } else {
                // When the synopsis can scroll neither up (-1) nor down (1), focus goes to the
                // actions. Otherwise the synopsis takes focus, and in both cases the focus
                // request's result is returned.
                val scrollableUp = target.synopsisView.canScrollVertically(-1)
                val scrollableDown = target.synopsisView.canScrollVertically(1)
                if (!scrollableUp && !scrollableDown) {
                    target.actionsView.requestFocus()
                } else {
                    target.synopsisView.requestFocus()
                }
            }
        }
    }

    /**
     * Dispatches on the clicked item's type; items of any other type do nothing.
     */
    override fun onItemClick(item: Item<*>, t: View) {
        val target = target as MeshDashBoardFragment
        if (item is DeviceBindingItem<*>) {
            // The device item builds its own navigation directions from the fragment's context.
            target.findNavController().navigate(
                item.getDeviceInfo(target.requireContext())
            )
        } else if (item is MeshDashBoardFragment.TopologyItem) {
            // The nodes section's "all devices" row.
            target.findNavController().navigate(
                ActionOnlyNavDirections(ResourceIds2.action_mesh_dash_board_fragment_to_meshDashBoardAllNodesFragment)
            )
        } else if (item is MeshDashBoardFragment.TopologyLinkItem) {
            // The nodes section's "network topology" row.
            target.findNavController().navigate(
                ActionOnlyNavDirections(ResourceIds2.action_mesh_dash_board_fragment_to_meshDashBoardTopologyFragment)
            )
        } else if (item is MeshDashBoardFragment.LogoutItem) {
            target.findNavController().navigate(
                ActionOnlyNavDirections(ResourceIds2.action_mesh_dash_board_fragment_to_meshLogoutDialogFragment)
            )
        } else if (item is MeshDashBoardFragment.ConnectivityItem) {
            val dashBoard = item.dashBoard
            val connectivity = dashBoard?.connectivity
            val topology = dashBoard?.topology
            // The details dialog appears when the dashboard, its connectivity or its topology is
            // missing, when the device is not connected, or when there is no root pod.
            if (connectivity?.connected == true && topology?.rootPod != null) {
                // Connected with a root pod: no details dialog.
            } else {
                AlertDialog.Builder(target.requireContext())
                    .setTitle(StringResources.s_mesh_connection_status_details_title)
                    .setMessage(StringResources.s_mesh_connection_status_disconnected_details)
                    .setPositiveButton(
                        StringResources.s_common_close,
                        MultiActionClickListener.SHOW_MESH
                    )
                    .show()
            }
        } else if (item is MeshDashBoardFragment.AccessControlItem) {
            // The nodes section's access-control row, shown only with a topology.
            val navController = target.findNavController()
            // Requires a loaded topology; a null one throws NullPointerException here, before any
            // navigation.
            val topology = target.topology!!
            navController.navigate(ActionMeshDashBoardToBlockedNodes(topology))
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The install-referrer debug entry: target is that preference, and its context shows the
        // referrer parameters once the client answers.
        val target = target as Preference
        // The connection is asynchronous: the callback receives both the client and the
        // preference, and the click is reported as handled at once.
        val client = InstallReferrerClient.newBuilder(target.context).build()
        client.startConnection(SettingsFragment.InstallReferrerCallback(client, target))
        return true
    }
}
