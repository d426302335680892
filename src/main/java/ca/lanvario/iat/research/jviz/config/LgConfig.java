package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.LgCanvas;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 *  Handles configuration for the LgCanvas.
 *
 *
 */

public class LgConfig extends jVizConfig
                              implements MouseMotionListener,
                              MouseWheelListener, MouseListener,
                              KeyListener {

      private int xStart = 0;

      private int yStart = 0;

      private int xSpacing = 10;

      private int ySpacing = 13;

      private int squishLevel = 10;

      private int numberSpacing = 32;

      private int frequency = 0;

      private int xMouseDown;

      private int yMouseDown;

      /**
       * Constructor for LgConfig.
       * @param parent LgCanvas to interact with.
       */
      public LgConfig(LgCanvas parent) {
            // parent must be assigned before init(), which reads the sequence length from it.
            this.parent = parent;
            init();
      }

      /**
       * Initialization method.
       */
      @Override
      protected void init() {
            super.init();
            int sequenceLength = parent.getSequenceLength();

          // The Zoom slider is built at 10 and then reset from the sequence length through
          // changeValue: 0 for empty, 8 up to 100, 5 up to 500, and 1 above. Each reset also
          // shifts squishLevel by the zoom difference. For a length of 50, 10 goes to 8 and
          // squishLevel goes from 10 to 8.
          createSliderControl("Zoom", 0, 20, xSpacing);
          // The numbering frequency is chosen by the same length bands: 0, 10, 15 or 20.
          if(sequenceLength == 0) {
              frequency = 0;
              changeValue("0", "Zoom");
          }
          else if(sequenceLength > 500) {
              frequency = 20;
              changeValue("1", "Zoom");
          }
          else if(sequenceLength > 100) {
              frequency = 15;
              changeValue("5", "Zoom");
          }
          else {
              frequency = 10;
              changeValue("8", "Zoom");
          }
          // This slider is created after the Zoom reset, so it starts from the already shifted
          // squishLevel.
          createSliderControl("Loop Height", 0, 30, squishLevel, 10, 1);
          // The maximum is half the length plus 1, so it is at least 1 even for an empty sequence.
          // A length of 41 gives 21.
          createSliderControl("Numbering Frequency", 0, sequenceLength/2 + 1, frequency);
      }

      // ********
      // MouseListener implementation
      // ********
      //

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
            // Save current position of mouse
            xMouseDown = e.getX();
            yMouseDown = e.getY();
      }
      /**
       * Mouse button released handler method.
       * @param e information about the mouse release.
       */
      public void mouseReleased(MouseEvent e) {

      }
      /**
       * Mouse entered handler method. Unused.
       * @param e information about the mouse entry.
       */
      public void mouseEntered(MouseEvent e) {
      }
      /**
       * Mouse exited handler method. Unused.
       * @param e information about the mouse exit.
       */
      public void mouseExited(MouseEvent e) {
      }
      /**
       * Mouse dragged handler method.
       * @param e information about the mouse dragging motion.
       */
      public void mouseDragged(MouseEvent e) {
            // The origin moves by the step since the last event, because the anchor is reset after
            // each one.
            xStart += e.getX() - xMouseDown;
            yStart += e.getY() - yMouseDown;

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
    * Handler for key events and GUI component events.
    * @param e InputEvent
    * @param change Size of requested change, positive for increase and negative for decrease.
    */
      private void processInput(InputEvent e, int change) {
        // Modifiers are compared for equality. Ctrl alone changes the frequency and Alt alone
        // changes the loop height, both floored at 0.
        if (e.getModifiers() == InputEvent.CTRL_MASK) {
          frequency += change;
          if (frequency < 0) {
            frequency = 0;
          }
          updateSlider(frequency, "Numbering Frequency");
        } else if (e.getModifiers() == InputEvent.ALT_MASK) {
          squishLevel += change;
          if (squishLevel < 0) {
            squishLevel = 0;
          }
          updateSlider(squishLevel, "Loop Height");
        } else {
          // Zoom is applied only when xSpacing stays above 0. All four values move by the same
          // step here instead of being recomputed as in changeValue.
          if (xSpacing + change > 0) {
            xSpacing += change;
            ySpacing += change;
            numberSpacing += change;
            squishLevel += change;
            updateSlider(xSpacing,     "Zoom");
            updateSlider(squishLevel, "Loop Height");
          }
        }

        repaint();
        parent.repaint();
        super.repaint();
      }

    /**
    * Handler method for changes to GUI components.
    * @param value The new value of the GUI component.
    * @param label The label of the GUI component changed.
    */
      @Override
      protected void changeValue(String value, String label) {
        // The value must be integer text, otherwise parseInt throws NumberFormatException. Labels
        // must match the slider names from init() exactly.
        int newValue = Integer.parseInt(value);
        // decide on what to do
        if (label.equals("Loop Height")) {
          // squish level
          squishLevel = newValue;
        } else if (label.equals("Numbering Frequency")) {
          // numbering frequency
          frequency = newValue;
        } else if (label.equals("Zoom")) {
          // x and y spacing
          int change = newValue - xSpacing;
          xSpacing = newValue;
          ySpacing = newValue + 3;
          numberSpacing = newValue * 3 + 3;
          squishLevel += change;
          updateSlider(xSpacing, "Zoom");
          updateSlider(squishLevel, "Loop Height");
        } else {
          System.err.println("Linear Feynman Unknown Parameter Changed");
        }
        repaint();
        parent.repaint();
        super.repaint();
      }

    /**
    * Returns the current X coord of the draw origin.
    * @return draw origin X coord.
    */
      public int getXStart() {
            return xStart;
      }

    /**
    * Moves the draw origin's X coord to the given loc.
    * @param start new position of the draw origin.
    */
      public void setXStart(int start) {
            xStart = start;
      }

    /**
    * Returns the current Y coord of the draw origin.
    * @return draw origin Y coord.
    */
      public int getYStart() {
            return yStart;
      }

    /**
    * Moves the draw origin's Y coord to the given loc.
    * @param start new position of the draw origin.
    */
      public void setYStart(int start) {
            yStart = start;
      }

    /**
    * Returns the interval at which sequence numbering is displayed.
    * @return numbering interval
    */
      public int getFrequency() {
            return frequency;
      }

    /**
    * Sets the spacing at which to display the sequence numbering.
    */
      public void setFrequency(int frequency) {
            this.frequency = frequency;
      }

    /**
     * @return the numberSpacing
     */
      public int getNumberSpacing() {
            return numberSpacing;
      }
    /**
     * @param numberSpacing the numberSpacing to set
     */
      public void setNumberSpacing(int numberSpacing) {
            this.numberSpacing = numberSpacing;
      }
    /**
     * @return the squishLevel
     */
      public int getSquishLevel() {
            return squishLevel;
      }
    /**
     * @param squishLevel the squishLevel to set
     */
      public void setSquishLevel(int squishLevel) {
            this.squishLevel = squishLevel;
      }
    /**
     * @return  the xMouseDown
     */
      public int getXMouseDown() {
            return xMouseDown;
      }
    /**
     * @param mouseDown  the xMouseDown to set
     */
      public void setXMouseDown(int mouseDown) {
            xMouseDown = mouseDown;
      }
    /**
     * @return  the xSpacing
     */
      public int getXSpacing() {
            return xSpacing;
      }
    /**
     * @param spacing  the xSpacing to set
     */
      public void setXSpacing(int spacing) {
            xSpacing = spacing;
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
     * @return  the ySpacing
     */
      public int getYSpacing() {
            return ySpacing;
      }
    /**
     * @param spacing  the ySpacing to set
     */
      public void setYSpacing(int spacing) {
            ySpacing = spacing;
      }


}
