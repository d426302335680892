package com.touchgraph.graphlayout;

import java.awt.Color;
import java.awt.Font;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * A labelled node at a position in its TGPanel's screen coordinates. The look is shared by
 * all nodes (static setters); TGPanel paints it.
 */
public class Node {

    /** Node shapes: box, rounded box, oval. */
    static final int TYPE_RECTANGLE = 1, TYPE_ROUNDRECT = 2, TYPE_ELLIPSE = 3;

    static Color backDefaultColor = new Color(208, 96, 0);
    static Color backFixedColor = new Color(255, 32, 20);
    static Color backHilightColor = new Color(255, 200, 100);
    static Color backSelectColor = new Color(255, 224, 0);
    static Color borderDragColor = new Color(128, 128, 128);
    static Color borderInactiveColor = new Color(0, 0, 0, 0);
    static Color borderMouseOverColor = new Color(160, 160, 160);
    static Color textColor = Color.WHITE;
    static int nodeType = TYPE_ROUNDRECT;
    static Font textFont = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

    private static int idCounter;

    private final String id;
    private String label = "";
    Color backColor;
    double x, y;
    /** Step of the last layout pass. */
    double dx, dy;
    boolean selected, dragged;

    /** A node with a fresh unique ID. */
    public Node() {
        this(String.valueOf(++idCounter));
    }

    public Node(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    /** Background of this node; null falls back to the default back colour. */
    public void setBackColor(Color color) {
        backColor = color;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean isSelected() {
        return selected;
    }

    public static void setNodeBackDefaultColor(Color c) {
        backDefaultColor = c;
    }

    /** Background of a node held still by dragging. */
    public static void setNodeBackFixedColor(Color c) {
        backFixedColor = c;
    }

    /** Background of the node under the mouse. */
    public static void setNodeBackHilightColor(Color c) {
        backHilightColor = c;
    }

    public static void setNodeBackSelectColor(Color c) {
        backSelectColor = c;
    }

    public static void setNodeBorderDragColor(Color c) {
        borderDragColor = c;
    }

    public static void setNodeBorderInactiveColor(Color c) {
        borderInactiveColor = c;
    }

    public static void setNodeBorderMouseOverColor(Color c) {
        borderMouseOverColor = c;
    }

    public static void setNodeTextColor(Color c) {
        textColor = c;
    }

    /** 1 box, 2 rounded box, 3 oval. */
    public static void setNodeType(int type) {
        nodeType = type;
    }

    public static void setNodeTextFont(Font font) {
        textFont = font;
    }
}
