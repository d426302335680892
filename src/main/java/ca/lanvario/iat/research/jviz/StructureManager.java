package ca.lanvario.iat.research.jviz;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;
import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;
import ca.lanvario.iat.research.jviz.structuralelements.StructureEvent;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Holds the loaded structures and the baseline, and tells every registered view of each change.
 */
public class StructureManager {

    private static final Color[] COLORS = { new Color(0, 0, 200), new Color(200, 0, 0),
            new Color(0, 150, 0), new Color(200, 120, 0), new Color(150, 0, 150),
            new Color(0, 150, 150), new Color(120, 120, 0), new Color(90, 90, 90) };

    private StructureGroupNode chosenGroup = new StructureGroupNode();

    private RnaStructure baselineStructure;

    private ArrayList<jVizCanvas> views = new ArrayList<jVizCanvas>();

    public ArrayList<RnaStructure> getStructures() {
        return chosenGroup.getStructures();
    }

    /**
     * Gives the structure the next colour of the palette and tells the views.
     */
    public void addStructure(RnaStructure structure) {
        structure.setColor(COLORS[getStructures().size() % COLORS.length]);
        getStructures().add(structure);
        fireStructureChanged();
    }

    public RnaStructure getBaselineStructure() {
        return baselineStructure;
    }

    public void setBaselineStructure(RnaStructure baseline) {
        baselineStructure = baseline;
        fireStructureChanged();
    }

    public StructureGroupNode getChosenStructureGroupNode() {
        return chosenGroup;
    }

    /**
     * The view hears of every later change, and of the current state at once.
     */
    public void addView(jVizCanvas view) {
        views.add(view);
        view.structureChanged(new StructureEvent());
    }

    public void fireStructureChanged() {
        for (jVizCanvas view : views) {
            view.structureChanged(new StructureEvent());
        }
    }
}
