/*
 * Help panel for the dual graph view. It builds an HTML page with a stability warning, a
 * description of helices as nodes and unpaired segments as edges, notes on the side-by-side
 * classical panel and on export, then a table of three modifier-key actions, and displays it
 * through the base class.
 */
package ca.lanvario.iat.research.jviz.help;

public class DgHelp extends jVizHelp
{
	public DgHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();
		
		String helpString = "<h1>Dual Graph</h1>";

		// The warning is added first, so it sits directly under the heading, ahead of the
		// description.
		helpString += "<p><font color=\"red\"> Warning:</font> Dual graphs are still alpha quality " +
				"and may not draw correctly for all structures.  " +
				"If you notice a problem please send the structure file to Sam at sam@mail.example";
		
		helpString += "<p>The dual graph shows helices as nodes, and unpaired segments as edges." +
				"  This provides an overview of the structural elements as opposed to the individual bonds";
		
		helpString += "<p>For comparison, the structure is shown on the right hand panel while " +
				"the dual graph is shown on the left.</p>";

		// Export covers only the dual graph drawing; the text points users to the
		// classical-structure-only view for the other drawing.
		helpString += "<p>The Export command will only export the dual graph drawing.  To export " +
				"the classical structure drawing, switch the view to classical structure only " +
				"(The layout will be preserved)"   ;

		helpString += "<p>To Pan around the image, click and drag on the drawing.</p>";

		helpString += "<p>The mousewheel and the up and down arrows on the keyboard can be used " +
				"while holding down the following modifier keys to change the displayed structure.  " +
				"These actions can also be accomplished using the sliders in the configuration panel.</p>";

		helpString += "<p>Note that if the mouse focus is in the classical structure window, the controls " +
				"will affect the classical structure, not the dot plot.</p><br>";


		// Only three rows are listed here: None, Alt and Ctrl, with no Shift row, unlike the
		// classical structure help.
		helpString += "<table align=center><tr><th>Modifier</th><th>Action</th></tr>";
		helpString += "<tr><td>None</td><td><font face=\"SansSerif\">Circle Radius</td></tr>";
		helpString += "<tr><td>Alt</td><td><font face=\"SansSerif\">Line Thickness</td></tr>";
		helpString += "<tr><td>Ctrl</td><td><font face=\"SansSerif\">Vertex Radius</td></tr>";
		helpString += "</table>";

		createHelpBox(helpString, 400);
	}
}
