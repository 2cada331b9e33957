/*
 * Table cell editor that shows an "Edit Stroke" button. Clicking it loads the cell's stroke into a
 * StrokeDialog shown inside a StateChangeDialog; on confirmation the new stroke becomes the cell
 * value and is also stored in CurrentProperties, otherwise editing is cancelled.
 */
package editor;

import databinding.myStroke;

import editor.tool.CurrentProperties;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class StrokeEditor extends AbstractCellEditor implements TableCellEditor, ActionListener{
	/**the currently-edited (or being-edited) stroke*/
	myStroke currentStroke;
	JButton button;
	StrokeDialog strokeDialog;
	protected static final String EDIT = "edit";
	public StrokeEditor() {
		button = new JButton();
		strokeDialog=new StrokeDialog();
		button.setActionCommand(EDIT);
		button.addActionListener(this);
		button.setText("Edit Stroke");
	}
	public void actionPerformed(ActionEvent e) {
		// currentStroke was set by getTableCellEditorComponent, which the table calls before the
		// button can be shown and clicked.
		strokeDialog.setStroke(currentStroke.getStroke());
		StateChangeDialog scd=new StateChangeDialog(null,"Edit stroke");
		if(scd.go(strokeDialog.getWidget())){
			// Must be assigned before fireEditingStopped, because the table then reads
			// getCellEditorValue.
			currentStroke=new myStroke(strokeDialog.getStroke());
			fireEditingStopped();
			CurrentProperties.getProps().setStroke(currentStroke);
		}else{
			fireEditingCanceled();
		}
	}
	public Object getCellEditorValue() {
		return currentStroke;
	}
	public Component getTableCellEditorComponent(JTable table, Object value,
												 boolean isSelected, int row, int column) {
		currentStroke = (myStroke)value;
		return button;
	}
}
