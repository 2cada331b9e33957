package executer.instanceeditor;

import compiler.wisent.DataSource;
import compiler.wisent.Instance_Simple;
import compiler.wisent.Type_Array;
import compiler.wisent.Type_Simple;

import databinding.HPL;

import executer.Instance;
import executer.NamespaceUpdate;
import executer.TimeTableListener;
import executer.timetable.AliasResolver;
import executer.timetable.InstanceAliasResolver;
import executer.timetable.TimeTable;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import nbit.NumberFormat;
import nbit.nBit;

import util.DialogHelper;
import util.ExceptionHandler;

/**
 * Shows the names of one instance with their values, and the aliases a loaded program gives
 * them. A value that may be written is edited in a JDataField and written at once; each word of
 * a memory has a row of its own, shown only.
 */
public class InstanceEditor extends JDialog implements TimeTableListener
{
	final Model model;
	final JTable table;
	final Editor editor=new Editor();
	NumberFormat nf;

	public InstanceEditor(Window owner,TimeTable tt,Instance i,AliasResolver ar,NumberFormat nf)
	{
		super(owner,i.getFullName());
		this.nf=nf;
		model=new Model(tt,i,ar);
		table=new JTable(model);
		table.setDefaultRenderer(compiler.wisent.Instance.class,new DefaultTableCellRenderer()
		{
			@Override
			protected void setValue(Object v)
			{ setText(((compiler.wisent.Instance)v).toFormattedString(InstanceEditor.this.nf)); }
		});
		table.setDefaultEditor(compiler.wisent.Instance.class,editor);
		getContentPane().add(new JScrollPane(table));
		// The dialog stays registered until it is closed; with DISPOSE_ON_CLOSE, dispose reaches
		// windowClosed and removes it.
		tt.addTimeTableListener(this);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{ model.tt.removeTimeTableListener(InstanceEditor.this); }
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		DialogHelper.performOnEscapeKey(this,new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{ dispose(); }
		});
		pack();
	}

	public void setNumberFormat(NumberFormat nf)
	{
		this.nf=nf;
		model.fireTableDataChanged();
	}

	public void cycleLengthChanged(TimeTable source)
	{}
	public void clockFlank(TimeTable source,boolean rising)
	{}
	/** The aliases are those of the program loaded last. */
	public void initialisationProgramChanged(TimeTable source)
	{
		// The aliases always follow the program loaded last, replacing those given at
		// construction.
		model.ar=source.getInitialisationProgram().getAliasResolver();
		model.fireTableDataChanged();
	}
	public void eventSequenceCompleted(TimeTable source)
	{ model.fireTableDataChanged(); }
	public void valuesChanged(TimeTable source)
	{ model.fireTableDataChanged(); }
	/**
	 * After a reset the instance is found again from the root by its path, and the rows are
	 * rebuilt.
	 */
	public void timeTableCleared(TimeTable source)
	{ model.reLoad(source); }

	/** Rows: each name of the instance's type, a memory word by word; columns name, value, aliases. */
	static class Model extends AbstractTableModel implements InstanceTableModel
	{
		TimeTable tt;
		Instance instance;
		AliasResolver ar;
		/** The instance's path below the root, to find it again; null for the root. */
		final String path;
		final List<String> names=new ArrayList<String>();
		/** Per row the index of the word in its memory, -1 for a name of its own. */
		final List<Integer> words=new ArrayList<Integer>();

		Model(TimeTable tt,Instance i,AliasResolver ar)
		{
			this.ar=ar;
			String h=i.getHybridName("");
			// The root's hybrid name of "" is "", giving null; a nested one ends in a dot, as in
			// "cpu.alu." becoming "cpu.alu".
			path=h.isEmpty() ? null : h.substring(0,h.length()-1);
			reLoad(tt);
		}

		public void reLoad(TimeTable table)
		{
			tt=table;
			try
			{
				Instance root=table.getSimulator().getInstance();
				instance=path==null ? root : (Instance)root.resolve(new HPL(path));
				names.clear();
				words.clear();
				for ( String id : instance.getType().getIdentifiers() )
				{
					// An array of size 4 gives rows for words 0 to 3; any other name, or an empty
					// array, gives one row with -1.
					int size=instance.getType().get(id).type instanceof Type_Array ? ((Type_Array)instance.getType().get(id).type).size : 0;
					for ( int w=size>0 ? 0 : -1; w<size; w++ )
					{
						names.add(id);
						words.add(w);
					}
				}
			}
			catch ( Exception ex ) { ExceptionHandler.handleException(ex); }
			fireTableDataChanged();
		}

		DataSource source(int row) throws Exception
		{ return instance.getNamespace().get(names.get(row)); }

		public int getRowCount()
		{ return names.size(); }

		public int getColumnCount()
		{ return 3; }

		@Override
		public String getColumnName(int column)
		{ return new String[]{"Name","Value","Aliases"}[column]; }

		@Override
		public Class<?> getColumnClass(int column)
		{ return column==1 ? compiler.wisent.Instance.class : String.class; }

		public Object getValueAt(int row,int column)
		{
			int w=words.get(row);
			if ( column==0 )
				return w<0 ? names.get(row) : names.get(row)+"["+w+"]";
			if ( column==2 )
			{
				// Aliases are looked up for memory words only, by word index; a name of its own
				// shows none.
				InstanceAliasResolver iar=ar==null || w<0 ? null : ar.getAliases(instance);
				List<String> a=iar==null ? null : iar.resolveAliases(w);
				return a==null ? "" : String.join(", ",a);
			}
			try
			{
				compiler.wisent.Instance v=source(row).getValue();
				if ( w<0 )
					return v;
				// A memory's value joins its words, word 0 in the lowest bits.
				Type_Simple t=(Type_Simple)((Type_Array)v.getType()).type;
				long word=0;
				for ( int b=0; b<t.bits; b++ )
					if ( v.getValue().getBit(w*t.bits+b) )
						word|=1L<<b;
				return new Instance_Simple(t,new nBit(t.bits,word));
			}
			catch ( Exception ex ) { throw new ExceptionHandler(ex); }
		}

		@Override
		public boolean isCellEditable(int row,int column)
		{
			// Only a value of a name of its own that may be written and is simple can be edited;
			// memory words are shown only.
			try { return column==1 && words.get(row)<0 && source(row).isValueEditable() && source(row).getValue() instanceof Instance_Simple; }
			catch ( Exception ex ) { return false; }
		}

		/** Writes the value at once; what follows from it happens in the next cycle. */
		@Override
		public void setValueAt(Object value,int row,int column)
		{
			try
			{
				// Written through the time table at once rather than queued, so the changes that
				// follow are scheduled from time 0.
				NamespaceUpdate nsu=new NamespaceUpdate(instance);
				nsu.setDataSource(names.get(row),(compiler.wisent.Instance)value);
				tt.apply(nsu);
			}
			catch ( Exception ex ) { ExceptionHandler.handleException(ex); }
		}
	}

	/** Edits a simple value in a JDataField; editing stops only on a valid, in-range value. */
	class Editor extends AbstractCellEditor implements TableCellEditor
	{
		final JDataField field=new JDataField();

		public java.awt.Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
		{
			field.setRepresentation(nf);
			field.setValue((Instance_Simple)value);
			return field;
		}

		public Object getCellEditorValue()
		{ return field.getValue(); }

		@Override
		public boolean stopCellEditing()
		{ return field.getState()==JDataField.OK && super.stopCellEditing(); }
	}
}
