/*
 * Encodes an ImageSource as a JPEG at a set quality: save sizes the picture from the source's
 * bounds, renders it white-backed into a raster of the type colorType picks, and writes it with
 * the first JPEG ImageWriter found.
 */
package util.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JPanel;

import util.ExceptionHandler;
import util.ImageSource;

/**
 * This FileFilter handles exporting a diagram as a JPEG.  These files are lossy but smaller than other file types.
 */
public class JPEGGraphicsFileFilter extends GraphicsFileFilter {
    public JPEGGraphicsFileFilter() {
        super("Joint Photographic Expert Group", ".jpeg");
    }
    /**
     * 0 selects RGB, 1 greyscale and 2 one-bit black and white; any other value makes save throw.
     */
    int colorType = 0;
    float compression = 1.0f;

    @Override
    public JPanel getSettingsPanel() {
        return null;
    }

    @Override
    public void save(OutputStream os, ImageSource ss) throws IOException {
        // A graphics context is needed to measure the source before the real size is known, so a
        // 1x1 image lends one.
        BufferedImage im = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = (Graphics2D) im.getGraphics();
        Rectangle bb = ss.getBounds(g2);
        int type = -1;
        switch (colorType) {
            case 0:
                type = BufferedImage.TYPE_INT_RGB;
                break;
            case 1:
                type = BufferedImage.TYPE_BYTE_GRAY;
                break;
            case 2:
                type = BufferedImage.TYPE_BYTE_BINARY;
                break;
            default:
                throw new ExceptionHandler("Invalid case");
        }
        im = new BufferedImage(bb.width, bb.height, type);
        g2 = (Graphics2D) im.getGraphics();
        // Example: bounds at (20,30) sized 100x50 map source point (20,30) to pixel (0,0), filling
        // the image exactly.
        g2.translate(-bb.x, -bb.y);
        g2.setColor(Color.white);
        // New image pixels start black, so this white fill gives the background.
        g2.fill(bb);
        ss.drawImage(g2);
        ImageWriter iw = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageOutputStream ios = ImageIO.createImageOutputStream(os);
        iw.setOutput(ios);
        ImageWriteParam iwparam = iw.getDefaultWriteParam();
        iwparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwparam.setCompressionQuality(compression);
        iw.write(null, new IIOImage(im, null, null), iwparam);
        // Closing the wrapper writes what it caches to os and drops the cache; os stays open.
        ios.close();
        os.flush();
        iw.dispose();
    }
}
