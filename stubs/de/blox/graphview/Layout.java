package de.blox.graphview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): places the
 * nodes of a graph (their sizes known) and draws its edges.
 */
public interface Layout {
    /** Sets each node's position and returns the size the whole graph needs. */
    Size measure(Graph graph);

    void drawEdges(Canvas canvas, Graph graph, Paint linePaint);
}
