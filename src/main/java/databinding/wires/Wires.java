package databinding.wires;

import databinding.Complex;
import databinding.InternalNode;
import databinding.NodeList;
import databinding.Pin;
import databinding.SubPinStub;

import java.util.ArrayList;

/**
 * The wires of a Complex; removing nodes and spans goes through here, so that pin links,
 * subcomponent stubs, loose splits and emptied wires go along, as one undoable step.
 */
public class Wires extends NodeList<Complex, Wire>
{
	@Override
	public boolean canBeDetached()
	{
		// The wire list belongs to its Complex and is never detached on its own.
		return false;
	}

	@Override
	public String toString()
	{
		return "Wires";
	}

	public ArrayList<Wire> getWires()
	{
		return children;
	}

	/**
	 * Removes the wire node by node, so the pins and stubs it reaches are released.
	 */
	@Override
	public InternalNode.Mutator remove(Wire w)
	{
		InternalNode.MutatorList m = new InternalNode.MutatorList();
		// Iterates over a copy because removeNode changes the node list. A node may already be
		// gone, dropped as a loose split when a neighbour was removed.
		for (Node n : w.getNodes().getChildren().toArray(new Node[0]))
			if (n.getParent() != null)
				m.add(removeNode(n));
		// Removing the last node already removed the wire; this covers a wire that had no nodes.
		if (w.getParent() != null)
			m.add(removePure(w));
		return m;
	}

	/**
	 * Removes n with its spans; releases its pin or removes its stub; drops splits left without
	 * spans and the wire once it has no nodes. The result has been performed.
	 */
	public InternalNode.Mutator removeNode(Node n)
	{
		InternalNode.MutatorList m = new InternalNode.MutatorList();
		Wire w = n.getParent().getParent();
		// n is passed as keep, so removeEdge does not remove n again while n is still in the list.
		for (Span s : n.getSpans())
			removeEdge(s, n, m);
		m.add(w.getNodes().removePure(n));
		// A main pin stub releases its pin; a subcomponent pin node takes its stub with it.
		if (n instanceof MainPinStub)
			m.add(unlink(((MainPinStub)n).getPin(), (MainPinStub)n));
		else if (n instanceof SubPinNode)
		{
			SubPinStub sps = ((SubPinNode)n).getStub();
			m.add(sps.getParent().removePure(sps));
		}
		// A wire left without nodes goes too.
		if (w.getNodes().getChildren().isEmpty())
			m.add(removePure(w));
		return m;
	}

	/**
	 * Removes s and the splits it leaves without spans. The result has been performed.
	 */
	public InternalNode.Mutator removeEdge(Span s)
	{
		InternalNode.MutatorList m = new InternalNode.MutatorList();
		removeEdge(s, null, m);
		return m;
	}

	private void removeEdge(Span s, Node keep, InternalNode.MutatorList m)
	{
		// s is removed first, so that the span lists of its ends no longer hold it when they are
		// checked below.
		m.add(s.getParent().removePure(s));
		// Only splits are dropped for lacking spans. The parent check skips ends that have already
		// been removed.
		for (Node n : new Node[] { s.getFrom(), s.getTo() })
			if (n != keep && n instanceof Split && n.getParent() != null && n.getSpans().isEmpty())
				m.add(removeNode(n));
	}

	private static InternalNode.Mutator unlink(final Pin p, final MainPinStub n)
	{
		return new InternalNode.Mutator() {
			@Override
			protected void pre()
			{
				assert p.getNode() == n;
			}

			@Override
			protected void commit()
			{
				p.linkNode(null);
			}

			@Override
			protected void post()
			{
				assert p.getNode() == null;
			}

			@Override
			protected void rollback()
			{
				// Relinks n, so undoing the removal restores the pin's link.
				p.linkNode(n);
			}
		}.perform();
	}
}
