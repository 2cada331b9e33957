/*
 * A table cell editor for colour values: the cell shows a button, and clicking it opens a colour
 * chooser that starts from the cell's current colour.
 */
package editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a colour cell with a button opening a colour chooser; the chooser offers transparency.
 */
public class ColorEditor extends AbstractCellEditor implements TableCellEditor, ActionListener{
	Color currentColor;
	JButton button=new JButton("Edit Colour");
	public ColorEditor(){
		button.addActionListener(this);
	}
	public void actionPerformed(ActionEvent e) {
		// A chosen colour becomes the cell value and ends the edit; closing the dialog without a
		// choice returns null and cancels the edit, leaving the cell as it was.
		Color c=JColorChooser.showDialog(button,"Choose colour",currentColor,true);
		if(c!=null){
			currentColor=c;
			fireEditingStopped();
		}else{
			fireEditingCanceled();
		}
	}
	public Object getCellEditorValue() {
		return currentColor;
	}
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		currentColor=(Color)value;
		return button;
	}
}
