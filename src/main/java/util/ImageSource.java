/*
 * Drawable content that exporters size with getBounds, then paint with drawImage.
 */
package util;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface ImageSource {
    Rectangle getBounds(Graphics2D g2d);
    void drawImage(Graphics2D g);
}
