/*
 * Abstract binding for the root pod row, holding the device image, title and subtitle views and
 * the RootPod that setRootPod() records. ItemRootPodNodeBindingImpl fills the title with a
 * connected-device count and the subtitle with the pod's name.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class RootPodBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final AppCompatImageView deviceImageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public MeshDashBoardManager2.Device.RootPod rootPod;

    public RootPodBinding(Object bindingComponent, View root, AppCompatImageView deviceImageView2, TextView titleView2, TextView subtitleView2) {
        super(bindingComponent, root, 0);
        this.deviceImageView = deviceImageView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    public abstract void setRootPod(MeshDashBoardManager2.Device.RootPod rootPod);
}
