package ca.lanvario.iat.research.jviz.modes.dualgraph;

import ca.lanvario.iat.research.jviz.config.DgConfig;
import ca.lanvario.iat.research.jviz.file.FileUtils;
import ca.lanvario.iat.research.jviz.help.DgHelp;
import ca.lanvario.iat.research.jviz.modes.CsCanvas;
import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaEdge;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;
import ca.lanvario.iat.research.jviz.structuralelements.RnaSegment;
import ca.lanvario.iat.research.jviz.structuralelements.RnaVertex;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import com.touchgraph.graphlayout.Edge;
import com.touchgraph.graphlayout.Node;
import com.touchgraph.graphlayout.TGPaintListener;
import com.touchgraph.graphlayout.TGSelectListener;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/*
 * The Dual Graph Canvas class
 * This class creates and stores all the DgElements
 * Draws the elements, and the connections between them (dotted vertex matching lines).
 *
 */
public class DgCanvas extends jVizCanvas implements TGPaintListener, TGSelectListener {

    int paintCounter = 0;         //A Paint Counter, used to throttle repaints
    private DgConfig config; //A new Dg Configuration Instance, controls layout
    CsCanvas structurePanel;

    int startx;
    int starty;

    ArrayList<DgElement> drawnElements = new ArrayList<DgElement>();


    /**
     * Constructor
     * Accepts a pointer to the CsCanvas, in order to get drawing point information
     * So that the drawing points can be linked over to the Dual Graph Panel
     *
     * @param structurePanel a pointer back to the main structure panel
     */
    public DgCanvas(CsCanvas structurePanel) {
        this.structurePanel = structurePanel;
        this.structurePanel.addPaintListener(this); //This class wants to know when the structure is redrawn

        this.structurePanel.getGLPanel().getTGPanel().addSelectListener(this); //This class wants to know when a node or edge is selected
        config = new DgConfig(this);   //Create a config panel
        addListeners();                //lets this jpanel detect when the user moves the mouse (probably should be removed)

        //Set initial drawing coordinates
        setBackground(Color.white);
        // If the panel has not been laid out yet its size is 0 by 0, so this stores 0,0. paint
        // treats 0,0 as unset and recentres on the first paint that has a real size.
        config.setXStart(getSize().width / 2);
        config.setYStart(getSize().height / 2);
        helpPanel = new DgHelp();  // Attaches a new helpPanel
        init();

    }

    /**
     * Visualisation Initialisation
     */
    private void init() {

        // rebuild also calls init, so the dual graph elements are recreated from the current
        // graphs.
        createDualGraphs();     //Creates DgElements
    }

    /**
     * Creates Graph elements from a series of bases
     */
    private void createDualGraphs() {
        // Each graph gets its own offset so overlapping structures can be told apart. The offsets
        // are applied after drawGraphs rotates by 180 degrees, so graph 2, with offset (100,
        // -100), lands 100 pixels left and 100 pixels down on screen. indexOf returns the first
        // equal graph, so equal graphs share an offset.
        for (RnaGraph graph : graphs) {
            int graphIndex = graphs.indexOf(graph);  //used to offset graph drawing
            graph.setXOffset(graphIndex * 50);
            graph.setYOffset(-graphIndex * 50);

            // A structure with no base pairs has no starting vertex and no dual graph.
            if (graph.getStartingVertex() == null) {
                continue;
            }
            // A fresh list per graph means elements are never shared between graphs, and the
            // recursion only merges edges into elements of the same graph.
            ArrayList<DgElement> allElements = new ArrayList<DgElement>();
            graph.addDgElements(addVertex(graph.getStartingVertex(), allElements));//process elements starting from the starting vertex
        }
        // This runs only after every graph is built, so one dialog appears per graph with an
        // unknown element. drawGraphs skips those graphs.
        for (RnaGraph graph : graphs) {
            if (graph.hasUnknownElement()){
                JOptionPane.showMessageDialog(this, "Cannot draw a Dual Graph for this structure: "+graph.getId()+'\n'+"Please email support@mail.example with this structure and error message", "Dual Graph Error", JOptionPane.ERROR_MESSAGE);
                System.err.println("I don't know how to draw this structure.  Please send the structure to support@mail.example");
            }
        }
    }


