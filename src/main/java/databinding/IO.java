/*
 * Holds a component's pins and cannot be detached. Removing a pin that is linked to a node also
 * removes that node, and both steps are bundled into one undoable mutator.
 */
package databinding;

import java.util.ArrayList;

public class IO extends NamedNodeList<Component, Pin>
{
	@Override
	public boolean canBeDetached()
	{
		return false;
	}
	
	@Override
	public String toString()
	{
		return "IO";
	}

	public ArrayList<Pin> getPins()
	{
		return children;
	}
	
	@Override
	public InternalNode.Mutator remove(Pin p)
	{
		if (p.getNode() == null)
			return super.remove(p);
				
		InternalNode.MutatorList muts = new InternalNode.MutatorList();
		// The node is removed through the ancestor three parent links above it. The assert
		// requires that this removal clears the pin's link. On undo, the pin comes back before the
		// node.
		muts.add(p.getNode().getParent().getParent().getParent().removeNode(p.getNode()));
		assert p.getNode() == null;
		muts.add( super.remove(p));
		return muts;
	}
}
