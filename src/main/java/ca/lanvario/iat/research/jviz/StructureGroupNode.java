package ca.lanvario.iat.research.jviz;

import ca.lanvario.iat.research.jviz.structuralelements.RnaStructure;

import java.awt.Color;
import java.util.ArrayList;

/**
 * The group of structures on show, and the colour that helix matches between them are drawn in.
 */
public class StructureGroupNode {

    private ArrayList<RnaStructure> structures = new ArrayList<RnaStructure>();

    private Color matchColor = new Color(0, 0, 200);

    public ArrayList<RnaStructure> getStructures() {
        return structures;
    }

    public Color getMatchColor() {
        return matchColor;
    }
}
