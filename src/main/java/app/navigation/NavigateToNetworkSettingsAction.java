/*
 * Navigates from the dashboard fragment to the network settings screen when invoked as a
 * no-argument function. It uses the fragment's nav controller and an action without arguments, and
 * returns Unit so it can serve as a callback.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;

import app.resources7.ResourceIds2;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateToNetworkSettingsAction extends Lambda implements Function0 {
    public final MeshDashBoardFragment fragment;

    public NavigateToNetworkSettingsAction(MeshDashBoardFragment meshDashBoardFragment) {
        super(0);
        this.fragment = meshDashBoardFragment;
    }

    @Override
    public final Object invoke() {
        // This throws when the fragment has no NavHost (IllegalStateException), or when the
        // current destination no longer offers this action id, for example after a first call has
        // already navigated away.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_mesh_dash_board_fragment_to_meshNetworkSettings));
        return Unit.INSTANCE;
    }
}
