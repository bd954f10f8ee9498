package de.blox.graphview;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): a node of
 * the graph holding the caller's data, placed at position by the graph's layout and as large as
 * its view.
 */
public class Node {
    public final Object data;
    public final Vector position = new Vector(0f, 0f);
    public final Size size = new Size(0, 0);

    public Node(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Vector getPosition() {
        return position;
    }

    public Size getSize() {
        return size;
    }
}
