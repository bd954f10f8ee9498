/*
 * Abstract data binding for the mesh dashboard screen. It holds the root ConstraintLayout, the
 * toolbar and a logo image view as final fields that the constructor sets once. The static
 * inflate() builds the concrete ActivityMeshDashBoardBindingImpl from a freshly inflated layout.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resources7.LayoutIds;

public abstract class DashBoardActivityBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final AppCompatImageView logoView;

    public DashBoardActivityBinding(Object bindingComponent, View root, ConstraintLayout rootLayout2, Toolbar toolbar2, AppCompatImageView logoView2) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
        this.logoView = logoView2;
    }

    /** Inflates activity_mesh_dash_board and binds its views. */
    public static DashBoardActivityBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and with attachToRoot false, so the caller must
        // attach the returned root itself.
        return new ActivityMeshDashBoardBindingImpl(null, inflater.inflate(LayoutIds.activity_mesh_dash_board, null, false));
    }
}
