package com.touchgraph.graphlayout;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * Thrown when a graph change is refused, such as a node whose ID is taken.
 */
public class TGException extends Exception {

    public TGException(String message) {
        super(message);
    }
}
