package ca.lanvario.iat.research.jviz.structuralelements;

/**
 * Handed to every view when the loaded structures or the baseline change. It carries nothing:
 * the views read the new state from the structure manager.
 */
public class StructureEvent {
}
