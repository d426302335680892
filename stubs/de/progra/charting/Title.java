/* Stand-in for an outside charting library, written from its callers; hands on to JFreeChart. */
package de.progra.charting;

/** A chart's title text. */
public class Title {

    private final String text;

    public Title(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
