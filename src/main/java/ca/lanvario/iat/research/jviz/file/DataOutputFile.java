package ca.lanvario.iat.research.jviz.file;

import ca.lanvario.iat.research.jviz.modes.jVizCanvas;

import java.awt.Font;
import java.io.File;

/**
 * A file a view is exported to.
 */
public abstract class DataOutputFile extends File {
    public DataOutputFile(String pathname) {
        super(pathname);
    }

    public abstract boolean writeFile(jVizCanvas source);

    public abstract int getType();

    // The line drawn under an exported picture.
    public String getCopyrightString() { return "Copyright (c) the authors of this program"; }

    public Font getCopyrightFont() { return new Font("SansSerif", Font.PLAIN, 10); }
}
