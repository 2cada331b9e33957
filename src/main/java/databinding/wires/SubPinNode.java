package databinding.wires;

import databinding.SubComponent;
import databinding.SubPinStub;

import java.awt.geom.Point2D;

/**
 * Node where a wire meets a pin of a SubComponent, through that pin's SubPinStub.
 */
public class SubPinNode extends Node
{
	/**
	 * Subcomponent and pin names as stored in files; the stub is linked when wired.
	 */
	String subName, pinName;
	SubPinStub stub;

	@Override
	public String toString()
	{
		return getSubName() + "." + getPinName();
	}

	public SubPinStub getStub()
	{
		return stub;
	}

	public String getSubName()
	{
		// Once linked, both names come from the stub, so a renamed subcomponent shows here.
		return stub != null ? stub.getParent().getParent().getName() : subName;
	}

	public void setSubName(String subName)
	{
		this.subName = subName;
	}

	public String getPinName()
	{
		return stub != null ? stub.getPin() : pinName;
	}

	public void setPinName(String pinName)
	{
		this.pinName = pinName;
	}

	public Point2D getPos()
	{
		// Only valid once wired; before that stub is null and this throws.
		SubComponent sc = stub.getParent().getParent();
		return sc.getPinPos(stub.getPin());
	}

	@Override
	public void wire(Nodes parent)
	{
		super.wire(parent);
		// If several stubs have pinName, the last one is taken. If none has it, stub stays null
		// and linkNode below throws.
		if (stub == null)
			for (SubPinStub s : getComplex().getSubComponents().get(subName).getSubPinStubs().getChildren())
				if (s.getPin().equals(pinName))
					stub = s;
		// isWellFormed expects the stub to point back at this node.
		stub.linkNode(this);
	}

	@Override
	public boolean isWellFormed()
	{
		return stub != null && stub.getNode() == this;
	}
}
