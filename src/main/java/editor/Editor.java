/*
 * The editor's main window. setDocument is the one place where a document is swapped in: it builds
 * a fresh document context and property table model, moves the edit and selection listeners from
 * the old context to the new one, and hands the context to the canvas. The File actions replace or
 * save that context, and undo and redo drive its history; each change it reports refreshes the
 * table and enables or disables undo and redo. An open table cell edit is cancelled before undo,
 * redo, a selection change or a document swap.
 */
package editor;

import databinding.BasicEditorNode;
import databinding.Component;
import databinding.Simple;
import databinding.SolidFill;
import databinding.myStroke;

import editor.tool.EllipseTool;
import editor.tool.RectangleTool;
import editor.tool.Select;
import editor.tool.TextTool;
import editor.tool.Tool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import about.SplashScreen;

import namespace.ComponentTable;
import util.ExceptionHandler;
import util.ExtensionAddingFilter;
import util.ScreenShot;

/**
 * The editor's main window: the canvas with a tool bar, the property table of the selected node,
 * and the file and edit menus. The file to open may be given as the first argument.
 */
public class Editor extends JFrame{
	/**
	 * The properties of the selected node. Only rows with a write method and an editor for their
	 * type take edits.
	 */
	static class PropertyTable extends JTable{
		/**
		 * Keyed by exact property type: a type missing from the map is neither editable nor given
		 * a custom editor, and a subclass of a mapped type does not match.
		 */
		final Map<Class<?>,TableCellEditor> editors=new HashMap<Class<?>,TableCellEditor>();
		final FTRenderer ftr=new FTRenderer();
		PropertyTable(){
			editors.put(Color.class,new ColorEditor());
			editors.put(SolidFill.class,new FillEditor());
			editors.put(myStroke.class,new StrokeEditor());
			// Keyed by whatever class FTRenderer.getForClass reports, the same class that
			// getCellRenderer tests for.
			editors.put(FTRenderer.getForClass(),new FTEditor());
			editors.put(String.class,new DefaultCellEditor(new JTextField()));
		}
		private Class<?> type(int row){
			// Takes the type from the property descriptor at the row's index, so the model's rows
			// must follow descriptor order.
			return ((PropertyTableModel)getModel()).bi.getPropertyDescriptors()[row].getPropertyType();
		}
		public boolean isCellEditable(int row,int col){
			return super.isCellEditable(row,col)&&editors.containsKey(type(row));
		}
		public TableCellEditor getCellEditor(int row,int col){
			// Only column 1, the value column, gets a type-specific editor; other columns fall
			// back to the table's default.
			TableCellEditor e=col==1?editors.get(type(row)):null;
			return e!=null?e:super.getCellEditor(row,col);
		}
		public TableCellRenderer getCellRenderer(int row,int col){
			// The custom renderer is used only for non-null values in the value column; a null
			// value gets the default renderer.
			return col==1&&type(row)==FTRenderer.getForClass()&&getValueAt(row,col)!=null?ftr:super.getCellRenderer(row,col);
		}
	}

	final String title;
	final ComponentPanel cp=new ComponentPanel();
	final PropertyTable table=new PropertyTable();
	EditorDocumentContext edc;
	PropertyTableModel ptm;
	final JFileChooser chooser=new JFileChooser(".");
	final ExtensionAddingFilter filter=new ExtensionAddingFilter("Component files",".xml");
	{
		chooser.setFileFilter(filter);
	}

	final Action undo=new AbstractAction("Undo"){
		public void actionPerformed(ActionEvent e) {
			// Discards any open cell edit before the history moves.
			stopEditing();
			edc.undo();
		}
	},redo=new AbstractAction("Redo"){
		public void actionPerformed(ActionEvent e) {
			stopEditing();
			edc.redo();
		}
	};
	/**after each edit, undo and redo*/
	private final javax.swing.event.ChangeListener edited=e->{
		// Runs after every change the context reports; setDocument also calls it once directly for
		// a new document.
		ptm.parsimoniousRefresh();
		undo.setEnabled(edc.canUndo());
		redo.setEnabled(edc.canRedo());
	};
	/**the table shows the properties of the selected node, if only one is selected*/
	private final SelectionEventListener selected=sce->{
		stopEditing();
		Set<BasicEditorNode<?>> s=edc.getSelection().getNodes();
		// With zero nodes or several nodes selected, the table shows no properties.
		ptm.setSelected(s.size()==1?s.iterator().next():null);
	};

