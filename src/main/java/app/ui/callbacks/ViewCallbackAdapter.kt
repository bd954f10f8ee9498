package app.ui.callbacks

import android.view.Display
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.access.ui.DeviceBindingItem
import app.dialogs.MultiActionClickListener
import filtering.FilteringListFragment
import app.hub.SynopsisPanel
import app.locations.LocationAvailability
import app.feed.ui.LocationBadges
import app.navigation.ActionMeshDashBoardToBlockedNodes
import app.settings.SettingsFragment
import app.util.setVisibleOrGone
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.ui.home.HubsActivity
import com.alrelio.diamondcore.ui.player.PlayerControlsView2
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment

/**
 * Callback object that implements several functional interfaces for its [target].
 * Where one interface method serves several call sites, [kind] selects the behaviour.
 */
class ViewCallbackAdapter(
    val target: Any,
    private val kind: Int
) : app.channellist2.ChannelLogoClickListener, e8.n_2.a_2, j7.d0_2.a_2,
    i6.h_2.a_2, f8.j_2.b_2.a_2, jn.c_2, ej.e_2,
    androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener, o8.h_2, Preference.OnPreferenceClickListener, tm.i_2 {

    override fun b(display: Display?) {
        val target = target as f8.j_2
        if (display != null) {
            // Durations are in nanoseconds. At 60 Hz, k is 1,000,000,000 / 60 = 16,666,666 and l,
            // 80% of it in integer arithmetic, is 13,333,332.
            val fps = display.refreshRate.toDouble()
            val frameDuration = (1_000_000_000.0 / fps).toLong()
            target.k = frameDuration
            target.l = frameDuration * 80 / 100
        } else {
            // Without a display, both fields get Long.MIN_VALUE + 1 instead of a duration.
            e8.o_2.g()
            target.k = Long.MIN_VALUE + 1
            target.l = Long.MIN_VALUE + 1
        }
    }

    override fun c() {
        val target = target as HubsActivity
        target.currentDialog = null
    }

    override fun invoke(t: Any?) {
        when (kind) {
            // Kind 2 calls n() before D(target.g). Kinds other than 2 and 3 ignore target.
            2 -> {
                val target = target as f6.c1_2
                val listener = t as f6.e1_2.c_2
                listener.n()
                listener.D(target.g)
            }
            3 -> {
                val target = target as r7.c_2
                val listener = t as f6.e1_2.c_2
                listener.A(target)
            }
            else -> {
                (t as g6.b_2).Y()
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            9 -> {
                val target = target as (Any?) -> Any?
                target(t)
            }
            else -> {
                val target = target as PlayerControlsView2
                var location: FeedItemLocationAll? = null
                // Only the first element of a non-empty list is examined. Anything else leaves
                // location null and hides locationView.
                if (t is List<*>) {
                    if (t.size > 0) {
                        val item = t.first() as FeedItem
                        // first throws NoSuchElementException when no location is both available
                        // and shown, so only a null locations list yields null here.
                        location = item.locations?.first {
                            LocationAvailability.isAvailable(it) && LocationBadges.isShown(it)
                        }
                    }
                }
                target.selectedLocation = location
                target.locationView.setVisibleOrGone(location != null)
            }
        }
    }

    override fun onUnhandledKey(t: KeyEvent): Boolean = when (kind) {
        11 -> {
            val target = target as FilteringListFragment
            val event = t
            // Only a D-pad down press on the last row of a multi-select list is handled.
            // Everything else returns false, so the event is not consumed.
            if (event.action != KeyEvent.ACTION_DOWN ||
                event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN ||
                target.selectedPosition != target.listAdapter.itemCount - 1 ||
                !target.isMultiSelect
            ) {
                false
            } else {
                // Returns requestFocus's result, so the event counts as handled only if the button
                // took focus.
                target.validateButton.requestFocus()
            }
        }
        else -> {
            val target = target as SynopsisPanel
            val event = t
            if (event.action != KeyEvent.ACTION_DOWN || event.keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                false
            } else {
                val scrollableUp = target.synopsisView.canScrollVertically(-1)
                val scrollableDown = target.synopsisView.canScrollVertically(1)
                // When the synopsis cannot scroll in either direction, D-pad up moves focus to the
                // actions instead.
                if (!scrollableUp && !scrollableDown) {
                    target.actionsView.requestFocus()
                } else {
                    target.synopsisView.requestFocus()
                }
            }
        }
    }

    override fun d(item: tm.g_2, t: View) {
        val target = target as MeshDashBoardFragment
        // Item types not listed here are ignored.
        if (item is DeviceBindingItem) {
            target.findNavController().navigate(
                item.directions(target.requireContext())
            )
        } else if (item is MeshDashBoardFragment.AllNodesItem) {
            target.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_mesh_dash_board_fragment_to_meshDashBoardAllNodesFragment)
            )
        } else if (item is MeshDashBoardFragment.TopologyItem) {
            target.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_mesh_dash_board_fragment_to_meshDashBoardTopologyFragment)
            )
        } else if (item is MeshDashBoardFragment.LogoutItem) {
            target.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_mesh_dash_board_fragment_to_meshLogoutDialogFragment)
            )
        } else if (item is MeshDashBoardFragment.ConnectionStatusItem) {
            val dashBoard = item.dashBoard
            val connectivity = dashBoard?.connectivity
            val topology = dashBoard?.topology
            // A null dashboard, connectivity or topology counts as disconnected and shows the
            // dialog.
            if (connectivity?.connected == true && topology?.rootPod != null) {
                // Connected with a root pod: no details dialog.
            } else {
                AlertDialog.Builder(target.requireContext())
                    .setTitle(R.string.s_mesh_connection_status_details_title)
                    .setMessage(R.string.s_mesh_connection_status_disconnected_details)
                    .setPositiveButton(
                        R.string.s_common_close,
                        MultiActionClickListener.SHOW_MESH
                    )
                    .show()
            }
        } else if (item is MeshDashBoardFragment.BlockedNodesItem) {
            val navController = target.findNavController()
            val topology = target.topology
            navController.navigate(ActionMeshDashBoardToBlockedNodes(topology))
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.Companion.handlePreferenceClick(target as Preference, preference)
    }
}
