/*
 * A hub screen that shows a fixed, localized toolbar title instead of a logo image.
 */
package app.hub

import app.R

class HomeFragment : AvenuesFragment() {
   companion object {}

    override fun usesLogoResource() = false
    override fun hasCustomTitle() = true
    private val title by lazy { getString(R.string.s_hub_home) }
    override fun getToolbarTitle() =  title
}
