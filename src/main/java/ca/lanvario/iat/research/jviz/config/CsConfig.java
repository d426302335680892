package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.CsCanvas;

import com.touchgraph.graphlayout.TGPanel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Handles configuration for the CsCanvas: four sliders, also moved by the mouse wheel or the up
 * and down arrow keys over the drawing, the setting chosen by the modifier key held.
 */
public class CsConfig extends jVizConfig implements MouseWheelListener, KeyListener {

    /** The settings, in the order of CsHelp's table, with their modifier, range and step. */
    private static final String[] LABELS = { "Bond Tension", "Backbone Tension", "Line Thickness", "Node Transparency" };
    private static final int[] MODIFIERS = { 0, InputEvent.ALT_DOWN_MASK, InputEvent.CTRL_DOWN_MASK, InputEvent.SHIFT_DOWN_MASK };
    private static final int[] MIN = { 1, 1, 1, 0 }, MAX = { 10, 10, 10, 100 }, STEP = { 1, 1, 1, 5 };

    private int[] values = { 8, 9, 2, 0 };

    private CsCanvas canvas;

    /**
     * Constructor for CsConfig; listens to the wheel and keys on the canvas's drawing.
     * @param parent CsCanvas to interact with.
     */
    public CsConfig(CsCanvas parent) {
        this.parent = parent;
        canvas = parent;
        init();
        final TGPanel tgPanel = parent.getGLPanel().getTGPanel();
        tgPanel.addMouseWheelListener(this);
        tgPanel.addKeyListener(this);
        // The drawing takes the keyboard when clicked, so the arrow keys reach keyPressed.
        tgPanel.setFocusable(true);
        tgPanel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                tgPanel.requestFocusInWindow();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < LABELS.length; i++) {
            createSliderControl(LABELS[i], MIN[i], MAX[i], values[i]);
        }
    }

    /**
     * Mouse wheel handler method.
     * @param e information about the wheel's movement.
     */
    public void mouseWheelMoved(MouseWheelEvent e) {
        processInput(e, e.getWheelRotation());
    }

    /**
     * Key handler method: up arrow gives +1, down arrow -1, other keys nothing.
     * @param e information about the key action.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
            processInput(e, e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
        }
    }

    // Unused method.
    public void keyReleased(KeyEvent e) {
    }

    // Unused method.
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Changes the setting of the modifiers held (none, Alt, Ctrl or Shift alone) by change steps
     * and moves its slider along.
     * @param e InputEvent
     * @param change Size of requested change, positive for increase and negative for decrease.
     */
    private void processInput(InputEvent e, int change) {
        int modifiers = e.getModifiersEx()
                & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK);
        for (int i = 0; i < LABELS.length; i++) {
            if (modifiers == MODIFIERS[i]) {
                set(i, values[i] + change * STEP[i]);
                updateSlider(values[i], LABELS[i]);
            }
        }
    }

    /**
     * Handler method for changes to GUI components.
     * @param value The new value of the GUI component.
     * @param label The label of the GUI component changed.
     */
    @Override
    protected void changeValue(String value, String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                set(i, Integer.parseInt(value));
            }
        }
    }

    /** Keeps the setting within its slider's range and applies all to the drawing. */
    private void set(int setting, int value) {
        values[setting] = Math.max(MIN[setting], Math.min(MAX[setting], value));
        apply();
    }

    /**
     * Applies the settings to the drawing: a tension of t gives its edges a rest length of
     * 10 * (11 - t) pixels, so tighter edges are shorter.
     */
    public void apply() {
        canvas.setEdgeLengths(10 * (11 - values[1]), 10 * (11 - values[0]));
        TGPanel tgPanel = canvas.getGLPanel().getTGPanel();
        tgPanel.setLineThickness(values[2]);
        tgPanel.setNodeAlpha(255 - values[3] * 255 / 100);
    }
}
