package databinding.wires;

import databinding.EditorNode;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertex of a Wire's graph; spans join two of them.
 */
public abstract class Node extends EditorNode<Nodes>
{
	public abstract Point2D getPos();

	/**
	 * The spans of the wire that end at this node.
	 */
	public List<Span> getSpans()
	{
		List<Span> l = new ArrayList<>();
		// Scans every span of the wire, so each call costs one pass over them; a span with both
		// ends here is listed once.
		for (Span s : parent.getParent().getSpans().getChildren())
			if (s.getFrom() == this || s.getTo() == this)
				l.add(s);
		return l;
	}

	/**
	 * The Complex this node's wire belongs to.
	 */
	protected databinding.Complex getComplex()
	{
		// Goes from the node list to the Wire, then to Wires, then to the Complex.
		return parent.getParent().getParent().getParent();
	}
}
