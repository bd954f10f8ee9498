/*
 * One-shot global layout listener for the topology screen. On the first layout pass it unregisters
 * itself and then zooms the layout to its minimum zoom.
 */
package app.navigation;

import android.view.ViewTreeObserver;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;

/**
 * Removes the listener from the ZoomLayout and resets the zoom layout to its minimum zoom.
 */
public final class TopologyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final MeshDashBoardTopologyFragment topologyFragment;

  @Override
  public final void onGlobalLayout() {
    final ViewTreeObserver observer = topologyFragment.zoomLayout.getViewTreeObserver();
    if (observer != null) {
      // Unregistering first means later layout passes, including any the zoom itself triggers, do
      // not run this again.
      observer.removeOnGlobalLayoutListener(this);
    }

    // Passing false turns off animation, so the view jumps straight to the minimum zoom.
    topologyFragment.zoomLayout.zoomTo(topologyFragment.zoomLayout.getMinZoom(), false);
  }

  public TopologyLayoutListener(final MeshDashBoardTopologyFragment topologyFragment) {
    this.topologyFragment = topologyFragment;
  }
}
