/*
 * Routes one View click to one of many screen-specific actions, picked by an integer fixed when
 * the listener is built. The listener only stores the target and the kind, so a given instance
 * runs the same branch on every click. Each branch acts on the target, and some also act on the
 * ChannelsManager singleton, the default EventBus or a navigation controller. Only branches 11,
 * 15, 18 and 20 use the clicked View.
 */
package app.drawable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import org.greenrobot.eventbus.EventBus
import app.access.ui.DeviceBindingItem
import app.authority.ChannelsManager
import app.channellist2.FavouriteChannelsEvent
import app.controls.ControlPanel
import ui.channelfilter.ChannelFilterDialogFragment
import app.navigation.TimeRangePickerDialog
import app.channels.ChannelsDataRequest
import app.tile.DetailedTileView
import com.alrelio.diamondcore.ui.channellist.FavoritesChannelsActivity
import com.alrelio.diamondcore.ui.epg.EpgFragment
import com.alrelio.diamondcore.ui.home.more.MoreActivity2
import com.alrelio.diamondcore.ui.npvr.NpvrActivity
import com.alrelio.diamondcore.ui.player.PlayerControlsView2
import com.alrelio.diamondcore.ui.section.SectionView
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity
import com.alrelio.player.ui.PlayerControlsView
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment
import com.alrelio.wifimeshlib.ui.dashboard.MeshWifiPropertyChangeFragment
import com.alrelio.wifimeshlib.ui.help.tipsandtricks.MeshTipsAndTricksFragment
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepNewPasswordFragment

