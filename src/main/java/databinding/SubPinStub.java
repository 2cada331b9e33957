package databinding;

import databinding.wires.SubPinNode;

/**
 * Stands for the pin of a SubComponent that a wire is attached to.
 */
public class SubPinStub extends EditorNode<SubPinStubs>
{
	/**
	 * Matched by name against the IO of the placed component.
	 */
	String pin;
	/**
	 * Not stored; the SubPinNode links itself when wired.
	 */
	SubPinNode node;

	@Override
	public String toString()
	{
		return pin;
	}

	/**
	 * Name of the pin in the placed component.
	 */
	public String getPin()
	{
		return pin;
	}

	public void setPin(String pin)
	{
		this.pin = pin;
	}

	public SubPinNode getNode()
	{
		return node;
	}

	public void linkNode(SubPinNode node)
	{
		this.node = node;
	}

	@Override
	public boolean isWellFormed()
	{
		// A stub is well-formed only while a wire node is linked to it.
		return pin != null && node != null;
	}
}
