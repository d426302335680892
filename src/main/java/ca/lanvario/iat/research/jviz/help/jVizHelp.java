/*
 * Shared base for the help panels. A subclass constructor calls its own init, which first calls
 * this init to create the vertical mainBox, then builds an HTML string and passes it to
 * createHelpBox. That method wraps the string in a common style sheet and shows it in a read-only,
 * scrollable JEditorPane added to mainBox. The panel also listens to its own panes' links and
 * rewrites the page text to show or hide sections kept inside HTML comments.
 */
package ca.lanvario.iat.research.jviz.help;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public abstract class jVizHelp extends JPanel implements HyperlinkListener
{
	/**
	 * Holds every help pane this panel creates; it stays null until init runs.
	 */
	protected Box mainBox;

	/**
	 * Must run before any createHelpBox call, since that method adds to mainBox.
	 */
	protected void init() {
		mainBox = Box.createVerticalBox();
		mainBox.setMinimumSize(new Dimension(200,200));
		setLayout(new BorderLayout());
		add(mainBox);
	}

	/**
	 * Each call appends one more pane below earlier ones in mainBox. The style rules give a small
	 * sans-serif font and a bordered table, with no border for the "inner" class used by
	 * collapsible sections.
	 */
	protected void createHelpBox(String content, int height) {
		String wrappedContent = "<html><head><style type=\"text/css\">";
		wrappedContent += "p {font-family: sans-serif; font-size: small;}";
		wrappedContent += "h1 {font-family: sans-serif; font-size: medium;}";
		wrappedContent += "td {font-family: sans-serif; font-size: small;}";
		wrappedContent += "table {border-width:1 ; border-style: solid; font-size: small; border-color: black; }";
		wrappedContent += "table.inner {border-width:0; border-style: none; background-color: #F5F5FF; font-size: small; width:90%}";
		wrappedContent += "td.inner {border-style: none; background-color: #F5F5FF; font-size: small; width:90%}";
		wrappedContent += "th {text-align: left; font-family: sans-serif; font-size: small; background-color: #F5F5FF}";
		wrappedContent += "</style></head><body>";
		
		wrappedContent += content;
		// The closing tags are added here, so callers pass only body content.
		wrappedContent += "</font></body></html>";

		JEditorPane helpPane = new JEditorPane();
		// The listener is registered on this pane, so the event source in hyperlinkUpdate is
		// always a JEditorPane and the cast there holds.
		helpPane.addHyperlinkListener(this);
		helpPane.setEditorKit(new HTMLEditorKit());
		helpPane.setText(wrappedContent);
		helpPane.setFont(new Font( "Serif", Font.PLAIN, 8 ));
		// Read-only, so activating a link raises a hyperlink event instead of placing an edit
		// caret.
		helpPane.setEditable(false);
		JScrollPane helpScroll = new JScrollPane(helpPane);
		helpScroll.setBorder(null);

		Box helpBox = Box.createHorizontalBox();
		helpBox.add(Box.createHorizontalStrut( 5 ) );
		helpBox.add(helpScroll);

		mainBox.add(helpBox);
	}

	// Toggles the hidden section inside an HTML comment named after the link target.
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		// Hover enter and exit events are ignored; only clicks change the page.
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
		JEditorPane pane = (JEditorPane)e.getSource();
		String content = pane.getText();
		String tag = e.getDescription();
		if (tag.equalsIgnoreCase("hide"))return;

		// With tag "more", the opener "<!--more" spans openTag to openTag+8, i.e. 4 plus the tag
		// length.
		int openTag = content.indexOf("<!--" + tag);
		int closeTag = content.indexOf("-->", openTag);
		String result = "";
		// If "-->" lies beyond the opener, the section is hidden: it is reopened as "<!--more-->",
		// the body follows, and "<!--" is put before the old "-->", leaving "<!---->" as the
		// marker the else branch looks for.
		if (closeTag > openTag + tag.length() + 4) {
			result = content.substring(0, openTag);
			result += "<!--" + tag + "-->";
			result += content.substring(openTag + 4 + tag.length(), closeTag);
			result += "<!--";
			result += content.substring(closeTag);
		} else {
			// Otherwise the section is shown as "<!--more-->": the text up to "<!--more" is kept,
			// the body between "-->" and "<!---->" is copied, and the remainder is resumed at
			// "-->", wrapping the body back inside the comment.
			int realClose = content.indexOf("<!---->", openTag);
			result = content.substring(0, openTag + tag.length() + 4);
			result += content.substring(closeTag + 3, realClose);
			result += content.substring(realClose + 4);
		}			
		pane.setText(result);
		// Moves the view to the anchor whose name equals the link target, such as the "more"
		// anchor in the classical structure help.
		pane.scrollToReference(tag);
	}

}
