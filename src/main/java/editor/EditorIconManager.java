/*
 * Holds the editor's toolbar icons as static constants, each loaded once when the class
 * initializes by passing this class and an image file name to IconManager.load.
 */
package editor;

import icons.IconManager;

import javax.swing.ImageIcon;

public class EditorIconManager extends IconManager{
	static final ImageIcon GRID_FINE_SMALL = IconManager.load(EditorIconManager.class, "grid5_small.png");
	static final ImageIcon GRID_FINE_LARGE = IconManager.load(EditorIconManager.class, "grid5_large.png");
	static final ImageIcon GRID_COARSE_SMALL = IconManager.load(EditorIconManager.class, "grid10_small.png");
	static final ImageIcon GRID_COARSE_LARGE = IconManager.load(EditorIconManager.class, "grid10_large.png");
	static final ImageIcon SELECT_LARGE = IconManager.load(EditorIconManager.class, "22x22_select.png");

}
