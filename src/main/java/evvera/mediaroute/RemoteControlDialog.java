/*
 * Swaps the route controller dialog's media control area for a custom layout;
 * MediaRouteControllerDialog calls onCreateMediaControlView while building its content, and the
 * returned view's remote_control button is handled by a MultiPurposeClickListener.
 */
package evvera.mediaroute;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.mediarouter.app.MediaRouteControllerDialog;

import app.R;

import app.hub.MultiPurposeClickListener;

/**
 * Route controller dialog with a button that opens the phone remote control for the selected route.
 */
public class RemoteControlDialog extends MediaRouteControllerDialog {

    public static final int DEFAULT_STATE = 0;

    public RemoteControlDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are ignored and the dialog
        // attaches the view itself.
        View control = getLayoutInflater().inflate(R.layout.dialog_media_route_custom_controller, null);
        View remote = control.findViewById(R.id.remote_control);
        remote.setOnClickListener(new MultiPurposeClickListener(remote, this, 2));
        return control;
    }
}
