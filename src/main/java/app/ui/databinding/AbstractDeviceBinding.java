/*
 * Holds the views of a device row and the device they show, leaving setDevice and the binding work
 * to a subclass such as ItemDeviceNodeBindingImpl. The 0 passed to ViewDataBinding is its count of
 * watched local fields, so changes inside a device object are not observed and the row changes
 * only when the binding is told to rebind, as setDevice does.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class AbstractDeviceBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_ID;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView statusView;
    @NonNull
    public final android.widget.TextView ipAddressView;
    @NonNull
    public final android.widget.TextView nameView;

    public MeshDashBoardManager2.Device device;

    static {
        NO_ID = 0;
    }

    public abstract void setDevice(@Nullable MeshDashBoardManager2.Device device);

    public AbstractDeviceBinding(
            Object component,
            View root,
            androidx.appcompat.widget.AppCompatImageView imageView,
            androidx.appcompat.widget.AppCompatImageView statusView,
            android.widget.TextView modeView,
            android.widget.TextView nameView) {
        super(component, root, 0);

        this.imageView = imageView;
        this.statusView = statusView;
        // The argument named modeView is stored as ipAddressView; ItemDeviceNodeBindingImpl passes
        // its IP address text view here.
        this.ipAddressView = modeView;
        this.nameView = nameView;
    }
}
