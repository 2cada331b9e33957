package databinding.wires;

import databinding.Pin;

import java.awt.geom.Point2D;

/**
 * Node where a wire meets a pin of the Complex itself; it sits at the pin.
 */
public class MainPinStub extends Node
{
	/**
	 * Pin name as stored in files; the pin itself is linked when wired.
	 */
	String pinName;
	Pin pin;

	@Override
	public String toString()
	{
		return "Pin " + getPinName();
	}

	public Pin getPin()
	{
		return pin;
	}

	public String getPinName()
	{
		// The linked pin's name wins, so a rename of the pin shows here.
		return pin != null ? pin.getName() : pinName;
	}

	public void setPinName(String pinName)
	{
		this.pinName = pinName;
	}

	public Point2D getPos()
	{
		// Needs the pin to be linked by wire first.
		return new Point2D.Double(pin.getX(), pin.getY());
	}

	@Override
	public void wire(Nodes parent)
	{
		super.wire(parent);
		// The name is looked up only while no pin is linked.
		if (pin == null)
			pin = getComplex().getIO().get(pinName);
		pin.linkNode(this);
	}

	@Override
	public boolean isWellFormed()
	{
		// True only while the pin's node is this stub.
		return pin != null && pin.getNode() == this;
	}
}
