/*
 * Drives the Executer window: opening circuits and reading probe values, editing an instance,
 * running cycles, switching number formats, resetting, building truth tables, and loading stimuli
 * and programs. message is overridden so that every text the executer would show is collected in a
 * list for assertions. probe looks up a probe by its node's full name and formats the value with
 * the executer's current number format. Tests that need broken input write it into a temporary
 * folder through file.
 */
package executer;

import static org.junit.Assert.*;

import executer.instanceeditor.InstanceEditorTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecuterTest
{
	@Rule
	public TemporaryFolder dir=new TemporaryFolder();

	final List<String> messages=new ArrayList<String>();
	Executer ex;

	@Before
	public void window()
	{
		// Collecting messages instead of showing them lets the tests assert on error texts without
		// blocking dialogs.
		ex=new Executer("Executer")
		{
			@Override
			void message(String text)
			{ messages.add(text); }
		};
	}

	/**
	 * Returns null when no probe has that full name.
	 */
	String probe(String fullName)
	{
		for ( Probe p : ex.probes )
			if ( p.getUnderlyingNode().getFullName().equals(fullName) )
				return p.getUnderlyingNode().getValue().toFormattedString(ex.nf());
		return null;
	}

	File file(String name,String text) throws Exception
	{
		File f=new File(dir.getRoot(),name);
		Files.writeString(f.toPath(),text);
		return f;
	}

	@Test
	public void openEditAndSimulate() throws Exception
	{
		ex.open(new File("examples/circuit.xml"));
		// The instance list holds the circuit and both inverters, by full name.
		assertEquals("[circuit, circuit.inv1, circuit.inv2]",names());
		assertEquals("255",probe("circuit.in"));
		// Typing 7 into pin in of the top instance changes its probe at once, before any cycle
		// runs.
		InstanceEditorTest.type(ex.editInstance(ex.sim.getInstance()),"in","7");
		assertEquals("7",probe("circuit.in"));
		ex.run(1);
		// After one cycle, the 8-bit inversion gives 255 - 7 = 248 on w_mid, and the second
		// inverter turns it back into 7 on out.
		assertEquals("248",probe("circuit.w_mid"));
		assertEquals("7",probe("circuit.out"));
		assertEquals("Cycle 1, time 100, cycle length 100",ex.status.getText());
		// Index 1 shows hexadecimal, so 248 reads F8; after reset, the start value 255 reads FF.
		ex.format.setSelectedIndex(1);
		assertEquals("F8",probe("circuit.w_mid"));
		// The view is sized and painted offscreen so that its drawing code runs without a visible
		// window.
		ex.view.setSize(300,200);
		ex.view.paint(new BufferedImage(300,200,BufferedImage.TYPE_INT_RGB).createGraphics());
		ex.reset();
		assertEquals("Cycle 0, time 0, cycle length 100",ex.status.getText());
		assertEquals("FF",probe("circuit.in"));
	}

	String names()
	{
		List<String> l=new ArrayList<String>();
		for ( int i=0; i<ex.instances.getItemCount(); i++ )
			l.add(ex.instances.getItemAt(i).getFullName());
		return l.toString();
	}

	@Test
	public void aCompileErrorIsShownAndNothingOpens() throws Exception
	{
		ex.open(file("broken.xml","<simple cycle-length=\"100\" delay=\"1\"><action>bit[8] n;\nn = 1;\nn = 2 3;</action></simple>"));
		// A compile error leaves no simulation open.
		assertNull(ex.sim);
		// the place in the action as written, over several lines
		assertTrue(messages.get(0),messages.get(0).startsWith("broken.xml:\nError: Location: action:3:7"));
	}

	@Test
	public void truthTable() throws Exception
	{
		// With nothing open there is no truth table.
		assertNull(ex.truthTable());
		ex.open(new File("examples/inverter.xml"));
		ex.format.setSelectedIndex(1);
		JTable t=ex.truthTable();
		// An 8-bit input gives 256 rows; row 1 has input 1, whose inversion 254 shows as FE.
		assertEquals(256,t.getRowCount());
		assertEquals("FE",((javax.swing.JLabel)t.prepareRenderer(t.getCellRenderer(1,1),1,1)).getText());
		ex.open(file("none.xml","<simple cycle-length=\"100\" delay=\"1\"><action></action></simple>"));
		// An action with no outputs yields no table, only a message.
		assertNull(ex.truthTable());
		assertEquals("[No outputs to measure]",messages.toString());
	}

	@Test
	public void stimuli() throws Exception
	{
		ex.open(new File("examples/circuit.xml"));
		ex.loadStimuli(new File("examples/circuit.sal"));
		// The listing shows the stimuli by address, starting at 0x000.
		assertTrue(ex.listing.getText(),ex.listing.getText().startsWith("0x000: in = "));
		ex.run(1);
		assertEquals("15",probe("circuit.in"));
		// One highlight marks the stimulus line in force.
		assertEquals(1,ex.source.getHighlighter().getHighlights().length);
		ex.run(2);
		assertEquals("165",probe("circuit.out"));
		ex.reset();
		// Reset replays the stimuli from the start, so in is 15 again after one cycle.
		ex.run(1);
		assertEquals("15",probe("circuit.in"));
		ex.loadStimuli(file("bad.sal","0: in = 1;\n5: inv9.a = 2;"));
		// A stimulus naming an unknown instance is reported as file, line and column.
		assertEquals("[bad.sal:2:14: circuit does not contain anything named inv9]",messages.toString());
	}

	@Test
	public void program() throws Exception
	{
		ex.open(new File("examples/computer.xml"));
		ex.loadProgram(new File("examples/toy.wasm"));
		// The program loads into the computer example with no messages.
		assertEquals(messages.toString(),0,messages.size());
		// Row 0 of the second instance's editor is ram[0], with alias start and decimal value 16.
		javax.swing.table.TableModel m=InstanceEditorTest.model(ex.editInstance(ex.instances.getItemAt(1)));
		assertEquals("ram[0]",m.getValueAt(0,0));
		assertEquals("start",m.getValueAt(0,2));
		assertEquals("16",((compiler.wisent.Instance)m.getValueAt(0,1)).toFormattedString(nbit.NumberFormat.DECIMAL));
		assertTrue(ex.source.getText().startsWith("// TOY"));
		// The program counter counts down from 31: after 13 cycles it is at the halt of address 18.
		ex.run(13);
		javax.swing.text.Highlighter.Highlight[] h=ex.source.getHighlighter().getHighlights();
		assertEquals(1,h.length);
		assertEquals("halt \\",ex.source.getText().substring(h[0].getStartOffset(),h[0].getEndOffset()).trim());
		// an open editor takes the aliases of the program loaded last; pc stays at 18
		ex.loadProgram(file("other.wasm",Files.readString(new File("examples/toy.wasm").toPath()).replace("start","begin")));
		assertEquals("begin",m.getValueAt(0,2));
		// the line of the program counter is lit at once
		assertEquals(1,ex.source.getHighlighter().getHighlights().length);
	}
}
