package de.blox.graphview;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): the size of
 * a node or of the whole graph, in pixels.
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
