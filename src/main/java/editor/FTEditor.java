/*
 * A table cell editor for values of text with a font: the cell shows a button that opens a text
 * dialog on the current value. The dialog's result becomes the cell value, and a null result
 * cancels the edit.
 */
package editor;

import editor.tool.TextDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * Edits a FontText cell with a button opening the TextDialog.
 */
public class FTEditor extends AbstractCellEditor implements TableCellEditor, ActionListener{
	/**a text with its font*/
	public static class FontText{
		public final Font f;
		public final String text;
		public FontText(Font f,String text){
			this.f=f;
			this.text=text;
		}
		/**
		 * Two values are equal when both font and text are equal, and the hash combines both, so
		 * equal values hash alike.
		 */
		public boolean equals(Object o){
			return o instanceof FontText && ((FontText)o).f.equals(f) && ((FontText)o).text.equals(text);
		}
		public int hashCode(){
			return f.hashCode()^text.hashCode();
		}
	}
	FontText current;
	JButton button=new JButton("Edit Text");
	public FTEditor(){
		button.addActionListener(this);
	}
	public void actionPerformed(ActionEvent e) {
		// The dialog's owner is the frame that holds the button, or null when the button is in no
		// frame.
		FontText ft=new TextDialog("Edit Text",(Frame)SwingUtilities.getAncestorOfClass(Frame.class,button)).edit(current);
		if(ft!=null){
			current=ft;
			fireEditingStopped();
		}else{
			fireEditingCanceled();
		}
	}
	public Object getCellEditorValue() {
		return current;
	}
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		current=(FontText)value;
		return button;
	}
}
