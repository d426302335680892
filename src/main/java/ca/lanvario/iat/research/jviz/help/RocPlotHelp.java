/*
 * Help panel for the ROC plot. It builds an HTML page explaining what the plot compares, how
 * position reflects true and false positives, why the baseline sits in the top right, how to
 * export to CSV, and the formulas used, then displays it.
 */
package ca.lanvario.iat.research.jviz.help;

public class RocPlotHelp extends jVizHelp
{
	public RocPlotHelp() {
		super();
		init();
	}

	protected void init() {
		super.init();

		String helpString = "<h1>ROC Plot</h1>";

		helpString += "<p>If nothing is displayed, be sure to have loaded structures and selected a baseline for comparison</p>";

		helpString += "<p>The ROC (Receiver operating characteristic) Plot compares the sensitivity and specificty of multiple predictions.</p>";
		helpString += "<p>The higher on the plot, the greater number of true positives (correctly predicted base pairs), and the farther right on the plot, the fewer number of false positives (over prediction)</p>";
		helpString += "<p>This means that highly accurate structures will be positioned in the top right corner.  Of course, the baseline structure will always be in the top right corner as it is considered the perfect structure to which all others are compared.</p>";

		helpString += "<p>All data summarized here can be saved by using \"File->Export As\" and entering a file name with a .csv extension</p>";
		// Worked example for these formulas: with TP=8, FN=2 and FP=4, sensitivity is 8/10 = 0.8
		// and specificity is 8/12, about 0.67.
		helpString += "<p>Note that the specificity measure differs from that used in the medical field.  Sensitivity=(TP/(TP+FN)) Specificity=(TP/(TP+FP))</p>";

		createHelpBox(helpString, 500);
	}
}
