package com.touchgraph.graphlayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * Holds one TGPanel in its centre and hands graph changes on to it.
 */
public class GLPanel extends JPanel {

    private final TGPanel tgPanel = new TGPanel();

    public GLPanel() {
        super(new BorderLayout());
        add(tgPanel, BorderLayout.CENTER);
    }

    public TGPanel getTGPanel() {
        return tgPanel;
    }

    /** @throws TGException when a node with the same ID is already there */
    public void addNode(Node node) throws TGException {
        tgPanel.addNode(node);
    }

    /** Edges with a missing end are ignored. */
    public void addEdge(Edge edge) {
        tgPanel.addEdge(edge);
    }
}
