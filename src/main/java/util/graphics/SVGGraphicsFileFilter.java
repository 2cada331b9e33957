package util.graphics;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JPanel;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

import util.ImageSource;

/**
 * This FileFilter handles exporting a picture as a SVG graphics file.  This is a vector format, and the image can be scaled in applications
 * such as web browsers and Photoshop without loss of fidelity.
 */
public class SVGGraphicsFileFilter extends GraphicsFileFilter {
    public SVGGraphicsFileFilter() {
        super("Scalable Vector Graphics", ".svg");
    }

    @Override
    public JPanel getSettingsPanel() {
        return null;
    }

    @Override
    public void save(OutputStream s, ImageSource ss) throws IOException {
        // Get a DOMImplementation.
        DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
        // Create an instance of org.w3c.dom.Document.
        String svgNS = null;
        // A null namespace is passed here, and the SVG generator sets its own namespace on output.
        Document document = domImpl.createDocument(svgNS, "svg", null);

        // Create an instance of the SVG Generator.
        SVGGraphics2D g2 = new SVGGraphics2D(document);
        Rectangle bb = ss.getBounds(g2);
        // Without the canvas size and the translation, content at negative or offset bounds would
        // be clipped.
        g2.setSVGCanvasSize(bb.getSize());
        g2.translate(-bb.x, -bb.y);
        ss.drawImage(g2);
        boolean useCSS = true;
        // Output is written as UTF-8. stream flushes it but leaves closing the stream to the
        // caller.
        Writer out = new OutputStreamWriter(s, "UTF-8");
        g2.stream(out, useCSS);
    }
}
