package de.blox.graphview;

import android.widget.Adapter;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): makes the
 * view of each node of its graph; item i is the graph's node i.
 */
public abstract class GraphAdapter<VH extends GraphView.ViewHolder> implements Adapter {
    private final Graph graph;

    protected GraphAdapter(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }
}
