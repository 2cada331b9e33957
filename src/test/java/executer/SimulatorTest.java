/*
 * Tests the simulator and truth tables on components loaded from the example folder or from XML
 * written into a temporary folder. start builds a Simulator and a TimeTable over it, and records
 * every listener callback as a short word in heard, so a test can assert the order of events. set
 * queues a change of a signal at a given time, and value reads a resolved signal as decimal text.
 * Truth-table tests compile through a fresh ComponentTable, so they share nothing with ct.
 */
package executer;

import static org.junit.Assert.*;

import compiler.wisent.Instance_Simple;
import compiler.wisent.Type_Simple;
import compiler.wisent.UndefinedIdentifierException;

import databinding.HPL;
import databinding.ResolutionException;
import databinding.compiled.CompilationMessage;
import databinding.compiled.Compiled;

import executer.timetable.ContentChangeEvent;
import executer.timetable.TimeTable;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import namespace.ComponentTable;

import nbit.nBit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.truthtable.TruthTable;

public class SimulatorTest
{
	@Rule
	public TemporaryFolder dir=new TemporaryFolder();

	/**
	 * JUnit 4 builds a new instance for each test method, so ct and heard start empty in every
	 * test.
	 */
	final ComponentTable ct=new ComponentTable();
	final List<String> heard=new ArrayList<String>();
	/**
	 * sim and tt stay null until start is called, so set and value need start first.
	 */
	Simulator sim;
	TimeTable tt;

	/** A component file in the temporary folder, beside a copy of the example inverter. */
	File file(String name,String xml) throws Exception
	{
		// Files.writeString replaces an existing file, so a test may call this twice with the same
		// name, as truthTableErrors does.
		File f=new File(dir.getRoot(),name);
		Files.writeString(f.toPath(),xml);
		// The inverter is copied beside the file because the circuit and its nesting refer to
		// inverter.xml by a relative name. The exists check matters: Files.copy throws when the
		// target already exists, so a second call would fail without it.
		File inv=new File(dir.getRoot(),"inverter.xml");
		if ( !inv.exists() )
			Files.copy(new File("examples/inverter.xml").toPath(),inv.toPath());
		return f;
	}

	/**
	 * Builds a simple component with a cycle length of 100, the given delay, the pins concatenated
	 * and one action block.
	 */
	static String simple(String pins,String action,int delay)
	{ return "<simple cycle-length=\"100\" delay=\""+delay+"\">"+pins+"<action>"+action+"</action></simple>"; }

	/**
	 * Builds an unsigned pin placed at the origin with a label, of the kind given (input or
	 * output).
	 */
	static String pin(String kind,String name,int bits)
	{ return "<"+kind+" name=\""+name+"\" bits=\""+bits+"\" signed=\"false\" x=\"0\" y=\"0\"><label halign=\"left\" valign=\"center\" x=\"0\" y=\"0\"/></"+kind+">"; }

	void start(File f) throws Exception
	{
		sim=new Simulator(ct.load(f),f);
		tt=new TimeTable(sim);
		tt.addTimeTableListener(new TimeTableListener()
		{
			public void cycleLengthChanged(TimeTable s) { heard.add("length"); }
			public void timeTableCleared(TimeTable s) { heard.add("cleared"); }
			public void eventSequenceCompleted(TimeTable s) { heard.add("completed"); }
			// The falling flank also records the current value of in, which shows which queued
			// events were applied before it.
			public void clockFlank(TimeTable s,boolean rising) { heard.add(rising ? "rising" : "falling in="+value("in")); }
			public void valuesChanged(TimeTable s) { heard.add("values"); }
			public void initialisationProgramChanged(TimeTable s) { heard.add("program"); }
		});
	}

	void set(String name,int value,int time) throws Exception
	{
		// The value is always 8 bits and unsigned. nBitTest shows that new nBit(8,300) wraps to
		// 44.
		Instance_Simple v=new Instance_Simple(new Type_Simple(8,false),new nBit(8,value));
		// The change is attached to an event at the given time, so it only takes effect when a
		// cycle reaches that time.
		tt.getNamespaceUpdate(new ContentChangeEvent(sim.getInstance(),time)).setDataSource(name,v);
	}

	String value(String path)
	{
		try
		{
			Object o=sim.getInstance().resolve(new HPL(path));
			// Any failure is wrapped in a RuntimeException, so the listener callback can call this
			// without declaring exceptions.
			return ((compiler.wisent.DataSource)o).getValue().toFormattedString(nbit.NumberFormat.DECIMAL);
		}
		catch ( Exception ex ) { throw new RuntimeException(ex); }
	}

