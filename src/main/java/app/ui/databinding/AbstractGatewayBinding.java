/*
 * Holds the connected-devices and name text views of a gateway row and the gateway model. It
 * declares no setter, so ItemGatewayNodeBindingImpl assigns gateway inside setVariable; with 0
 * watched local fields, changes inside the gateway are not observed.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class AbstractGatewayBinding extends androidx.databinding.ViewDataBinding {

    // Views from this layout
    @NonNull
    public final android.widget.TextView connectedDevicesView;
    @NonNull
    public final android.widget.TextView nameView;

    // Model
    public MeshDashBoardManager2.Device.Gateway gateway;

    public AbstractGatewayBinding(
            Object component,
            View root,
            android.widget.TextView connectedDevicesView,
            android.widget.TextView nameView) {
        super(component, root, 0);

        this.connectedDevicesView = connectedDevicesView;
        this.nameView = nameView;
    }
}
