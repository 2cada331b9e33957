/*
 * Opens a component file, compiles it and, on success, builds the Simulator, TimeTable and
 * RenderManager that the other methods share; opening again replaces them and disposes the
 * instance editors. The window listens to the time table, so cycles, resets and value changes come
 * back through the listener methods into refresh, which rewrites the status line and repaints the
 * view. Stimuli and programs need an open simulator, and their source is shown with highlights
 * that a HighlightManager recomputes after each completed event sequence. The view paints shifted
 * by MARGIN, and its tooltips undo that shift to find the probe under the mouse.
 */
package executer;

import about.SplashScreen;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import compiler.ComponentProgram;
import compiler.sal.L;
import compiler.sal.P;
import compiler.wasm.WASM;

import databinding.Component;
import databinding.compiled.CompilationMessage;
import databinding.compiled.Compiled;
import databinding.render.RenderManager;

import executer.instanceeditor.InstanceEditor;
import executer.timetable.Highlight;
import executer.timetable.HighlightManager;
import executer.timetable.LocatedTextRun;
import executer.timetable.TimeTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

import nbit.Binary;
import nbit.NumberFormat;

import util.ExceptionHandler;
import util.ExtensionAddingFilter;
import util.ScreenShot;
import util.truthtable.TTPin;
import util.truthtable.TruthTable;

/**
 * The main window of the executer: opens a component, shows its drawing with the values of its
 * wires and pins, runs clock cycles, edits the values of instances, shows the truth table and
 * loads stimuli (.sal) and programs (.wasm).
 */
public class Executer extends JFrame implements TimeTableListener
{
	/** Room around the drawing. */
	static final int MARGIN=20;

	final String title;
	final JFileChooser chooser=new JFileChooser();
	/**
	 * The selected format, read through nf, formats probe values, tooltips, truth-table cells and
	 * instance editors.
	 */
	final JComboBox<NumberFormat> format=new JComboBox<NumberFormat>(new NumberFormat[]{NumberFormat.DECIMAL,NumberFormat.HEXADECIMAL,new Binary()});
	final JComboBox<Instance> instances=new JComboBox<Instance>();
	/**
	 * Cycles done by Run: 1 to 1000000, 10 at first.
	 */
	final JSpinner count=new JSpinner(new SpinnerNumberModel(10,1,1000000,1));
	final JLabel status=new JLabel(" ");
	/** The source of the stimuli or the program, with the highlights, and its listing or log. */
	final JTextArea source=new JTextArea(20,40),listing=new JTextArea();
	final List<Probe> probes=new ArrayList<Probe>();
	/**
	 * Editors opened since the last open; they are told of format changes and disposed when
	 * another component is opened.
	 */
	final List<InstanceEditor> editors=new ArrayList<InstanceEditor>();
	/**
	 * Null until a component opens; the actions and the painting check for this.
	 */
	Simulator sim;
	TimeTable tt;
	RenderManager rm;
	/** The stimuli and the time they count from. */
	P stimuli;
	/**
	 * Elapsed time of the time table when the stimuli were loaded, subtracted so stimulus times
	 * line up with table time; a reset sets it to 0.
	 */
	int stimuliStart;
	ComponentProgram program;
	HighlightManager highlights;

	final JPanel view=new JPanel()
	{
		@Override
		protected void paintComponent(Graphics g0)
		{
			super.paintComponent(g0);
			if ( rm==null )
				return;
			// A copy, so the translation does not leak into the caller's Graphics.
			Graphics2D g=(Graphics2D)g0.create();
			g.translate(MARGIN,MARGIN);
			rm.render(g);
			for ( Probe p : probes )
				p.render(g,nf());
			g.dispose();
		}

		@Override
		public String getToolTipText(MouseEvent e)
		{
			// The first probe whose getDist is at most zero gives the tip; with none the view
			// shows no tooltip.
			Graphics2D g=(Graphics2D)getGraphics();
			// Undoes the paint shift, e.g. a mouse at (25,30) becomes (5,10) in the drawing.
			Point2D p=new Point2D.Double(e.getX()-MARGIN,e.getY()-MARGIN);
			for ( Probe pr : probes )
				if ( pr.getDist(p,g,nf())<=0 )
					return pr.getUnderlyingNode().getFullName()+" = "+pr.getUnderlyingNode().getValue().toFormattedString(nf());
			return null;
		}
	};

