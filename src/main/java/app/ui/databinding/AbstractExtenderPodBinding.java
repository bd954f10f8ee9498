/*
 * Holds the image, status and name views of an extender pod row plus the pod they show; a subclass
 * implements setExtenderPod and the binding logic. With 0 watched local fields, edits inside the
 * pod object go unseen until the binding is asked to rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class AbstractExtenderPodBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_ID;

    // Views from this layout
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView nameView;

    // Model
    public MeshDashBoardManager2.Device.ExtenderPod extenderPod;

    static {
        NO_ID = 0;
    }

    /**
     * ItemExtenderPodNodeBindingImpl accepts null here and then shows the disconnected status and
     * the default extender label.
     */
    public abstract void setExtenderPod(@Nullable MeshDashBoardManager2.Device.ExtenderPod extenderPod);

    public AbstractExtenderPodBinding(
            Object component,
            View root,
            androidx.appcompat.widget.AppCompatImageView imageView,
            android.widget.TextView statusView,
            android.widget.TextView nameView) {
        super(component, root, 0);

        this.imageView = imageView;
        this.statusView = statusView;
        this.nameView = nameView;
    }
}