	static TruthTable truthTable(File f) throws Exception
	{
		List<CompilationMessage> msgs=new ArrayList<CompilationMessage>();
		return new TruthTable(Compiled.compile(new ComponentTable().load(f),msgs));
	}

	@Test
	public void truthTablesOfTheExamples() throws Exception
	{
		// inverter: out = ~a; circuit: two inverters in a row, so out = in.
		TruthTable inv=truthTable(new File("examples/inverter.xml")),circuit=truthTable(new File("examples/circuit.xml"));
		// An 8-bit input gives 2^8 = 256 rows.
		assertEquals(256,inv.getRowCount());
		assertEquals(256,circuit.getRowCount());
		for ( int row=0; row<256; row++ )
		{
			// Column 0 holds the input and column 1 the output. Row 3, for example, gives 255 - 3
			// = 252 for the inverter and 3 for the circuit.
			assertEquals(row,inv.getValueAt(row,0).value.toInt());
			assertEquals(255-row,inv.getValueAt(row,1).value.toInt());
			assertEquals(row,circuit.getValueAt(row,1).value.toInt());
		}
		// Output cells carry isInput false.
		assertFalse(inv.getValueAt(3,1).isInput);
	}

	@Test
	public void wiresJoinAcrossLevels() throws Exception
	{
		// The example circuit placed in a complex: the outer wires join its inner ones.
		Files.copy(new File("examples/circuit.xml").toPath(),new File(dir.getRoot(),"circuit.xml").toPath());
		// The two format slots are filled with the wire's name and the two node elements it joins.
		String wire="<wire name=\"%s\" color=\"#ff000000\" stroke=\"1.0 2 0 10.0\">%s%s</wire>";
		// file also copies inverter.xml here, which the copied circuit.xml needs. Wire w_a joins
		// the outer input a to c.in, and w_y joins c.out to the outer output y.
		TruthTable t=truthTable(file("nested.xml","<complex cycle-length=\"100\">"+pin("input","a",8)+pin("output","y",8)
			+"<subcomponent name=\"c\" file=\"circuit.xml\" x=\"0\" y=\"0\"><stub pin=\"in\"/><stub pin=\"out\"/></subcomponent>"
			+String.format(wire,"w_a","<pin-node pin=\"a\"/>","<sub-pin-node sub=\"c\" pin=\"in\"/>")
			+String.format(wire,"w_y","<sub-pin-node sub=\"c\" pin=\"out\"/>","<pin-node pin=\"y\"/>")
			+"</complex>"));
		for ( int row=0; row<256; row++ )
			assertEquals(row,t.getValueAt(row,1).value.toInt());
	}

	@Test
	public void truthTableErrors() throws Exception
	{
		// The first case has no outputs. The second has 9 + 8 = 17 input bits, above the limit of
		// 16.
		String[][] cases={
			{simple(pin("input","a",8),"",1),"No outputs to measure"},
			{simple(pin("input","a",9)+pin("input","b",8)+pin("output","y",1),"y = a;",1),"Too many input bits (17), the maximum is 16"},
		};
		// fail throws an AssertionError, which is not an Exception, so it escapes the catch when
		// no error was raised. Otherwise the message must match exactly.
		for ( String[] c : cases )
			try
			{
				truthTable(file("bad.xml",c[0]));
				fail(c[1]);
			}
			catch ( Exception ex ) { assertEquals(c[1],ex.getMessage()); }
	}

	@Test
	public void cyclesOfTheComplexExample() throws Exception
	{
		start(new File("examples/circuit.xml"));
		set("in",5,0);
		tt.cycle();
		assertEquals("5",value("in"));
		assertEquals("250",value("inv1.out"));
		assertEquals("5",value("out"));
		// The full name joins the top instance's name, which is taken here from circuit.xml, with
		// the subcomponent's name.
		assertEquals("circuit.inv2",((Simulator.Instance_Complex)sim.getInstance()).getSubComponentInstance("inv2").getFullName());
		assertEquals("[rising, falling in=5, values, completed]",heard.toString());
		// After changing the cycle length and resetting, in is back to 255 (all ones), and entries
		// 4 to 6 of heard record length, cleared and values in that order.
		tt.setCycleLength(2);
		tt.reset();
		assertEquals("255",value("in"));
		assertEquals("[length, cleared, values]",heard.subList(4,7).toString());
	}

