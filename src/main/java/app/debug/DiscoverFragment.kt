/*
 * Hub screen for discover content, shown with tabs and titled from a string resource, with no
 * toolbar logo and no options menu.
 */
package app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hub.AvenuesFragment
import app.resources4.LayoutIds
import app.resources4.StringResources
import dms.DmsSettingsManager

class DiscoverFragment : AvenuesFragment() {
    /**
     * Lazy, because getString needs the fragment to be attached to a context, which it is not at
     * construction.
     */
    private val title by lazy { getString(StringResources.s_hub_discover) }

    /**
     * Arguments are set in init so they exist before any lifecycle callback runs. The hub key is
     * read from DmsSettingsManager.
     */
    init {
        arguments = createArgs(
                hubKey = DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "discover", "android"),
                showTabs = true
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)
        return inflater.inflate(
                LayoutIds.discover_fragment,
                container,
                false
        )
    }

    override fun usesLogoResource() = false
    override fun getToolbarTitle() = title
    override fun isToolbarLogoAllowed() = false

}
