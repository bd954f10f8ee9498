/*
 * Navigates from the dashboard fragment to the change-email graph when invoked as a no-argument
 * function. It uses the fragment's nav controller and an action that carries no arguments, and
 * returns Unit so it can serve as a callback.
 */
package app.navigation;

import androidx.navigation.ActionOnlyNavDirections;

import app.resources7.ResourceIds2;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateToChangeEmailAction extends Lambda implements Function0 {
    public final MeshDashBoardFragment fragment;

    public NavigateToChangeEmailAction(MeshDashBoardFragment meshDashBoardFragment) {
        super(0);
        this.fragment = meshDashBoardFragment;
    }

    @Override
    public final Object invoke() {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // NavHost. navigate throws when the action id is not valid from the current destination,
        // for example on a second call after the first has already left the dashboard.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(ResourceIds2.action_mesh_dash_board_fragment_to_nav_graph_change_email));
        return Unit.INSTANCE;
    }
}