    /**
     * Recursively process all vertices and their edges
     * Stops at termini, recuses around to existing elements
     * Outputs the original elements as an arraylist, then parses them out, 1 by 1, into graph elements
     *
     * @param vertex     - Vertex to process
     * @param allElements - Elements already processed
     * @return returns a list of created elements to append to the graph's element list
     */
    private ArrayList<DgElement> addVertex(RnaVertex vertex, ArrayList<DgElement> allElements) {
        // Each outgoing edge goes to one place. A self-loop gets its own element. An edge whose
        // ends are both already in an element joins it. Otherwise it joins the first element that
        // accepts it, or a new element. In the last two cases the walk continues from the edge's
        // far vertex. Edges with a null end are skipped, which stops the walk at termini.
        ArrayList<DgElement> curElements = new ArrayList<DgElement>();                        //Set of Elements to store new DG Elements
        for (RnaEdge edge : vertex.getOutgoingEdges()) {
            if ((edge.getFromVertex() != null) && (edge.getToVertex() != null)) {  //Only draw connected vertices
                if (edge.getFromVertex() == edge.getToVertex()) {
                    {
                        curElements.add(makeNewElement(edge, allElements)); //Stick the vertex in it's own element
                    }
                }
                else {
                    boolean exists = false;
                    for (int i = 0; i < allElements.size(); i++) {  //Check if the edge is part of an existing dg element
                        DgElement curElement = allElements.get(i); //Local Variable for current element
                        if (curElement.contains(edge.getToVertex()) && curElement.contains(edge.getFromVertex())) {
                            // This case adds no recursion, so an edge that closes a loop back onto
                            // an element ends the walk there.
                            curElement.add(edge);               //Already has both start and end point, just add the edge (Needs this particular case (open elements))
                            exists = true;
                        } else if (curElement.shouldContain(edge)) {  //Otherwise check if it already contains the vertex
                            curElement.add(edge);    //If so, add link and add the vertex's edges to curElements
                            curElements.addAll(addVertex(edge.getToVertex(), allElements));
                            exists = true;
                        }
                        // Only the first matching element takes the edge. Later elements in
                        // allElements are never checked for it.
                        if (exists) {
                            break;
                        }
                    }
                    if (!exists) {                               //If the element didn't exist and couldn't add the vertex to any element
                        curElements.add(makeNewElement(edge, allElements));
                        curElements.addAll(addVertex(edge.getToVertex(), allElements));
                    }
                }
            }
        }
        return curElements;
    }

    /**
     * Input an Edge and make a new dual graph element out of it
     *
     * @param edge       RnaEdge that is within the structure
     * @param allElements The list of all Elements that have already been created
     * @return a new DgElement that has been appended to allElements
     */
    private DgElement makeNewElement(RnaEdge edge, ArrayList<DgElement> allElements) {
        DgElement newElement = new DgElement(edge);         //Create new element, fill with current edge
        // Registering the element here lets later edges in the same recursion find and extend it.
        allElements.add(newElement);
        return newElement;
    }

    /**
     * This is the main paint method, which processes each element and it's top edge vertex
     *
     * @param g -The graphics 'pen' to draw each element with.
     */
    @Override
    public void paint(Graphics g) {
        // drawElement uses this list to draw each element once per paint. getImageWidth and
        // getImageHeight measure it, so the export size always reflects the most recent paint.
        drawnElements.clear();
        // An origin of exactly 0,0, including one set by the user, is treated as unset and
        // replaced with the panel centre.
        if (config.getXStart() == 0 && config.getYStart() == 0) {
            config.setXStart(getSize().width / 2);
            config.setYStart(getSize().height / 2);
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);  //Antialiasing
        // The stroke is set on every paint because drawConnection leaves a dashed stroke on the
        // context.
        g2.setStroke(new BasicStroke(config.getLineThickness()));    //Line Thickness is set by the config
        // drawVertex records vertex centres from the full transform in effect at that moment,
        // including any translation the caller handed in. The matching lines are therefore drawn
        // with no transform at all, not in the rotated and translated space.
        AffineTransform oldTransform = g2.getTransform();
        g2.translate(config.getXStart(), config.getYStart());   //Translate to specified start point
        drawGraphs(g2);                                         //Draw graphs
        g2.setTransform(new AffineTransform());
        drawVertexmatchings(g2);
        g2.setTransform(oldTransform);
    }

