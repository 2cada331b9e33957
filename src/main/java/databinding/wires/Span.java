/*
 * A straight wire segment whose ends are two nodes of the same wire. Until wire is called, the
 * ends exist only as indexes into the wire's node list. wire resolves them to node references, and
 * from then on the index getters recompute positions from the current list, so saving after nodes
 * were reordered or removed writes indexes that are still correct. Colour, stroke and name
 * accessors read and write the owning wire.
 */
package databinding.wires;

import databinding.EditorNode;
import databinding.myStroke;

import java.awt.Color;
import java.util.List;

/**
 * Straight piece of a wire between two of its nodes; its properties are the wire's.
 */
public class Span extends EditorNode<Spans>
{
	Node from, to;
	/**
	 * Positions of the ends in the wire's node list, as stored in files; resolved when wired.
	 */
	int fromIndex, toIndex;

	@Override
	public String toString()
	{
		return "Span";
	}

	public Node getFrom()
	{
		return from;
	}

	public Node getTo()
	{
		return to;
	}

	public int getFromIndex()
	{
		// indexOf gives -1 if the from node is no longer in the wire's node list.
		return from != null ? getWire().getNodes().getChildren().indexOf(from) : fromIndex;
	}

	public void setFromIndex(int fromIndex)
	{
		this.fromIndex = fromIndex;
	}

	public int getToIndex()
	{
		return to != null ? getWire().getNodes().getChildren().indexOf(to) : toIndex;
	}

	public void setToIndex(int toIndex)
	{
		this.toIndex = toIndex;
	}

	public Wire getWire()
	{
		return parent.getParent();
	}

	@Override
	public void wire(Spans parent)
	{
		// The parent must be set first, because getWire follows it to reach the node list; an
		// index outside the list throws.
		super.wire(parent);
		List<Node> nodes = getWire().getNodes().getChildren();
		if (from == null)
			from = nodes.get(fromIndex);
		if (to == null)
			to = nodes.get(toIndex);
	}

	@Override
	public boolean isWellFormed()
	{
		// A span that starts and ends at the same node is not well formed.
		return from != null && to != null && from != to;
	}

	public Color getWireColor()
	{
		return getWire().getColor();
	}

	public void setWireColor(Color c)
	{
		getWire().setColor(c);
	}

	public myStroke getWireStroke()
	{
		return getWire().getStroke();
	}

	public void setWireStroke(myStroke s)
	{
		getWire().setStroke(s);
	}

	public String getWireName()
	{
		return getWire().getName();
	}

	public void setWireName(String n)
	{
		getWire().setName(n);
	}
}
