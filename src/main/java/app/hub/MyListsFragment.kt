/*
 * A hub screen for personal lists that takes its hub key from platform settings when it is
 * constructed and shows a localized title. On every resume it asks NpvrManager to refresh lists of
 * type 4.
 */
package app.hub

import app.R
import app.vellaro.NpvrManager
import dms.DmsSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MyListsFragment: AvenuesFragment() {
    init {
        arguments = createArgs(
            hubKey = DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "mylists", "android"))
    }

    private val scope = MainScope()
    private val title by lazy { getString(R.string.s_hub_personal) }

    override fun usesLogoResource() = false

    override fun getToolbarTitle()= title

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on the IO dispatcher, and cancelling the scope in onDestroy stops a
        // refresh that is still running.
        scope.launch(Dispatchers.IO) {
            NpvrManager.instance.refreshListByTypes(4)
        }
    }
}
