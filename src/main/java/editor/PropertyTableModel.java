/*
 * Table model listing the bean properties of the selected object, one row per property with its
 * name and current value. setSelected introspects the object and refreshes the table; edits in the
 * value column are routed through the document context as undoable actions.
 */
package editor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class PropertyTableModel extends AbstractTableModel{
	EditorDocumentContext edc;
	Object cur;
	BeanInfo bi;
	public void setSelected(Object cur){
		this.cur=cur;
		// With a null selection bi keeps its old value, which is harmless because getRowCount
		// reports zero rows whenever cur is null.
		if(cur!=null)
		try {
			bi=Introspector.getBeanInfo(cur.getClass());
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			// A failed introspection falls back to an empty table rather than showing stale rows.
			this.cur=null;
		}
		this.fireTableDataChanged();
	}
	/**update all data, but attempt to notify table that only data (not metadata) has changed.
	 * Since we don't even try to detect if metadata changes, this is safe reguardless what's going on,
	 * just it might not do what you expect
	 *
	 */
	public void parsimoniousRefresh(){
		// Signals rows 0 through count-1 in column 1 only, so column names and widths are kept.
		super.fireTableChanged(new TableModelEvent(this,0, getRowCount()-1, 1));
	}
	public PropertyTableModel(EditorDocumentContext edc){
		this.edc=edc;
	}
	private final static String cn[]=new String[]{"Property","Value"};
	public String getColumnName(int i){return cn[i];}
	public int getColumnCount()  { return cn.length;}
	public int getRowCount() {
		if(cur==null)return 0;
		return bi.getPropertyDescriptors().length;
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Row order follows the descriptor array from the BeanInfo, the same order used by
		// isCellEditable and setValueAt.
		PropertyDescriptor pd=bi.getPropertyDescriptors()[rowIndex];
		if(columnIndex==0)
				return pd.getName();
		else
			try {
				return pd.getReadMethod().invoke(cur);
			} catch (Exception ex) {
				throw new Error(ex);
			}
	}
	public boolean isCellEditable(int row,int col){
		return col==1&&bi.getPropertyDescriptors()[row].getWriteMethod()!=null;
	}
	public void setValueAt(Object value,int row,int col){
		assert col==1;
		Object old=getValueAt(row,col);
		// An unchanged value records no edit, so reselecting the same color leaves the undo
		// history untouched.
		if(old==null?value==null:old.equals(value))return;
		final PropertyDescriptor pd=bi.getPropertyDescriptors()[row];
		edc.doEdit(new EditorDocumentContext.UndoableEditAction() {
			// Captures the target now so undo and redo still change this object after the
			// selection moves elsewhere.
			final Object cur=PropertyTableModel.this.cur;
			Object oldValue;
			public void perform() {
				try {
					// The old value is read at perform time, just before writing, so undo restores
					// what the property held when the edit ran.
					oldValue=pd.getReadMethod().invoke(cur);
					pd.getWriteMethod().invoke(cur,value);
				} catch (Exception ex) {
					throw new Error(ex);
				}
			}
			public void redo() {
				super.redo();
				try {
					pd.getWriteMethod().invoke(cur,value);
				} catch (Exception ex) {
					throw new Error(ex);
				}
			}
			public void undo() {
				super.undo();
				try {
					pd.getWriteMethod().invoke(cur,oldValue);
				} catch (Exception ex) {
					throw new Error(ex);
				}
			}
			public boolean requiresRecompile(){
				return true;
			}
		});
	}
}
