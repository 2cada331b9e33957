/*
 * Checks that removals in the wire model cascade and can be undone. Before each test the circuit
 * example is loaded and its three wires are held as in, mid and out. Each test removes a pin, a
 * subcomponent, spans and nodes, or a whole wire, and asserts what else disappeared. It then
 * passes the mutator to undoRedo, which compares text snapshots from state() to prove that undo
 * restores the model and redo repeats the change.
 */
package databinding.wires;

import static org.junit.Assert.*;

import databinding.Complex;
import databinding.InternalNode;
import databinding.Pin;
import databinding.SubComponent;

import java.io.File;
import java.util.List;

import namespace.ComponentTable;

import org.junit.Before;
import org.junit.Test;

public class WiresTest
{
	/**
	 * Reloaded before every test, so removals in one test never reach another.
	 */
	Complex c;
	Wire in, mid, out;

	@Before
	public void load() throws Exception
	{
		c = (Complex)new ComponentTable().load(new File("examples/circuit.xml"));
		List<Wire> ws = c.getWires().getWires();
		in = ws.get(0);
		mid = ws.get(1);
		out = ws.get(2);
	}

	/** Nodes and spans of each wire, and the pin and stub links, as a comparable text. */
	String state()
	{
		StringBuilder b = new StringBuilder();
		for (Wire w : c.getWires().getWires())
		{
			b.append(w.getName()).append(':');
			for (Node n : w.getNodes().getChildren())
				b.append(n).append(n.getParent() == w.getNodes() ? "," : "!,");
			for (Span s : w.getSpans().getChildren())
				b.append(s.getFromIndex()).append('-').append(s.getToIndex()).append(',');
		}
		for (Pin p : c.getIO().getPins())
			b.append(p.getName()).append(p.getNode() == null ? "-" : "+");
		for (SubComponent s : c.getSubComponents().getSubcomponents())
			b.append(s.getName()).append(s.getSubPinStubs().getChildren());
		return b.toString();
	}

	/**
	 * Must be called right after the change, because the state at entry is taken as the "after"
	 * snapshot that redo has to reproduce.
	 */
	void undoRedo(InternalNode.Mutator m, String before)
	{
		String after = state();
		m.undo();
		assertEquals(before, state());
		m.redo();
		assertEquals(after, state());
	}

	@Test
	public void removingAPinTakesItsWireNodeAndSpansUndoably()
	{
		String before = state();
		Pin p = c.getIO().get("in");
		// The third node of wire in is a split that joins two spans, so it is not yet a span end.
		Split split = (Split)in.getNodes().getChildren().get(2);
		assertFalse(split.isSpanEnd());
		InternalNode.Mutator m = c.getIO().remove(p);
		assertNull(p.getNode());
		// The pin's node and the span to it go, leaving 2 nodes and 1 span.
		assertEquals(2, in.getNodes().getChildren().size());
		assertEquals(1, in.getSpans().getChildren().size());
		// the split that was a bend is now a loose end
		assertTrue(split.isSpanEnd());
		undoRedo(m, before);
	}

	@Test
	public void removingASubcomponentTakesItsStubsAndTheirNodes()
	{
		String before = state();
		SubComponent inv2 = c.getSubComponents().get("inv2");
		InternalNode.Mutator m = c.getSubComponents().remove(inv2);
		assertNull(inv2.getParent());
		// Removing inv2 takes its stub nodes too: out keeps 1 node and no spans, and mid drops to
		// 3 nodes.
		assertEquals(1, out.getNodes().getChildren().size());
		assertTrue(out.getSpans().getChildren().isEmpty());
		assertEquals(3, mid.getNodes().getChildren().size());
		undoRedo(m, before);
		// A further undo must restore node identity, not just equal text: inv2's second stub
		// points to out's first node again.
		m.undo();
		assertSame(inv2.getSubPinStubs().getChildren().get(1).getNode(), out.getNodes().getChildren().get(0));
	}

	@Test
	public void splitsLeftWithoutSpansAndEmptiedWiresGo()
	{
		String before = state();
		// Groups several mutators so that undoRedo reverts and repeats them as one step.
		InternalNode.MutatorList m = new InternalNode.MutatorList();
		m.add(in.getSpans().remove(in.getSpans().getChildren().get(0)));
		// After the first span goes, all 3 nodes remain, because the split still has a span.
		assertEquals(3, in.getNodes().getChildren().size());
		m.add(in.getSpans().remove(in.getSpans().getChildren().get(0)));
		// the split had no span left
		assertEquals(2, in.getNodes().getChildren().size());
		// Removing both nodes of out empties that wire, so the wire itself leaves the list and the
		// circuit pin out is unlinked, leaving 2 wires.
		m.add(out.getNodes().remove(out.getNodes().getChildren().get(0)));
		m.add(out.getNodes().remove(out.getNodes().getChildren().get(0)));
		assertNull(out.getParent());
		assertNull(c.getIO().get("out").getNode());
		assertEquals(2, c.getWires().getWires().size());
		undoRedo(m, before);
	}

	@Test
	public void removingAWireReleasesItsPinsAndStubs()
	{
		String before = state();
		// Removing wire in unlinks the circuit pin in and drops inv1's stub on that wire, so inv1
		// keeps 1 stub.
		InternalNode.Mutator m = c.getWires().remove(in);
		assertNull(in.getParent());
		assertNull(c.getIO().get("in").getNode());
		assertEquals(1, c.getSubComponents().get("inv1").getSubPinStubs().getChildren().size());
		undoRedo(m, before);
	}
}
