package de.blox.graphview;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): a node's
 * position in the graph view, in pixels.
 */
public class Vector {
    public float x;
    public float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
