/*
 * Help panel for the classical structure view. It assembles an HTML page on panning, dragging
 * nucleotides and a modifier-key table, with Locality tool instructions placed inside an HTML
 * comment. The base class's hyperlinkUpdate shows or hides that block when the "more" or "close"
 * link is activated.
 */
package ca.lanvario.iat.research.jviz.help;

public class CsHelp extends jVizHelp
{
	public CsHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();

		String helpString = "<h1>Classical Structure</h1>";
		helpString += "<p>To Pan around the image, click and drag on the whitespace surrounding the drawing</p>";
		helpString += "<p>To Adjust the layout of the drawing, you can drag individual nucleotides.</p>";
		helpString += "<p>There is an additional set of controls directly above the drawing " +
				"to zoom, rotate, and adjust the number of nucleotides shown. " +
				"<a href=\"more\">more</a></p>";

		// The comment opener "<!--more" must match the link target "more" exactly, because
		// hyperlinkUpdate searches for "<!--" followed by the link's description to find the
		// hidden block.
		helpString += "<!--more <br>" ;
		helpString += "<table align=center class=\"inner\"><tr><td class=\"inner\">";

		// The anchor named "more" is where hyperlinkUpdate scrolls after changing the page, so the
		// reader lands on the revealed instructions.
		helpString += "<a name=\"more\"></a><b>To use the Locality tool</b></a>" +
				"<p>Click on a nucleotide to select it</p>" +
				"<p>Select 'Locality' from the drop down list directly above the structure</p>" +
				"<p>Use the slider bar directly to the right of the drop down list to limit the portion of the structure shown</p>";

		// The " -->" here ends the hidden block and is the first "-->" found after "<!--more"; any
		// other "-->" placed earlier inside the block would cut the section short.
		helpString += "<br><a href=\"more\">close</a></font></td></tr></table> -->";

		helpString += "<p>The mousewheel or up and down arrow keys can be used while holding " +
				"down the following modifier keys to change the displayed structure." +
				"  These actions can also be accomplished using the sliders in the configuration panel.</p><br>";

		helpString += "<table align=center><tr><th>Modifier</th><th>Action</th></tr>";
		helpString += "<tr><td>None</td><td>Bond Tension</td></tr>";
		helpString += "<tr><td>Alt</td><td>Backbone Tension</td></tr>";
		helpString += "<tr><td>Ctrl</td><td>Line Thickness</td></tr>";
		helpString += "<tr><td>Shift</td><td>Node Transparency</td></tr>";
		helpString += "</table>";

		createHelpBox(helpString, 200);
	}
}
