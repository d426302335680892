/*
 * Help panel for the circular Feynman view. It builds one HTML page describing panning and a table
 * of which modifier key, combined with the mousewheel or arrow keys, changes zoom, number size,
 * numbering or the 5' 3' gap, then passes the page to the base class to display.
 */
package ca.lanvario.iat.research.jviz.help;

public class CgHelp extends jVizHelp
{
	public CgHelp() {
		super();
		init();
	}

	protected void init() {
		// The base init creates mainBox, so it must run before createHelpBox, which adds the
		// rendered page to that box.
		super.init();

		String helpString = "<h1>Circular Feynman</h1>";
		helpString += "<p>To Pan around the image, click and drag on the drawing.</p>";
		helpString += "<p>The mousewheel and the up and down arrows on the keyboard can be used " +
				"while holding down the following modifier keys to change the displayed structure.  " +
				"These actions can also be accomplished using the sliders in the configuration panel.</p><br>";
		helpString += "<table align=center><tr><th>Modifier</th><th>Action</th></tr>";
		helpString += "<tr><td>None</td><td><font face=\"SansSerif\">Zoom</td></tr>";
		helpString += "<tr><td>Alt</td><td><font face=\"SansSerif\">Number Size</td></tr>";
		helpString += "<tr><td>Ctrl</td><td><font face=\"SansSerif\">Numbering</td></tr>";
		helpString += "<tr><td>Shift</td><td><font face=\"SansSerif\">5' 3' Gap</td></tr>";
		helpString += "</table>";

		createHelpBox(helpString, 400);
	}
}
