package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.dualgraph.DgCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaGraph;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 *  Handles configuration for the dual graph.
 *
 *
 */

public class DgConfig extends jVizConfig
                              implements MouseMotionListener,
                              MouseWheelListener, MouseListener,
                              KeyListener {

      private int xStart = 0;

      private int yStart = 0;

      private int vertexRadius = 3;

      private int circleRadius = 15;

      private int lineThickness = 2;

      private int xMouseDown;

      private int yMouseDown;

      /**
       * Constructor for DgConfig.
       * @param parent DgCanvas to interact with.
       */
      public DgConfig(DgCanvas parent) {
          // parent is assigned before init() so that the handlers below can repaint through it.
          this.parent = parent;
          init();
      }

      /**
       * Initialization method.
       */
      @Override
      protected void init() {
          // The title is set before super.init() runs, so the base setup already has it.
          title = "Dual Graph Configuration";
          super.init();
          createSliderControl("Vertex Radius", 0, 20, vertexRadius);
          createSliderControl("Circle Radius", 0, 60, circleRadius);
          // Line thickness is the only slider here whose minimum is 1 rather than 0.
          createSliderControl("Line Thickness", 1, 5, lineThickness, 1, 0);
      }

      // ********
      // MouseListener implementation
      // ********
      //

    RnaGraph dragGraph = null;

    /**
     * Mouseclick handler method.
     * @param e information about the mouse event.
     */

      public void mouseClicked(MouseEvent e) {

      }

      /**
       * Mouse button pressed handler method.
       * @param e information about the mouse press.
       */
      public void mousePressed(MouseEvent e) {
          // The drawing takes the keyboard when clicked, so the arrow keys reach keyPressed.
          parent.requestFocusInWindow();
          // Save current position of mouse
          xMouseDown = e.getX();
          yMouseDown = e.getY();

            // Every graph is tested and the last one in getGraphs() that contains the point wins.
            // If none contains it, dragGraph stays as it was, which is null after a release.
            for (RnaGraph graph : parent.getGraphs()) {
              if (graph.containsDrawPoint(e.getX(), e.getY())) {
                dragGraph = graph;
              }
            }
    }

      /**
       * Mouse button released handler method.
       * @param e information about the mouse release.
       */
      public void mouseReleased(MouseEvent e) {
          // Clearing the pick means the next drag pans the whole view unless its press lands on a
          // graph.
          dragGraph = null;
      }

      public void mouseEntered(MouseEvent e) {
      }

      /**
       * Mouse exited handler method.
       * @param e information about the mouse exit.
       */
      public void mouseExited(MouseEvent e) {
      }

      /**
       * Mouse dragged handler method.
       * @param e information about the mouse dragging motion.
       */
      public void mouseDragged(MouseEvent e) {
        // The anchor is moved to the current point after every event, so each event adds only the
        // step since the previous one. For example, a drag from x 10 to 14 to 17 adds 4 and then
        // 3. With no graph picked, the drag pans the view origin.
        if (dragGraph == null) {
          xStart += e.getX() - xMouseDown;
          yStart += e.getY() - yMouseDown;
        } else {
          // A picked graph's offsets move opposite to the mouse: dragging 5 px right lowers its x
          // offset by 5.
          dragGraph.setXOffset(dragGraph.getXOffset()
              -(e.getX() - xMouseDown));
          dragGraph.setYOffset(dragGraph.getYOffset()
              -(e.getY() - yMouseDown));
        }

          // reset mouse data
          xMouseDown = e.getX();
          yMouseDown = e.getY();

          // drag was made, redraw the screen
          parent.repaint();
      }



      // ********
      // MouseWheelListener implementation
      // ********
      //

      /**
       * Mouse wheel handler method.
       * Conducts zooming functions.
       * @param e information about the wheel's movement.
       */
      public void mouseWheelMoved(MouseWheelEvent e) {
          // The wheel rotation is passed as the step, so rolling toward the user (positive) grows
          // the chosen size.
          processInput(e, e.getWheelRotation());
      }

      // Unused method.
      public void mouseMoved(MouseEvent e) {
      }

      // ********
      // KeyListener implementation
      // ********
      //

      /**
       * Key handler method.
       * @param e information about the key action.
       */
      public void keyPressed(KeyEvent e) {
          // Down arrow or keypad down gives -1, and up arrow or keypad up gives +1. Any other
          // key passes 0, which changes nothing but still repaints.
          int vertical = 0;
          if (e.getKeyCode() == KeyEvent.VK_DOWN
                || e.getKeyCode() == KeyEvent.VK_KP_DOWN) {

              vertical = -1;
          } else if (e.getKeyCode() == KeyEvent.VK_UP
                     || e.getKeyCode() == KeyEvent.VK_KP_UP) {

              vertical = 1;
          }

          processInput(e, vertical);
      }

      // Unused method.
      public void keyReleased(KeyEvent e) {
      }

      // Unused method.
      public void keyTyped(KeyEvent e) {
      }

      /**
       * Processes the user input to the GUI window and executes the activity based on the input.
       */
      private void processInput(InputEvent e, int change) {
            // Modifiers are compared for equality, so only Ctrl alone or Alt alone selects those
            // branches. Any other combination, including none, changes the circle radius.
            if (e.getModifiers() == InputEvent.CTRL_MASK) {
                // Vertex Size
                vertexRadius += change;
                // The vertex radius is floored at 0 on this path.
                if (vertexRadius < 0) {
                    vertexRadius = 0;
                }
                updateSlider(vertexRadius, "Vertex Radius");
            } else if (e.getModifiers() == InputEvent.ALT_MASK) {
                // Line Thickness
                lineThickness += change;
                if (lineThickness < 1) {
                    lineThickness = 1;
                }
                updateSlider(lineThickness, "Line Thickness");
            } else {
                // Circle Size
                if (circleRadius + change > 0) {
                    circleRadius += change;
                    updateSlider(circleRadius, "Circle Radius");
                }
            }

            repaint();
            parent.repaint();
            super.repaint();
      }

      @Override
      protected void changeValue(String value, String label) {
          // The value must be integer text, otherwise parseInt throws NumberFormatException.
          // Labels must match the slider names from init() exactly.
          int newValue = Integer.parseInt(value);
          // decide on what to do
          if (label.equals("Circle Radius")) {
              circleRadius = newValue; // circleSize
          } else if (label.equals("Vertex Radius")) {
              vertexRadius = newValue; // vertex size
          } else if (label.equals("Line Thickness")) {
              lineThickness = newValue;
          } else {
              System.err.println("Linear Feynman Unknown Parameter Changed");
          }
          repaint();
          parent.repaint();
          super.repaint();
        }


    public int getXStart() {
        return xStart;
    }
    public void setXStart(int start) {
        xStart = start;
    }
    public int getYStart() {
        return yStart;
    }
    public void setYStart(int start) {
        yStart = start;
    }
    public int getXMouseDown() {
        return xMouseDown;
    }
    public void setXMouseDown(int mouseDown) {
        xMouseDown = mouseDown;
    }

    public int getYMouseDown() {
        return yMouseDown;
    }
    public void setYMouseDown(int mouseDown) {
        yMouseDown = mouseDown;
    }
    /**
     * @return  the circleRadius
     */
    public int getCircleRadius() {
        return circleRadius;
    }
    /**
     * @param circleRadius  the circleRadius to set
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }
    /**
     * @return  the lineThickness
     */
    public int getLineThickness() {
        return lineThickness;
    }
    /**
     * @param lineThickness  the lineThickness to set
     */
    public void setLineThickness(int lineThickness) {
        this.lineThickness = lineThickness;
    }
    /**
     * @return  the vertexRadius
     */
    public int getVertexRadius() {
        return vertexRadius;
    }
    /**
     * @param vertexRadius  the vertexRadius to set
     */
    public void setVertexRadius(int vertexRadius) {
        this.vertexRadius = vertexRadius;
    }
    /**
     * @return  the vertexDiameter
     */
    public int getVertexDiameter() {
        // For example, a radius of 3 gives a diameter of 6.
        return vertexRadius * 2;
    }
}
