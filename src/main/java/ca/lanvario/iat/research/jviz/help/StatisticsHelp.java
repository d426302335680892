/*
 * Welcome page shown with the statistics view. It builds HTML telling the user to load structures,
 * pick a baseline, export to CSV and use the View menu, then displays it through the base class.
 */
package ca.lanvario.iat.research.jviz.help;

public class StatisticsHelp extends jVizHelp
{
	public StatisticsHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();

		String helpString = "<h1>Welcome to jViz.Rna </h1>";
		helpString += "<p>To get started, please use the file menu to load structures.  " +
				"Sample structures can be downloaded from http://samples.example</p>";

		// Comparisons depend on a chosen baseline, which is why this step is stated before the
		// export note.
		helpString += "<p>In order to compare structures you must select a baseline structure " +
				"from the configuration panel at the left.</p>";

		helpString += "<p>All data summarized here can be saved by using \"File->Export As\" and entering a file name with a .csv extension</p>";

		helpString += "<p>The View menu can be used to explore the visualization models within jViz.Rna</p>";

		helpString += "<p>This panel can be hidden and expanded using the small arrows in the divider to the left.</p>";
		helpString += "<p>Please send us feedback at sam@mail.example or kim@mail.example</p>";

		createHelpBox(helpString, 500);
	}
}
