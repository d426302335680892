/*
 * Writes a string to this path as a text file; canvas output is not supported and always returns
 * false.
 */
package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

import java.io.FileWriter;

public class TextFile extends DataOutputFile {
    public TextFile(String pathname) {
        super(pathname);
    }

    /**
     * FileWriter without append replaces any existing content. Any exception, including one from
     * null data, is logged and returns false.
     */
    public boolean writeFile(String data) {
        try {
            // The writer is closed even when writing fails.
            try (FileWriter textOutput = new FileWriter(this)) {
                System.out.println("Initializing Text Output "+this.getName());
                textOutput.write(data);
                textOutput.flush();
            }
            return true;
        } catch (Exception e) {
            System.out.println("Error writing to "+this.getName()+": "+e.getMessage());
            return false;
        }
    }

    public int getType() { return FileUtils.TEXT; }

    public boolean writeFile(jVizCanvas source) {
        return false;
    }
}
