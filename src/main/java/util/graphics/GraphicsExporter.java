package util.graphics;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFileChooser;

import util.ExceptionHandler;
import util.ImageSource;

/**
 * Saves an image source as a graphics file in a format the user picks.
 */
public class GraphicsExporter {
    private GraphicsExporter(){}

    /**
     * Asks for a file with a save dialog offering every graphics format, adds the chosen format's
     * extension when missing and writes the image. Errors are reported, not thrown.
     */
    public static void doExport(Component parent, ImageSource source) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle("Export as graphics");
        // With no accept-all filter, the chosen filter is always a GraphicsFileFilter, so the cast
        // below holds.
        fc.setAcceptAllFileFilterUsed(false);
        // The settings of the chosen format, if it has any, show beside the files.
        fc.addPropertyChangeListener(JFileChooser.FILE_FILTER_CHANGED_PROPERTY, e -> fc.setAccessory(
                e.getNewValue() instanceof GraphicsFileFilter ? ((GraphicsFileFilter) e.getNewValue()).getSettingsPanel() : null));
        fc.addChoosableFileFilter(new JPEGGraphicsFileFilter());
        fc.addChoosableFileFilter(new SVGGraphicsFileFilter());
        if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
            return;
        GraphicsFileFilter filter = (GraphicsFileFilter) fc.getFileFilter();
        File f = filter.addExtension(fc.getSelectedFile());
        // Opening the stream creates or truncates the file before saving. try-with-resources
        // closes it even when save throws.
        try (OutputStream os = new FileOutputStream(f)) {
            filter.save(os, source);
        } catch (IOException ex) {
            // IOExceptions from opening or writing are reported and not rethrown.
            ExceptionHandler.handleException(ex);
        }
    }
}
