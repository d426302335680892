/*
 * A Swing file chooser filter that accepts names whose FileUtils type code is one of its codes,
 * and accepts every directory.
 */
package ca.lanvario.iat.research.jviz.file;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for one file type code or several; directories are always shown.
 */
public class AnyFilter extends FileFilter {
    private ArrayList<Integer> fileTypes = new ArrayList<Integer>();

    public AnyFilter(int fileType) {
        fileTypes.add(fileType);
    }

    public AnyFilter(ArrayList<Integer> fileTypes) {
        this.fileTypes.addAll(fileTypes);
    }

    public boolean accept(File f) {
        // Directories pass so that the chooser can be used to browse into them.
        return f.isDirectory() || fileTypes.contains(FileUtils.getFileType(f.getName()));
    }

    public String getDescription() {
        String description = "";
        for (Integer fileType : fileTypes) {
            // Each code adds "*" plus its extension, and a ", " goes before every code but the
            // first.
            description += (description.length() == 0 ? "" : ", ") + "*" + FileUtils.getExtension(fileType);
        }
        return description;
    }
}
