/*
 * Maps file names to integer type codes and extensions, and drives a Swing file chooser that
 * returns typed file objects. getFile shows an open or save dialog and resolves each chosen file's
 * type from its name. When no extension is recognised, it appends one the selected filter accepts,
 * confirms overwrites when writing, and remembers the last file for the next dialog.
 * getStructureFile and getDataFile wrap getFile and convert each result through
 * createStructureFile or createDataFile, which switch on getFileType. getFilters builds the filter
 * list, whose first, combined entry becomes the default selection.
 */
package ca.lanvario.iat.research.jviz.file;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings({"DynamicRegexReplaceableByCompiledPattern"})
public class FileUtils {
    // UNKNOWN is what both getFileType overloads return when no extension matches, and getFile
    // tests for it to start guessing an extension.
    public static final int UNKNOWN = 0;
    public static final int TEXT = 10;
    public static final String TEXT_EXT = ".txt";

    public static final int CT = 30;
    public static final String CT_EXT = ".ct";
    public static final int CT2 = 31;
    public static final String CT2_EXT = ".ct2";

    public static final int BPSEQ = 32;
    public static final String BPSEQ_EXT = ".bpseq";

    public static final int DBN = 40;
    public static final String DBN_EXT = ".dbn";
    public static final int DBF = 41;
    public static final String DBF_EXT = ".dbf";

    public static final int PNG = 20;
    public static final String PNG_EXT = ".png";
    public static final int EPS = 21;
    public static final String EPS_EXT = ".eps";

    public static final int CSV = 50;
    public static final String CSV_EXT = ".csv";

    public static final int XML = 60;
    public static final String XML_EXT = ".xml";

    // Shared across all dialogs: the last approved file, passed to each new JFileChooser so it
    // opens in that location; null gives the chooser's default directory.
    private static File previousFile = null;

    public static int getFileType(File source) {
        String fileName = source.getName();

        if (source.isFile()) {
            return getFileType(fileName);
        } else {
            try {
                // Briefly create the file so its type can be determined, then remove it again
                if (source.createNewFile()) {
                    int fileType = getFileType(source);
                    source.delete();
                    return fileType;
                } else {
                    System.out.println("Warning - Not a File: " + fileName);
                    return UNKNOWN;
                }
            }
            catch (IOException ioe) {
                System.out.println("Error - Unable to handle file (Perhaps i just needs the correct extension? .png, .gif, .txt, .dbn.txt, .ct, .bpseq) " + ioe.getMessage());
                return UNKNOWN;
            }
        }
    }

    // Any code without a case here returns the empty string.
    public static String getExtension(int fileType) {
        switch (fileType) {
            case PNG:
                return PNG_EXT;
            case EPS:
                return EPS_EXT;
            case CT:
                return CT_EXT;
            case CT2:
                return CT2_EXT;
            case BPSEQ:
                return BPSEQ_EXT;
            case TEXT:
                return TEXT_EXT;
            case DBN:
                return DBN_EXT;
            case DBF:
                return DBF_EXT;
            case CSV:
                return CSV_EXT;
            default:
                return "";
        }
    }

