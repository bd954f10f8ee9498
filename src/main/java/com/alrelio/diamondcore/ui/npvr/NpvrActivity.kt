/*
 * An activity hosting the NPVR navigation graph, whose Up action tries the nav controller first,
 * then a BackPressHandler fallback, and only then the default handling.
 */
package com.alrelio.diamondcore.ui.npvr

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.navigation2.NavigationActivity
import app.lorrelio.BackPressHandler
import app.resources4.LayoutIds
import app.resources4.ViewIds

class NpvrActivity : NavigationActivity(LayoutIds.npvr_activity) {

    override fun onSupportNavigateUp(): Boolean {
        // The layout must hold a NavHostFragment under this id, or the cast throws.
        val navController = (supportFragmentManager.findFragmentById(ViewIds.npvr_nav_host_fragment) as NavHostFragment).navController

        // No top-level destinations; when navigating up is not possible the fallback listener handles it.
        val appBarConfiguration = AppBarConfiguration.Builder(*intArrayOf())
            .setFallbackOnNavigateUpListener(BackPressHandler(this))

        val navigateUp = navController.navigateUp(appBarConfiguration.build())
        if (!navigateUp) {
            // Reached only when the controller could not go up and the fallback listener also
            // returned false.
            return super.onSupportNavigateUp()
        }
        return true
    }

    companion object {
    }
}