	@Test
	public void eventsApplyInTimeOrderAcrossCycles() throws Exception
	{
		// The example's cycle is 100 long, so the first cycle covers the events at 30 and 70, and
		// the one at 150 waits for the second cycle.
		start(new File("examples/circuit.xml"));
		// Queued out of order; the falling flank at 50 sees the change at 30 but not the one at 70.
		set("in",2,70);
		set("in",1,30);
		set("in",3,150);
		tt.cycle();
		assertEquals("2",value("in"));
		assertEquals("falling in=1",heard.get(1));
		tt.cycle();
		assertEquals("3",value("in"));
		// Two cycles of 100 give an elapsed time of 200.
		assertEquals(2,tt.getCycles());
		assertEquals(200,tt.getElapsedTime());
	}

	@Test
	public void valuesPropagateOverWiresWithTheDelays() throws Exception
	{
		start(new File("examples/circuit.xml"));
		// A cycle length of 2 makes each cycle cover only two time units, so the second inverter's
		// change at 2 lands in the next cycle.
		tt.setCycleLength(2);
		set("in",5,0);
		// Each inverter takes 1: the middle wire changes at 1, the output at 2, in the next cycle;
		// until then the output is what initialisation computed from the all-ones middle wire.
		tt.cycle();
		assertEquals("250",value("inv1.out"));
		// ~255 = 0 is the value initialisation computed.
		assertEquals("0",value("out"));
		tt.cycle();
		assertEquals("5",value("out"));
		// in is a pin of the top component and can be edited, while inv2.a is driven by a wire and
		// cannot.
		assertTrue(((compiler.wisent.DataSource)sim.getInstance().resolve(new HPL("in"))).isValueEditable());
		assertFalse(((compiler.wisent.DataSource)sim.getInstance().resolve(new HPL("inv2.a"))).isValueEditable());
	}

	@Test
	public void storagesChangeAtTheRisingFlank() throws Exception
	{
		// A counter with cycle length 10 and delay 1: out takes count, then the 8-bit storage
		// count is decremented.
		start(file("counter.xml","<simple cycle-length=\"10\" delay=\"1\">"+pin("input","in",8)+pin("output","out",8)
			+"<storage name=\"count\" bits=\"8\" size=\"1\" signed=\"false\"/><action>out = count; count--;</action></simple>"));
		// Initialisation and the first rising flank both make 255 - 1 land at time 1; each later
		// rising flank counts on.
		for ( int i=0; i<4; i++ )
			tt.cycle();
		// Trace: init and flank 1 both give 254 at time 1, and flanks 2 to 4 give 253, 252 and
		// 251. out keeps the value count had before the last decrement, 252.
		assertEquals("251",value("count"));
		assertEquals("252",value("out"));
	}

	@Test
	public void errorPaths() throws Exception
	{
		// The inner file("zero.xml") call is evaluated first, so the zero-delay inverter exists
		// before loop.xml is written. The wire feeds inv.out back into inv.a, so with no delay the
		// value flips forever at time 0.
		start(file("loop.xml","<complex cycle-length=\"100\">"+pin("input","in",8)
			+"<subcomponent name=\"inv\" file=\"zero.xml\" x=\"0\" y=\"0\"><stub pin=\"a\"/><stub pin=\"out\"/></subcomponent>"
			+"<wire name=\"w\" color=\"#ff000000\" stroke=\"1.0 2 0 10.0\"><sub-pin-node sub=\"inv\" pin=\"out\"/><sub-pin-node sub=\"inv\" pin=\"a\"/></wire></complex>"
			.replace("zero.xml",file("zero.xml",simple(pin("input","a",8)+pin("output","out",8),"out = ~a;",0)).getName())));
		try { tt.cycle(); fail(); }
		catch ( Exception ex ) { assertTrue(ex.getMessage(),ex.getMessage().startsWith("The values do not settle at time 0")); }
		// A name the component does not have fails already when the change is queued.
		try { set("nothing",1,0); fail(); }
		catch ( UndefinedIdentifierException ex ) {}
		// The messages name the container by its full name, here loop, taken from the file name.
		try { ((Simulator.Instance_Complex)sim.getInstance()).getSubComponentInstance("x"); fail(); }
		catch ( ResolutionException ex ) { assertEquals("loop does not contain anything named x",ex.getMessage()); }
		try { sim.getInstance().resolve(new HPL("inv.b")); fail(); }
		catch ( ResolutionException ex ) { assertEquals("loop.inv does not contain anything named b",ex.getMessage()); }
	}
}
