/*
 * Touch listener that offers each event first to the fragment's gesture detector and passes it to
 * the graph view only if the detector does not consume it. It returns true when either handler
 * took the event and false otherwise, so the graph never sees an event the detector claimed.
 */
package app.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;

import de.blox.graphview.GraphView;

/**
 * Passes touches on the topology graph to the fragment's gesture detector first,
 * then to the graph view itself.
 */
public final class TopologyGraphTouchListener implements View.OnTouchListener {
    public final MeshDashBoardTopologyFragment fragment;
    public final GraphView graphView;

    public TopologyGraphTouchListener(MeshDashBoardTopologyFragment meshDashBoardTopologyFragment, GraphView graphView) {
        this.fragment = meshDashBoardTopologyFragment;
        this.graphView = graphView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MeshDashBoardTopologyFragment meshDashBoardTopologyFragment = this.fragment;
        GraphView graphView = this.graphView;
        if (meshDashBoardTopologyFragment.getGestureDetector().onTouchEvent(motionEvent)) {
            return true;
        }

        if (!graphView.onTouchEvent(motionEvent)) {
            return false;
        }
        return true;
    }
}
