package icons;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads images stored beside the class that uses them: names are looked up relative to the anchor
 * class's package. A missing image gives null and a warning, so icons never stop a class loading.
 */
public class IconManager {
	public static ImageIcon load(Class<?> anchor, String name) {
		// A name without a leading slash is looked up in anchor's package.
		URL u = anchor.getResource(name);
		if (u == null) {
			System.err.println("Warning: no image " + name + " beside " + anchor.getName());
			return null;
		}
		return new ImageIcon(u);
	}

	public static Image loadImage(Class<?> anchor, String name) {
		ImageIcon i = load(anchor, name);
		return i == null ? null : i.getImage();
	}
}
