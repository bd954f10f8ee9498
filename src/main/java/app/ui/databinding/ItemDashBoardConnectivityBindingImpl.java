/*
 * Binds a dashboard and a status helper to a row showing the mesh connection: a connection icon
 * with its content description, a message text and a state icon. setStatus sets bit 0x1,
 * setDashboard bit 0x2 and invalidateAll bit 0x4, and each then requests a rebind. executeBindings
 * hides the state icon when the bound status reports the dashboard connected. It redraws the
 * connection icon and message through the shared MeshDashBoardUiHelper.INSTANCE only when the
 * dashboard changed or a full refresh is pending.
 */
package app.ui.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources7.ResourceIds;

public final class ItemDashBoardConnectivityBindingImpl extends DashboardBinding {
    public long mDirtyFlags = -1;
    public ItemDashBoardConnectivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views: the root layout in slot 0, then the connection icon, state icon and
        // text view in slots 1 to 3, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemDashBoardConnectivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.connectionIcon.setTag(null);
        this.stateIcon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on its root view so it can be retrieved from there.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls under both masks used in executeBindings, 0x7 and 0x6, so a full
                // refresh redraws every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setStatus((app.navigation.MeshDashBoardUiHelper) variable);
        }
        else if (6 == variableId) {
            setDashboard((com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.DashBoard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDashboard(com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.DashBoard Dashboard) {
        mDashboard = Dashboard;
        synchronized(this) {
            // Only bit 0x2 is set here, and it falls under both masks, so a new dashboard updates
            // the state icon as well as the connection icon and message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setStatus(app.navigation.MeshDashBoardUiHelper Status) {
        mStatus = Status;
        synchronized(this) {
            // Bit 0x1 falls only under mask 0x7, so a new status alone updates just the state
            // icon; flags of 0x1 give 0x1 & 0x6 = 0, which leaves the connection icon and message
            // as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving during this
            // pass set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.navigation.MeshDashBoardUiHelper status = mStatus;
        com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.DashBoard dashboard = mDashboard;
        boolean isConnected = false;
        com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Connectivity dashboardGetConnectivity0 = null;
        com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2.Topology dashboardGetTopology4 = null;
        int stateIconVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {

            // A null status leaves isConnected false, so the state icon is shown; with a non-null
            // status, a null dashboard is passed to isConnected as two null arguments.
            if ((status) != (null)) {
                if ((dashboard) != (null)) {
                    // read dashboard.getConnectivity()
                    dashboardGetConnectivity0 = dashboard.getConnectivity();
                }
                if ((dashboard) != (null)) {
                    // read dashboard.getTopology()
                    dashboardGetTopology4 = dashboard.getTopology();
                }

                    // read status.isConnected(dashboard.getConnectivity(), dashboard.getTopology())
                    isConnected = status.isConnected(dashboardGetConnectivity0, dashboardGetTopology4);
            }

                // the state icon is hidden while connected
                stateIconVisibility = (isConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isConnected) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // These views are computed from MeshDashBoardUiHelper.INSTANCE rather than mStatus, and
        // the mask 0x6 leaves out the status bit.
        if ((dirtyFlags & 0x6L) != 0) {

            android.widget.ImageView iconView = this.connectionIcon;
            app.navigation.MeshDashBoardUiHelper helper = app.navigation.MeshDashBoardUiHelper.INSTANCE;
            iconView.setImageResource(helper.isConnected(
                    (dashboard) != (null) ? dashboard.getConnectivity() : null,
                    (dashboard) != (null) ? dashboard.getTopology() : null)
                    ? ResourceIds.ic_mesh_connected : ResourceIds.ic_mesh_disconnected);
            Context iconContext = iconView.getContext();
            // The content description and the visible text come from the same getConnectionMessage
            // call, so both give the same wording.
            iconView.setContentDescription(helper.getConnectionMessage(iconContext,
                    (dashboard) != (null) ? dashboard.getConnectivity() : null,
                    (dashboard) != (null) ? dashboard.getTopology() : null));
            android.widget.TextView messageView = this.textView;
            Context messageContext = messageView.getContext();
            messageView.setText(helper.getConnectionMessage(messageContext,
                    (dashboard) != (null) ? dashboard.getConnectivity() : null,
                    (dashboard) != (null) ? dashboard.getTopology() : null));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility is applied whenever any of the three bits is set.
            this.stateIcon.setVisibility(stateIconVisibility);
        }
    }
}
