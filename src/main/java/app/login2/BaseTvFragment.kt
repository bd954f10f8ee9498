/*
 * Base for leanback rows fragments. Back goes to the first child fragment when it can go back
 * itself, otherwise the child back stack is popped. Subclasses supply the spinner that
 * setProgressVisible toggles.
 */
package app.login2

import android.view.View
import android.widget.ProgressBar
import app.ui2.BackNavigable

abstract class BaseTvFragment : androidx.leanback.app.RowsSupportFragment(), BackNavigable {
    /**
     * The spinner shown while loading.
     */
    abstract val progressBar: ProgressBar?

    override fun onBackPressed() {
        // first() throws when there are no child fragments.
        val fragments = childFragmentManager.fragments.first()

        when {
            fragments is BackNavigable && fragments.canGoBack() -> {
                fragments.onBackPressed()
            }

            else -> {
                childFragmentManager.popBackStack()
            }
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        progressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun canGoBack(): Boolean = childFragmentManager.fragments.size > 0
}
