/*
 * Checks the model's list editing and its validation. Adding forms to and removing them from a
 * Simple component's form list each return a mutator, and its undo and redo restore the list and
 * the child's parent link. A subtree listener records each attach and detach with the child and
 * its index. A second test shows that two pins sharing one name make the component invalid, and
 * that HPL splits a dotted path into head and tail while rejecting malformed paths with
 * InvalidHPLException.
 */
package databinding;

import static org.junit.Assert.*;

import databinding.forms.Form;
import databinding.forms.HAlignment;
import databinding.forms.Text;
import databinding.forms.VAlignment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelTest
{
	@Test
	public void addAndRemoveAreUndoableAndReported()
	{
		Simple s = new Simple();
		s.wire(null);
		final List<String> events = new ArrayList<>();
		// Each event is recorded as "+" or "-", then the child, then its index, so the whole
		// sequence can be compared as one string.
		s.getForms().addSubtreeListener(new SubTreeListener() {
			public void subTreeAttached(InternalNode<?, ?> parent, BasicEditorNode<?> child, int index)
			{ events.add("+" + child + index); }
			public void subTreeDetached(InternalNode<?, ?> parent, BasicEditorNode<?> child, int index)
			{ events.add("-" + child + index); }
		});
		Text a = new Text("a", new Font("Dialog", Font.PLAIN, 10), new Point(), Color.black, HAlignment.left, VAlignment.top);
		Text b = new Text("b", a.getFont(), new Point(), Color.black, HAlignment.left, VAlignment.top);
		// a goes in at index 0 and b at index 1, which is why their events read a0 and b1.
		InternalNode.Mutator addA = s.getForms().add(a), addB = s.getForms().add(b);
		assertSame(s.getForms(), a.getParent());
		InternalNode.Mutator remA = s.getForms().remove(a);
		assertNull(a.getParent());
		// Undoing the removal puts a back at index 0, ahead of b.
		remA.undo();
		assertEquals(a, s.getForms().getForms().get(0));
		remA.redo();
		remA.undo();
		addB.undo();
		addA.undo();
		assertTrue(s.getForms().getForms().isEmpty());
		addA.redo();
		// Traced from the calls above: add a (+a0), add b (+b1), remove a (-a0), undo (+a0), redo
		// (-a0), undo (+a0), undo adding b (-b1), undo adding a (-a0), redo adding a (+a0).
		assertEquals("[+a0, +b1, -a0, +a0, -a0, +a0, -b1, -a0, +a0]", events.toString());
	}

	@Test
	public void namesAndPathsAreChecked() throws Exception
	{
		Simple s = new Simple();
		s.getIO().getPins().add(new Input());
		s.getIO().getPins().get(0).setName("x");
		assertTrue(s.isValidRecursively());
		s.getIO().getPins().add(new Output());
		s.getIO().getPins().get(1).setName("x");
		// An Input and an Output both named x clash, so names must be unique across the pin list
		// whatever the pin kind.
		assertFalse(s.isValidRecursively());

		assertEquals("alu", new HPL("alu.add.sum").getHead());
		assertEquals("add.sum", new HPL("alu.add.sum").getTail().toString());
		// fail is reached only if a path is accepted, and it reports that path's text; each
		// rejected path throws and is caught. The cases are empty, a double dot, a trailing dot, a
		// leading digit and a space.
		for (String bad : new String[] { "", "a..b", "a.", "1a", "a b" })
			try {
				fail(new HPL(bad).toString());
			} catch (InvalidHPLException ex) { }
	}
}
