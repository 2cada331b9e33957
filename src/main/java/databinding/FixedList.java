/*
 * A node list whose membership cannot change. Listener registration is ignored, and adding or
 * removing a child throws an Error instead of returning a Mutator.
 */
package databinding;

public abstract class FixedList<P extends BasicEditorNode, T extends BasicEditorNode<? extends BasicEditorNode>>
	extends AbstractNodeList<P, T>
{

	public final void addSubtreeListener(SubTreeListener l)
	{
		// Do nothing.
	}

	public final void removeSubtreeListener(SubTreeListener l)
	{
		// Do nothing.
	}

	public final InternalNode.Mutator add(BasicEditorNode n)
	{
		throw new Error("Quoi?");
	}

	public final InternalNode.Mutator remove(BasicEditorNode n)
	{
		throw new Error("Quoi?");
	}
}
