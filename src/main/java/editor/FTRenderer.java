package editor;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.geom.AffineTransform;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders FontText cells using each value's own font; getForClass names the value class this
 * renderer is meant for.
 */
public class FTRenderer extends  JLabel implements TableCellRenderer {
	public static Class getForClass(){
		return FTEditor.FontText.class;
	}
	/**
	 * @return the normalizing transform of the default screen, which is expected to be a pure scale
	 */
	private AffineTransform getNT(){
		 AffineTransform nt = GraphicsEnvironment.getLocalGraphicsEnvironment()
		    .getDefaultScreenDevice().getDefaultConfiguration()
		    .getNormalizingTransform();
		 // These checks run only with assertions enabled; otherwise any translation or shear would
		 // be applied to the glyphs too.
		 assert nt.getTranslateX()==0;
		 assert nt.getTranslateY()==0;
		 assert nt.getShearX()==0;
		 assert nt.getShearY()==0;
		 return nt;
	}
	
	
	public Component getTableCellRendererComponent(JTable table, Object value,
												   boolean isSelected, boolean hasFocus, int row, int column) {
		// Every value in this column must be a FontText, or the cast fails.
		FTEditor.FontText ft=(FTEditor.FontText)value;
		//scale the font to the screen's normalizing transform
		setFont(ft.f.deriveFont(getNT()));
		setText(ft.text);
		// A JLabel is transparent by default and would not paint this background.
		setOpaque(true);
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return this;
	}
}
