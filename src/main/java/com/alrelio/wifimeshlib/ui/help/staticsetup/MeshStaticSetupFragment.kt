/*
 * Shows the mesh static-setup help as a pager. The fragment observes SetupViewModel's live state,
 * and each non-null StaticSetup has its pages handed to the pager at the current pager position.
 * The load of "mesh_help.json" from HelpSettings.helpPath starts only after the observer is
 * registered.
 */
package com.alrelio.wifimeshlib.ui.help.staticsetup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alrelio.wifimeshlib.R
import com.alrelio.wifimeshlib.help.StaticSetup
import config.HelpSettings
import app.help2.PagerFragment
import setup.SetupViewModel

/**
 * Mesh static setup help page
 */
class MeshStaticSetupFragment : PagerFragment() {

    private val viewModel: SetupViewModel by viewModels()
    override fun getLayoutResId() = R.layout.fragment_mesh_static_setup
    override fun getItemLayoutResId() = R.layout.fragment_mesh_help_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null state is skipped, so the pager keeps whatever pages it last showed.
        viewModel.liveState.observe(viewLifecycleOwner) { state: StaticSetup? ->
            if (state != null) {
                // Passing pagerPosition keeps the current page when new pages arrive.
                showPages(state.pages, pagerPosition)
            }
        }

        // Loads the help content in the view model's scope
        viewModel.load(HelpSettings.helpPath, "mesh_help.json")

    }

    companion object {
        const val ZERO = 0
    }

}
