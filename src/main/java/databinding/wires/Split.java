package databinding.wires;

import databinding.BasicEditorNode;
import databinding.IMoveable;
import databinding.IPositioned;

import java.awt.geom.Point2D;
import java.util.Set;

/**
 * Free node of a wire: a bend, a junction or a loose end.
 */
public class Split extends Node implements IPositioned, IMoveable
{
	double x, y;

	@Override
	public String toString()
	{
		return "Split";
	}

	/**
	 * A loose end or a junction, but not a plain bend of two spans.
	 */
	public boolean isSpanEnd()
	{
		// Counts the spans ending here: 0 or 1 is a loose end, 2 is a bend, and 3 or more is a
		// junction.
		return getSpans().size() != 2;
	}

	public Point2D getPos()
	{
		return new Point2D.Double(x, y);
	}

	public double getX()
	{
		return x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	/**
	 * The spans ending at this split move with it, so they count as affected.
	 */
	public void collectAffected(Set<BasicEditorNode> nodes)
	{
		nodes.add(this);
		nodes.addAll(getSpans());
	}
}
