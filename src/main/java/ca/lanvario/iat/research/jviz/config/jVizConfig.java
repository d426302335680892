/*
 * Base panel for each view's configuration. A subclass sets parent and title, then calls init,
 * which builds the vertical mainBox that every control is added to. createSliderControl keeps each
 * slider under its label. stateChanged and actionPerformed pass user changes on to the subclass's
 * changeValue as strings. One updating flag is shared by updateSlider and by the baseline list's
 * refill, so that changes made by code are not reported back as user input. The baseline list
 * reads and writes the shared StructureManager through jVizCanvas.sm.
 */
package ca.lanvario.iat.research.jviz.config;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Base panel of every view's configuration. Sliders and check boxes report to changeValue.
 */
public abstract class jVizConfig extends JPanel implements ActionListener, ChangeListener {

    /**
     * The view this panel configures; subclasses assign it before calling init.
     */
    protected jVizCanvas parent;

    /**
     * Read only in init, so it must be set before init runs; if it is null, no border is drawn.
     */
    protected String title;

    /**
     * Created by init; every control method adds to it, so init must come first.
     */
    protected Box mainBox;

    /**
     * Keyed by label: a second slider with the same label replaces the first here, so updateSlider
     * reaches only the later one, though both stay on screen.
     */
    private HashMap<String, NamedSlider> sliders = new HashMap<String, NamedSlider>();

    /**
     * Set while a slider is moved by updateSlider, so that the move is not reported back.
     */
    private boolean updating = false;

    protected void init() {
        mainBox = Box.createVerticalBox();
        add(mainBox);
        if (title != null) {
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), title));
        }
    }

    protected abstract void changeValue(String value, String label);

    protected void createSliderControl(String label, int min, int max, int current) {
        // The major tick is a quarter of the range, at least 1, with no minor ticks: 1..10 gives
        // (10 - 1) / 4 = 2, and 0..100 gives 25.
        createSliderControl(label, min, max, current, Math.max(1, (max - min) / 4), 0);
    }

    protected void createSliderControl(String label, int min, int max, int current, int majorTick, int minorTick) {
        // The starting value is clamped into the range, so a current of 12 on 1..10 starts the
        // slider at 10.
        NamedSlider slider = new NamedSlider(JSlider.HORIZONTAL, min, max, Math.min(Math.max(current, min), max), label);
        slider.setMajorTickSpacing(majorTick);
        slider.setMinorTickSpacing(minorTick);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        slider.setAlignmentX(Component.LEFT_ALIGNMENT);
        slider.addChangeListener(this);
        sliders.put(label, slider);
        JLabel name = new JLabel(label);
        name.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainBox.add(name);
        mainBox.add(slider);
    }

    /**
     * Moves the named slider to the value without reporting it to changeValue.
     */
    public void updateSlider(int value, String label) {
        NamedSlider slider = sliders.get(label);
        if (slider != null) {
            // setValue fires stateChanged on this thread before it returns, which is why the flag
            // is raised around it.
            updating = true;
            slider.setValue(value);
            updating = false;
        }
    }

    public void stateChanged(ChangeEvent e) {
        NamedSlider slider = (NamedSlider) e.getSource();
        if (!updating) {
            // The value goes out as a decimal string and the label identifies the slider, so
            // subclasses parse the string and match on the label.
            changeValue(Integer.toString(slider.getValue()), slider.getLabel());
        }
    }

    public void actionPerformed(ActionEvent e) {
        // The action command is passed as both value and label, so a subclass tells buttons apart
        // by that string alone.
        changeValue(e.getActionCommand(), e.getActionCommand());
    }

    /**
     * A list of the loaded structures; the one chosen becomes the baseline of every view.
     */
    protected void createBaselineSelection() {
        final JComboBox<RnaStructure> baseline = new JComboBox<RnaStructure>();
        baseline.addPopupMenuListener(new PopupMenuListener() {
            // The list is rebuilt each time it opens, so structures loaded since then appear in
            // it.
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // removeAllItems, addItem and setSelectedItem all fire action events; the flag
                // keeps the listener below from setting the baseline while the list is refilled.
                updating = true;
                baseline.removeAllItems();
                for (RnaStructure structure : jVizCanvas.sm.getStructures()) {
                    baseline.addItem(structure);
                }
                baseline.setSelectedItem(jVizCanvas.sm.getBaselineStructure());
                updating = false;
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        baseline.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is null when no structures are loaded, and then nothing is
                // changed.
                if (!updating && baseline.getSelectedItem() != null) {
                    jVizCanvas.sm.setBaselineStructure((RnaStructure) baseline.getSelectedItem());
                }
            }
        });
        JLabel name = new JLabel("Baseline Structure");
        name.setAlignmentX(Component.LEFT_ALIGNMENT);
        baseline.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainBox.add(name);
        mainBox.add(baseline);
    }
}
