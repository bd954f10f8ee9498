package de.blox.graphview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): the nodes
 * and edges that a GraphView shows.
 */
public class Graph {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private final List<Runnable> observers = new ArrayList<>();

    public List<Node> getNodes() {
        return nodes;
    }

    /** The edges, which callers may add to, then call {@link #notifyGraphInvalidated()}. */
    public List<Edge> getEdges() {
        return edges;
    }

    /** Adds node unless the graph holds it already. */
    public void addNode(Node node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
            notifyGraphInvalidated();
        }
    }

    /** Tells the views showing the graph that it changed. */
    public void notifyGraphInvalidated() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public int size() {
        return nodes.size();
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    /** The nodes that an edge leads to from node, in the order the edges were added. */
    public List<Node> childrenOf(Node node) {
        List<Node> children = new ArrayList<>();
        for (Edge edge : edges) {
            if (edge.from == node) {
                children.add(edge.to);
            }
        }
        return children;
    }
}
