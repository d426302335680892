package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

public class CsvFile extends TextFile {
    public CsvFile(String pathname) {
        super(pathname);
    }

    public int getType() { return FileUtils.CSV; }

    /**
     * Writes the view's text, which is comma separated for the views that export CSV.
     */
    public boolean writeFile(jVizCanvas source) {
        return writeFile(source.writeString());
    }
}
