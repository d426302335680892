/*
 * Help panel for the dot plot view. It concatenates an HTML page covering panning, when minor
 * gridlines appear, and a table mapping no modifier, Alt and Ctrl to grid spacing, majors and
 * minors, then hands the page to the base class.
 */
package ca.lanvario.iat.research.jviz.help;

public class DpHelp extends jVizHelp
{
	public DpHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();
		
		String helpString = "<h1>Dot Plot</h1>";

		helpString += "<p>To Pan around the image, click and drag on the drawing.</p>";

		// States the display rule for minor gridlines: they appear only when the major spacing is
		// greater than 1.
		helpString += "<p>Minor gridlines will only be shown if the majors are greater than 1</p>";

		helpString += "<p>The mousewheel or up and down arrow keys can be used while holding down " +
				"the following modifier keys to change the displayed structure." +
				"  These actions can also be accomplished using the sliders in the configuration panel.</p><br>";


		helpString += "<table align=center><tr><th>Modifier</th><th>Action</th></tr>";
		helpString += "<tr><td>None</td><td>Grid Spacing</td></tr>";
		helpString += "<tr><td>Alt</td><td>Grid Majors</td></tr>";
		helpString += "<tr><td>Ctrl</td><td>Grid Minors</td></tr>";
		helpString += "</table>";

		createHelpBox(helpString, 400);
	}
}
