package app.drawable

import android.view.View
import androidx.core.os.bundleOf
import app.actions.ActionFragment
import androidx.navigation.fragment.findNavController
import app.feed.ui.EndpointHubConfig
import app.feed.ui.HubConfig
import com.alrelio.wifimeshlib.R as MeshR
import app.ui2.TitledFragment
import app.resources.PayFragment
import app.subscription2.AppUtils
import app.hub.StatefulComponent
import app.ui.MoreInfoFragment
import app.ui.ScrollPagerTask
import com.alrelio.diamondcore.ui.channellist.ChannelListChannelLogoView
import com.alrelio.diamondcore.ui.player.PlayerControlsView2
import com.alrelio.diamondcore.ui.search.SearchView
import com.alrelio.diamondcore.ui.settings.SwitchPreferenceCustom
import com.alrelio.player.ui.PlayerControlsView
import com.alrelio.wifimeshlib.ui.dashboard.MeshChangeEmailFragment
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepCredentialsFragment

// Shared click listener: `kind` selects which handler runs for `target`.
class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type, so a target of any other type throws
     * ClassCastException. Every kind above 13 (and kind 0, which no caller uses) falls through to
     * the last branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as ActionFragment).onAction()

            2 -> {
                val fragment = target as MoreInfoFragment
                val verticalPadding = 1
                fragment.viewPager.post(
                    ScrollPagerTask(fragment, verticalPadding)
                )
            }

            3 -> (target as ChannelListChannelLogoView).onChannelClicked()

            4 -> {
                val fragment = target as TitledFragment
                val activity = fragment.activity
                // If the fragment is no longer attached to an activity, the click does nothing.
                if (activity != null) {
                    val fm = activity.supportFragmentManager
                    val transaction = fm.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
            }

            5 -> {
                // Forward: one page on, unless already on the last one.
                val fragment = target as app.home.avenues.MoreInfoFragment
                val pager = fragment.viewPager
                pager.post {
                    val last = (pager.adapter?.itemCount ?: 0) - 1
                    pager.currentItem = minOf(pager.currentItem + 1, maxOf(last, 0))
                }
            }

            6 -> {
                val playerView = target as PlayerControlsView2
                // Controls are hidden only if they are currently shown. The screen's back callback
                // is still notified either way, unless it is null.
                if (playerView.isShown) {
                    playerView.showControls(false, false, false)
                }
                playerView.callbackExt?.onBackClicked()
            }

            7 -> {
                val searchView = target as SearchView
                // Without search data the click does nothing.
                val data = searchView.searchData ?: return
                val context = searchView.context
                if (context is StatefulComponent) {
                    val search_view = data.widgetConfig
                    val onItemClick = if (search_view == null) {
                        null
                    } else {
                        // onClick takes precedence over onItemClick. With no widgetConfig, or with
                        // both unset, null is passed to buildClickAction.
                        search_view.onClick ?: search_view.onItemClick
                    }
                    val action = with(AppUtils) { onItemClick.buildClickAction(null, null) }
                    // Any action other than HubConfig or EndpointHubConfig returns here, so
                    // onRestore is never called for it.
                    val cust_style = when (action) {
                        is HubConfig -> {
                            val outlined_text_field_container = action.hubKey
                            bundleOf("open_search_hub_key" to outlined_text_field_container)
                        }
                        is EndpointHubConfig -> {
                            val navigationBarView = action.endpoint
                            bundleOf("open_search_channel_hub_endpoint" to navigationBarView)
                        }
                        else -> return
                    }
                    context.onRestore(cust_style)
                }
            }

            8 -> {
                val preference = target as SwitchPreferenceCustom
                var chained_top = preference.expanded
                // Flips expanded, then reads it back, so the summary shown is the one expanded
                // reports after the write. If it was expanded, it collapses and the short summary
                // is shown.
                preference.expanded = !chained_top
                chained_top = preference.expanded
                val orionStyle = if (chained_top) {
                    preference.longSummary
                } else {
                    preference.shortSummary
                }
                preference.setSummary(orionStyle)
            }

            9 -> (target as PlayerControlsView).controlsListener?.onMenuClicked()

            10 -> {
                val fragment = target as PayFragment
                val locations = fragment.locations
                // getOrNull turns an out-of-range selectedOptionIndex, such as -1 or one past
                // the end, into the error path instead of an exception.
                val action_snake = locations.getOrNull(fragment.selectedOptionIndex)
                // A missing location and a failed validation show the same error. A purchase
                // starts only after setBillingData returns true.
                if (action_snake == null) {
                    fragment.showErrorPopup(null)
                } else if (fragment.setBillingData(action_snake)) {
                    val isRefreshing = fragment.payValidateButton
                    isRefreshing.startAnimation()
                    fragment.billingClient.launchPurchase(fragment.requireActivity())
                } else {
                    fragment.showErrorPopup(null)
                }
            }

            11 -> {
                val fragment = target as MeshChangeEmailFragment
                fragment.submitEmail()
            }

            12 -> {
                val fragment = target as MeshDashBoardFragment
                fragment.findNavController()
                    .navigate(MeshR.id.action_mesh_dash_board_fragment_to_meshStaticSetupFragment)
            }

            13 -> (target as MeshSelectRestrictionFragment).onCheckboxClicked(v)

            else -> {
                val fragment = target as VelteRiaStepCredentialsFragment
                fragment.submitCredentials()
            }
        }
    }
}
