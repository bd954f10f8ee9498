/*
 * Touch listener that offers each event first to the fragment's gesture detector and passes it to
 * the zoom layout only if the detector does not consume it. It returns true when either handler
 * took the event and false otherwise, so the zoom layout never sees an event the detector claimed.
 */
package app.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;
import com.otaliastudios.zoom.ZoomLayout;

/**
 * Passes touches on the topology zoom layout to the fragment's gesture detector first,
 * then to the zoom layout itself.
 */
public final class TopologyZoomTouchListener implements View.OnTouchListener {
    public final MeshDashBoardTopologyFragment fragment;
    public final ZoomLayout zoomLayout;

    public TopologyZoomTouchListener(MeshDashBoardTopologyFragment meshDashBoardTopologyFragment, ZoomLayout zoomLayout) {
        this.fragment = meshDashBoardTopologyFragment;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MeshDashBoardTopologyFragment meshDashBoardTopologyFragment = this.fragment;
        ZoomLayout zoomLayout = this.zoomLayout;
        if (meshDashBoardTopologyFragment.getGestureDetector().onTouchEvent(motionEvent)) {
            return true;
        }

        if (!zoomLayout.onTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }
}
