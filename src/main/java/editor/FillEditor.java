/*
 * Adapts the inherited color editor to SolidFill cells: the fill's color goes into the color
 * editor, and the chosen color comes back wrapped in a new SolidFill.
 */
package editor;

import databinding.SolidFill;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class FillEditor extends ColorEditor{
	public Object getCellEditorValue() {
		return new SolidFill((Color)super.getCellEditorValue());
	}
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		SolidFill currentFill=(SolidFill)value;
		// A null fill opens the editor at fully transparent black.
		Color curColor=currentFill==null?new Color(0,0,0,0):currentFill.getColor();
		return super.getTableCellEditorComponent(table, curColor, isSelected, row, column);
	}
}
