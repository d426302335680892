package com.touchgraph.graphlayout;

import java.awt.Graphics;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * Told by TGPanel at three points of each paint.
 */
public interface TGPaintListener {

    /** Before anything of the graph is painted. */
    void paintFirst(Graphics g);

    /** After the edges, before the nodes. */
    void paintAfterEdges(Graphics g);

    /** After the nodes. */
    void paintLast(Graphics g);
}
