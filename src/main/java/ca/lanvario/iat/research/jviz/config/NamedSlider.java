/*
 * A Swing slider that carries a text label alongside its integer range and current value.
 */
package ca.lanvario.iat.research.jviz.config;

import javax.swing.JSlider;

/**
 * Slider control that associates labels with numbers.
 *
 *
 */
public class NamedSlider extends JSlider {
	String label;
	/**
	 * Package-private, so only classes in this config package can create one; the label is never
	 * changed afterward.
	 */
	NamedSlider(int orientation, int min, int max, int current, String label) {
		super(orientation, min, max, current);
		this.label = label;
	}
	public String getLabel() {
		return label;
	}
}
