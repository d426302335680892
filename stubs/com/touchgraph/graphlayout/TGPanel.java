/*
 * Imitates the graph layout library's TGPanel: it keeps nodes and edges in lists with an ID index,
 * and paints edges, then nodes, with paint listener calls before, between and after. While motion
 * is on, a Swing timer runs one spring-layout pass every 30 ms. Mouse handlers drag a node, pan
 * every node when the press misses all of them, and select a clicked node.
 */
package com.touchgraph.graphlayout;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.Timer;

/*
 * Stand-in for the outside graph layout library, written from its callers.
 * Paints nodes and edges with Java2D, lays them out with a small spring model while motion
 * is on (a Swing timer), and lets the mouse drag nodes, pan and select.
 */
public class TGPanel extends JPanel {

    /** Repulsion between nodes, how far it reaches, and the largest step per pass. */
    private static final double REPULSION = 3000, REACH = 300, MAX_STEP = 10, DAMPING = 0.5;

    private final List<Node> nodes = new ArrayList<Node>();
    private final List<Edge> edges = new ArrayList<Edge>();
    private final Map<String, Node> byId = new HashMap<String, Node>();
    private final List<TGSelectListener> selectListeners = new ArrayList<TGSelectListener>();
    private final List<TGPaintListener> paintListeners = new ArrayList<TGPaintListener>();
    private final Timer timer = new Timer(30, e -> {
        relax();
        repaint();
    });
    private double springStrength = 1;
    private float lineThickness = 1;
    private int nodeAlpha = 255;
    private Node mouseOver, dragNode;
    private int lastX, lastY;

    public TGPanel() {
        setBackground(Color.WHITE);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                dragNode = nodeAt(e.getX(), e.getY());
                if (dragNode != null) {
                    dragNode.dragged = true;
                }
                lastX = e.getX();
                lastY = e.getY();
            }

            public void mouseDragged(MouseEvent e) {
                double mx = e.getX() - lastX, my = e.getY() - lastY;
                for (Node n : nodes) {
                    if (dragNode == null || n == dragNode) {
                        n.setLocation(n.x + mx, n.y + my);
                    }
                }
                lastX = e.getX();
                lastY = e.getY();
                repaint();
            }

            public void mouseReleased(MouseEvent e) {
                if (dragNode != null) {
                    dragNode.dragged = false;
                    dragNode = null;
                    repaint();
                }
            }

            public void mouseClicked(MouseEvent e) {
                Node n = nodeAt(e.getX(), e.getY());
                clearSelect();
                if (n != null) {
                    n.selected = true;
                    for (TGSelectListener l : new ArrayList<TGSelectListener>(selectListeners)) {
                        l.nodeSelected(n);
                    }
                }
            }

            public void mouseExited(MouseEvent e) {
                mouseOver = null;
                repaint();
            }