	public Executer(String title)
	{
		super(title);
		this.title=title;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JMenuBar mb=new JMenuBar();
		JMenu file=new JMenu("File");
		// Ctrl+O.
		file.add(action("Open...",KeyEvent.VK_O,()->{
			if ( chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION ) open(chooser.getSelectedFile());
		}));
		file.add(action("Load stimuli...",KeyEvent.VK_L,()->{
			JFileChooser c=new JFileChooser(chooser.getCurrentDirectory());
			c.setFileFilter(new ExtensionAddingFilter("Stimuli",".sal"));
			// sim is checked first, so with nothing open no chooser appears; loadStimuli needs sim
			// and tt.
			if ( sim!=null && c.showOpenDialog(this)==JFileChooser.APPROVE_OPTION ) loadStimuli(c.getSelectedFile());
		}));
		file.add(action("Load program...",KeyEvent.VK_W,()->{
			JFileChooser c=new JFileChooser(chooser.getCurrentDirectory());
			c.setFileFilter(new WASM().getFileFilter());
			if ( sim!=null && c.showOpenDialog(this)==JFileChooser.APPROVE_OPTION ) loadProgram(c.getSelectedFile());
		}));
		mb.add(file);
		setJMenuBar(mb);
		JToolBar tb=new JToolBar();
		// Cycle runs one cycle, Run the count in the spinner.
		tb.add(action("Cycle",0,()->run(1)));
		tb.add(action("Run",0,()->run((Integer)count.getValue())));
		tb.add(count);
		tb.add(new JLabel(" cycles "));
		tb.add(action("Reset",0,this::reset));
		tb.addSeparator();
		tb.add(format);
		// A new format reaches every open editor and the view.
		format.addActionListener(e->{
			for ( InstanceEditor ie : editors ) ie.setNumberFormat(nf());
			view.repaint();
		});
		tb.addSeparator();
		tb.add(instances);
		tb.add(action("Edit instance",0,()->{
			if ( instances.getSelectedItem()!=null ) editInstance((Instance)instances.getSelectedItem()).setVisible(true);
		}));
		tb.add(action("Truth table",0,()->{
			JTable t=truthTable();
			if ( t==null ) return;
			JDialog d=new JDialog(this,"Truth table");
			d.getContentPane().add(new JScrollPane(t));
			d.pack();
			d.setVisible(true);
		}));
		view.setPreferredSize(new Dimension(400,300));
		view.setBackground(Color.white);
		// Any tooltip text registers the view with the tooltip manager, so
		// getToolTipText(MouseEvent) is asked on hover.
		view.setToolTipText("");
		source.setEditable(false);
		listing.setEditable(false);
		JTabbedPane tabs=new JTabbedPane();
		tabs.add("Source",new JScrollPane(source));
		tabs.add("Listing",new JScrollPane(listing));
		JSplitPane sp=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JScrollPane(view),tabs);
		// Extra width goes to the view, not the tabs.
		sp.setResizeWeight(1);
		getContentPane().add(tb,BorderLayout.NORTH);
		getContentPane().add(sp,BorderLayout.CENTER);
		getContentPane().add(status,BorderLayout.SOUTH);
		ScreenShot.installHook(getRootPane());
	}

	private Action action(String name,int key,Runnable r)
	{
		Action a=new AbstractAction(name)
		{
			public void actionPerformed(ActionEvent e)
			{ r.run(); }
		};
		// A key of 0 means no accelerator; any other key gets Ctrl.
		if ( key!=0 )
			a.putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(key,KeyEvent.CTRL_DOWN_MASK));
		return a;
	}

	NumberFormat nf()
	{ return (NumberFormat)format.getSelectedItem(); }

	/** Shows a message; errors and warnings of the work the user asked for. */
	void message(String text)
	{ JOptionPane.showMessageDialog(this,text,title,JOptionPane.WARNING_MESSAGE); }

	/**
	 * Loads, compiles and starts simulating the component in f; the compiler's messages are shown,
	 * and on an error the component is not opened.
	 */
	void open(File f)
	{
		try
		{
			Component c=new namespace.ComponentTable().load(f);
			List<CompilationMessage> msgs=new ArrayList<CompilationMessage>();
			Compiled.compile(c,msgs);
			boolean error=false;
			StringBuffer s=new StringBuffer();
			for ( CompilationMessage m : msgs )
			{
				s.append(m).append('\n');
				// One error message blocks opening; warnings alone are shown but the component
				// still opens.
				error|=m.error;
			}
			if ( !msgs.isEmpty() )
				message(f.getName()+":\n"+s);
			if ( error )
				return;
			// Unhooks the old time table so its events no longer reach this window.
			if ( tt!=null )
				tt.removeTimeTableListener(this);
			// The editors belong to the old time table, so they are disposed.
			for ( InstanceEditor ie : editors ) ie.dispose();
			editors.clear();
			sim=new Simulator(c,f);
			tt=new TimeTable(sim);
			tt.setCycleLength(c.getPreferredCycleLength());
			tt.addTimeTableListener(this);
			rm=new RenderManager(c);
			probes.clear();
			sim.getEffector().collectProbes(new AffineTransform(),probes,sim.getInstance());
			instances.removeAllItems();
			// Fills the instance list depth first, each instance followed by its subcomponent
			// instances.
			addInstances(sim.getInstance());
			// Stimuli, program and highlights of the previous component no longer apply.
			stimuli=null;
			program=null;
			highlights=null;
			source.setText("");
			listing.setText("");
			setTitle(title+" - "+f.getName());
			refresh();
		}
		catch ( Exception ex ) { ExceptionHandler.handleException(ex); }
	}

	private void addInstances(Instance i)
	{
		instances.addItem(i);
		if ( i instanceof Simulator.Instance_Complex )
			for ( Instance s : ((Simulator.Instance_Complex)i).getSubComponentInstances() )
				addInstances(s);
	}

	void run(int cycles)
	{
		try
		{
			// Stops when nothing is open; an exception ends the loop, leaving the cycles before it
			// run, and is shown as a message.
			for ( int i=0; i<cycles && tt!=null; i++ )
				tt.cycle();
		}
		catch ( Exception ex ) { message(ex.getMessage()); }
	}

	void reset()
	{
		try
		{
			if ( tt!=null )
				tt.reset();
		}
		catch ( Exception ex ) { message(ex.getMessage()); }
	}

	InstanceEditor editInstance(Instance i)
	{
		// The alias resolver is passed only while a program is loaded.
		InstanceEditor ie=new InstanceEditor(this,tt,i,program==null ? null : program.getAliasResolver(),nf());
		editors.add(ie);
		return ie;
	}

	/** The truth table of the open component; null with nothing open, or after a message saying why there is none. */
	JTable truthTable()
	{
		// Nothing open gives null without a message.
		if ( sim==null )
			return null;
		try
		{
			JTable t=new JTable(new TruthTable(sim.getCompiledComponent()));
			t.setDefaultRenderer(TTPin.class,new DefaultTableCellRenderer()
			{
				@Override
				protected void setValue(Object v)
				{
					TTPin p=(TTPin)v;
					// Uses the format selected when the cell is painted.
					setText(p.value.toString(nf(),false,false));
					// Input pins get a light grey background.
					setBackground(p.isInput ? new Color(0xe8e8e8) : Color.white);
				}
			});
			return t;
		}
		catch ( Exception ex )
		{
			message(ex.getMessage());
			return null;
		}
	}

	/**
	 * Parses the stimuli in f against the open component and queues them; their lines are
	 * highlighted as their time comes.
	 */
	void loadStimuli(File f)
	{
		try
		{
			L l=new L(new FileReader(f));
			l.setFilename(f.getName());
			P p=new P(sim.getInstance(),l);
			p.setFilename(f.getName());
			// Shows the parsed lines before the stimuli are queued.
			listing.setText(p.lines());
			// Queues the stimuli into the time table.
			p.finish(tt);
			stimuli=p;
			stimuliStart=tt.getElapsedTime();
			showSource(f,new HighlightManager()
			{
				final List<Highlight> hls=new ArrayList<Highlight>();

				/** The lines of the cycle that ran last. */
				public void recomputeHighlights(TimeTable table)
				{
					hls.clear();
					// Time since loading; the window of one cycle length before it is highlighted,
					// e.g. cycle length 10, elapsed 35 and start 5 give keys in the window 20 to
					// 30.
					int to=table.getElapsedTime()-stimuliStart;
					for ( Collection<LocatedTextRun> c : stimuli.t2hls.subMap(to-table.getCycleLength(),to).values() )
						for ( LocatedTextRun r : c )
							hls.add(new Highlight(Color.yellow,r));
				}

				public List<Highlight> getHighlights()
				{ return hls; }
			});
		}
		catch ( RecognitionException ex ) { message(ex.toString()); }
		catch ( TokenStreamException|java.io.IOException ex ) { message(ex.getMessage()); }
	}

	/** Assembles the program in f into the memories of the open component. */
	void loadProgram(File f)
	{
		try
		{
			// Cleared first, since the assembler appends its output here.
			listing.setText("");
			ComponentProgram p=new WASM().compile(f.getName(),f,sim.getInstance(),listing::append);
			// The program becomes the time table's initialisation program.
			tt.setInitialisationProgram(p);
			program=p;
			// Computed once now, so the highlights appear before any cycle runs.
			p.getHighlightManager().recomputeHighlights(tt);
			showSource(f,p.getHighlightManager());
		}
		catch ( Exception ex ) { message(ex.toString()); }
	}

	private void showSource(File f,HighlightManager hm) throws java.io.IOException
	{
		source.setText(Files.readString(f.toPath()));
		highlights=hm;
		showHighlights();
	}

	/** Paints the highlights over the source, each from its begin up to its end. */
	private void showHighlights()
	{
		// Old highlights go first, so none stay when the manager is null or its list shrinks.
		source.getHighlighter().removeAllHighlights();
		if ( highlights==null )
			return;
		for ( Highlight h : highlights.getHighlights() )
			if ( h.ltr!=null )
				try
				{
					// A range that fails with BadLocationException is skipped and the rest are
					// still painted.
					source.getHighlighter().addHighlight(offset(h.ltr.beginLine,h.ltr.beginColumn),offset(h.ltr.endLine,h.ltr.endColumn),new DefaultHighlighter.DefaultHighlightPainter(h.color));
				}
				catch ( BadLocationException ex ) { ExceptionHandler.discardException(ex); }
	}

	private int offset(int line,int column) throws BadLocationException
	{
		// Lines and columns count from 1; a line past the end maps to the document's length.
		if ( line>source.getLineCount() )
			return source.getDocument().getLength();
		return Math.min(source.getLineStartOffset(line-1)+column-1,source.getLineEndOffset(line-1));
	}

	private void refresh()
	{
		status.setText(tt==null ? " " : "Cycle "+tt.getCycles()+", time "+tt.getElapsedTime()+", cycle length "+tt.getCycleLength());
		view.repaint();
	}

	public void cycleLengthChanged(TimeTable source)
	{ refresh(); }
	public void clockFlank(TimeTable source,boolean rising)
	{ refresh(); }
	public void valuesChanged(TimeTable source)
	{ refresh(); }
	public void initialisationProgramChanged(TimeTable source)
	{ refresh(); }

	public void eventSequenceCompleted(TimeTable source)
	{
		// Highlights are recomputed only when an event sequence completes, not on each flank.
		if ( highlights!=null )
			highlights.recomputeHighlights(source);
		showHighlights();
		refresh();
	}

	/** After a reset the stimuli are queued again, counting from the start. */
	public void timeTableCleared(TimeTable source)
	{
		if ( stimuli!=null )
		{
			// After a reset the stimuli are queued again and counted from time 0.
			stimuli.finish(source);
			stimuliStart=0;
		}
		if ( highlights!=null )
			highlights.recomputeHighlights(source);
		showHighlights();
		refresh();
	}

	public static void main(final String[] args)
	{
		// Builds the window on the event dispatch thread and opens the first argument at once.
		SwingUtilities.invokeLater(()->{
			Executer e=new Executer(SplashScreen.getTitle());
			e.pack();
			e.setVisible(true);
			if ( args.length>0 ) e.open(new File(args[0]));
		});
	}
}
