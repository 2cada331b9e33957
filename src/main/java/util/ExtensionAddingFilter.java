package util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for one extension, which it can also add to a chosen file that lacks it.
 */
public class ExtensionAddingFilter extends FileFilter {
    final String description;
    /** With the dot, e.g. ".svg". */
    final String extension;

    public ExtensionAddingFilter(String description, String extension) {
        this.description = description;
        this.extension = extension;
    }

    /**
     * Directories, so the user can browse, and files with the extension in any case.
     */
    @Override
    public boolean accept(File f) {
        return f.isDirectory() || hasExtension(f);
    }

    @Override
    public String getDescription() {
        // "Images" with ".svg" shows as "Images (*.svg)".
        return description + " (*" + extension + ")";
    }

    /**
     * The file itself if its name ends with the extension, else the file with it appended.
     */
    public File addExtension(File f) {
        // The extension is appended, not swapped: "a.txt" becomes "a.txt.svg", while "a.SVG" is
        // kept.
        return hasExtension(f) ? f : new File(f.getPath() + extension);
    }

    private boolean hasExtension(File f) {
        return f.getName().toLowerCase().endsWith(extension.toLowerCase());
    }
}
