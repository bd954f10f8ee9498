/*
 * One swipe-to-refresh listener shared by three tabs and dispatched by the kind code fixed at
 * construction. Kind 0 calls fetchDevice on the access control fragment, and kind 1 refreshes the
 * all-nodes fragment's view model. Any other value calls refreshTopology on the topology fragment.
 */
package app.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.access.ui.MeshBaseFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardAllNodesFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;

/**
 * General refresh callback for Swipe to refresh operations
 *
 *
 * See: [MeshAccessControlFragment]
 *      [MeshDashBoardAllNodesFragment]
 *      [MeshDashBoardTopologyFragment]
 */
public final class TabRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
  public final MeshBaseFragment fragmentRef;
  /**
   * Must match the concrete type of fragmentRef, or the cast in onRefresh throws
   * ClassCastException.
   */
  public final int kind;

  @Override
  public final void onRefresh() {
    MeshBaseFragment f = null;
    int i = this.kind;
    // Any kind other than 0 or 1, including negative values, falls through to the topology branch.
    if (i != 0) {
      if (i != 1) {
        f = this.fragmentRef;
        ((MeshDashBoardTopologyFragment) f).refreshTopology();
      } else {
        f = this.fragmentRef;
        ((MeshDashBoardAllNodesFragment) f).getViewModel().refresh();
      }
    } else {
      f = this.fragmentRef;
      ((MeshAccessControlFragment) f).fetchDevice();
    }
  }

  /**
   * The kind passed here chooses which fragment cast onRefresh performs.
   */
  public TabRefreshCallback(final MeshBaseFragment fragment, final int kind) {
    super();
    this.kind = kind;
    this.fragmentRef = fragment;
  }
}
