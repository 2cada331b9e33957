package util.graphics;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JPanel;

import util.ExtensionAddingFilter;
import util.ImageSource;

/**
 * The graphics file filter appears in the save dialogue when exporting a circuit diagram as graphics.  There is a subclass of this for
 * every file type that SIM-PL can write.
 */
public abstract class GraphicsFileFilter extends ExtensionAddingFilter {
    public GraphicsFileFilter(String description, String extension) {
        super(description, extension);
    }

    /**
     * Writes the whole image to os; callers own and close the stream.
     */
    public abstract void save(OutputStream os, ImageSource ss) throws IOException;

    /**
     * May return null when the format has no settings.
     */
    public abstract JPanel getSettingsPanel();
}
