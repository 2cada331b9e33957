/*
 * Tests how ComponentTable loads and saves component XML. Loading a complex also reads its
 * subcomponent files and links wires, nodes, pins and stubs in both directions. Saving writes
 * subcomponent paths relative to the written file, so a reload from another folder finds the same
 * files, and a save, load and save cycle reproduces the same text.
 */
package namespace;

import static org.junit.Assert.*;

import databinding.Complex;
import databinding.Pin;
import databinding.Simple;
import databinding.SubComponent;
import databinding.wires.Span;
import databinding.wires.Wire;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComponentTableTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final File circuit = new File("examples/circuit.xml"), inverter = new File("examples/inverter.xml");

	static String read(File f) throws Exception
	{ return new String(Files.readAllBytes(f.toPath()), "UTF-8"); }

	@Test
	public void loadsTheExampleWithItsSubcomponentsSavesAndLoadsItAgain() throws Exception
	{
		Complex c = (Complex)new ComponentTable().load(circuit);
		assertEquals(2, c.getIO().getPins().size());
		SubComponent inv1 = c.getSubComponents().get("inv1"), inv2 = c.getSubComponents().get("inv2");
		// Paths are compared in canonical form, since the stored file may be spelled differently
		// from the example path.
		assertEquals(inverter.getCanonicalFile(), inv1.getFile().getCanonicalFile());
		// one table reads a file once
		assertSame(inv1.getComponent(), inv2.getComponent());
		Simple s = (Simple)inv1.getComponent();
		assertEquals("out = ~a;", s.getInternals().getAction().getCodeBlock());
		assertEquals("8", s.getIO().get("a").getBits().toString());
		assertTrue(c.isWellFormedRecursively() && c.isValidRecursively());
		// links restored by the wire pass
		Pin in = c.getIO().get("in");
		// A pin and its node point at each other, and the node's grandparent is the wire w_in.
		assertSame(in, in.getNode().getPin());
		Wire w = in.getNode().getParent().getParent();
		assertEquals("w_in", w.getName());
		Span sp = w.getSpans().getChildren().get(0);
		assertSame(in.getNode(), sp.getFrom());
		// Each span hangs four levels below the complex that owns the wire.
		assertSame(c, sp.getParent().getParent().getParent().getParent());
		// The wire's second node is the node of inv1's first stub, so a wire joins top-level pins
		// and subcomponent stubs through one node list.
		assertSame(inv1.getSubPinStubs().getChildren().get(0).getNode(), w.getNodes().getChildren().get(1));

		// The copy goes into a nested temporary folder, so its subcomponent path cannot match the
		// example's literally.
		File f1 = new File(tmp.newFolder("a", "b"), "copy.xml");
		new ComponentTable().save(c, f1);
		Complex c2 = (Complex)new ComponentTable().load(f1);
		File f2 = new File(f1.getParentFile(), "copy2.xml");
		new ComponentTable().save(c2, f2);
		// A second save of the reloaded copy gives identical text, so nothing is lost or reordered
		// in a round trip.
		assertEquals(read(f1), read(f2));
		// Apart from file attributes, which differ because the paths are relative to another
		// folder, the saved text equals the example file.
		assertEquals(read(circuit).replace("\"inverter.xml\"", "\"x\""), read(f1).replaceAll("file=\"[^\"]*\"", "file=\"x\""));
	}

	@Test
	public void storesSubcomponentFilesRelativeToTheFileWritten() throws Exception
	{
		File dir = tmp.newFolder("top"), parts = new File(dir, "parts");
		parts.mkdir();
		Files.copy(inverter.toPath(), new File(parts, "inverter.xml").toPath());
		Files.write(new File(dir, "c.xml").toPath(), read(circuit).replace("\"inverter.xml\"", "\"parts/inverter.xml\"").getBytes("UTF-8"));
		ComponentTable t = new ComponentTable();
		// Loading through parts/../c.xml checks that subcomponent paths resolve against the folder
		// of the file itself.
		Complex c = (Complex)t.load(new File(dir, "parts/../c.xml"));
		assertEquals(new File(parts, "inverter.xml").getCanonicalFile(), c.getSubComponents().get("inv1").getFile().getCanonicalFile());
		// The same table returns the same object for another spelling of the same file.
		assertSame(c, t.load(new File(dir, "c.xml")));

		File deeper = new File(tmp.newFolder("top", "x", "y"), "c.xml");
		t.save(c, deeper);
		// The inverter lies two folders above top/x/y, so the saved path climbs ../../ to reach
		// parts.
		assertTrue(read(deeper).contains("file=\"../../parts/inverter.xml\""));
		assertEquals(new File(parts, "inverter.xml").getCanonicalFile(),
			((Complex)new ComponentTable().load(deeper)).getSubComponents().get("inv2").getFile().getCanonicalFile());
	}
}
