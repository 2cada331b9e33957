package util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.filechooser.FileFilter;

/**
 * Pseudo FileFilter is a virtual file filter that displays a set of file types that are acceptable, rather than just one.
 */
public class PseudoFileFilter extends FileFilter {
    String description;
    Collection<FileFilter> fileFilters = new ArrayList<FileFilter>();
    /**
     * A file is accepted if any of the wrapped filters accepts it. With no filters, every file is
     * rejected.
     */
    public PseudoFileFilter(String description, FileFilter... ffs) {
        this.description = description;
        fileFilters.addAll(Arrays.asList(ffs));
    }
    
    @Override
    public String getDescription() {
        return description;
    }
    
    public void addFileFilter(FileFilter ff) {
        fileFilters.add(ff);
    }
    @Override
    public boolean accept(File f) {
        for (FileFilter ff : fileFilters) {
            if (ff.accept(f))
                return true;
        }
        return false;
    }
}
