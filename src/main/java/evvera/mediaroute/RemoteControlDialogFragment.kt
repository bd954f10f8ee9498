/*
 * Media route controller fragment that supplies a RemoteControlDialog, built from the given
 * context, as its controller dialog.
 */
package evvera.mediaroute

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class RemoteControlDialogFragment: MediaRouteControllerDialogFragment() {

    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog =
        RemoteControlDialog(context)

}
