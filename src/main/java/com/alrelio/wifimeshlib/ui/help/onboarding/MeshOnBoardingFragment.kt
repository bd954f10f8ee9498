/*
 * Shows the mesh onboarding help as swipeable pages: OnBoardingViewModel loads the
 * "mesh_help.json" file under HelpSettings.helpPath, and the observer passes its pages to the
 * PagerFragment base. The two overrides give the base the layout for the whole screen and the
 * layout for each page.
 */
package com.alrelio.wifimeshlib.ui.help.onboarding

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.alrelio.wifimeshlib.R

import config.HelpSettings

import onboarding.OnBoardingViewModel

import app.help2.PagerFragment

class MeshOnBoardingFragment : PagerFragment() {

    private val viewModel: OnBoardingViewModel by viewModels()

    private val layoutId = R.layout.fragment_mesh_on_boarding
    private val helpPageLayoutId = R.layout.fragment_mesh_help_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view's lifecycle and skips null data. Every non-null
        // emission calls showPages from index 0, so new data puts the pager back on its first
        // page.
        viewModel.onBoardingData.observe(viewLifecycleOwner) {
            if (it != null) {
                showPages(it.pages, 0)
            }
        }

        viewModel.loadOnBoarding(HelpSettings.helpPath, "mesh_help.json")
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getItemLayoutResId(): Int {
        return helpPageLayoutId
    }

}
