/*
 * Holds the editable data of a pin and links it to the wire graph. The width defaults to 1 bit
 * through an IntResolver that may use parameters, and collectUsedParameters reports those
 * parameters. move shifts the position; collectAffected adds the pin, its wire node and that
 * node's spans, so moving the pin drags the attached wire ends. isInput and isOutput go by
 * subclass, not by a flag.
 */
package databinding;

import databinding.wires.MainPinStub;

import java.awt.geom.Point2D;
import java.util.Set;

/**
 * Pin of a component: name, width, signedness, position and label.
 */
public abstract class Pin extends EditorNode<IO> implements NameDeclaringNode, IPositioned, IMoveable
{
	String name;
	IntResolver bits = IntResolver.valueOf(1);
	boolean signed;
	/**
	 * Position in the component's drawing; SubComponent.getPinPos adds it to the placement.
	 */
	double x, y;
	PinLabel label;
	/**
	 * Node where a wire of the enclosing Complex meets this pin, or null.
	 */
	MainPinStub node;

	/**
	 * The name stays null here, so the pin is not well formed until setName is called.
	 */
	protected Pin(PinLabel label)
	{
		this.label = label;
	}

	protected Pin(String name, IntResolver bits, boolean signed, Point2D pinPos, PinLabel label)
	{
		this(label);
		this.name = name;
		this.bits = bits;
		this.signed = signed;
		x = pinPos.getX();
		y = pinPos.getY();
	}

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

	public Class getType()
	{
		return Pin.class;
	}

	public IntResolver getBits()
	{
		return bits;
	}

	public void setBits(IntResolver bits)
	{
		this.bits = bits;
	}

	public boolean isSigned()
	{
		return signed;
	}

	public void setSigned(boolean signed)
	{
		this.signed = signed;
	}

	public boolean isInput()
	{
		return this instanceof Input;
	}

	public boolean isOutput()
	{
		return this instanceof Output;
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

	public PinLabel getLabel()
	{
		return label;
	}

	public void setLabel(PinLabel label)
	{
		this.label = label;
	}

	public MainPinStub getNode()
	{
		return node;
	}

	/**
	 * Set by the wire graph only (MainPinStub.wire, Wires.removeNode).
	 */
	public void linkNode(MainPinStub node)
	{
		this.node = node;
	}

	@Override
	public boolean isWellFormed()
	{
		return name != null && bits != null && label != null;
	}

	@Override
	public void collectUsedParameters(Set<String> params)
	{
		bits.collectUsedParameters(params);
	}

	/**
	 * The offsets are whole units even though the position is a double.
	 */
	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	public void collectAffected(Set<BasicEditorNode> nodes)
	{
		// The wire end at the pin moves with it.
		nodes.add(this);
		// An unwired pin adds only itself.
		if (node != null)
		{
			nodes.add(node);
			nodes.addAll(node.getSpans());
		}
	}
}
