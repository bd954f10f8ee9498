/*
 * One-shot global layout listener that restores a saved topology view once layout has run. It
 * unregisters itself, moves the zoom engine to the saved scale and focal point, and clears the
 * fragment's saved scale. It then reselects the fragment's selected device, first in the fragment
 * and then in the graph adapter.
 */
package app.navigation;

import android.view.ViewTreeObserver;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;
import com.otaliastudios.zoom.ZoomEngine;
import de.blox.graphview.GraphAdapter;
import de.blox.graphview.GraphView;

/**
 * Removes the listener from the ZoomLayout and restores the zoom layout and the selected device.
 */
public final class TopologyZoomRestorer implements ViewTreeObserver.OnGlobalLayoutListener {
  public final MeshDashBoardTopologyFragment topologyFragment;
  public final float zoomScale;


  @Override
  public final void onGlobalLayout() {
    ViewTreeObserver observer = this.topologyFragment.zoomLayout.getViewTreeObserver();
    if (observer != null) {
      observer.removeOnGlobalLayoutListener(this);
    }

    ZoomEngine engine = this.topologyFragment.zoomLayout.getEngine();
    // A missing saved X or Y defaults to 0, so when nothing is stored the engine moves to (0, 0)
    // at zoomScale.
    Float focalX = this.topologyFragment.getZoomX();
    if (focalX == null) {
      focalX = 0.0F;
    }

    float focalXOffset = focalX;
    Float focalY = this.topologyFragment.getZoomY();
    if (focalY == null) {
      focalY = 0.0F;
    }
    float offset = focalY;
    // The last argument turns off animation, so the saved view appears at once.
    engine.moveTo(this.zoomScale, focalXOffset, offset, false);
    // Clearing the saved scale means it is applied only once.
    this.topologyFragment.setZoomScale(null);
    // The same selected device goes first to the fragment's selection handler and then to the
    // adapter below.
    this.topologyFragment.onDeviceSelected(this.topologyFragment.getSelectedDevice());
    GraphView graphView = this.topologyFragment.graphView;
    MeshTopologyAdapter adapt = null;
    GraphAdapter<?> adapter = graphView.getAdapter();
    // The adapter is updated only when it is a MeshTopologyAdapter, and a null or different
    // adapter is skipped.
    if (adapter instanceof MeshTopologyAdapter) {
      adapt = (MeshTopologyAdapter) adapter;
    }
    if (adapt != null) {
      adapt.updateDevice(this.topologyFragment.getSelectedDevice());
    }
  }

  public TopologyZoomRestorer(final MeshDashBoardTopologyFragment topologyFragment, final float zoomScale) {
    super();
    this.topologyFragment = topologyFragment;
    this.zoomScale = zoomScale;
  }
}
