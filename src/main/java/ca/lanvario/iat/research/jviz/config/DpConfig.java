package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.DpCanvas;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 *  Handles configuration for the DpCanvas.
 *
 *
 */

public class DpConfig extends jVizConfig
                              implements MouseMotionListener,
                              MouseWheelListener, MouseListener,
                              KeyListener {

      private int gridStartX = 20;

      private int gridStartY = 10;

      private int gridSpacing = 4;

      private int textBuffer = 1;

      private int xMouseDown;

      private int yMouseDown;

      public DpConfig(DpCanvas parent) {
            // parent must be assigned before init(), which reads the sequence length from it.
            this.parent = parent;
            init();
      }

      @Override
      protected void init() {
        super.init();
        // The slider allows 0, but changeValue pushes any spacing below 1 back up to 1.
        createSliderControl("Grid Spacing", 0, 10, gridSpacing, 5, 1);

        // Slider maximums use integer division. A length of 95 gives a majors maximum of 47 and a
        // minors maximum of 9; any length under 10 gives a minors maximum of 0.
        createSliderControl("Grid Majors", 0, this.parent.getSequenceLength()/2, gridMajors);
        createSliderControl("Grid Minors", 0, this.parent.getSequenceLength()/10, gridMinors);
        createBaselineSelection();
      }

    /**
     *
     * Method handling the event when a GUI control has changed value.
     * @param value The value of the GUI control.
     * @param label The label of the GUI control.
     */
      @Override
      protected void changeValue(String value, String label) {
        int newValue = Integer.parseInt(value);
        if (label.equals("Grid Spacing")) {
          // The slider is moved back as well, so the shown value matches the clamped one.
          if (newValue < 1) {
            gridSpacing = 1;
            updateSlider(gridSpacing, "Grid Spacing");
          } else {
             gridSpacing = newValue;
          }
        } else if (label.equals("Grid Minors")) {
          // Minors and majors are floored at 0 the same way. No ordering between them is enforced
          // here.
          if (newValue < 0) {
            gridMinors = 0;
            updateSlider(gridMinors, "Grid Minors");
          } else {
             gridMinors = newValue;
          }
        } else if (label.equals("Grid Majors")) {
          if (newValue < 0) {
            gridMajors = 0;
            updateSlider(gridMajors, "Grid Majors");
          } else {
             gridMajors = newValue;
          }
        }

        repaint();
        parent.repaint();
        super.repaint();
      }


      // ********
      // MouseListener implementation
      // ********
      //

      public void mouseClicked(MouseEvent e) {

      }
      /**
       * Mouse pressed handler method.
       *
       * @param e information about the mouse action.
       */
      public void mousePressed(MouseEvent e) {
            // Save current position of mouse
            xMouseDown = e.getX();
            yMouseDown = e.getY();
      }
      /**
       * Mouse released handler method.
       *
       * @param e information about the mouse action.
       */
      public void mouseReleased(MouseEvent e) {

      }
      /**
       * Mouse entered handler method.
       *
       * @param e information about the mouse action.
       */
      public void mouseEntered(MouseEvent e) {
      }
      /**
       * Mouse exited handler method.
       *
       * @param e information about the mouse action.
       */
      public void mouseExited(MouseEvent e) {
      }
      /**
       * Mouse drag handler method.
       *
       * @param e information about the mouse action.
       */
      public void mouseDragged(MouseEvent e) {
        // The grid origin moves by the step since the last event, because the anchor is reset
        // after each one.
        gridStartX += e.getX() - xMouseDown;
        gridStartY += e.getY() - yMouseDown;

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
       * @param e information about the wheel's movement.
       */
      public void mouseWheelMoved(MouseWheelEvent e) {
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
            // Down arrow or keypad down gives -1, and up arrow or keypad up gives +1. Other
            // keys pass 0 and only repaint.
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
        // Modifiers are compared for equality, so only Ctrl alone reaches this branch. If majors
        // then falls below minors, majors becomes twice minors: minors 3 and majors 2 give majors
        // 6.
        if (e.getModifiers() == InputEvent.CTRL_MASK) {
          gridMinors += change;
          if (gridMinors < 0) {
            gridMinors = 0;
          }
          updateSlider(gridMinors, "Grid Minors");

          if (gridMajors < gridMinors) {
            gridMajors = gridMinors * 2;
            updateSlider(gridMajors, "Grid Majors");
          }
        } else if (e.getModifiers() == InputEvent.ALT_MASK) {
          // Grid Majors
          gridMajors += change;
          if (gridMajors < 0) {
            gridMajors = 0;
          }
          updateSlider(gridMajors, "Grid Majors");

        } else {
          // Shift alone changes nothing but still repaints. Any other combination, including none,
          // changes the spacing, floored at 1.
          if (!(e.getModifiers() == InputEvent.SHIFT_MASK)) {
            // Grid Spacing
            gridSpacing += change;
            if (gridSpacing < 1) {
              gridSpacing = 1;
            }
            updateSlider(gridSpacing, "Grid Spacing");
          }
        }

        repaint();
        parent.repaint();
        super.repaint();
      }

    /**
     * Returns the spacing of the grid.
     * @return the grid spacing
     */
      public int getGridSpacing() {
            return gridSpacing;
      }

      /**
      * Sets the spacing of the grid.
      */
      public void setGridSpacing(int gridSpacing) {
            this.gridSpacing = gridSpacing;
      }
      /**
       * @return  the gridStartX
       */
      public int getGridStartX() {
            return gridStartX;
      }
      /**
       * @param gridStartX  the gridStartX to set
       */
      public void setGridStartX(int gridStartX) {
            this.gridStartX = gridStartX;
      }
      /**
       * @return  the gridStartY
       */
      public int getGridStartY() {
            return gridStartY;
      }
      /**
       * @param gridStartY  the gridStartY to set
       */
      public void setGridStartY(int gridStartY) {
            this.gridStartY = gridStartY;
      }


      public int getXMouseDown() {
          return xMouseDown;
      }
      public void setXMouseDown(int mouseDown) {
          xMouseDown = mouseDown;
      }
      /**
       * @return  the yMouseDown
       */
      public int getYMouseDown() {
            return yMouseDown;
      }
      /**
       * @param mouseDown  the yMouseDown to set
       */
      public void setYMouseDown(int mouseDown) {
            yMouseDown = mouseDown;
      }
      /**
       * @return  the textBuffer
       */
      public int getTextBuffer() {
            return textBuffer;
      }
      /**
       * @param textBuffer  the textBuffer to set
       */
      public void setTextBuffer(int textBuffer) {
            this.textBuffer = textBuffer;
      }

      /**
       * Field initializers run before the constructor body, so both values are already 0 when
       * init() builds their sliders.
       */
      int gridMajors = 0;
      public int getGridMajors() {
        return gridMajors;
      }
      int gridMinors = 0;
      public int getGridMinors() {
        return gridMinors;
      }
}
