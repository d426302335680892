package com.touchgraph.graphlayout;

import java.awt.Color;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * A line between two nodes; TGPanel paints it and its spring layout pulls the ends toward
 * the rest length.
 */
public class Edge {

    final Node from;
    final Node to;
    Color color = Color.BLACK;
    int length = 60;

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

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Rest length in pixels that the spring layout pulls this edge toward. */
    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