    /**
     * Draws dotted lines between vertices to indicate vertex-mappings between structures
     * Since the structures will be drawn overlapping eachother, the lines will also overlap.. making it
     * hard to see the order the structures are drawn in, and for each structure, which vertices connect to which
     * This method makes it easier to see this, by making the vertices line stand out.
     *
     * @param g2 - the graphics context
     */
    private void drawVertexmatchings(Graphics2D g2) {
        // Each pair of graphs is compared once (i < j). Every vertex pair with positive
        // correlation gets its own line.
        for (int i = 0; i < graphs.size() - 1; i++) {
            RnaGraph graph = graphs.get(i);
            for (RnaVertex vertex : graph.getVertices()) {
                for (int j = i + 1; j < graphs.size(); j++) {
                    RnaGraph testGraph = graphs.get(j);
                    for (RnaVertex testVertex : testGraph.getVertices()) {
                        double correlation = testVertex.getCorrelation(vertex);
                        if (correlation > 0) {   //TODO: Get these from longest paths instead
                            Color matchColor = sm.getChosenStructureGroupNode().getMatchColor();      //Chosen Structure's TG Node Colour
                            // The lighter the colour, the weaker the match. For a match colour of
                            // (0, 0, 200): correlation 0.8 gives steps 0.2, a change of 51, and
                            // (51, 51, 251). Correlation 0.5 gives a change of 127, and blue
                            // clamps to 255. The correlation is assumed to be at most 1, since
                            // anything larger makes a channel negative, which Color rejects.
                            double steps = 1 - correlation;            //The distance between the chosen structure color and white 0-1.  Lower is better.
                            int colorChange = (int) (steps * 255);
                            int red = (matchColor.getRed() + colorChange);
                            if (red > 255) {
                                red = 255;
                            }
                            int green = (matchColor.getGreen() + colorChange);
                            if (green > 255) {
                                green = 255;
                            }
                            int blue = (matchColor.getBlue() + colorChange);
                            if (blue > 255) {
                                blue = 255;
                            }
                            Color drawColor = new Color(red, green, blue);
                            g2.setColor(drawColor);
                            drawConnection(g2, vertex, testVertex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a connection between the vertices given to it.
     * Draws a simple dashed line between the centre points of the two vertices.
     *
     * @param g       - needs g directly, instead of relying on stored instances(g1, g2 etc.)
     * @param vertex1 - start point
     * @param vertex2 - end point
     */
    private void drawConnection(Graphics2D g, RnaVertex vertex1, RnaVertex vertex2) {

        float[] dash = {10.0f, 5.0f};
        // The dash pattern is 10 pixels drawn, then 5 skipped.
        g.setStroke(new BasicStroke(config.getLineThickness(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 1.0f, dash, 1.0f));

        Point point1 = vertex1.getCenterPoint();
        Point point2 = vertex2.getCenterPoint();
        // A vertex only gets a centre point from drawVertex, so a vertex that has never been drawn
        // has none and no line is drawn for it.
        if ((point1!=null)&&(point2!=null)){
            g.drawLine((int)(point1.getX()),(int)(point1.getY()),(int)(point2.getX()),(int)(point2.getY()));
        } else {
          System.err.println("DgCanvas.java: drawConnection was passed a vertex with a null draw point.. that's problematic");
        }
    }

    private void drawGraphs(Graphics2D g) { //Draws the list of graphs in turn

        //Rotate by 180 degrees so that it's looking up.
        g.rotate(Math.PI);

        // The 180 degree rotation is not undone here. paint restores the whole transform
        // afterwards.
        for (RnaGraph graph : graphs) {
            if(!graph.hasUnknownElement() && graph.getStartingVertex() != null) {
                // The offset is removed after each graph so offsets never accumulate across
                // graphs.
                g.translate(graph.getXOffset(), graph.getYOffset());
                g.setColor(graph.getStartingVertex().getColor());
                RnaVertex startVertex = graph.getStartingVertex();           //Pick out the first vertex in the set.
                this.startx = (int) g.getTransform().getTranslateX();
                this.starty = (int) g.getTransform().getTranslateY();
                // Passing null as the start element means every element at the starting vertex is
                // drawn.
                drawConnectedElements(g, null, startVertex, graph.getDrawingElements());
                g.translate(-graph.getXOffset(), -graph.getYOffset());
            }
        }

    }


    /**
     * Debug hook for a statement with its translation; currently does nothing
     *
     * @param text  - A statement
     * @param input - the input transform
     */
    private void print(String text, AffineTransform input) {
    }

    /**
     * Given a set of elements & a vertex, returns a set of elements associated with the vertex
     *
     * @param vertex Vertex
     * @param elements set of elements
     * @return a set of elements associated with the vertex
     */
    private ArrayList<DgElement> getAssociatedElements(RnaVertex vertex, ArrayList<DgElement> elements) {
        ArrayList<DgElement> candidates = new ArrayList<DgElement>();
        for (DgElement element : elements) {
            if (element.contains(vertex)) {
                candidates.add(element);
            }
        }
        return candidates;
    }

    /***
     * This method actually draws a whole graph element
     * Depending on the type of element, it draws pictures differently
     *
     * @param g - The graphics 'pen'
     * @param fromVertex - The vertex to draw
     * @param element - The element to draw
     * @param elements a list of all the dg elements
     */
    private void drawElement(Graphics2D g, RnaVertex fromVertex, DgElement element, ArrayList<DgElement> elements) {
        print("Top of drawElement - checking if element has been drawn: ", g.getTransform());
        // The check against drawnElements stops endless recursion around cycles in the graph.
        if (!drawnElements.contains(element)) { //If we haven't been here before.. draw the element, otherwise avoid any future recursion
            drawnElements.add(element);
            int radius = config.getCircleRadius();
            int lineThickness = config.getLineThickness();
            // The from vertex is drawn at the current origin, which is the entry point of this
            // element.
            drawVertex(g, fromVertex);
            switch (element.getElementType()) {
                case DgElement.LINE:
                    element.paint(g, radius, lineThickness);
                    // Every other vertex of this element continues from the same point, two radii
                    // ahead. The step is undone after the loop.
                    g.translate(0, radius*2);
                    ArrayList<RnaVertex> lineVertices = element.getVertices();
                    for (RnaVertex vertex : lineVertices) {
                        if (vertex != fromVertex) {
                            drawConnectedElements(g, element, vertex, elements);
                        }
                    }
                    g.translate(0, -radius*2);
                    break;
                case DgElement.SELF_LOOP:
                    element.paint(g, radius, lineThickness);
                    break;
                case DgElement.MULTI_LOOP: case DgElement.HKNOT:
                    ArrayList<RnaVertex> vertices = element.getVertices();
                    HashMap<RnaVertex, Double> angles = getRelativeLocations(vertices);
                    element.paint(g, radius, lineThickness, angles);
                    for (RnaVertex vertex : vertices) {
                        if ( vertex != fromVertex) {
                            // fromVertex must be one of the element's vertices, because its angle
                            // is looked up and unboxed.
                            if (vertices.size()>2){
                                g.translate(0, radius);
                                // The rotation for each vertex is chosen so that fromVertex itself
                                // would get pi, which maps it back onto the entry point. For
                                // example, with fromVertex at 0.5 and a vertex at 0.5 + pi/2, the
                                // rotation is 3pi/2, so that vertex lands a quarter turn from the
                                // entry point around the centre. The steps are then undone in
                                // reverse order.
                                double offset = Math.PI - angles.get(fromVertex);
                                double angle = angles.get(vertex)+offset;
                                g.rotate(angle);
                                g.translate(0, radius);
                                drawConnectedElements(g, element, vertex, elements);
                                g.translate(0, -radius);
                                g.rotate(-angle);
                                g.translate(0, -radius);
                            } else {
                                // With only two vertices, the other vertex is placed straight
                                // across the circle, one diameter ahead.
                                g.translate(0, radius*2);
                                drawConnectedElements(g, element, vertex, elements);
                                g.translate(0, -radius*2);
                            }
                        }
                    }

                    break;
                default:
                    System.err.println("Unknown Element Type in DgCanvas.java.  Please email this structure and error message to support@mail.example");
                    break;
            }
        }
    }

    /**
     * Draws all corresponding elements to each vertex.  (Alt. method to draw ends of lines)
     * Recalled recursively from drawElement
     *
     * @param g - The graphics 'pen'
     * @param startElement
     * @param outboundVertex
     * @param elements
     */
    private void drawConnectedElements(Graphics2D g, DgElement startElement, RnaVertex outboundVertex, ArrayList<DgElement> elements) {
        ArrayList<DgElement> correspondingElements = getAssociatedElements(outboundVertex, elements);      //Returns botth the starting element, and any additional element(s)
        // Removing the element we came from keeps the walk from re-entering it. A null start
        // element removes nothing.
        correspondingElements.remove(startElement);                 //Remove the original element from the associated set
        if (correspondingElements.size() > 0) {
            // Only in this branch are type 2 elements turned a quarter turn. A lone type 2 element
            // is drawn unrotated.
            if (correspondingElements.size() > 1) {     //The current vertex joins more than 2 elements
                for (DgElement curElement : correspondingElements) {
                    switch (curElement.getElementType()) {
                        case DgElement.LINE:
                            drawElement(g, outboundVertex, curElement, elements);
                            break;
                        case DgElement.SELF_LOOP:
                            g.rotate(-Math.PI/2);
                            drawElement(g, outboundVertex, curElement, elements);
                            g.rotate(Math.PI/2);
                            break;
                        case DgElement.MULTI_LOOP:
                            drawElement(g, outboundVertex, curElement, elements);
                            break;
                        case DgElement.HKNOT:
                            drawElement(g, outboundVertex, curElement, elements);
                            break;
                        default:
                            System.err.println("Unknown Element Type in DgCanvas.java");
                            break;
                    }
                }
            } else {  //Draw the only corresponding element TODO: Make this stored elsewhere?
                drawElement(g, outboundVertex, correspondingElements.get(0), elements);
            }
        } else {  //No More elements.. draw vertex
            drawVertex(g, outboundVertex);
        }

    }

    /**
     * Draws the current vertex at the current origin
     *
     * @param g         - The graphics 'pen'
     * @param curVertex - the vertex to be drawn
     */
    private void drawVertex(Graphics2D g, RnaVertex curVertex) {
        g.setColor(curVertex.getColor());
        g.fillOval(-config.getVertexRadius(), -config.getVertexRadius(), config.getVertexDiameter(), config.getVertexDiameter());
        // Only the translation is stored: the device position of the current origin.
        // drawConnection later uses this as the line end.
        curVertex.setCenterPoint(new Point((int) (g.getTransform().getTranslateX()), (int) (g.getTransform().getTranslateY())));
        curVertex.setRadius(config.getVertexRadius());
    }

    /**
     * Draw Line(s) between a vertex and an endpoint
     *
     * @param g          - the graphics 'pen'
     * @param fromVertex - From vertex object
     * @param curVertex  - To vertex object
     */
    private void drawConnections(Graphics2D g, RnaVertex fromVertex, RnaVertex curVertex) {
        int outEdgeCount = 0;
        int inEdgeCount = 0;
        //First Check if there are multiple edges to this vertex
        for (RnaEdge edge: fromVertex.getOutgoingEdges()){
            RnaVertex vertex = edge.getToVertex();
            if ((vertex != null) && (vertex.equals(curVertex))){
                outEdgeCount++;
            }
        }
        for (RnaEdge edge: fromVertex.getIncomingEdges()){
            RnaVertex vertex = edge.getFromVertex();
            if ((vertex!=null) && (vertex.equals(curVertex))){
                inEdgeCount++;
            }
        }        
        //Draw according to the number of edges between the two vertices
        switch (outEdgeCount + inEdgeCount) {   
            case 0: 
                System.err.println("DgCanvas should never be asked to draw 0 connections.. that makes no sense");
                break;
            case 1: 
                g.drawLine(0, 0, 0, config.getCircleRadius()*2);
                break;
            case 2: 
                System.out.println("Too Difficult to draw 2 just yet");
                g.setColor(Color.RED);
                g.drawLine(0, 0, 0, config.getCircleRadius()*2);
                g.setColor(Color.BLACK);
                break;
            case 3: 
                System.out.println("Too Difficult to draw 3 just yet");
                g.setColor(Color.YELLOW);
                g.drawLine(0, 0, 0, config.getCircleRadius()*2);
                g.setColor(Color.BLACK);
                break;
            default: 
                System.err.println("More than 3 edges.. oh dear.");
                break;
        }

    }

    /**
     * This method translates the origin as the graph is drawn
     *
     * @param g             - graphics 'pen'
     * @param toDirection   - direction to move, in radians
     * @param fromDirection - direction to recover origin, in radians
     */
    private void translate(Graphics2D g, double toDirection, double fromDirection) {

        int radius = config.getCircleRadius();
        print("Translating from: " + (fromDirection / Math.PI * 180) + ":", g.getTransform());
        // Equal directions cancel out, leaving the origin where it was.
        if (toDirection == fromDirection) {
            System.err.println("DgCanvas.java: Moving to the same direction as the from direction");
        }
        // This steps back one radius along the previous direction, then forward one radius along
        // the new one. Each rotation is undone, so only the origin moves.
        g.rotate(fromDirection);                                //Turn to face the same way as previous translation
        g.translate(0, -radius);                                //Go back to the start point
        g.rotate(-fromDirection);

        g.rotate(toDirection);
        g.translate(0, radius);                                 //Move one radius length in the new direction
        g.rotate(-toDirection);                                 //Rotate back.. so it's aligned
        print("Translating to: " + toDirection + ":", g.getTransform());
    }

    /**
     * Get the angles of the vertices in an element, relative to the element's centre
     *
     * @param vertices
     * @return a hashmap of vertex -> double(relative location)
     */
    private HashMap<RnaVertex, Double> getRelativeLocations(ArrayList<RnaVertex> vertices) {
        HashMap<RnaVertex, Double> locations = new HashMap<RnaVertex, Double>();
        int xTotal = 0;
        int yTotal = 0;                          //Get an average for the middle of the element
        // Positions come from the structure panel's current screen layout, so the angles follow
        // that layout. An empty vertex list would divide by zero below.
        for(RnaVertex vertex: vertices) {
            Point curPoint = getLocation(vertex.getSegment());
            xTotal += curPoint.getX();
            yTotal += curPoint.getY();
        }
        Point centerPoint = new Point(xTotal/vertices.size(), yTotal/vertices.size());
        for (RnaVertex vertex: vertices){
            double relLoc = getRelativeLocation(centerPoint, getLocation(vertex.getSegment()));
            locations.put(vertex, relLoc);
        }
        return locations;

    }

    private double getRelativeLocation(Point firstLoc, Point secondLoc) {
        double xDif = firstLoc.getX() - secondLoc.getX();
        double yDif = firstLoc.getY() - secondLoc.getY();
        // The angle is measured from straight up on screen. A point above the centre gives 0, one
        // to the right gives pi/2, and one below gives pi or -pi.
        return -Math.atan2(xDif, yDif);
    }

    private Point getLocation(RnaSegment segment) {
        return structurePanel.getScreenLocation(segment);
    }

    //OVERRIDE Methods (for abstract jVizCanvas)
    // Most are going to be blank methods
    // TODO: Can be be moved to jVizCanvas to avoid overriding unused methods?

    @Override
    public void paintExternal(Graphics2D g) {
        // The origin is moved to the bottom centre because the rotated graph grows upward from it.
        // It is restored afterwards. The size used here comes from the previous paint's
        // drawnElements.
        int tempXStart = config.getXStart();
        int tempYStart = config.getYStart();
        int width = getImageWidth();
        int height = getImageHeight();
        config.setXStart(width / 2);
        // The origin sits one circle diameter plus a line thickness above the bottom edge.
        config.setYStart(height - (config.getCircleRadius() * 2) - (config.getLineThickness()));
        paint(g);
        config.setXStart(tempXStart);
        config.setYStart(tempYStart);
        repaint();
    }

    @Override
    public int getImageWidth() {
        // No elements have been drawn yet, so there is nothing to measure.
        if (drawnElements.size()<1){
            return 0;
        }
        int xmin = (drawnElements.get(0).getCenterPoint()).x;
        int xmax = (drawnElements.get(0).getCenterPoint()).x;
        for (DgElement curElement: drawnElements){
            int xcenter = curElement.getCenterPoint().x;
            int radius = curElement.getRadius();
            if ((xcenter-radius*2) < xmin){
                xmin = xcenter-radius*2;
            }
            if ((xcenter+radius*2) > xmax){
                xmax = xcenter+radius*2;
            }
        }
        // The width covers each element's centre plus or minus two radii, padded by line thickness
        // plus vertex radius on each side. With centres at 100 and 300, radius 20, thickness 2 and
        // vertex radius 5, the span 60 to 340 becomes 294.
        return xmax+config.getLineThickness()+config.getVertexRadius()-(xmin-config.getLineThickness()-config.getVertexRadius());
    }

    @Override
    public int getImageHeight() {
                if (drawnElements.size()<1){
            return 0;
        }
        int ymin = (drawnElements.get(0).getCenterPoint()).y;
        int ymax = (drawnElements.get(0).getCenterPoint()).y;
        for (DgElement curElement: drawnElements){
            int ycenter = curElement.getCenterPoint().y;
            int radius = curElement.getRadius();
            if ((ycenter-radius*2) < ymin){
                ymin = ycenter-radius*2;
            }
            if ((ycenter+radius*2) > ymax){
                ymax = ycenter+radius*2;
            }
        }
        // This is the same measure as the width, taken on y.
        return ymax+config.getLineThickness()+config.getVertexRadius()-(ymin-config.getLineThickness()-config.getVertexRadius());
    }

    public String writeString() {
        return "Sorry, there is currently no support for Dual Graph text output";
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
    }

    public void keyPressed(KeyEvent e) {// No Key Commands in the Dual Graph Window yet
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    private void addListeners() {  //Is this necessary anymore?
        addMouseListener(config);
        addMouseMotionListener(config);
        addMouseWheelListener(config);
        addKeyListener(config);
    }


    @Override
    public String getDefaultFileRoot() {
        return "dual_graph";
    }


    public boolean isInteractive() {
        return false;
    }


    @Override
    public JPanel getConfigPanel() {
        return config;
    }


    @Override
    protected void rebuild(StructureEvent se) {
      init();  //runs createDualGraphs()
    }

    // Doing a paint event as a change event is lame and inefficient, wasting CPU cycles.
    public void paintFirst(Graphics g) { }
    public void paintAfterEdges(Graphics g) { } 
    /**
     * This is called after every structure panel paint. Only every tenth call, such as the 10th
     * and 20th, repaints the dual graph, whose layout reads the structure panel's screen
     * positions.
     */
    public void paintLast(Graphics g) {
      paintCounter++;
      if (paintCounter % 10 == 0 ) {
        repaint();
      }
    }
    
    public void nodeSelected(Node node) { 
    }
    public void edgeSelected(Edge edge) { 
    }
    
    
    /**
     * This visualization provides support for these filetypes
     * @return An arraylist, containing file type codes
     */
    @Override
    public ArrayList<Integer> getFileSupport() {
        ArrayList<Integer> fileTypes = new ArrayList<Integer>();
        fileTypes.add(FileUtils.EPS);
        fileTypes.add(FileUtils.PNG);
        return fileTypes;
    }


}
