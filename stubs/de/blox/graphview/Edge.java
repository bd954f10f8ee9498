package de.blox.graphview;

import java.util.Objects;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): a link of
 * the graph from one node to another; two edges between the same nodes are equal.
 */
public class Edge {
    public final Node from;
    public final Node to;

    public Edge(Node from, Node to) {
        this.from = from;
        this.to = to;
    }

    public Node getFrom() {
        return from;
    }

    public Node getTo() {
        return to;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Edge && ((Edge) other).from == from && ((Edge) other).to == to;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(from), System.identityHashCode(to));
    }
}
