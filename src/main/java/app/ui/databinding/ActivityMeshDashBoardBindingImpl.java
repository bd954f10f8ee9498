/*
 * Binds a dashboard layout that has no binding expressions. The constructor collects the root,
 * toolbar, logo and fragment container into slots 0 to 3 through mapBindings, hands the first
 * three to the superclass, tags the root with this binding and marks it dirty. After that,
 * invalidateAll sets the flag and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is set. The same lock guards each of these.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources7.ResourceIds2;

public final class ActivityMeshDashBoardBindingImpl extends DashBoardActivityBinding {

    /**
     * Maps layout ids of views with no binding expression to their slots: toolbar 1, logo 2,
     * fragment container 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting at -1, with every bit set, means hasPendingBindings is true from creation until the
     * first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(ResourceIds2.toolbar, 1);
        sViewsWithIds.put(ResourceIds2.toolbar_logo, 2);
        sViewsWithIds.put(ResourceIds2.nav_host_fragment_container_dash_board, 3);
    }

    public ActivityMeshDashBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 4 covers slots 0 to 3. Adding a view to the layout means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMeshDashBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (Toolbar) bindings[1], (AppCompatImageView) bindings[2]);
        // Only cast, not kept; the cast checks that slot 3 holds a FragmentContainerView.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[3];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag id, which is how the
        // library finds the binding for a view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldId2, int fieldId) {
        // With no observed fields, no change ever calls for a rebind.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object obj) {
        return true;
    }
}