    // Throws FileNotFoundException when the dialog is cancelled, when no extension can be
    // resolved, or when an overwrite is declined. One failure discards every file chosen in the
    // same dialog. filters must be non-empty, and dialogType must be OPEN_DIALOG or SAVE_DIALOG.
    @SuppressWarnings({"AssignmentToMethodParameter"})
    public static ArrayList<File> getFile(Component parent, ArrayList<AnyFilter> filters, boolean write, boolean multiple, int dialogType) throws FileNotFoundException {
        JFileChooser chooser = new JFileChooser(previousFile);

        chooser.setAcceptAllFileFilterUsed(true);
        chooser.setMultiSelectionEnabled(multiple);

        for (AnyFilter filter : filters) {
            chooser.addChoosableFileFilter(filter);
        }

        // The first filter is preselected; getFilters puts its combined filter there. An empty
        // list throws IndexOutOfBoundsException here.
        chooser.setFileFilter(filters.get(0));

        chooser.setDialogType(dialogType);
        // Any dialogType other than open or save leaves this value unequal to APPROVE_OPTION, so
        // the call ends in the "No File Chosen" exception.
        int fileReturnVal = -1;
        switch (dialogType) {
            case JFileChooser.OPEN_DIALOG:
                fileReturnVal = chooser.showOpenDialog(parent);
                break;
            case JFileChooser.SAVE_DIALOG:
                fileReturnVal = chooser.showSaveDialog(parent);
                break;
            default:
                System.out.println("ERROR: Really shouldn't be able to get here");
        }
        if (fileReturnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("File approved");

            ArrayList<File> rnaFiles = new ArrayList<File>();

            // getSelectedFiles is only filled in multi-selection mode, so single mode reads
            // getSelectedFile instead.
            File[] chosenFiles = chooser.getSelectedFiles();
            if (!multiple) {
            	chosenFiles = new File[1];
            	chosenFiles[0] = chooser.getSelectedFile();
            }

            for (int i = 0; i < chosenFiles.length; i++) {
                File chosenFile = chosenFiles[i];

            	// For a name that does not exist yet, as in a save dialog, this briefly creates
            	// and deletes the file on disk.
            	int fileType = FileUtils.getFileType(chosenFile);
                if (fileType == FileUtils.UNKNOWN) {
                    // No recognised extension: try the extensions the selected filter accepts
                    FileFilter theFilter = chooser.getFileFilter();
                    String fileName = chosenFile.getAbsolutePath();

                    // Tries .eps, .png, .csv, .xml and .txt in that order and keeps the first name
                    // the selected filter accepts. With the accept-all filter, "diagram" always
                    // becomes "diagram.eps". With a filter that accepts .png but not .eps, it
                    // becomes "diagram.png". Structure extensions are never tried here.
                    chosenFile = new File(fileName + EPS_EXT);
                    if (!theFilter.accept(chosenFile)) {
                        chosenFile = new File(fileName + PNG_EXT);
                        if (!theFilter.accept(chosenFile)) {
                            chosenFile = new File(fileName + CSV_EXT);
                            if (!theFilter.accept(chosenFile)) {
                                chosenFile = new File(fileName + XML_EXT);
                                if (!theFilter.accept(chosenFile)) {
                                    chosenFile = new File(fileName + TEXT_EXT);
                                    if (!theFilter.accept(chosenFile)) {
                                        JOptionPane.showMessageDialog(parent, "Sorry, I do not understand the given file extension of: " + fileName, "No Valid File Extension.", JOptionPane.WARNING_MESSAGE);
                                        throw new FileNotFoundException("No Valid File Extension selected or specified");
                                    }
                                }
                            }
                        }
                    }
                }

                // showOptionDialog returns the chosen option's index, so "OK" gives 0, which
                // equals YES_OPTION. "CANCEL" (1) or closing the dialog (-1) aborts.
                if (write && chosenFile.exists()) {
                    Object[] options = {"OK", "CANCEL"};
                    int answer = JOptionPane.showOptionDialog(null, "Are you sure you want to overwrite " + chosenFile.getName() + "?", "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                    if (answer != JOptionPane.YES_OPTION) {
                        throw new FileNotFoundException("User Cancelled File Overwrite");
                    }
                }
                // Updated for each file, so after a multi-selection the next dialog starts from
                // the last one.
                previousFile = chosenFile;

                rnaFiles.add(chosenFile);
            }
            return rnaFiles;
        } else {
            throw new FileNotFoundException("No File Chosen");
        }
    }

    // Entries can be null, because createStructureFile returns null for types it does not handle.
    public static ArrayList<StructureFile> getStructureFile(Component parent, ArrayList<AnyFilter> filters, boolean write, boolean multiple, int dialogType) throws FileNotFoundException {
        ArrayList<File> chosenFiles = getFile(parent, filters, write, multiple, dialogType);
        ArrayList<StructureFile> typedFiles = new ArrayList<StructureFile>();
        for (File file : chosenFiles) {
             typedFiles.add(createStructureFile(file));
        }
        return typedFiles;
    }