            public void mouseMoved(MouseEvent e) {
                Node n = nodeAt(e.getX(), e.getY());
                if (n != mouseOver) {
                    mouseOver = n;
                    repaint();
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** A new node is put on a spiral around the centre, by its order of addition. */
    void addNode(Node node) throws TGException {
        if (byId.containsKey(node.getID())) {
            throw new TGException("Node ID already in use: " + node.getID());
        }
        double cx = getWidth() > 0 ? getWidth() / 2.0 : 200, cy = getHeight() > 0 ? getHeight() / 2.0 : 150;
        int i = nodes.size();
        node.setLocation(cx + 12 * Math.sqrt(i) * Math.cos(i * 2.4), cy + 12 * Math.sqrt(i) * Math.sin(i * 2.4));
        nodes.add(node);
        byId.put(node.getID(), node);
        repaint();
    }

    void addEdge(Edge edge) {
        if (edge.from != null && edge.to != null) {
            edges.add(edge);
            repaint();
        }
    }

    public List<Node> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public List<Edge> getEdges() {
        return Collections.unmodifiableList(edges);
    }

    public Node findNode(String id) {
        return byId.get(id);
    }

    /** Removes all nodes and edges. */
    public void clearAll() {
        nodes.clear();
        edges.clear();
        byId.clear();
        mouseOver = dragNode = null;
        repaint();
    }

    public void clearSelect() {
        for (Node n : nodes) {
            n.selected = false;
        }
        repaint();
    }

    /** Adds the node with this ID to the selection without telling the listeners. */
    public Node selectNodeNoNotify(String id) {
        Node n = byId.get(id);
        if (n != null) {
            n.selected = true;
            repaint();
        }
        return n;
    }

    public void addSelectListener(TGSelectListener l) {
        selectListeners.add(l);
    }

    public void addPaintListener(TGPaintListener l) {
        paintListeners.add(l);
    }

    public void startMotion() {
        timer.start();
    }

    public void haltMotion() {
        timer.stop();
    }

    /** Scales how hard every edge pulls toward its rest length (1 by default). */
    public void setSpringStrength(double strength) {
        springStrength = strength;
    }

    public void setLineThickness(float thickness) {
        lineThickness = thickness;
        repaint();
    }

    /** Opacity of the nodes, 0 to 255. */
    public void setNodeAlpha(int alpha) {
        nodeAlpha = Math.max(0, Math.min(255, alpha));
        repaint();
    }

    /** One pass of the spring layout: nodes repel, edges pull toward their length. */
    void relax() {
        int count = nodes.size();
        double[] fx = new double[count], fy = new double[count];
        for (int i = 0; i < count; i++) {
            Node a = nodes.get(i);
            for (int j = i + 1; j < count; j++) {
                Node b = nodes.get(j);
                double vx = a.x - b.x, vy = a.y - b.y, d2 = vx * vx + vy * vy;
                if (d2 > REACH * REACH) {
                    continue;
                }
                if (d2 < 0.01) {
                    vx = 1;
                    vy = 0;
                    d2 = 1;
                }
                double f = REPULSION / (d2 * Math.sqrt(d2));
                fx[i] += vx * f;
                fy[i] += vy * f;
                fx[j] -= vx * f;
                fy[j] -= vy * f;
            }
        }
        Map<Node, Integer> index = new HashMap<Node, Integer>();
        for (int i = 0; i < count; i++) {
            index.put(nodes.get(i), i);
        }
        for (Edge e : edges) {
            Integer i = index.get(e.from), j = index.get(e.to);
            if (i == null || j == null) {
                continue;
            }
            double vx = e.to.x - e.from.x, vy = e.to.y - e.from.y;
            double d = Math.max(Math.sqrt(vx * vx + vy * vy), 0.01);
            double f = 0.1 * springStrength * (d - e.length) / d;
            fx[i] += vx * f;
            fy[i] += vy * f;
            fx[j] -= vx * f;
            fy[j] -= vy * f;
        }
        for (int i = 0; i < count; i++) {
            Node n = nodes.get(i);
            if (n.dragged) {
                n.dx = n.dy = 0;
                continue;
            }
            n.dx = Math.max(-MAX_STEP, Math.min(MAX_STEP, (n.dx + fx[i]) * DAMPING));
            n.dy = Math.max(-MAX_STEP, Math.min(MAX_STEP, (n.dy + fy[i]) * DAMPING));
            n.setLocation(n.x + n.dx, n.y + n.dy);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        for (TGPaintListener l : paintListeners) {
            l.paintFirst(g);
        }
        paintEdges(g2);
        for (TGPaintListener l : paintListeners) {
            l.paintAfterEdges(g);
        }
        paintNodes(g2);
        for (TGPaintListener l : paintListeners) {
            l.paintLast(g);
        }
    }

    /** Paints the edges, then the nodes, into any Graphics2D (no paint listeners). */
    public void paintGraph(Graphics2D g) {
        paintEdges(g);
        paintNodes(g);
    }

    /** The box around the nodes as they are painted; empty when there are none. */
    public Rectangle getGraphBounds() {
        FontMetrics fm = getFontMetrics(Node.textFont);
        Rectangle2D box = null;
        for (Node n : nodes) {
            Rectangle2D b = shape(n, fm).getBounds2D();
            box = box == null ? b : box.createUnion(b);
        }
        return box == null ? new Rectangle() : box.getBounds();
    }

    private void paintEdges(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(lineThickness));
        for (Edge e : edges) {
            g.setColor(e.color != null ? e.color : Color.BLACK);
            g.draw(new Line2D.Double(e.from.x, e.from.y, e.to.x, e.to.y));
        }
    }

    private void paintNodes(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(1));
        g.setFont(Node.textFont);
        FontMetrics fm = g.getFontMetrics();
        for (Node n : nodes) {
            Shape s = shape(n, fm);
            Color back = n.selected ? Node.backSelectColor : n.dragged ? Node.backFixedColor
                    : n == mouseOver ? Node.backHilightColor
                    : n.backColor != null ? n.backColor : Node.backDefaultColor;
            g.setColor(fade(back));
            g.fill(s);
            g.setColor(fade(n.dragged ? Node.borderDragColor
                    : n == mouseOver ? Node.borderMouseOverColor : Node.borderInactiveColor));
            g.draw(s);
            g.setColor(fade(Node.textColor));
            g.drawString(n.getLabel(), (float) (n.x - fm.stringWidth(n.getLabel()) / 2.0),
                    (float) (n.y - fm.getHeight() / 2.0 + fm.getAscent()));
        }
    }

    /** The node's outline in the node type's shape, sized to its label. */
    private Shape shape(Node n, FontMetrics fm) {
        int w = fm.stringWidth(n.getLabel()) + (Node.nodeType == Node.TYPE_ELLIPSE ? 16 : 10);
        int h = fm.getHeight() + 4;
        double x0 = n.x - w / 2.0, y0 = n.y - h / 2.0;
        switch (Node.nodeType) {
            case Node.TYPE_RECTANGLE:
                return new Rectangle2D.Double(x0, y0, w, h);
            case Node.TYPE_ELLIPSE:
                return new Ellipse2D.Double(x0, y0, w, h);
            default:
                return new RoundRectangle2D.Double(x0, y0, w, h, 8, 8);
        }
    }

    private Color fade(Color c) {
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha() * nodeAlpha / 255);
    }

    /** The topmost node under the point, or null. */
    private Node nodeAt(int x, int y) {
        FontMetrics fm = getFontMetrics(Node.textFont);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            if (shape(nodes.get(i), fm).contains(x, y)) {
                return nodes.get(i);
            }
        }
        return null;
    }
}
