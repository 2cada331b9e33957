/*
 * Tests stimulus text against the circuit example, which is reloaded before each test. The text is
 * listed in a normalised form that reads back unchanged and is applied to the simulation at its
 * times. Faulty text must raise errors that begin with file, line and column.
 */
package compiler.sal;

import static org.junit.Assert.*;

import databinding.Component;

import executer.Simulator;
import executer.timetable.TimeTable;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;

import namespace.ComponentTable;

import org.junit.Before;
import org.junit.Test;

public class PTest {

	Simulator sim;
	TimeTable tt;

	@Before
	public void load() throws Exception {
		File f = new File("examples/circuit.xml");
		Component c = new ComponentTable().load(f);
		sim = new Simulator(c, f);
		tt = new TimeTable(sim);
	}

	/**
	 * Both objects get the name s.sal, which every expected message in errorsNameFileLineAndColumn
	 * begins with.
	 */
	P parser(String text) {
		L l = new L(new StringReader(text));
		l.setFilename("s.sal");
		P p = new P(sim.getInstance(), l);
		p.setFilename("s.sal");
		return p;
	}

	String value(String name) throws Exception {
		return sim.getInstance().getNamespace().get(name).getValue().toString();
	}

	@Test
	public void theExampleIsListedAndAppliedAtItsTimes() throws Exception {
		P p = new P(sim.getInstance(), new L(new FileReader("examples/circuit.sal")));
		String listing = p.lines();
		// Times 200 and 400 print as 0x0C8 and 0x190, all padded to the same width; when every
		// time is 0 the width shrinks to a single digit, as the last check shows.
		assertEquals("0x000: in = 0x0F;\n0x0C8: in = 0xA5;\n0x190: in = 0xFF;\n", listing);
		// the listing reads back as the same stimuli
		assertEquals(listing, parser(listing).lines());
		// Each time maps to the line:column range of its statement in the file.
		assertEquals("{0=[2:1-3:1], 200=[3:1-4:1], 400=[4:1-5:1]}", p.t2hls.toString());
		p.finish(tt);
		StringBuilder seen = new StringBuilder();
		// Each reading is taken after a cycle; out always equals in, and each stimulus value holds
		// for two readings.
		for (int i = 0; i < 5; i++) {
			tt.cycle();
			seen.append(value("in")).append('/').append(value("out")).append(' ');
		}
		assertEquals("0F/0F 0F/0F A5/A5 A5/A5 FF/FF ", seen.toString());
		// times that are all 0 take one bit
		assertEquals("0x0: in = 0x01;\n", parser("0: in = 1; // one\n").lines());
	}

	@Test
	public void errorsNameFileLineAndColumn() throws Exception {
		String[][] cases = {
			{ "0: x.in = 1;", "s.sal:1:12: circuit does not contain anything named x" },
			{ "0: inv1.a.x = 1;", "s.sal:1:16: circuit.inv1 has no subcomponent" },
			{ "0: in = 1; 4: inv1.out = 1;", "s.sal:1:27: circuit.inv1.out is not writable" },
			{ "0:\n  in = 256;", "s.sal:2:11: 256 too wide for type unsigned bit[8]" },
			{ "0: in = 1 in = 2;", "s.sal:1:11: expecting SEMICOL, found 'in'" },
			{ "in = 1;", "s.sal:1:1: expecting EOF, found 'in'" },
			{ "0: in = 1#;", "s.sal:1:10: unexpected char: '#'" },
		};
		for (String[] c : cases) {
			try {
				parser(c[0]).lines();
				// fail throws an AssertionError, which the catch of Exception below does not take,
				// so accepted text fails the test.
				fail(c[0]);
			} catch (Exception ex) {
				assertTrue(c[0] + ": " + ex, ex.toString().contains(c[1]));
			}
		}
		// text with no file name, as from a text area
		try {
			new P(sim.getInstance(), new L(new StringReader("0: x = 1;"))).lines();
			fail();
		} catch (Exception ex) {
			assertTrue(ex.toString(), ex.toString().startsWith("Unknown file:1:9: "));
		}
	}
}
