package com.touchgraph.graphlayout;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * Told by TGPanel when the user selects a node or an edge.
 */
public interface TGSelectListener {

    void nodeSelected(Node node);

    void edgeSelected(Edge edge);
}
