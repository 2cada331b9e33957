/*
 * A wire node with its own free position, where the simulator shows the wire's value. Moving
 * shifts x and y, and collectAffected reports the probe together with every span that ends at it,
 * found by scanning all spans of its wire, so those spans are handled together with the probe.
 */
package databinding.wires;

import databinding.BasicEditorNode;
import databinding.IAligned;
import databinding.IMoveable;
import databinding.IPositioned;
import databinding.forms.HAlignment;
import databinding.forms.VAlignment;

import java.awt.geom.Point2D;
import java.util.Set;

/**
 * Node of a wire where the simulator shows the wire's value, aligned at x, y.
 */
public class Probe extends Node implements IPositioned, IAligned, IMoveable
{
	double x, y;
	HAlignment halign = HAlignment.left;
	VAlignment valign = VAlignment.bottom;

	@Override
	public String toString()
	{
		return "Probe";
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

	public HAlignment getHalign()
	{
		return halign;
	}

	public void setHalign(HAlignment halign)
	{
		this.halign = halign;
	}

	public VAlignment getValign()
	{
		return valign;
	}

	public void setValign(VAlignment valign)
	{
		this.valign = valign;
	}

	/**
	 * The offsets are whole units but the position is a double, so a fractional position keeps its
	 * fraction after a move.
	 */
	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	public void collectAffected(Set<BasicEditorNode> nodes)
	{
		nodes.add(this);
		nodes.addAll(getSpans());
	}
}
