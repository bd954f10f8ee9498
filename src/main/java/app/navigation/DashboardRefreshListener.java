/*
 * Links a swipe-to-refresh gesture to the dashboard: each pull marks the fragment as past its
 * first resume and asks its dashboard view model to reload.
 */
package app.navigation;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DashboardRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final MeshDashBoardFragment fragment;

    public DashboardRefreshListener(MeshDashBoardFragment meshDashBoardFragment) {
        this.fragment = meshDashBoardFragment;
    }

    @Override
    public final void onRefresh() {
        MeshDashBoardFragment meshDashBoardFragment = this.fragment;
        // A null fragment makes this call throw NullPointerException before the flag or the view
        // model is touched.
        Intrinsics.checkNotNullParameter(meshDashBoardFragment, "this$0");
        // The flag is cleared before the refresh starts, so anything that reads it while the
        // reload runs already sees false.
        meshDashBoardFragment.firstResume = false;
        meshDashBoardFragment.getDashBoardViewModel().refresh();
    }
}
