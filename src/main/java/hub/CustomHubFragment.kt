/*
 * A hub screen whose hub key is read from settings when the fragment is built. It uses a custom
 * layout, with no options menu, no logo and a localized toolbar title.
 */
package hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hub.AvenuesFragment
import app.resources4.LayoutIds
import app.resources4.StringResources
import dms.DmsSettingsManager

class CustomHubFragment() : AvenuesFragment() {

    /**
     * This is lazy because getString needs the fragment attached to a context, which is not yet
     * true during construction.
     */
    private val title: String by lazy { getString(StringResources.s_hub_custom) }

    /**
     * Setting arguments in init fixes the hub key before the fragment is attached or shown.
     */
    init {
        val settings = DmsSettingsManager.getInstance()
        arguments = AvenuesFragment.createArgs(
            hubKey = settings.getStringOrDefault(
                "platform.hubkeys",
                "customhub",
                "android",
            ),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)
        return inflater.inflate(LayoutIds.customhub_fragment, container, false)
    }

    override fun usesLogoResource() = false

    override fun getToolbarTitle() = title
}