// Shared click listener: `kind` selects which handler runs for `target`.
class DispatchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type, so a mismatched target throws ClassCastException.
     * Every kind above 20 falls through to the last branch (kinds 0 and 12 too: no caller uses
     * them).
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val panel = target as ControlPanel
                panel.toggle()
            }

            2 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, NpvrActivity::class.java))
            }

            3 -> {
                // Back: one page back, unless already on the first one.
                val fragment = target as app.ui.MoreInfoFragment
                val pager = fragment.viewPager
                // post defers the change until the pager's queued work runs. maxOf keeps the index
                // at 0 or above, so page 3 becomes 2 and page 0 stays 0.
                pager.post { pager.currentItem = maxOf(pager.currentItem - 1, 0) }
            }

            4 -> {
                val activity = target as FavoritesChannelsActivity
                // Favourites are written and data republished only when the screen reports
                // changes, but the screen goes back in either case.
                if (activity.hasChanges()) {
                    val channelsManager = ChannelsManager
                    val channels = activity.channels
                    // Channels are split by their favourite flag, and mapNotNull drops any channel
                    // without an epgId. For example, A (favourite, "a"), B (favourite, null) and C
                    // (not favourite, "c") give add ["a"] and remove ["c"].
                    channelsManager.addFavourites(
                        channels.filter { it.favourite }.mapNotNull { it.epgId }
                    )
                    channelsManager.removeFavourites(
                        channels.filter { !it.favourite }.mapNotNull { it.epgId }
                    )
                    // This runs after both favourite edits, so the published request is built from
                    // the store's snapshot and current value as they are at that point. Then
                    // FavouriteChannelsEvent goes to EventBus subscribers.
                    val store = ChannelsManager.getDataStore()
                    val state = store.snapshot()
                    val extras = store.getCurrent()
                    store.publish(ChannelsDataRequest(state, extras))
                    EventBus.getDefault().post(FavouriteChannelsEvent())
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }

            5 -> {
                val fragment = target as EpgFragment
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                val filter = fragment.filterMode
                val bundle = Bundle()
                // The current filter mode goes to the dialog under "filter". The tag
                // "filter_dialog_fragment" names the dialog in the activity's fragment manager.
                bundle.putInt("filter", filter)
                val dialogFragment = ChannelFilterDialogFragment()
                dialogFragment.arguments = bundle
                dialogFragment.show(supportFragmentManager, "filter_dialog_fragment")
            }

            6 -> {
                // Forward: one page on, unless already on the last one.
                val fragment = target as app.ui.info.MoreInfoFragment
                val pager = fragment.viewPager
                pager.post {
                    // With a null adapter, itemCount counts as 0 and last becomes -1, which maxOf
                    // raises to 0, so the pager is set to page 0. With 5 items, page 4 stays at 4.
                    val last = (pager.adapter?.itemCount ?: 0) - 1
                    pager.currentItem = minOf(pager.currentItem + 1, maxOf(last, 0))
                }
            }

            7 -> {
                // Back: one page back, unless already on the first one.
                val fragment = target as app.home.avenues.MoreInfoFragment
                val pager = fragment.viewPager
                pager.post { pager.currentItem = maxOf(pager.currentItem - 1, 0) }
            }

            8 -> {
                val playerView = target as PlayerControlsView2
                // Controls are hidden before the options callback runs. If the listener is null,
                // hiding them is the only effect.
                playerView.showControls(false, false, false)
                playerView.listener?.onOptionsClicked()
            }

            9 -> {
                val sectionView = target as SectionView
                // MoreActivity2 starts only when the more action is enabled and the section is
                // non-null. It starts from the section view's own context.
                if (sectionView.enableMoreAction) {
                    val center = sectionView.section
                    if (center != null) {
                        val completedTile = sectionView.context
                        MoreActivity2.start(
                            completedTile,
                            center
                        )
                    }
                }
            }

            10 -> {
                val view = target as DetailedTileView
                val loader = view.imageLoader
                if (loader != null) {
                    val tiledImageView = view.imageView
                    // Nothing loads when the loader is null. The cast throws if imageView is not
                    // an ImageView.
                    loader.loadImage(tiledImageView as ImageView)
                }
            }

            11 -> (target as EvveraRemoteControlActivity).onKeyClicked(v)

            13 -> {
                val controls = target as PlayerControlsView
                val mRewindButton = controls.skipTimePrevious
                // Controls are shown again whenever the rewind button exists, even when it is
                // disabled.
                if (mRewindButton != null) {
                    controls.showControlsOnTap(false)
                    if (mRewindButton.isEnabled) {
                        val mPlayer = controls.player
                        if (mPlayer != null) {
                            // Seeks 10 seconds back, so 25000 becomes 15000. The value is not
                            // clamped here, so 4000 becomes -6000 before it reaches seekTo.
                            mPlayer.seekTo(mPlayer.position + -10000L)
                        }
                    }
                }
            }

            14 -> {
                val dialog = target as app.resources.PayFragment
                // dismissAllowingStateLoss still dismisses the dialog after the host's state has
                // been saved.
                dialog.dismissAllowingStateLoss()
            }

            15 -> {
                val item = target as DeviceBindingItem<*>
                // The nav controller comes from the clicked view, and the destination comes from
                // the item using that view's context.
                val view = v.findNavController()
                val context = v.context
                view.navigate(item.getDeviceInfo(context))
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                val viewHolder = target as MeshAccessControlBlockedNodes.DeviceViewHolder<MeshDashBoardManager2.Device>
                val amber_text_accent = viewHolder.onGrantClickAction
                val keyLegacy = viewHolder.device
                // The holder's grant callback gets the device that this row holds.
                amber_text_accent.invoke(keyLegacy)
            }

            17 -> {
                val dialog = target as TimeRangePickerDialog
                dialog.dismiss()
            }

            18 -> (target as MeshSelectRestrictionFragment).onCheckboxClicked(v)

            19 -> (target as MeshWifiPropertyChangeFragment).saveConfiguration()

            20 -> {
                val item = target as MeshTipsAndTricksFragment.TipItem
                // collapsed is flipped before updateExpandedState, so the update sees the new
                // value.
                item.collapsed = !item.collapsed
                item.updateExpandedState(v)
            }

            else -> {
                val fragment = target as VelteRiaStepNewPasswordFragment
                // Every kind without its own branch ends here.
                fragment.submitNewPassword()
            }
        }
    }
}
