/*
 * A settings container that allows back navigation only while its child fragment manager holds
 * more than one fragment, and that handles back by popping the child back stack.
 */
package app.settings

import androidx.fragment.app.Fragment
import app.resources4.LayoutIds
import app.ui2.BackNavigable

class SettingsAvenueFragment : Fragment(LayoutIds.settings_avenue), BackNavigable {
    override fun canGoBack(): Boolean {
        return childFragmentManager.fragments.size > 1
    }

    override fun onBackPressed() {
        childFragmentManager.popBackStack()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
    override fun onResume() {
        super.onResume()
    }
}
