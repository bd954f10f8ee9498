/*
 * Shows a static help menu: once the view exists, a RecyclerView with vertical dividers gets a
 * single list group whose six titled entries each navigate to a separate help screen through the
 * navigation controller. The adapter lives as long as the fragment, while the RecyclerView is
 * looked up again on every view creation, so onDestroyView must detach the adapter. The help
 * action in the options menu is hidden here because the user is already in help.
 */
package com.alrelio.wifimeshlib.ui.help

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.groupadapter.GroupViewHolder
import app.groupadapter.SectionAdapter
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.resources7.LayoutIds
import app.resources7.ResourceIds2
import app.resources7.StringResources
import app.access.ui.BadgeData
import app.access.ui.ItemListBuilder

class MeshHelpMainFragment : Fragment(LayoutIds.fragment_mesh_help_main) {

    /**
     * Assigned only in onViewCreated; onDestroyView reads it, which relies on onViewCreated having
     * run first.
     */
    lateinit var recyclerView: RecyclerView
    private val adapter = SectionAdapter<GroupViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu is not called for this fragment and the help item
        // stays visible.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so unhooking it here drops the link to the old
        // RecyclerView.
        recyclerView.adapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val i = menu.findItem(ResourceIds2.mesh_help)
        // Safe call because the current menu may not contain the help item.
        i?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up anew on every view creation, since the old view is gone after onDestroyView.
        recyclerView = view.findViewById(ResourceIds2.recycler_view)

        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        recyclerView.adapter = adapter

        // Each help entry opens its own help screen when clicked
        adapter.update(
            listOf(
                ItemListBuilder(
                    1L,
                    null,
                    mapOf<BadgeData, () -> Unit>(
                        BadgeData(getString(StringResources.s_mesh_help_watch_onboarding_title)) to {
                            // Each lambda runs only when its entry is clicked; mapOf keeps the
                            // listed order, onboarding first and FAQ last.
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_onBoardingFragment))
                        },
                        BadgeData(getString(StringResources.s_mesh_help_static_setup_title)) to {
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_meshStaticSetupFragment))
                        },
                        BadgeData(getString(StringResources.s_mesh_help_positionning_title)) to {
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_meshPositioningFragment))
                        },
                        BadgeData(getString(StringResources.s_mesh_help_leds_title)) to {
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_meshLedsHelpFragment))
                        },
                        BadgeData(getString(StringResources.s_mesh_help_new_pod_title)) to {
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_meshAddExtenderFragment))
                        },
                        BadgeData(getString(StringResources.s_mesh_help_faq_title)) to {
                            findNavController().navigate(ActionOnlyNavDirections(ResourceIds2.action_meshHelpMainFragment_to_meshTipsAndTricksFragment))
                        }
                    )
                )
            )
        )
    }

}
