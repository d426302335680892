/*
 * XML output target that hands callers a PrintStream onto this path instead of writing anything
 * itself; canvas writing always returns false.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

import java.io.FileNotFoundException;
import java.io.PrintStream;

public class XmlFile extends DataOutputFile {
    public XmlFile(String pathname) {
        super(pathname);
    }

    public int getType() { return FileUtils.XML; }

    /**
     * Each call opens the file afresh and truncates it. If it cannot be opened, this logs the
     * error and returns null, so callers must check for null and close the stream themselves.
     */
    public PrintStream getPrintStream() {
        try {
            return new PrintStream(this);
        } catch (FileNotFoundException e) {
            System.err.println("Error writing");
            e.printStackTrace();
        }
        return null;
    }

    public boolean writeFile(jVizCanvas source) {
        return false;
    }
}
