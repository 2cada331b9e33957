/*
 * Compiles the circuit example and its inverter subcomponents, then checks the compiled tree and
 * the messages it reports. load writes edited copies of both example files into one temporary
 * folder, so the circuit's reference to inverter.xml finds the edited inverter. Compiled.compile
 * appends CompilationMessage objects to msgs, and messages() flattens them into short strings for
 * whole-list comparison. The error tests feed deliberately broken text and check both which node
 * each message is attributed to and the order the messages come out.
 */
package databinding.compiled;

import static org.junit.Assert.*;

import databinding.Complex;
import databinding.Component;
import databinding.Simple;
import databinding.SubComponent;
import databinding.compiled.Compiled.CompiledComponent;
import databinding.compiled.Compiled.CompiledPin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import namespace.ComponentTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompiledTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Collects every message from compile; JUnit builds a new test instance per test, so each test
	 * starts with an empty list.
	 */
	final List<CompilationMessage> msgs = new ArrayList<>();

	/**
	 * The path is relative to the working directory, so tests must run from the project root where
	 * examples lives.
	 */
	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File("examples", name).toPath()), "UTF-8");
	}

	/** loads the circuit example with its inverter, each changed by the pairs of old and new text */
	Complex load(String[] inverter, String... circuit) throws Exception {
		// Replacement arguments are taken in pairs, old text then new text; String.replace changes
		// every occurrence, and an odd count of arguments throws ArrayIndexOutOfBoundsException.
		String i = read("inverter.xml"), c = read("circuit.xml");
		for (int k = 0; k < inverter.length; k += 2)
			i = i.replace(inverter[k], inverter[k + 1]);
		for (int k = 0; k < circuit.length; k += 2)
			c = c.replace(circuit[k], circuit[k + 1]);
		Files.write(new File(tmp.getRoot(), "inverter.xml").toPath(), i.getBytes("UTF-8"));
		Files.write(new File(tmp.getRoot(), "circuit.xml").toPath(), c.getBytes("UTF-8"));
		// Loading from the temporary folder rather than examples is what makes the edits above
		// take effect.
		return (Complex) new ComponentTable().load(new File(tmp.getRoot(), "circuit.xml"));
	}

	/** @return the messages as "E|W node: text", of Wisent's only the location */
	List<String> messages() {
		List<String> l = new ArrayList<>();
		for (CompilationMessage m : msgs)
			l.add((m.error ? "E " : "W ") + m.genBy + ": " + m.message.replaceAll("(?s).*(action:\\d+:\\d+).*", "$1"));
		return l;
	}

	@Test
	public void compilesTheExamples() throws Exception {
		Complex c = (Complex) new ComponentTable().load(new File("examples/circuit.xml"));
		CompiledComponent<Complex> cc = Compiled.compile(c, msgs);
		// The unchanged example compiles with no errors and no warnings.
		assertEquals(Arrays.asList(), messages());
		assertSame(c, cc.peer);
		// The map's iteration order lists the circuit's in pin before out.
		assertEquals(Arrays.asList(c.getIO().get("in"), c.getIO().get("out")), new ArrayList<>(cc.pin2cpin.keySet()));
		for (CompiledPin p : cc.pin2cpin.values())
			assertEquals(8, p.bits);
		// Three wires, each resolved to 8 bits.
		assertEquals(Arrays.asList(8, 8, 8), new ArrayList<>(cc.wire2bits.values()));
		// The complex circuit has no action of its own; only the simple inverter carries one.
		assertNull(cc.action);
		SubComponent inv1 = c.getSubComponents().get("inv1");
		CompiledComponent<?> ci = cc.sub2csub.get(inv1);
		Simple inv = (Simple) inv1.getComponent();
		assertSame(inv, ci.peer);
		assertEquals(8, ci.pin2cpin.get(inv.getIO().get("out")).bits);
		assertNotNull(ci.action);
		// inputs are read only
		assertEquals("struct { unsigned bit[8] a; unsigned bit[8] out; }", ci.type.toString());
		// Input a may be read but not assigned, while output out may be both.
		assertFalse(ci.type.get("a").isLValue);
		assertTrue(ci.type.get("out").isLValue && ci.type.get("out").isRValue);
		assertEquals(2, cc.sub2csub.size());
	}

	@Test
	public void aWireBetweenPinsOfDifferentWidthsIsAnErrorOfTheWire() throws Exception {
		// Narrowing the circuit's in pin to 4 bits while inv1.a stays at 8 makes the two ends of
		// w_in disagree.
		Complex c = load(new String[0], "name=\"in\" bits=\"8\"", "name=\"in\" bits=\"4\"");
		Compiled.compile(c, msgs);
		assertEquals(Arrays.asList("E w_in: wire w_in joins pins of different widths: {in=4, inv1.a=8}"), messages());
		// The message is attributed to the wire node itself, the first child of the wire list, not
		// to either pin.
		assertSame(c.getWires().getChildren().get(0), msgs.get(0).genBy);
	}

	@Test
	public void parameterValuesSetTheWidths() throws Exception {
		// The inverter's pin widths become ${w}, and a parameter w with default 2 is declared
		// before its polygon.
		String[] inv = { "bits=\"8\"", "bits=\"${w}\"", "<polygon", "<parameter name=\"w\" default=\"2\"/><polygon" };
		// inv1 takes w from the value given, inv2 from the circuit's own parameter, which takes its default
		Complex c = load(inv, "bits=\"8\"", "bits=\"${v}\"", "<rectangle", "<parameter name=\"v\" default=\"4\"/><rectangle",
			"<stub pin=\"a\"/>", "<parameter name=\"w\" value=\"${v}\"/><stub pin=\"a\"/>");
		CompiledComponent<Complex> cc = Compiled.compile(c, msgs);
		assertEquals(Arrays.asList(), messages());
		Component inv1 = c.getSubComponents().get("inv1").getComponent();
		// Both compiled inverters resolve pin a to 4 bits, and both are looked up with the pin
		// object taken from inv1's component.
		for (CompiledComponent<?> ci : cc.sub2csub.values())
			assertEquals(4, ci.pin2cpin.get(inv1.getIO().get("a")).bits);
		assertEquals(Arrays.asList(4, 4, 4), new ArrayList<>(cc.wire2bits.values()));
		// params holds the circuit's resolved parameter values, here v at its default of 4.
		assertEquals(4, (int) cc.params.get("v"));
		// alone, the inverter takes its default
		assertEquals(2, Compiled.compile(inv1, msgs).pin2cpin.get(inv1.getIO().get("a")).bits);
	}

	@Test
	public void reportsErrorsPerNode() throws Exception {
		// The inverter's edits produce one error each: out's width refers to an undeclared z, n
		// has no value, storage m has 0 bits, storage a reuses pin a's name, and the action "out =
		// ;" fails to parse.
		String[] inv = { "name=\"out\" bits=\"8\"", "name=\"out\" bits=\"${z}\"", "<polygon",
			"<parameter name=\"n\"/><storage name=\"m\" bits=\"0\"/><storage name=\"a\" bits=\"4\" size=\"2\"/><polygon",
			"out = ~a;", "out = ;" };
		// The circuit's edits: inv1 gets a stub for a pin b the inverter lacks and a value for an
		// undeclared parameter q; a wire with only a split is added; and a subcomponent loads
		// circuit.xml inside itself.
		Complex c = load(inv, "<stub pin=\"out\"/>\n    </subcomponent>\n    <subcomponent name=\"inv2\"",
			"<stub pin=\"out\"/><stub pin=\"b\"/><parameter name=\"q\" value=\"1\"/>\n    </subcomponent>\n    <subcomponent name=\"inv2\"",
			"<wire name=\"w_out\"", "<wire name=\"loose\"><split x=\"1.0\" y=\"1.0\"/></wire><wire name=\"w_out\"",
			"</complex>", "<subcomponent name=\"me\" file=\"circuit.xml\" x=\"0.0\" y=\"0.0\"/></complex>");
		Compiled.compile(c, msgs);
		List<String> inverter = Arrays.asList("E n: parameter n has no value", "E out: unknown parameter in ${z}",
			"E m: 0 is less than 1", "E a: name a is used twice", "E Action: action:1:7");
		// Expected order: q on inv1, inv1's inverter errors, the bad stub, the same inverter
		// errors again for inv2, the self-containment error, and last the loose wire as a warning.
		List<String> all = new ArrayList<>(Arrays.asList("E q = 1: unknown parameter q"));
		all.addAll(inverter);
		all.add("E b: inv1 has no pin b");
		all.addAll(inverter);
		all.add("E me: component circuit.xml contains itself");
		all.add("W loose: wire loose joins no pin");
		assertEquals(all, messages());
		// Index 5 is the action error of inv1's inverter: q is 0 and the five inverter messages
		// take 1 to 5.
		assertSame(((Simple) c.getSubComponents().get("inv1").getComponent()).getInternals().getAction(), msgs.get(5).genBy);
	}
}
