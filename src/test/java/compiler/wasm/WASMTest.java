/*
 * Tests assembling program text into the memory of the computer example's cpu. The example program
 * is compiled and installed as the initialisation program. The test then checks the ram bytes, the
 * aliases and the source line highlighted after some cycles. Variants of the program, made by text
 * replacement into a temporary file, check negative arguments, included files and located error
 * messages.
 */
package compiler.wasm;

import static org.junit.Assert.*;

import databinding.Component;
import databinding.HPL;

import executer.Instance;
import executer.Simulator;
import executer.timetable.Highlight;
import executer.timetable.TimeTable;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import namespace.ComponentTable;

import nbit.nBit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WASMTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Simulator sim;
	TimeTable tt;

	@Before
	public void load() throws Exception {
		File f = new File("examples/computer.xml");
		Component c = new ComponentTable().load(f);
		sim = new Simulator(c, f);
		tt = new TimeTable(sim);
	}

	/**
	 * Compiles against the root instance of the loaded simulation; the errors of the temporary
	 * copies name the file as t.wasm.
	 */
	compiler.ComponentProgram compile(File f) throws Exception {
		return new WASM().compile(f.getName(), f, sim.getInstance(), null);
	}

	/** the example with each pair of old and new text replaced, in a temporary file */
	File example(String... changes) throws Exception {
		// Each old text must be present, so a change to the example fails here instead of
		// compiling unchanged; String.replace changes every occurrence.
		String s = new String(Files.readAllBytes(new File("examples/toy.wasm").toPath()), "UTF-8");
		for (int k = 0; k < changes.length; k += 2) {
			assertTrue(changes[k], s.contains(changes[k]));
			s = s.replace(changes[k], changes[k + 1]);
		}
		// The same name for every variant, so expected messages can name t.wasm; the
		// TemporaryFolder rule deletes it after each test.
		File f = new File(tmp.getRoot(), "t.wasm");
		Files.write(f.toPath(), s.getBytes("UTF-8"));
		return f;
	}

	/** the message of the error compiling the example changed so */
	String error(String... changes) {
		// fail is reached only if compiling succeeds, and its AssertionError is not an Exception,
		// so it passes through the catch.
		try {
			compile(example(changes));
		} catch (Exception ex) {
			return ex.toString();
		}
		fail("no error");
		return null;
	}

	/**
	 * Unpacks the first 32 bytes from one wide value: bit i goes to byte i/8 at position i%8, so
	 * bit 9 sets bit 1 of r[1].
	 */
	int[] ram() throws Exception {
		Instance cpu = (Instance) sim.getInstance().resolve(new HPL("cpu"));
		nBit all = cpu.getNamespace().get("ram").getValue().getValue();
		int[] r = new int[32];
		for (int i = 0; i < 32 * 8; i++)
			r[i / 8] |= all.getBit(i) ? 1 << (i % 8) : 0;
		return r;
	}

	@Test
	public void assemblesTheExampleIntoTheMemory() throws Exception {
		compiler.ComponentProgram p = compile(new File("examples/toy.wasm"));
		tt.setInitialisationProgram(p);
		int[] expected = new int[32];
		// Bytes the program does not set are expected to read as 0xFF.
		Arrays.fill(expected, 0xFF);
		// ldi 5; ldi ZERO; loop: jmp loop; br start (start - 6 = -6)
		int[] code = { 0x10, 5, 0x10, 0, 0x20, 4, 0x21, 0xFA };
		System.arraycopy(code, 0, expected, 0, code.length);
		expected[16] = 0x00; // nop
		expected[17] = 42; // WORD counter 0x2A
		expected[18] = 0xF0; // halt
		expected[24] = 7; // WORD x, y 7
		assertArrayEquals(expected, ram());
		Instance cpu = (Instance) sim.getInstance().resolve(new HPL("cpu"));
		// Offset 0 carries the single label start and offset 24 both names given by WORD x, y; the
		// root instance has no aliases at all.
		assertEquals(Arrays.asList("start"), p.getAliasResolver().getAliases(cpu).resolveAliases(0));
		assertEquals(Arrays.asList("x", "y"), p.getAliasResolver().getAliases(cpu).resolveAliases(24));
		assertNull(p.getAliasResolver().getAliases(sim.getInstance()));
		// pc counts down from 31: after 15 cycles it points at the nop of line 36
		for (int i = 0; i < 15; i++)
			tt.cycle();
		p.getHighlightManager().recomputeHighlights(tt);
		List<Highlight> h = p.getHighlightManager().getHighlights();
		assertEquals(1, h.size());
		assertTrue(h.get(0).ltr.toString(), h.get(0).ltr.toString().startsWith("examples/toy.wasm 36:1"));
	}

	@Test
	public void negativeArgumentsFitInTwosComplement() throws Exception {
		tt.setInitialisationProgram(compile(example("ldi 5", "ldi -6")));
		// -6 is stored as its 8-bit two's complement, 256 - 6 = 250 = 0xFA, in byte 1, the
		// argument of the first ldi.
		assertEquals(0xFA, ram()[1]);
		// -200 lies below -128, outside the signed 8-bit range as well as the unsigned one.
		String e = error("ldi 5", "ldi -200");
		assertTrue(e, e.contains("t.wasm:32:9: ") && e.contains("-200 does not fit 8 bits"));
	}

	@Test
	public void includedFilesAndTheirErrorsAreLocated() throws Exception {
		Files.write(new File(tmp.getRoot(), "inc.wasm").toPath(), "\n  ldi 1\n  ldi nowhere\n".getBytes("UTF-8"));
		// The include is inserted right after the nop at offset 16, so the included code follows
		// it.
		String e = error("16:     nop", "16:     nop\n#include \"inc.wasm\"\n");
		assertTrue(e, e.contains("inc.wasm:3:7") && e.contains("Undefined symbol: nowhere"));
	}

	@Test
	public void errorsNameFileLineAndColumn() throws Exception {
		// Each row is old text, new text, expected location and message; an empty message means
		// the changed program must compile.
		String[][] cases = {
			{ "ldi ZERO", "ldi ONE", "t.wasm:33:13", "Undefined symbol: ONE" },
			{ "start:  ldi 5", "start:  ldi 5 ]", "t.wasm:32:15", "unexpected token: ]" },
			{ "ldi 5", "ldi 256", "t.wasm:32:9", "256 does not fit 8 bits" },
			{ "ldi 5", "ldi 5, 6", "t.wasm:32:9", "ldi takes 1 argument(s), not 2" },
			{ "ldi ZERO", "ldi loop", "t.wasm:33:9", "4/address is not of type word" },
			{ "ldi ZERO", "jmp ZERO", "", "" }, // word -> address is an autocast
			{ "loop:   jmp loop", "start:  jmp loop", "t.wasm:34:1", "Symbol redefined: start" },
			// the WORD after the nop lands on the jmp's second word
			{ "16:     nop", "4:      nop", "t.wasm:34:9", "Offset doubly initialized: 5" },
			{ "24: WORD x", "32: WORD x", "t.wasm:42:5", "Offset 32 beyond the end of ram" },
			{ "\"cpu.ram\"", "\"cpu.pc\"", "t.wasm:31:1", "cpu.pc is not a memory" },
			{ ".code main : TOY, RAM", ".code main : TOY", "t.wasm:31:1", "Undefined symbol: memory" },
			{ "\"opcode = 15\"", "\"opcod = 15\"", "t.wasm:22:14", "Undefined symbol: opcod" },
			{ "mode:4 ; operand:8", "mode:4 ; mode:8", "t.wasm:10:25", "Symbol redefined: mode" },
			{ ".memory RAM", ".memory RAM : RAM", "t.wasm:28:13", "Cyclic inheritance: RAM : RAM" },
			{ "\"cpu\"", "\"cpu.ram\"", "t.wasm:26:12", "cpu.ram does not resolve to a component" },
		};
		for (String[] c : cases) {
			if (c[3].isEmpty()) {
				compile(example(c[0], c[1]));
				continue;
			}
			String e = error(c[0], c[1]);
			// The location must be followed by ': ', so t.wasm:33:1 cannot match t.wasm:33:13.
			assertTrue(c[1] + ": " + e, e.contains(c[2] + ": ") && e.contains(c[3]));
		}
	}
}
