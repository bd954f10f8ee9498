/*
 * Swipe-to-refresh listener for the blocked nodes screen that does no work itself. Each pull
 * gesture is handed on as a refresh call to the fragment's view model.
 */
package app.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes;

/**
 * When the user scrolls down they should refresh the list
 */
public final class BlockedNodesRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
  public final MeshAccessControlBlockedNodes blockedNodesFragment;

  @Override
  public final void onRefresh() {
    // SwipeRefreshLayout calls this on the UI thread once the user finishes a pull-down gesture.
    blockedNodesFragment.getViewModel().refresh();
  }

  public BlockedNodesRefreshCallback(final MeshAccessControlBlockedNodes blockedNodesFragment) {
    this.blockedNodesFragment = blockedNodesFragment;
  }
}
