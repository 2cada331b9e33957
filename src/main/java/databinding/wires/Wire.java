/*
 * A named net whose only children are one node list and one span list, drawn in a colour and
 * stroke that all its spans share. A new wire starts black, with a stroke of width 1 and no name,
 * so isWellFormed fails until a name is set.
 */
package databinding.wires;

import databinding.BasicEditorNode;
import databinding.FixedList;
import databinding.myStroke;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * A named net of a Complex: nodes joined by spans.
 */
public class Wire extends FixedList<Wires, BasicEditorNode<?>>
{
	String name;
	Color color = Color.black;
	myStroke stroke = new myStroke(new BasicStroke(1));
	final Nodes nodes = new Nodes();
	final Spans spans = new Spans();
	/**
	 * Arrays.asList gives a fixed-size list, so adding or removing children at this level throws.
	 */
	private final List<BasicEditorNode<?>> children = Arrays.asList(nodes, spans);

	@Override
	public String toString()
	{
		return name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public myStroke getStroke()
	{
		return stroke;
	}

	public void setStroke(myStroke stroke)
	{
		this.stroke = stroke;
	}

	public Nodes getNodes()
	{
		return nodes;
	}

	public Spans getSpans()
	{
		return spans;
	}

	public List<BasicEditorNode<?>> getChildren()
	{
		return children;
	}

	@Override
	public boolean isWellFormed()
	{
		return name != null && color != null && stroke != null;
	}
}
