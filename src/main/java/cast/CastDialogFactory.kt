package cast

import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import evvera.mediaroute.RemoteControlDialogFragment

/**
 * Route dialog factory whose controller dialog carries the remote control button.
 */
class CastDialogFactory : MediaRouteDialogFactory() {

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment =
        RemoteControlDialogFragment()
}
