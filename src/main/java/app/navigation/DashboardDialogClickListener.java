/*
 * Serves as a dialog callback for two different dashboard screens. An integer id given at
 * construction picks the screen: one branch reloads node details and the other reloads network
 * settings. The target is held as MeshBaseFragment and is cast to its concrete type only inside
 * t0, so whoever creates the listener must pair the id with the matching fragment.
 */
package app.navigation;

import app.access.ui.MeshBaseFragment;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DashboardDialogClickListener implements m1.e_2.h_2 {
    /**
     * Only 0 selects the node-details branch. Every other value, including negatives, takes the
     * network-settings branch, where a target of the wrong type fails with ClassCastException.
     */
    public final int id;
    public final MeshBaseFragment target;

    public DashboardDialogClickListener(MeshBaseFragment meshBaseFragment, int id) {
        this.id = id;
        this.target = meshBaseFragment;
    }

    @Override
    public final void t0() {
        switch (this.id) {
            case 0: {
                MeshDashBoardNodeDetailsFragment nodeDetailsFragment = (MeshDashBoardNodeDetailsFragment) this.target;
                KProperty<Object>[] delegatedProperties = MeshDashBoardNodeDetailsFragment.delegatedProperties;
                Intrinsics.j(nodeDetailsFragment, "this$0");
                // Node details refresh through the fragment itself, while network settings refresh
                // through the fragment's view model.
                nodeDetailsFragment.refresh();
                return;
            }
            default: {
                MeshNetworkSettingsFragment networkSettingsFragment = (MeshNetworkSettingsFragment) this.target;
                int defaultValue = MeshNetworkSettingsFragment.DEFAULT_VALUE;
                Intrinsics.j(networkSettingsFragment, "this$0");
                networkSettingsFragment.getViewModel().refresh();
                return;
            }
        }
    }
}