    // Unrecognised types become an UnknownFile rather than null, so callers get warnings instead
    // of a NullPointerException.
    public static ArrayList<DataOutputFile> getDataFile(Component parent, ArrayList<AnyFilter> filters, boolean write, boolean multiple, int dialogType) throws FileNotFoundException {
        ArrayList<File> chosenFiles = getFile(parent, filters, write, multiple, dialogType);
        ArrayList<DataOutputFile> typedFiles = new ArrayList<DataOutputFile>();
        for (File file : chosenFiles) {
             typedFiles.add(createDataFile(file));
        }
        return typedFiles;
    }

    // For n requested types this returns n + 1 filters: one built from the whole list, then one
    // per type in the given order.
    public static ArrayList<AnyFilter> getFilters(ArrayList<Integer> fileTypes) {
        ArrayList<AnyFilter> filters = new ArrayList<AnyFilter>();
        AnyFilter allTypes = new AnyFilter(fileTypes);
        filters.add(allTypes);
        for (Integer fileType : fileTypes) {
            AnyFilter newType = new AnyFilter(fileType);
            filters.add(newType);
        }
        return filters;
    }

    // A null original throws NullPointerException inside getFileType, which is caught here and
    // turned into a null result.
    public static DataOutputFile createDataFile(File original) {
        try {
            int fileType = getFileType(original);
            DataOutputFile converted = null;
            switch (fileType) {
                case TEXT:
                    converted = new TextFile(original.getPath());
                    break;
                case PNG:
                    converted = new PngFile(original.getPath());
                    break;
                case EPS:
                    converted = new EpsFile(original.getPath());
                    break;
                case CSV:
                    converted = new CsvFile(original.getPath());
                    break;
                case XML:
                    converted = new XmlFile(original.getPath());
                    break;
                default:
                    // The empty path is never used for I/O; the UnknownFile's methods only warn
                    // and return defaults.
                    converted = new UnknownFile("");
                    break;
            }
            return converted;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // Returns null for TEXT and for every type that is not a structure format. CT and CT2 both
    // become a CtFile, and DBN and DBF both become a DotBracketFile.
    public static StructureFile createStructureFile(File original) {
        try {
            int fileType = getFileType(original);
            StructureFile converted = null;
            switch (fileType) {
                case TEXT:
                    System.err.println("Require special handling here: StructureFile.java");
                    break;
                case CT:
                    converted = new CtFile(original.getPath());
                    break;
                case CT2:
                    converted = new CtFile(original.getPath());
                    break;
                case BPSEQ:
                    converted = new BpseqFile(original.getPath());
                    break;
                case DBN:
                    converted = new DotBracketFile(original.getPath());
                    break;
                case DBF:
                    converted = new DotBracketFile(original.getPath());
                    break;
                default:
                    System.err.println("Unknown file format");
                    break;
            }
            return converted;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // Matching is a case-sensitive substring search, not a suffix test, and the first match in
    // this order wins. "x.dbn.txt" gives DBN, "chart.png.txt" gives PNG, and "A.PNG" gives
    // UNKNOWN.
    public static int getFileType(String fileName) {
        if (fileName.indexOf(PNG_EXT) != -1) {
            return PNG;

        } else if (fileName.indexOf(EPS_EXT) != -1) {
            return EPS;

        } else if (fileName.indexOf(CSV_EXT) != -1) {
            return CSV;

        } else if (fileName.indexOf(CT2_EXT) != -1) {
            return CT2;

        } else if (fileName.indexOf(CT_EXT) != -1) {
            return CT;

        } else if (fileName.indexOf(BPSEQ_EXT) != -1) {
            return BPSEQ;

        } else if (fileName.indexOf(DBN_EXT) != -1) {
            return DBN;

        } else if (fileName.indexOf(DBF_EXT) != -1) {
            return DBF;

        } else if (fileName.indexOf(XML_EXT) != -1) {
            return XML;

        } else if (fileName.indexOf(TEXT_EXT) != -1) {
            return TEXT;

        } else {
            return UNKNOWN;
        }
    }
}
