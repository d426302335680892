/*
 * Help panel for the linear Feynman view. It builds an HTML page on panning plus a three-row table
 * mapping modifier keys to zoom, loop height and numbering, and displays it through the base
 * class.
 */
package ca.lanvario.iat.research.jviz.help;

public class LgHelp extends jVizHelp
{
	public LgHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();

		String helpString = "<h1>Linear Feynman</h1>";
		helpString += "<p>To Pan around the image, click and drag on the drawing.</p>";
		helpString += "<p>The mousewheel and the up and down arrows on the keyboard can be used " +
				"while holding down the following modifier keys to change the displayed structure.  " +
				"These actions can also be accomplished using the sliders in the configuration panel.</p><br>";

		// No Shift row appears here, unlike the circular Feynman table.
		helpString += "<table align=center><tr><th>Modifier</th><th>Action</th></tr>";
		helpString += "<tr><td>None</td><td>Zoom</td></tr>";
		helpString += "<tr><td>Alt</td><td>Loop Height</td></tr>";
		helpString += "<tr><td>Ctrl</td><td>Numbering</td></tr>";
		helpString += "</table>";

		createHelpBox(helpString, 400);
	}
}