	public Editor(String title){
		super(title);
		this.title=title;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JToolBar tb=new JToolBar();
		ButtonGroup tools=new ButtonGroup();
		// doClick marks Select pressed and runs its listener, making it the canvas tool before any
		// document exists; the canvas installs it once setDocument hands it a document.
		toolButton(tb,tools,"Select",EditorIconManager.SELECT_LARGE,new Select()).doClick();
		toolButton(tb,tools,"Rectangle",null,new RectangleTool());
		toolButton(tb,tools,"Ellipse",null,new EllipseTool());
		toolButton(tb,tools,"Text",null,new TextTool());
		tb.addSeparator();
		ButtonGroup grids=new ButtonGroup();
		gridButton(tb,grids,5,EditorIconManager.GRID_FINE_LARGE).doClick();
		gridButton(tb,grids,10,EditorIconManager.GRID_COARSE_LARGE);
		JMenuBar mb=new JMenuBar();
		JMenu file=new JMenu("File"),edit=new JMenu("Edit");
		file.add(action("New",KeyEvent.VK_N,this::newDocument));
		file.add(action("Open...",KeyEvent.VK_O,()->{
			if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)open(chooser.getSelectedFile());
		}));
		file.add(action("Save",KeyEvent.VK_S,()->{
			// A document that was never saved has no file, so Save asks for one.
			if(edc.file==null)saveAs();
			else save(edc.file);
		}));
		file.add(action("Save As...",0,this::saveAs));
		// Undo and redo get Ctrl+Z and Ctrl+Y; the File actions get Ctrl plus their letter through
		// action, and Save As, passed key 0, gets no shortcut.
		edit.add(undo).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,KeyEvent.CTRL_DOWN_MASK));
		edit.add(redo).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,KeyEvent.CTRL_DOWN_MASK));
		mb.add(file);
		mb.add(edit);
		setJMenuBar(mb);
		JSplitPane sp=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JScrollPane(cp),new JScrollPane(table));
		// A resize weight of 1 gives all extra width to the canvas, so the property table keeps
		// its width.
		sp.setResizeWeight(1);
		getContentPane().add(tb,BorderLayout.NORTH);
		getContentPane().add(sp,BorderLayout.CENTER);
		ScreenShot.installHook(getRootPane());
		newDocument();
	}
	private AbstractButton toolButton(JToolBar tb,ButtonGroup g,String name,Icon icon,Tool t){
		JToggleButton b=new JToggleButton(name,icon);
		b.addActionListener(e->cp.setTool(t));
		g.add(b);
		tb.add(b);
		return b;
	}
	private AbstractButton gridButton(JToolBar tb,ButtonGroup g,int grid,Icon icon){
		JToggleButton b=new JToggleButton("Grid "+grid,icon);
		b.addActionListener(e->cp.setGrid(grid));
		g.add(b);
		tb.add(b);
		return b;
	}
	private Action action(String name,int key,Runnable r){
		Action a=new AbstractAction(name){
			public void actionPerformed(ActionEvent e) {
				r.run();
			}
		};
		if(key!=0)a.putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(key,KeyEvent.CTRL_DOWN_MASK));
		return a;
	}
	private void stopEditing(){
		if(table.isEditing())table.getCellEditor().cancelCellEditing();
	}

	/**shows root, read from f (null for a new component)*/
	void setDocument(Component root,File f){
		stopEditing();
		if(edc!=null){
			// Unhooked so that the old context no longer calls into this window.
			edc.removeListener(edited);
			edc.getSelection().removeListener(selected);
		}
		edc=new EditorDocumentContext(root,f);
		ptm=new PropertyTableModel(edc);
		table.setModel(ptm);
		edc.addListener(edited);
		edc.getSelection().addListener(selected);
		cp.setDocument(edc);
		// Called directly so the table fills in and undo and redo are set for the new, empty
		// history.
		edited.stateChanged(null);
		setTitle(f==null?title:title+" - "+f.getName());
	}
	/**shows a new, empty simple component*/
	void newDocument(){
		Simple s=new Simple();
		// parents are set by wire, as after loading
		s.wire(null);
		setDocument(s,null);
	}
	void open(File f){
		try{
			// If reading fails, the handler gets the exception and the current document stays
			// shown, since setDocument runs only after load returns.
			setDocument(new ComponentTable().load(f),f);
		}catch(Exception ex){
			ExceptionHandler.handleException(ex);
		}
	}
	void save(File f){
		try{
			new ComponentTable().save(edc.getRoot(),f);
			// The file is recorded only after a successful save, so a failed Save As leaves Save
			// aimed at the previous file.
			edc.file=f;
			setTitle(title+" - "+f.getName());
		}catch(Exception ex){
			ExceptionHandler.handleException(ex);
		}
	}
	private void saveAs(){
		if(chooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)save(filter.addExtension(chooser.getSelectedFile()));
	}

	public static void main(final String[] args){
		// Builds and shows the window on the event thread; a file given as the first argument is
		// opened before the window is first shown.
		SwingUtilities.invokeLater(()->{
			Editor e=new Editor(SplashScreen.getTitle());
			if(args.length>0)e.open(new File(args[0]));
			e.pack();
			e.setVisible(true);
		});
	}
}
