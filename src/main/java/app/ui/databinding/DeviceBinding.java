/*
 * Abstract binding for one device row, exposing its image view, its name text view and a device
 * variable that subclasses fill through setDevice().
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class DeviceBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final AppCompatImageView imageView;

    public final TextView nameView;

    public MeshDashBoardManager2.Device device;

    public DeviceBinding(Object bindingComponent, View root, AppCompatImageView imageView2, TextView nameView2) {
        // The 0 is the count of observed local fields, so changes reach the views only through
        // explicit setters and rebinds.
        super(bindingComponent, root, 0);
        this.imageView = imageView2;
        this.nameView = nameView2;
    }

    public abstract void setDevice(MeshDashBoardManager2.Device device);
}
